/*
 * Builds a keyword search screen around one RecyclerView whose data list starts with three fixed
 * rows (hot-search title, hot-keyword chip layout, clear-history row) followed by saved history
 * entries. SearchPresenter supplies hot keywords and history through LiveData, and the two
 * @OnChange handlers rewrite the matching part of the list and refresh the adapter. Each inner
 * ItemViewDelegate claims one row type by instanceof and binds its layout. Typing a keyword,
 * tapping a hot chip or tapping a history row all end in startSearch, which opens
 * SearchWorkActivity and stores the keyword as a type-0 history item.
 */
package cn.tellazo.lieshang.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.CommonCacheItem;
import cn.tellazo.lieshang.entity.SearchHistoryDelItem;
import cn.tellazo.lieshang.entity.SearchHotLayoutItem;
import cn.tellazo.lieshang.entity.SearchHotTitleItem;
import cn.tellazo.lieshang.ui.view.CommonTips2Dialog;

import com.google.android.flexbox.FlexboxLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lib.common.ui.BaseActivity;
import lib.common.ui.view.RvItemInterface;
import lib.common.utils.AppUtil;
import lib.common.utils.ToastUtil;

public class SearchActivity extends BaseActivity {

    /**
     * Index of the SearchHotLayoutItem row: initView adds the title at 0, the hot layout at 1 and
     * the clear-history row at 2. If those adds are reordered without changing this, onHotChange
     * finds a different row and skips the update.
     */
    private static final int HOT_LAYOUT_POSITION = 1;
    private static final int SEARCH_ITEM_POSITION = 3;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindViewModel
    SearchPresenter presenter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Shared by all four delegates; the click handlers read its data list by index, so list
     * positions must stay aligned with the rows on screen.
     */
    private MultiItemTypeAdapter<RvItemInterface> adapter;

    @Override
    protected void initView() {
        // One delegate per row type; the three header rows added below sit at indexes 0 to 2, and
        // onHistoryChange appends history entries after them.
        adapter = new MultiItemTypeAdapter<>(this, new LinkedList<>());
        adapter.addItemViewDelegate(new SearchHotTitleItemViewDelegate());
        adapter.addItemViewDelegate(new SearchHotLayoutItemViewDelegate());
        adapter.addItemViewDelegate(new SearchHistoryDelItemViewDelegate());
        adapter.addItemViewDelegate(new SearchHistoryItemViewDelegate());
        adapter.getDatas().add(new SearchHotTitleItem());
        adapter.getDatas().add(new SearchHotLayoutItem());
        adapter.getDatas().add(new SearchHistoryDelItem());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Both calls use presenter, which SearchActivity_Providers assigns, so that binding must
        // already have run.
        presenter.loadHotSearch();
        presenter.loadHistory();
    }

    @OnChange
    public void onHotChange(List<String> list) {
        // The instanceof check skips the update if the row at index 1 is not the hot layout.
        RvItemInterface rvItemInterface = adapter.getDatas().get(HOT_LAYOUT_POSITION);
        if (rvItemInterface instanceof SearchHotLayoutItem) {
            SearchHotLayoutItem searchHotLayoutItem = (SearchHotLayoutItem) rvItemInterface;
            // Refills the existing item's own list instead of replacing the item.
            // notifyItemChanged then rebinds only that row, and
            // SearchHotLayoutItemViewDelegate.convert rebuilds the chips from it.
            searchHotLayoutItem.getHotList().clear();
            searchHotLayoutItem.getHotList().addAll(list);
            adapter.notifyItemChanged(HOT_LAYOUT_POSITION);
        }
    }

    @OnChange
    public void onHistoryChange(List<CommonCacheItem> list) {
        // Drop the previous history entries, then append the new ones after the fixed header rows
        Iterator<RvItemInterface> iterator = adapter.getDatas().iterator();
        while (iterator.hasNext()) {
            RvItemInterface next = iterator.next();
            if (next instanceof CommonCacheItem) {
                iterator.remove();
            }
        }
        adapter.getDatas().addAll(list);
        // The row count can grow or shrink, so the whole list is refreshed. This also re-runs
        // convert for history rows, renewing the position tags their click handler relies on.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Reached through the debounced listener in SearchActivity_ViewBinding. Only a completely
     * empty field is rejected with a toast; whitespace-only text such as "  " is not empty and
     * goes on to startSearch.
     */
    @OnClick(R.id.tv_search)
    public void onClick() {
        if (etSearch.getText().toString().isEmpty()) {
            ToastUtil.showCustomShort("请输入职位关键字");
        } else {
            startSearch(etSearch.getText().toString());
        }
    }

    /**
     * Every search path ends here. The 0 given to CommonCacheItem is the same type value that
     * SearchPresenter queries and deletes by, so this keyword joins the history list on this
     * screen.
     */
    private void startSearch(String content) {
        AppUtil.startActivityWithExtra(SearchActivity.this, SearchWorkActivity.class,
                "content", content);
        presenter.saveHistory(new CommonCacheItem(0, content));
    }

    /**
     * Header row with a static layout, so convert has nothing to bind.
     */
    private class SearchHotTitleItemViewDelegate implements
            ItemViewDelegate<RvItemInterface> {

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof SearchHotTitleItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item,
                            int position) {
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_search_hot_title_item;
        }
    }

    private class SearchHotLayoutItemViewDelegate implements
            ItemViewDelegate<RvItemInterface> {

        /**
         * Created once per delegate and reused to inflate every chip.
         */
        private LayoutInflater inflater;

        SearchHotLayoutItemViewDelegate() {
            inflater = LayoutInflater.from(SearchActivity.this);
        }

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof SearchHotLayoutItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item,
                            int position) {
            FlexboxLayout flexboxLayout = holder
                    .getView(R.id.layout_hot_search);
            // This runs again after every hot-list change, so the old chips are removed first;
            // without this, chips would pile up on each notifyItemChanged.
            flexboxLayout.removeAllViews();
            for (String s : ((SearchHotLayoutItem) item).getHotList()) {
                // Inflated against the FlexboxLayout with attachToRoot false, so it gets the
                // parent's layout params, and is then added explicitly below.
                TextView textView = (TextView) inflater.inflate(
                        R.layout.layout_search_hot_item, flexboxLayout,
                        false);
                textView.setText(s);
                textView.setOnClickListener(this::onHotItemClick);
                flexboxLayout.addView(textView);
            }
        }

        /**
         * The chip's own text is the keyword, so a hot keyword is searched and saved to history
         * the same way as typed text.
         */
        private void onHotItemClick(View view) {
            TextView textView = (TextView) view;
            startSearch(textView.getText().toString());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_search_hot_layout_item;
        }
    }

    private class SearchHistoryItemViewDelegate implements
            ItemViewDelegate<RvItemInterface> {

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof CommonCacheItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item,
                            int position) {
            holder.setText(R.id.tv_search_content, ((CommonCacheItem) item).getContent());
            // Stores the adapter position at bind time so onItemClick can look the item up in the
            // adapter data.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // Turns the tag back into an index. For example, the first history row has tag 3
            // because three header rows come before it.
            int position = (int) view.getTag();
            CommonCacheItem item = (CommonCacheItem) adapter.getDatas().get(position);
            startSearch(item.getContent());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_search_history_item;
        }
    }

    private class SearchHistoryDelItemViewDelegate implements
            ItemViewDelegate<RvItemInterface> {

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof SearchHistoryDelItem;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface item,
                            int position) {
            // Only the delete icon responds to clicks, not the whole row.
            holder.setOnClickListener(R.id.iv_del, this::showDeleteDialog);
        }

        /**
         * History is cleared only from the dialog's confirm button, never by the icon tap itself.
         */
        private void showDeleteDialog(View view) {
            CommonTips2Dialog commonTips2Dialog = new CommonTips2Dialog(SearchActivity.this,
                    "是否删除搜索历史？");
            commonTips2Dialog.setConfirmClickListener(v -> confirmDelete(commonTips2Dialog, v));
            commonTips2Dialog.show();
        }

        /**
         * presenter.clearHistory deletes the type-0 rows, and any new value the history LiveData
         * then delivers reaches onHistoryChange.
         */
        private void confirmDelete(CommonTips2Dialog commonTips2Dialog, View view) {
            commonTips2Dialog.dismiss();
            presenter.clearHistory();
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_search_history_del_item;
        }
    }
}
