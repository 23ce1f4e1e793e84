/*
 * Sends the chat screen's two resume requests and reports success through sendResumeStatus, which
 * ConversationActivity_Providers forwards to the activity. Both methods enqueue HTTP calls through
 * HttpRequest, set the status to true only in onResponse and clear the loading flag in onFinish.
 */
package cn.tellazo.lieshang.ui;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.ui.function.CheckReferrerStatusInterface;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.alibaba.fastjson.JSON;
import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.ConversationPresenterViewModel;

import java.util.ArrayList;

import lib.common.connection.http.HttpRequest;

public class ConversationPresenter extends ConversationPresenterViewModel implements CheckReferrerStatusInterface {

    /**
     * Only ever set to true, so a failed request leaves it unchanged and observers see no new
     * value.
     */
    @LiveData
    Boolean sendResumeStatus;

    void sendResume(String token, String uuid){
        // Raises loading before enqueueing; onFinish lowers it whether or not onResponse ran.
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.addChatPosition(token,uuid), new RequestCallback<Scalar>() {
            @Override
            public void onResponse(Scalar data) {
                getSendResumeStatus().setValue(true);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }

    void recommendResume(String token, String uuid, boolean isBan, ArrayList<String> candidateUuids){
        // Candidate uuids travel as a JSON array string, e.g. ["a","b"], and isBan travels as "1"
        // or "0".
        HttpRequest.enqueue(LieShangUtil.api.addChatBrokerPosition(token,uuid, JSON.toJSONString(candidateUuids), isBan ? "1" : "0"), new RequestCallback<Scalar>() {
            @Override
            public void onResponse(Scalar data) {
                getSendResumeStatus().setValue(true);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }

}
