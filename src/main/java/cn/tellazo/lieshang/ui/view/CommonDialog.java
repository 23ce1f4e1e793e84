/*
 * A dialog that shows a layout chosen by the caller and stretches its window to full width,
 * centered on screen. The layout is installed in onCreate, so setClickListener only finds views
 * after the dialog has been created, for example after show().
 */
package cn.tellazo.lieshang.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.tellazo.lieshang.R;

public class CommonDialog extends Dialog {
    @LayoutRes
    private int layoutId;

    /**
     * The two flags control dismissal by back press and by touches outside the dialog.
     */
    public CommonDialog(@NonNull Context context, @LayoutRes int layoutId, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        super(context, R.style.BaseDialogStyle);
        this.layoutId = layoutId;
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here, not in the constructor. Calling setClickListener before
        // this point finds no view.
        setContentView(layoutId);

        // Without a window the sizing is skipped and the dialog keeps the style's default layout.
        if (null == getWindow()) return;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    public void setClickListener(@IdRes int resId, View.OnClickListener listener) {
        findViewById(resId).setOnClickListener(listener);
    }

}
