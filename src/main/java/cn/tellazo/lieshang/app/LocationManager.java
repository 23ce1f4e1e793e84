/*
 * Receives location updates from LocationUtil and republishes successful fixes through a static
 * LiveData. A fix that failed, or that lacks a district or ad code, is logged together with a
 * stack trace.
 */
package cn.tellazo.lieshang.app;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quameren.location.LocationInfo;
import com.quameren.location.LocationUtil;

import lib.common.utils.LogUtil;
import lib.common.utils.Utils;

/**
 * 定位数据管理
 */

public final class LocationManager {
    public static final MutableLiveData<LocationInfo> locationInfo = new MutableLiveData<>();

    private static final String locationInfoKey = "location_info";

    public static void init() {
        // Only sets the listener; AppCache.init calls this before LocationUtil.init, so the
        // listener is in place before location starts.
        LocationUtil.setOnLocationListener((success, locationInfo) -> onLocationChanged(success, locationInfo));
    }

    private static void onLocationChanged(boolean success, LocationInfo locationInfo) {
        if (success) {
            // Failed updates do not overwrite the value, so observers keep the last good location.
            LocationManager.locationInfo.setValue(locationInfo);
        }

        // Because of short-circuiting, the district and ad code are read only when success is
        // true, so a null info on failure is passed only to the JSON logging.
        if (!success
                || TextUtils.isEmpty(locationInfo.getDistrict())
                || TextUtils.isEmpty(locationInfo.getAdCode())) {
            LogUtil.debug(LocationManager.class.getSimpleName(),
                    "setOnLocationListener: locationInfo="
                            + JSON.toJSONString(locationInfo)
                            + ", trace="
                            + Utils.getStackTraceInfo());
        }
    }

    public static void stop() {

    }

    public static void destroy() {

    }
}
