// Replacement for the unserved ZXingLite 1.x: receives a decoded scan result.
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
