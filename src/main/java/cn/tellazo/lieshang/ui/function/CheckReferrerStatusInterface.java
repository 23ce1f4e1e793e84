/*
 * Adds a referrer status check to any LoadingInterface. checkStatus shows loading, requests the
 * agent status for a uuid and publishes the numeric status to the LiveData kept under
 * "checkReferrerStatus". On failure it publishes 2 instead, and it hides loading in onFinish.
 */
package cn.tellazo.lieshang.ui.function;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.BeAgentStatus;
import cn.tellazo.lieshang.utils.LieShangUtil;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

public interface CheckReferrerStatusInterface extends LoadingInterface {
    default MutableLiveData<Integer> getReferrerStatus() {
        return getOrCreateLiveData("checkReferrerStatus");
    }

    default void checkStatus(String uuid) {
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.getBeAgentStatus(uuid), new RequestCallback<BeAgentStatus>() {
            @Override
            public void onResponse(BeAgentStatus status) {
                getReferrerStatus().setValue(status.getStatus());
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onFailure(Throwable exception, String error_code, String message) {
                // Calls handleFailure with false in place of the inherited onFailure, which is why
                // the missing super call is suppressed.
                super.handleFailure(exception, error_code, message, false);
                // Observers get a value on failure as well as on success.
                getReferrerStatus().setValue(2);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }
}
