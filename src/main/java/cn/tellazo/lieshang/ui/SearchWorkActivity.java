/*
 * Shows results for the keyword that SearchActivity.startSearch passes under the "content" extra,
 * by placing a WorkFragment built with that keyword into layout_work.
 */
package cn.tellazo.lieshang.ui;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.fragment.WorkFragment;

import lib.common.ui.BaseActivity;

public class SearchWorkActivity extends BaseActivity {

    @Override
    protected void initView() {
        // replace removes any fragment already in layout_work, so only one WorkFragment sits
        // there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_work,
                        WorkFragment.newInstance(false, getIntent().getStringExtra("content")))
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_work;
    }

    @Override
    protected void initData() {
    }
}
