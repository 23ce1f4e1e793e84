/*
 * Submits an agent application in two steps. The chosen picture is uploaded first, and only if the
 * upload succeeds is the application sent with the phone number and the uploaded picture's id. A
 * loading flag is raised for the whole sequence and lowered either on upload failure or when the
 * request finishes. A successful request moves the status LiveData to the applied state.
 */
package cn.tellazo.lieshang.ui.mine;

import android.util.ArrayMap;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.ui.function.CheckReferrerStatusInterface;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.BeAgentPresenterViewModel;

import java.io.File;

import lib.common.connection.http.HttpRequest;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

public class BeAgentPresenter extends BeAgentPresenterViewModel implements CheckReferrerStatusInterface {

    /**
     * Observed through getStatus(). This class sets it only after the server accepts the
     * application.
     */
    @LiveData
    Integer status;

    void applyAgent(String accessToken, String phone, File file) {
        getLoadingLiveData().setValue(true);
        QiNiuUtil.uploadFile(file, new QiNiuUtil.OnUploadListener() {
            @Override
            public void onSuccess(ArrayMap<String, String> fileId) {
                // The upload listener returns a map, and the id for this picture is read from it
                // using the file's absolute path as the key.
                HttpRequest.enqueue(LieShangUtil.api.saveBroker(accessToken, phone, fileId.get(file.getAbsolutePath())), new RequestCallback<Scalar>() {
                    @Override
                    public void onResponse(Scalar response) {
                        ToastUtil.showCustomShort("申请成功，请等待审核");
                        getStatus().setValue(BeAgentActivity.STATUS_SUMMIT_APPLIED);
                    }

                    @Override
                    public void onFinish() {
                        // Lowers the flag that was raised before the upload, once the request
                        // ends.
                        getLoadingLiveData().setValue(false);
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                // On this path the request never starts, so the flag must be lowered here.
                getLoadingLiveData().setValue(false);
                ToastUtil.showCustomShort(Utils.context.getString(R.string.error_uploading_pictures));
            }
        });
    }
}
