/*
 * Shows a paged list of incoming chat requests, each row with accept and refuse buttons, plus
 * pull-to-refresh and load-more. All network work goes to ChatCommunicatePresenter. The fragment
 * reacts to the presenter's observable values through its @OnChange methods, which
 * ChatCommunicateFragment_Providers subscribes. Paging state lives in the presenter. The fragment
 * reads it only to decide whether an incoming page replaces or extends its list.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.LoadingDialogFragment;
import lib.common.utils.ImageUtil;

public class ChatCommunicateFragment extends LoadingDialogFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private CommonAdapter<ChatCommunicationList.DataBeanX.DataBean> adapter;
    private LoadMoreAdapter loadMoreAdapter;

    @BindViewModel
    ChatCommunicatePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_communicate;
    }

    @Override
    protected void initView() {
        adapter = new CommonAdapter<ChatCommunicationList.DataBeanX.DataBean>(context,
                R.layout.chat_list_item_1, new ArrayList<ChatCommunicationList.DataBeanX.DataBean>()) {

            @Override
            protected void convert(ViewHolder holder, ChatCommunicationList.DataBeanX.DataBean t, int position) {
                // Each row's position is stored in its buttons' tags at bind time. The click
                // handlers then look up the current item by that index to get its uuid.
                View take = holder.getView(R.id.tv_take);
                View refuse = holder.getView(R.id.tv_refuse);

                take.setTag(position);
                refuse.setTag(position);
                take.setOnClickListener(v -> {
                    try {
                        // If the list shrank after binding, the stored index can be out of range.
                        // The catch prints that exception and the click does nothing.
                        int index = (Integer) v.getTag();
                        presenter.acceptRequest(UserManager.getInstance().getAccessToken(),
                                adapter.getDatas().get(index).getUuid(), index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                refuse.setOnClickListener(v -> {
                    try {
                        int index = (Integer) v.getTag();
                        presenter.refuseRequest(UserManager.getInstance().getAccessToken(),
                                adapter.getDatas().get(index).getUuid(), index);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                holder.setText(R.id.tv_date, t.getLatestMsgTime());
                // Rows without a company show only the date. The name and avatar are not set.
                if (t.getCompany() == null) {
                    return;
                }
                holder.setText(R.id.tv_name, t.getCompany().getName());
                ImageView head = holder.getView(R.id.iv_head);
                ImageUtil.loadImage(getActivity(), QiNiuUtil.toFullUrl(t.getCompany().getImg_src()), head);
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        // Wraps the adapter with footer views for loading, failed and no-more states. Reaching the
        // end of the list calls onLoadMore, which fetches the next page.
        loadMoreAdapter = LoadMoreWrapper
                .with(adapter)
                .setShowNoMoreEnabled(false)
                .setNoMoreView(R.layout.rv_no_load_more)
                .setLoadFailedView(R.layout.rv_load_more_falied)
                .setFooterView(R.layout.rv_load_more)
                .setListener(this::onLoadMore)
                .into(rvList);
        refresh.setOnRefreshListener(this::onRefresh);
    }

    private void onLoadMore(LoadMoreAdapter.Enabled enabled) {
        loadData(false);
    }

    private void onRefresh() {
        loadData(true);
    }

    @Override
    protected void initData() {
        // Registers the presenter as a lifecycle observer of this fragment.
        getLifecycle().addObserver(presenter);
    }

    private void loadData(boolean refresh) {
        if (refresh) {
            // A previous last-page result disables load-more, so a refresh turns it back on before
            // page 1 is requested again.
            loadMoreAdapter.setLoadMoreEnabled(true);
            presenter.refreshList(UserManager.getInstance().getAccessToken(), "1");
        } else {
            // Continues from whatever page index the presenter holds. The user type is "1" in both
            // branches.
            presenter.loadList(UserManager.getInstance().getAccessToken(), "1");
        }
    }

    @OnChange
    void removeItem(Integer position) {
        if (position < adapter.getItemCount()) {
            // The cast to int makes this List.remove(int), which removes by index, instead of
            // remove(Object), which would look for an equal Integer.
            adapter.getDatas().remove((int) position);
            adapter.notifyDataSetChanged();
        }
    }

    @OnChange
    void onTotalSizeChanged(Integer totalSize) {
        if (getParentFragment() instanceof ChatFragment) {
            ChatFragment chatFragment = (ChatFragment) getParentFragment();
            if (totalSize == null) {
                Integer.valueOf(adapter.getItemCount());
            }
        }
    }

    @OnChange
    void updateEmptyView(Boolean isEmpty) {
        // The posted Boolean is ignored. The empty view depends only on whether the adapter
        // currently holds any items.
        if (adapter.getItemCount() == 0) {
            LieShangUtil.showEmptyView(getView(), R.mipmap.pic_bitmap_3, "暂无申请");
        } else {
            LieShangUtil.removeEmptyView(getView());
        }
    }

    @OnChange
    void openChat(ChatCommunicationList.DataBeanX.DataBean data) {
        // Opens a conversation with the company's chat account. The presenter posts this only
        // after checking that the company and the account are non-null.
        LieShangUtil.startConversation(context, data.getCompany().getRongcloud_account(), data);
    }

    @OnChange
    void showCommunicationList(List<ChatCommunicationList.DataBeanX.DataBean> data) {
        // the page index is already advanced, so page 2 means the first page of a refresh
        if (presenter.isSecondPage()) {
            adapter.getDatas().clear();
        }
        // Later pages are appended, so scrolling keeps the earlier items.
        adapter.getDatas().addAll(data);
        adapter.notifyDataSetChanged();
    }

    @OnChange
    void onFinishOrFailed(Boolean finished) {
        // Null is posted by the presenter's onFinish after every request, so it only stops the
        // pull-to-refresh spinner.
        if (finished == null) {
            refresh.setRefreshing(false);
            return;
        }
        // True means the last page arrived: load-more is switched off. False means the request
        // failed: the failed footer is shown so the user can retry.
        if (finished) {
            loadMoreAdapter.setShowNoMoreEnabled(false);
            loadMoreAdapter.setLoadMoreEnabled(false);
        } else {
            loadMoreAdapter.setShowNoMoreEnabled(true);
            loadMoreAdapter.setLoadFailed(true);
        }
        adapter.notifyDataSetChanged();
    }
}
