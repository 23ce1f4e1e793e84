/*
 * Fetches one resume over HTTP and publishes it through two LiveData values used by
 * ResumeDetailActivity. The loading flag turns on before the request and off in onFinish. A
 * successful response publishes the body, and a failure publishes null, which the activity reads
 * as a reason to close.
 */
package cn.tellazo.lieshang.ui.mine;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.ResumeDetail;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.ResumeDetailPresenterViewModel;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

public class ResumeDetailPresenter extends ResumeDetailPresenterViewModel implements LoadingInterface {

    @LiveData
    ResumeDetail resumeDetail;

    void loadResumeDetail(String accessToken, String id) {

        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.getResumeDetail(accessToken, id), new RequestCallback<ResumeDetail>() {
            @Override
            public void onResponse(ResumeDetail resumeDetail) {
                getResumeDetail().setValue(resumeDetail);
            }

            @Override
            public void onFailure(Throwable exception, String errorCode, String msg) {
                // The base callback's failure handling runs first; then null is published so the
                // observer leaves the screen.
                super.onFailure(exception, errorCode, msg);
                getResumeDetail().setValue(null);
            }

            @Override
            public void onFinish() {
                // Clears the loading dialog after either outcome.
                getLoadingLiveData().setValue(false);
            }
        });

    }

}
