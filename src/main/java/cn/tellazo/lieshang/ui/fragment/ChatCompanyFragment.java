package cn.tellazo.lieshang.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;
import cn.tellazo.lieshang.event.ReloadChatListEvent;
import cn.tellazo.lieshang.ui.CompanyDetailActivity;
import cn.tellazo.lieshang.ui.mine.BaseInfoActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import lib.common.ui.BaseFragment;
import lib.common.utils.AppUtil;
import lib.common.utils.ImageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//公司列表
public class ChatCompanyFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener {

    private static final String TAG = "ChatCompanyFragment";
    private CommonAdapter<ChatCommunicationList.DataBeanX.DataBean> adapter;
    private LoadMoreAdapter loadMoreAdapter;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindViewModel
    ChatCompanyPresenter presenter;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        adapter = new CommonAdapter<ChatCommunicationList.DataBeanX.DataBean>(context, R.layout.chat_list_item_2, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder holder, ChatCommunicationList.DataBeanX.DataBean chatBean, int position) {
                if (chatBean.getCompany() != null) {
                    holder.setText(R.id.tv_name, chatBean.getCompany().getName());
                    holder.setText(R.id.tv_des, chatBean.getLatestMessages());
                    holder.setText(R.id.tv_date, chatBean.getLatestMsgTime());
                    ImageView imageView = holder.getView(R.id.iv_head);
                    ImageUtil.loadImage(getActivity(), QiNiuUtil.toFullUrl(chatBean.getCompany().getImg_src()), imageView);
                    if (RongIM.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, chatBean.getCompany().getRongcloud_account()) > 0) {
                        holder.setVisible(R.id.iv_is_read, true);
                    } else {
                        holder.setVisible(R.id.iv_is_read, false);
                    }
                }

            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(context));

        rvList.setAdapter(adapter);
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setShowNoMoreEnabled(false)
                .setNoMoreView(R.layout.rv_no_load_more)
                .setLoadFailedView(R.layout.rv_load_more_falied)
                .setFooterView(R.layout.rv_load_more)
                .setListener(enabled -> onLoadMore(enabled))
                .into(rvList);
        adapter.setOnItemClickListener(this);
        refresh.setOnRefreshListener(() -> onRefresh());
    }

    private void onLoadMore(LoadMoreAdapter.Enabled enabled) {
        Log.i(TAG, "initView: ");
        loadList(false);
    }

    private void onRefresh() {
        Log.i(TAG, "initView: refresh");
        loadList(true);
    }

    @Override
    protected void initData() {
        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
                if (userInfo.getUserId().startsWith("user_")) {
                    AppUtil.startActivity(context, BaseInfoActivity.class);
                } else {
                    ChatCommunicationList.DataBeanX.DataBean chatBean = presenter.findByAccount(targetId);
                    if (chatBean != null) {
                        AppUtil.startActivityWithExtra(context, CompanyDetailActivity.class, "id", chatBean.getCompany_uuid());
                    }
                }
                return true;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });
        RongIM.setUserInfoProvider(s -> findUserInfo(s), false);
    }

    private io.rong.imlib.model.UserInfo findUserInfo(String userId) {
        if (UserManager.getInstance().getUserInfo().getRongcloud_account().equalsIgnoreCase(userId)) {
            return new io.rong.imlib.model.UserInfo(userId, UserManager.getInstance().getUserInfo().getName(), Uri.parse(QiNiuUtil.toFullUrl(UserManager.getInstance().getUserInfo().getAvatar())));
        }
        ChatCommunicationList.DataBeanX.DataBean chatBean = presenter.findByAccount(userId);
        if (chatBean != null) {
            return new io.rong.imlib.model.UserInfo(userId, chatBean.getCompany().getName(),
                    Uri.parse(QiNiuUtil.toFullUrl(chatBean.getCompany().getImg_src())));
        }
        return null;
    }

    private void loadList(boolean reload) {
        if (reload) {
            loadMoreAdapter.setLoadMoreEnabled(true);
            presenter.reloadList(UserManager.getInstance().getAccessToken(), "2");
        } else {
            presenter.fetchList(UserManager.getInstance().getAccessToken(), "2");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_company;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadChatListEvent event) {
        Log.i(TAG, "onEvent: ");
        loadList(true);
    }


    @OnChange
    void onTotalSizeChanged(Integer totalSize) {
        if (getParentFragment() instanceof ChatFragment) {
            ((ChatFragment) getParentFragment()).onTotalChatSizeChange(totalSize == null ? adapter.getItemCount() : totalSize);
        }
    }

    @OnChange
    void onCommunicationListChanged(List<ChatCommunicationList.DataBeanX.DataBean> dataList) {
        if (presenter.isRefreshing()) {
            adapter.getDatas().clear();
        }
        adapter.getDatas().addAll(dataList);
        Iterator<ChatCommunicationList.DataBeanX.DataBean> iterator = adapter.getDatas().iterator();
        HashSet<Object> set = new HashSet<>();
        while (iterator.hasNext()) {
            ChatCommunicationList.DataBeanX.DataBean bean = iterator.next();
            if (!set.add(bean.getUuid())) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnChange
    void onEmptyViewStatusChanged(Boolean status) {
        if (adapter.getItemCount() == 0) {
            LieShangUtil.showEmptyView(getView(), R.mipmap.pic_bitmap_3, "暂无直聊");
        } else {
            LieShangUtil.removeEmptyView(getView());
        }
    }

    @OnChange
    void onFinishOrFailedChanged(Boolean finishOrFailed) {
        if (finishOrFailed == null) {
            refresh.setRefreshing(false);
        } else {
            if (finishOrFailed) {
                loadMoreAdapter.setShowNoMoreEnabled(false);
                loadMoreAdapter.setLoadMoreEnabled(false);
            } else {
                loadMoreAdapter.setShowNoMoreEnabled(true);
                loadMoreAdapter.setLoadFailed(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        ChatCommunicationList.DataBeanX.DataBean bean = adapter.getDatas().get(i);
        LieShangUtil.startConversation(context, bean.getCompany().getRongcloud_account(), bean);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        presenter.refreshLatest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RongIM.setConversationClickListener(null);
        RongIM.setUserInfoProvider(null, false);
        EventBus.getDefault().unregister(this);
    }
}
