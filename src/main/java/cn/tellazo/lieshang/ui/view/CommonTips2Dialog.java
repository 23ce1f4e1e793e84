/*
 * A tip dialog with a fixed layout: up to three message lines, confirm and cancel buttons, and an
 * optional close icon. The layout is inflated and bound in the base constructor, so every setter
 * works before show(); onCreate then installs that view and widens the window. Cancel dismisses by
 * default, but confirm does nothing until a listener or setConfirmDefClickListener is supplied.
 * Back press and outside touches cannot close the dialog, so one of its controls must dismiss it.
 */
package cn.tellazo.lieshang.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.lieshang.R;

public class CommonTips2Dialog extends Dialog {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;
    @BindView(R.id.tv_msg3)
    TextView tvMsg3;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private View contentView;

    public CommonTips2Dialog(@NonNull Context context) {
        super(context, R.style.BaseDialogStyle);
        // Inflated with no parent because the dialog's window does not exist yet. The view is kept
        // so onCreate can install it.
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_common_tips2, null);
        // Binding right after inflation makes the view fields usable in the overloaded
        // constructors, which set text immediately.
        ButterKnife.bind(this, contentView);

        // Cancel dismisses by default. setCancelClickListener replaces this, after which the
        // dialog closes only if the new listener dismisses it.
        tvCancel.setOnClickListener(view -> this.onCancelClick(view));

        // Neither back press nor outside touches close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * @param msg 展示信息
     */
    public CommonTips2Dialog(@NonNull Context context, String msg) {
        this(context);
        tvMsg.setText(msg);
    }

    /**
     * @param positiveText 确定按钮文本
     */
    public CommonTips2Dialog(@NonNull Context context, String msg, String positiveText, String negativeText) {
        this(context);
        tvMsg.setText(msg);
        tvConfirm.setText(positiveText);
        tvCancel.setText(negativeText);
    }

    public CommonTips2Dialog(@NonNull Context context, @StringRes int msgResId, @StringRes int positiveResId, @StringRes int negativeResId) {
        this(context);
    }

    /**
     * The second and third lines become visible only once text is set here; until then they keep
     * the layout's own visibility.
     */
    public void setMsg2(String text) {
        tvMsg2.setText(text);
        tvMsg2.setVisibility(View.VISIBLE);
    }

    public void setMsg3(String text) {
        tvMsg3.setText(text);
        tvMsg3.setVisibility(View.VISIBLE);
    }

    public void setMsg2TextColor(int color) {
        tvMsg2.setTextColor(color);
    }

    public void setMsg3TextColor(int color) {
        tvMsg3.setTextColor(color);
    }

    public void setMsg3ClickListener(View.OnClickListener listener) {
        tvMsg3.setClickable(true);
        tvMsg3.setOnClickListener(listener);
    }

    /**
     * The close listener is attached only when the icon is shown. Hiding the icon leaves any
     * earlier listener in place.
     */
    public void setCloseVisibility(boolean show) {
        if (show) {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(view -> this.onCloseClick(view));
        } else {
            ivClose.setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view inflated in the constructor is reused here, so text and listeners set before
        // show() are kept.
        setContentView(contentView);

        adjustWindow();
    }

    /**
     * 设置确定按钮点击事件
     *
     * @param listener listener
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        // This replaces the confirm action and does not dismiss the dialog unless the given
        // listener does.
        tvConfirm.setOnClickListener(listener);
    }

    /**
     * 设置取消按钮点击事件
     *
     * @param listener listener
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    /**
     * 确定按钮默认点击事件,关闭dialog
     */
    public void setConfirmDefClickListener() {
        // Makes confirm simply close the dialog.
        tvConfirm.setOnClickListener(view -> this.onConfirmClick(view));
    }

    private void adjustWindow() {
        // Without a window the sizing is skipped.
        if (null == getWindow()) return;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }


}
