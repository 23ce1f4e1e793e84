/*
 * Adds resume sending to a LoadingInterface. sendResume shows loading, sends the token with the
 * company and position uuids, sets the "sendResume" LiveData to true on success and hides loading
 * in onFinish.
 */
package cn.tellazo.lieshang.ui.function;

import android.arch.lifecycle.MutableLiveData;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.utils.LieShangUtil;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

public interface SendResumeInterface extends LoadingInterface {

    default MutableLiveData<Boolean> getSendResumeStatus() {
        return getOrCreateLiveData("sendResume");
    }

    default void sendResume(String accessToken,String companyUuid,String positionUuid) {
        getLoadingLiveData().setValue(true);
        // onFailure is not overridden, so a failure gets the inherited handling and the status
        // LiveData is left unchanged.
        HttpRequest.enqueue(LieShangUtil.api.addPosition(accessToken, companyUuid, positionUuid), new RequestCallback<Scalar>() {
            @Override
            public void onResponse(Scalar scalar) {
                getSendResumeStatus().setValue(true);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }
}
