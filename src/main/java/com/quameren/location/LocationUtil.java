/*
 * Wraps one shared location client in static methods. init builds the client with its options and
 * registers an internal listener. start asks for fine and coarse location permissions and, once
 * they are granted, starts the client or requests a new fix if it is already running. Each result
 * is copied into a LocationInfo and passed to the single registered OnLocationListener. All state
 * is static, so init must run before start or stop, and only the most recently set listener
 * receives results.
 */
package com.quameren.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.yanzhenjie.permission.AndPermission;

public class LocationUtil {
    /**
     * Shared by every caller; init creates it once and it is reused afterwards.
     */
    private static LocationClient mLocationClient;
    /**
     * Holds one listener only: a later call replaces the earlier one, and null stops callbacks
     * while locations are still received.
     */
    private static OnLocationListener mOnLocationListener;

    public interface OnLocationListener {
        void onReceiveLocation(boolean success, LocationInfo locationInfo);
    }

    public static void setOnLocationListener(OnLocationListener onLocationListener) {
        mOnLocationListener = onLocationListener;
    }

    public static void init(Context context) {
        // Repeated init calls keep the first client and its options; a context passed later is
        // ignored.
        if (mLocationClient != null) {
            return;
        }
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(new LocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);// 获取位置描述信息
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(false);//应用被杀死后，SDK是否强制杀死定位service服务进程
        option.setIsNeedLocationDescribe(true);// 获取位置描述信息
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(true);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setOpenAutoNotifyMode();
        mLocationClient.setLocOption(option);
    }

    /**
     * Only the granted case is handled, so if the permissions are denied nothing starts and the
     * listener is never called.
     */
    public static void start(Activity activity) {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .onGranted(granted -> {
                    checkPermissionSuccess();
                })
                .start();
    }

    private static void checkPermissionSuccess() {
        try {
            // A running client is asked for a fresh location instead of being started again.
            if (mLocationClient.isStarted()) {
                mLocationClient.requestLocation();
            } else {
                mLocationClient.start();
            }
        } catch (Exception e) {
            // Any exception, including one from calling this before init, is printed and
            // swallowed, so the listener gets no callback.
            e.printStackTrace();
        }
    }

    public static void stop() {
        mLocationClient.stop();
    }

    private static class LocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result is dropped without notifying the listener.
            if (bdLocation == null) return;
            Log.i("Location", "onReceiveLocation: " + bdLocation.getLocType());
            if (mOnLocationListener != null) {
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setAddressStr(bdLocation.getAddrStr());
                locationInfo.setCity(bdLocation.getCity());
                locationInfo.setCityCode(bdLocation.getCityCode());
                locationInfo.setDistrict(bdLocation.getDistrict());
                locationInfo.setAdCode(bdLocation.getAdCode());
                locationInfo.setLatitude(bdLocation.getLatitude());
                locationInfo.setLocationDescribe(bdLocation.getLocationDescribe());
                locationInfo.setLocType(bdLocation.getLocType());
                locationInfo.setLongitude(bdLocation.getLongitude());
                locationInfo.setNetWorkLocationType(bdLocation.getNetworkLocationType());
                locationInfo.setOperators(bdLocation.getOperators());
                locationInfo.setProvince(bdLocation.getProvince());
                locationInfo.setStreet(bdLocation.getStreet());
                locationInfo.setStreetNumber(bdLocation.getStreetNumber());
                // success is true only for loc type 61 or 161; every other type still delivers the
                // filled LocationInfo, with success false.
                mOnLocationListener.onReceiveLocation(bdLocation.getLocType() == 61 || bdLocation.getLocType() == 161, locationInfo);
            }
        }
    }
}
