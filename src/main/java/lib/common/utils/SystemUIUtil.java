/*
 * Static helpers that adjust a window's system bars. They OR layout and light-icon flags into a
 * view's system UI visibility, set bar colors on a Window, and size or offset views by the status
 * bar height. That height comes from the platform dimen resource. The height helpers read
 * resources through Utils.context, so that field must be assigned before they run.
 */
package lib.common.utils;

import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class SystemUIUtil {

    /** 全屏 */
    public static void setFullScreen(View view) {
        // Flags are ORed onto the current ones, so earlier settings such as light bars are kept;
        // LAYOUT_STABLE keeps the insets steady while bars show or hide.
        view.setSystemUiVisibility(view.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** 设置状态栏颜色 */
    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    /** 导航栏颜色 */
    public static void setNavigationBarColor(Window window, int color) {
        window.setNavigationBarColor(color);
    }

    /** 设置亮色状态栏（深色图标），6.0以下无效 */
    public static void setLightStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** 6.0以上设置全屏 */
    public static void setFullScreenOnly(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Unlike setFullScreen, this replaces every current flag, so light status or
            // navigation bar flags set earlier are cleared.
            view.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /** 设置亮色导航栏，8.0以下无效 */
    public static void setLightNavigationBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own status_bar_height dimen; an id that is not positive means it
        // was not found, and the method returns 0.
        int resourceId = Utils.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = Utils.context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /** 设置上边距为状态栏的高度 */
    public static void setStatusBarTopMargin(View view) {
        // The cast throws ClassCastException if the parent's layout params carry no margins.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        // Setting the params again makes the view lay out with the new margin.
        view.setLayoutParams(layoutParams);
    }

    /** 设置给定高度+状态栏高度 */
    public static void setHeightWithStatusBar(View view, @DimenRes int heightRes) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int height = 0;
        try {
            height = (int) Utils.context.getResources().getDimension(heightRes);
        } catch (Resources.NotFoundException ignore) {
        }
        // A missing resource leaves height at 0, giving just the status bar height; otherwise a
        // 72px bar plus a 144px dimen gives 216px, with the float dimension truncated.
        layoutParams.height = getStatusBarHeight() + height;
        view.setLayoutParams(layoutParams);
    }

}
