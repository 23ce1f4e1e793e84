package cn.tellazo.lieshang.ui.fragment;

import android.annotation.SuppressLint;

import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;
import cn.tellazo.lieshang.event.ReloadChatListEvent;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.ChatPresenterViewModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import lib.common.connection.http.HttpRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of the chat tab. It counts the unread RongCloud messages over the company chats.
 */
public class ChatPresenter extends ChatPresenterViewModel {

    @LiveData
    Integer chatUnreadCount;

    public ChatPresenter() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadChatListEvent event) {
        loadData();
    }

    @Override
    protected void onCleared() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the first page of company chats ("2", as ChatCompanyFragment does) and sums the unread
     * messages of each chat's RongCloud account.
     */
    void loadData() {
        HttpRequest.enqueue(LieShangUtil.api.getChatList(UserManager.getInstance().getAccessToken(), "1", "2"), new RequestCallback<ChatCommunicationList>() {
            @Override
            public void onResponse(ChatCommunicationList response) {
                int count = 0;
                if (response.getData() != null && response.getData().getData() != null) {
                    for (ChatCommunicationList.DataBeanX.DataBean bean : response.getData().getData()) {
                        if (bean != null && bean.getCompany() != null && bean.getCompany().getRongcloud_account() != null) {
                            count += RongIM.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, bean.getCompany().getRongcloud_account());
                        }
                    }
                }
                setChatUnreadCount(count);
            }

            @SuppressLint("MissingSuperCall")
            @Override
            public void onFailure(Throwable t, String code, String errorMsg) {
                super.handleFailure(t, code, errorMsg, false);
            }
        });
    }
}
