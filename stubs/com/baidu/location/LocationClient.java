// Stand-in for Baidu location's LocationClient: no Baidu service; reports the fix a test set, else the
// one in system property lieshang.location ("lat,lng,adcode,province,city,district"), else a failed fix, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static BDLocation testLocation;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Test hook: the fix to report (null: fall back to the property, else a failure). */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The option is ignored here, while the Baidu client locates by the mode and settings it is
     * given.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (started) deliver();
    }

    private void deliver() {
        BDLocation location = testLocation != null ? testLocation : fromProperty(System.getProperty("lieshang.location"));
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDAbstractLocationListener listener : listeners) listener.onReceiveLocation(location);
        });
    }

    private static BDLocation fromProperty(String value) {
        BDLocation location = new BDLocation();
        String[] parts = value == null ? new String[0] : value.split(",");
        if (parts.length == 6) {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setAdCode(parts[2].trim());
            location.setProvince(parts[3].trim());
            location.setCity(parts[4].trim());
            location.setDistrict(parts[5].trim());
            location.setLocType(61);
        }
        return location;
    }
}
