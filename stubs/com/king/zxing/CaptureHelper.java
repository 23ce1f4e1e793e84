// Stand-in for the unserved ZXingLite 1.x CaptureHelper: the camera is a device, so its lifecycle methods
// open no camera and this helper only tracks whether it was created; results come from CodeUtils.
package com.king.zxing;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class CaptureHelper {
    private boolean initialized;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
    }

    /**
     * Drops the callback, so it is never called; ZXingLite calls it with each decoded result.
     */
    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        return this;
    }

    public void onCreate() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        initialized = false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
