/*
 * Static size helpers: dp to pixels through DensityUtil, and the screen width in pixels from the
 * current display metrics.
 */
package cn.tellazo.lieshang.utils;

import android.content.Context;

import lib.common.utils.DensityUtil;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
