/*
 * Starts a chat with a company about a position. startChat shows loading and enqueues the request.
 * On a usable reply it publishes the chat data to the "startChat" LiveData and posts a
 * ReloadChatListEvent on the default EventBus. Loading is hidden in onFinish.
 */
package cn.tellazo.lieshang.ui.function;

import android.arch.lifecycle.MutableLiveData;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;
import cn.tellazo.lieshang.event.ReloadChatListEvent;
import cn.tellazo.lieshang.utils.LieShangUtil;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

import org.greenrobot.eventbus.EventBus;

public interface StartChatInterface extends LoadingInterface {

    default MutableLiveData<ChatCommunicationList.DataBeanX.DataBean> getChatCompanyInfo(){
        return getOrCreateLiveData("startChat");
    }

    default void startChat(String accessToken,String companyUuid,String positionUuid) {
        getLoadingLiveData().setValue(true);
        // The API takes positionUuid before companyUuid, which is the reverse of this method's
        // parameter order.
        HttpRequest.enqueue(LieShangUtil.api.startChat(accessToken, positionUuid, companyUuid), new RequestCallback<ChatCommunicationList.DataBeanX.DataBean>() {
            @Override
            public void onResponse(ChatCommunicationList.DataBeanX.DataBean data) {
                // A reply without a company, or whose company has a null getRongcloud_account(),
                // leaves both the LiveData and the chat list untouched.
                if (data.getCompany() != null && data.getCompany().getRongcloud_account() != null) {
                    getChatCompanyInfo().setValue(data);
                    EventBus.getDefault().post(new ReloadChatListEvent());
                }
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }
}
