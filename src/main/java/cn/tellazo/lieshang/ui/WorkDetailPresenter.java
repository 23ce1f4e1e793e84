/*
 * Backs a job-detail screen with observable state for the detail, two lists of related positions,
 * a follow flag and a recommendation flag. The views read that state through getters the
 * superclass provides, such as getWorkDetail(). Each method enqueues an HTTP call and writes its
 * result into one of those values from the callback. loadDetail, changeAttention and
 * recommendPeople raise the shared loading flag before the request and clear it in onFinish.
 * loadWorkRecommendations uses no loading flag and runs its two requests one after the other.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.data.http.V1Api;
import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.http.CommonDataItem;
import cn.tellazo.lieshang.entity.http.RecommendPeople;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.entity.http.Status;
import cn.tellazo.lieshang.entity.http.WorkDetail;
import cn.tellazo.lieshang.ui.function.CheckReferrerStatusInterface;
import cn.tellazo.lieshang.ui.function.SendResumeInterface;
import cn.tellazo.lieshang.ui.function.StartChatInterface;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.WorkDetailPresenterViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.utils.LogUtil;

public class WorkDetailPresenter extends WorkDetailPresenterViewModel implements CheckReferrerStatusInterface, SendResumeInterface, StartChatInterface {
    @LiveData
    WorkDetail workDetail;
    @LiveData
    List<HomeItem> otherWork;
    @LiveData
    List<HomeItem> recommendWork;
    @LiveData
    Boolean attentionStatus;
    @LiveData
    Boolean recommendStatus;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Exceptions thrown by the interface's default onDestroy are printed and swallowed, so
        // destroying the lifecycle owner carries on.
        try {
            CheckReferrerStatusInterface.super.onDestroy(owner);
            CheckReferrerStatusInterface.super.onDestroy(owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the fetched detail, or null on failure, so observers can tell a failed load apart from
     * a successful one.
     */
    void loadDetail(String token, String uuid) {
        LogUtil.log("loadDetail", uuid);
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(HttpRequest.createService(V1Api.class).getWorkDetail(token, uuid), new RequestCallback<WorkDetail>() {
            @Override
            public void onResponse(WorkDetail workDetail) {
                getWorkDetail().setValue(workDetail);
            }

            @Override
            public void onFailure(Throwable throwable, String code, String message) {
                super.onFailure(throwable, code, message);
                // Null is the failure signal for observers of the detail value. The base onFailure
                // runs first and keeps its shared error handling.
                getWorkDetail().setValue(null);
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the loading indicator is always cleared
                // once the request ends.
                getLoadingLiveData().setValue(false);
            }
        });
    }

    /**
     * Fetches the company's other positions, then the positions recommended for the same
     * profession. The second request is started only from the first one's onFinish, so the two
     * never overlap.
     */
    void loadWorkRecommendations(String positionUuid, String companyUuid, String professionSecondUuid) {
        HttpRequest.enqueue(HttpRequest.createService(V1Api.class).getOtherPositions(positionUuid, companyUuid), new RequestCallback<CommonDataItem<HomeItem>>() {
            @Override
            public void onResponse(CommonDataItem<HomeItem> data) {
                getOtherWork().setValue(data.getData());
            }

            @Override
            public void onFinish() {
                // Started whether or not the other-positions request succeeded, so one failure
                // does not block the second list.
                HttpRequest.enqueue(HttpRequest.createService(V1Api.class).getRecommendPosition(positionUuid, professionSecondUuid), new RequestCallback<CommonDataItem<HomeItem>>() {
                    @Override
                    public void onResponse(CommonDataItem<HomeItem> data) {
                        getRecommendWork().setValue(data.getData());
                    }

                    @Override
                    public void onFinish() {
                        getRecommendWork().setValue(null);
                    }
                });
            }
        });
    }

    /**
     * Asks the server to update the follow state of the given item. The status body of the
     * response is not inspected.
     */
    void changeAttention(String token, String uuid) {
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.updateFollow(token, uuid), new RequestCallback<Status>() {
            @Override
            public void onResponse(Status status) {
                // Any successful response sets the flag to true. Observers see a change event
                // rather than the resulting follow state.
                getAttentionStatus().setValue(true);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }

    /**
     * Submits the chosen resumes for a company position in a single request body. isBan is sent as
     * the string "1" or "0".
     */
    void recommendPeople(String token, String companyUuid, String positionUuid, boolean isBan, ArrayList<String> resumeUuids) {
        getLoadingLiveData().setValue(true);
        RecommendPeople recommendPeople = new RecommendPeople();
        recommendPeople.setIs_ban(isBan ? "1" : "0");
        recommendPeople.setCompany_uuid(companyUuid);
        recommendPeople.setPosition_uuid(positionUuid);
        recommendPeople.setUuid_array(resumeUuids);
        HttpRequest.enqueue(LieShangUtil.api.addBrokerPosition(token, recommendPeople), new RequestCallback<Scalar>() {
            @Override
            public void onResponse(Scalar status) {
                // The Scalar payload is ignored. Only the arrival of a successful response is
                // reported.
                getRecommendStatus().setValue(true);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }
}
