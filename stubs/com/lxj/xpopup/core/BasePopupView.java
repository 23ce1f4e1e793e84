// Replacement for the unserved XPopup 1.x: a popup laid over the activity's window. It inflates
// getImplLayoutId() once (then onCreate), sits at the bottom of the screen or, with an anchor, right under
// the anchor; a tap on the dimmed rest or Back dismisses it. onShow/onDismiss and the XPopupCallback follow
// (onDismiss once the dismissal has ended).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    private boolean created, showing;
    private XPopupCallback callback;
    private Runnable onDismissed;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setOnClickListener(v -> dismiss());
        setFocusableInTouchMode(true);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Used by XPopup.show(); anchor may be null (bottom popup). */
    public void show(View anchor, XPopupCallback callback, Runnable onDismissed) {
        if (showing) return;
        this.callback = callback;
        this.onDismissed = onDismissed;
        if (!created) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) impl.getLayoutParams()).gravity = anchor == null ? Gravity.BOTTOM : Gravity.TOP;
            impl.setClickable(true);
            addView(impl);
            created = true;
            onCreate();
        }
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            lp.topMargin = location[1] + anchor.getHeight();
        }
        ((ViewGroup) activity(getContext()).getWindow().getDecorView()).addView(this, lp);
        showing = true;
        requestFocus();
        onShow();
        if (callback != null) callback.onShow();
    }

    /**
     * The popup is taken off the window at once, with none of XPopup's dismiss animation.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        if (onDismissed != null) onDismissed.run();
        new Handler(Looper.getMainLooper()).post(() -> { // as XPopup, once the dismissal has ended
            onDismiss();
            if (callback != null) callback.onDismiss();
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
