/*
 * Loads the advertisement image setting from the server's config endpoint and publishes it through
 * a static LiveData. The caller starts the request with loadAd(); observers of getAdValue()
 * receive either the content string or null. When the request fails, null is still published, so
 * observers always get an answer.
 */
package cn.tellazo.lieshang.app;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.ValueContent;
import cn.tellazo.lieshang.utils.LieShangUtil;

import lib.common.connection.http.HttpRequest;

/**
 * 加载广告
 */

public final class AdManager {
    private static MutableLiveData<String> adValue = new MutableLiveData<>();

    public static MutableLiveData<String> getAdValue() {
        return adValue;
    }

    public static void loadAd() {
        // The request runs asynchronously and the result is written from the callback, so read the
        // value by observing adValue, not right after this call.
        HttpRequest.enqueue(LieShangUtil.api.getConfigValue("advertise_img_src"), new RequestCallback<ValueContent>() {
            @Override
            public void onResponse(ValueContent response) {
                handleValue(response);
            }

            private void handleValue(ValueContent response) {
                // A response without a value object publishes null, the same result as a failed
                // request.
                if (response.getValue() == null) {
                    adValue.setValue(null);
                } else {
                    adValue.setValue(response.getValue().getContent());
                }
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onFailure(Throwable throwable, String errorCode, String errorMsg) {
                super.handleFailure(throwable, errorCode, errorMsg, false);

                // Publishes null after failure handling so that screens waiting on the ad value
                // can go on without it.
                AdManager.adValue.setValue(null);
            }
        });
    }
}
