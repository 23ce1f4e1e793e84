/*
 * Lists help questions in a RecyclerView, lets the user search them, and opens the chosen one in a
 * web view. The presenter runs the searches and publishes results, empty state and loading state
 * through LiveData. QuestionActivity_Providers wires those to updateList, updateEmptyView and
 * showLoading. updateList and updateEmptyView both read the adapter, so it has to exist before any
 * result arrives.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.QuestionItem;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.LoadingDialogActivity;

public class QuestionActivity extends LoadingDialogActivity implements MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Assigned by QuestionActivity_Providers through ViewModelProviders, not created in this
     * class.
     */
    @BindViewModel
    QuestionPresenter presenter;
    private CommonAdapter<QuestionItem> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void initView() {
        initList();
    }

    private void initList() {
        // Starts with an empty mutable list, which updateList later refills in place.
        adapter = new CommonAdapter<QuestionItem>(this, R.layout.layout_question_item, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder holder, QuestionItem data, int position) {
                holder.setText(R.id.tv_content, data.getQuestion());
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter is a lifecycle observer, and registering it lets it follow this activity's
        // lifecycle.
        getLifecycle().addObserver(presenter);

        // A null query is passed for the first load, before the user has typed anything.
        presenter.searchQuestions(null);
    }

    @OnChange
    void updateList(List<QuestionItem> questionItems) {
        // Refills the adapter's own list rather than replacing it. The presenter never posts null
        // here, because it substitutes an empty list for missing data.
        List<QuestionItem> datas = adapter.getDatas();
        datas.clear();
        datas.addAll(questionItems);
        adapter.notifyDataSetChanged();
    }

    @OnChange
    void updateEmptyView(Boolean status) {
        // The Boolean is ignored and the choice rests on the adapter's current count. For example,
        // a search with zero results shows the empty view, and a later one with three results
        // removes it.
        if (adapter.getItemCount() == 0) {
            LieShangUtil.showEmptyView(this, R.mipmap.pic_bitmap_9, "暂无数据");
        } else {
            LieShangUtil.removeEmptyView(this);
        }
    }

    @OnChange
    @Override
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        presenter.searchQuestions(etSearch.getText().toString());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes the adapter's list as updateList last filled it.
        CommonWebViewActivity.qa(context, adapter.getDatas().get(position).getUuid());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
