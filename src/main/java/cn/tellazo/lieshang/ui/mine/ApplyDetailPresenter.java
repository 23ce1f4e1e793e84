/*
 * Loads an application's detail and submits status changes over HTTP, publishing results through
 * LiveData that the activity observes. applyInfo carries the detail, changeStatusError carries
 * server error messages, and the inherited loading flag is raised around each request. A
 * successful status change triggers a fresh detail load, so the screen redraws from the server's
 * new state rather than from local edits. Before the detail is published, its log is sorted newest
 * first and the newest entry is marked as rejected or passed for the timeline.
 */
package cn.tellazo.lieshang.ui.mine;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.ApplyInfo;
import cn.tellazo.lieshang.entity.http.ErrorEntity;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.ui.function.StartChatInterface;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.ApplyDetailPresenterViewModel;

import java.util.Collections;

import lib.common.connection.http.HttpRequest;
import lib.common.connection.http.StatusCode;
import lib.common.utils.Utils;

public class ApplyDetailPresenter extends ApplyDetailPresenterViewModel implements StartChatInterface{

    @LiveData
    ApplyInfo applyInfo;

    @LiveData
    String changeStatusError;

    void loadApplyDetail(String accessToken, String uuid) {
        getLoadingLiveData().setValue(true);


        HttpRequest.enqueue(LieShangUtil.api.getApplyInfo(accessToken, uuid),new RequestCallback<ApplyInfo>(){


            @Override
            public void onResponse(ApplyInfo applyInfo) {

                if (!Utils.isEmpty(applyInfo.getLog())) {
                    // Sorted in descending order of create_time strings, so the order is lexical:
                    // "10:05" sorts before "09:30".
                    Collections.sort(applyInfo.getLog(), (o1, o2) -> -o1.getCreate_time().compareTo(o2.getCreate_time()));
                    ApplyInfo.LogBean logBean = applyInfo.getLog().get(0);
                    // Only index 0, the newest entry, is overwritten: 1 if Constants treats its
                    // content as a rejected status, else 0. The activity maps 1 to the failed dot
                    // and 0 to the passed dot.
                    logBean.setStatus(Constants.isRejectedStatus(logBean.getContent()) ? 1 : 0);
                }

                ApplyDetailPresenter.this.getApplyInfo().setValue(applyInfo);
            }

            @Override
            public void onFinish() {
                // Clears the loading flag raised at the start of this request.
                ApplyDetailPresenter.this.getLoadingLiveData().setValue(false);
            }
        });

    }

    void changeApplyStatus(String accessToken,String uuid, String status) {
        getLoadingLiveData().setValue(true);

        HttpRequest.enqueue(LieShangUtil.api.updateApplyStatus(accessToken, uuid, status),new RequestCallback<Scalar>(){


            @Override
            public void onResponse(Scalar scalar) {


                // Success reloads with the same uuid; the new load raises the loading flag again
                // and clears it itself.
                loadApplyDetail(accessToken,uuid);
            }

            @SuppressLint("MissingSuperCall")
            @Override
            public void onFailure(Throwable t, String errorCode, String responseString) {
                super.handleFailure(t,errorCode,responseString,false);
                // The loading flag is cleared here because the reload path is not taken.
                ApplyDetailPresenter.this.getLoadingLiveData().setValue(false);

                // The error text reaches the user only when the failure message equals
                // StatusCode.errorTypeName, ignoring case, and the body parses to an ErrorEntity
                // with a non-empty message; other failures publish nothing.
                if (t != null && StatusCode.errorTypeName.equalsIgnoreCase(t.getMessage())){
                    ErrorEntity errorEntity = Utils.parseObject(responseString,ErrorEntity.class);
                    if (errorEntity != null && errorEntity.getError() != null && errorEntity.getError().getMessage() != null && !TextUtils.isEmpty(errorEntity.getError().getMessage())){
                        getChangeStatusError().setValue(errorEntity.getError().getMessage());
                    }
                }

            }
        });



    }

}
