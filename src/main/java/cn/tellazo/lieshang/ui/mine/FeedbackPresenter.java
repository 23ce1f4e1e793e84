/*
 * Sends feedback or complaints for FeedbackActivity and reports through two LiveData values, a
 * loading flag and a success flag. Feedback with photos takes two steps: the files are uploaded
 * first, and the feedback request is sent with the upload results only if the upload succeeds. A
 * complaint is a single request. In every path, loading is set to true at the start and back to
 * false when the request finishes or the upload fails.
 */
package cn.tellazo.lieshang.ui.mine;

import android.util.ArrayMap;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.alibaba.fastjson.JSON;
import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.FeedbackPresenterViewModel;

import java.io.File;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

public class FeedbackPresenter extends FeedbackPresenterViewModel implements LoadingInterface {
    @LiveData
    Boolean success;

    void submitWithPhotos(String accessToken, String content, List<File> fileList) {
        getLoadingLiveData().setValue(true);

        QiNiuUtil.uploadFiles(fileList, new QiNiuUtil.OnUploadListener() {
            @Override
            public void onSuccess(ArrayMap<String, String> result) {
                // fastjson turns the values of the upload result map into one JSON array string,
                // in the ArrayMap's iteration order, and that string is sent with the feedback.
                HttpRequest.enqueue(LieShangUtil.api.submitFeedback(accessToken, content, JSON.toJSONString(result.values())), new RequestCallback<Scalar>() {
                    @Override
                    public void onResponse(Scalar response) {
                        // Success is set only when a response arrives. A failed request still
                        // clears loading through onFinish but leaves success unchanged, so the
                        // screen stays open.
                        getSuccess().setValue(true);
                    }

                    @Override
                    public void onFinish() {
                        getLoadingLiveData().setValue(false);
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                getLoadingLiveData().setValue(false);

                // The failure message from QiNiuUtil is not shown; the user sees a fixed string
                // resource instead.
                ToastUtil.showCustomShort(Utils.context.getString(R.string.error_uploading_pictures));
            }
        });
    }

    void submitComplaint(String accessToken, String id, String content) {
        getLoadingLiveData().setValue(true);

        HttpRequest.enqueue(LieShangUtil.api.submitComplaint(accessToken, id, content), new RequestCallback<Scalar>() {
            @Override
            public void onResponse(Scalar response) {
                getSuccess().setValue(true);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }
}
