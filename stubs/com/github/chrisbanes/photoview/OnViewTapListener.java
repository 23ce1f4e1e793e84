// Replacement for the unserved chrisbanes PhotoView: told of a single tap on the PhotoView.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
