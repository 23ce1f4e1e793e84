/*
 * Shows toasts through the application context held in Utils.context. They can be standard text
 * toasts, text toasts posted to the main thread through an empty RxJava Observable, or toasts with
 * an inflated custom layout. The custom path keeps static layout, text id, gravity and offset
 * settings. setCustomLayout and setCustomMsgId must fill these before any showCustom call, and
 * every custom toast ends in showToastView.
 */
package lib.common.utils;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showShort(@StringRes int msgId) {
        Toast.makeText(Utils.context, msgId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String msg) {
        Toast.makeText(Utils.context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(@StringRes int msgId) {
        Toast.makeText(Utils.context, msgId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(Utils.context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShortAsync(final String message) {
        // Observable.empty emits only completion, so observeOn runs onComplete on the main thread
        // and callers on any thread get the toast shown from there.
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).subscribe(new CompleteObserver<Object>() {
            @Override
            public void onComplete() {
                Toast.makeText(Utils.context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showLongAsync(@StringRes int msgId) {
        showLongAsync(Utils.context.getString(msgId));
    }

    public static void showLongAsync(final String message) {
        Observable.empty().observeOn(AndroidSchedulers.mainThread()).subscribe(new CompleteObserver<Object>() {
            @Override
            public void onComplete() {
                Toast.makeText(Utils.context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void showLongAsync2(@StringRes int msgId) {
        // Takes the same path as showLongAsync(int).
        showLongAsync(Utils.context.getString(msgId));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 自定义布局Toast
    ///////////////////////////////////////////////////////////////////////////
    private static int customLayout = -1, customMsgId = -1;
    /**
     * -1 marks an unset layout or text id, and an unset gravity falls back to Gravity.CENTER;
     * yOffset defaults to 0.
     */
    private static int gravity = -1, yOffset;

    public static void setCustomLayout(@LayoutRes int customLayout) { ToastUtil.customLayout = customLayout; }

    public static void setCustomMsgId(@IdRes int customMsgId) { ToastUtil.customMsgId = customMsgId; }

    public static void setGravity(int gravity) {
        ToastUtil.gravity = gravity;
    }

    public static void setYOffset(int offset) {
        ToastUtil.yOffset = offset;
    }

    public static void showCustomLong(String msg) {
        showCustomToast(msg, Toast.LENGTH_LONG);
    }

    public static void showCustomToast(String msg, int duration) {

        // Fails with a RuntimeException until both the custom layout and its text view id have
        // been set.
        if (customLayout == -1 || customMsgId == -1) {
            throw new RuntimeException("必须初始化mCustomLayout和mCustomMsgId");
        }

        showToastView(msg, customLayout, customMsgId, duration,
                gravity == -1 ? Gravity.CENTER : gravity, 0, yOffset);
    }

    public static void showCustomShort(int msgId) {
        showCustomToast(Utils.context.getString(msgId), Toast.LENGTH_SHORT);
    }

    public static void showCustomShort(String msg) {
        showCustomToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLayoutToast(@LayoutRes int layoutId) {
        // A text id of 0 makes showToastView skip setting text, so the layout is shown just as
        // inflated.
        showToastView(null, layoutId, 0, Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
    }

    public static void showCustomLayoutToast(String msg, @LayoutRes int layoutId, @IdRes int msgId) {
        showToastView(msg, layoutId, msgId, Toast.LENGTH_LONG, Gravity.CENTER, 0, 0);
    }

    /**
     * 自定义布局
     */
    public static void showToastView(String msg, @LayoutRes int layoutId, @IdRes int msgId,
            int duration, int gravity, int xOffset, int yOffset) {

        Toast toast = new Toast(Utils.context);
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
        View view = LayoutInflater.from(Utils.context).inflate(layoutId, null);
        // The view found by msgId must be a TextView, or the cast throws.
        if (msgId != 0) {
            ((TextView) view.findViewById(msgId)).setText(msg);
        }
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

}
