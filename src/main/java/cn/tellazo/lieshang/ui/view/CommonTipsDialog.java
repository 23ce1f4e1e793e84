/*
 * A tip dialog with a fixed layout: two message lines, positive and negative buttons, and a status
 * icon. The layout is inflated and bound in the base constructor, so the overloaded constructors
 * and setters can change views before show(); onCreate installs that view and widens the window.
 * The second line and the negative button appear only once text or a listener is given. The
 * positive button has no action until a listener or setConfirmDefClickListener is set.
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

public class CommonTipsDialog extends Dialog {

    @BindView(R.id.tv_msg1)
    TextView tvMsg1;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;

    @BindView(R.id.tv_positive)
    TextView tvPositive;
    @BindView(R.id.tv_negative)
    TextView tvNegative;

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    private View contentView;

    public CommonTipsDialog(@NonNull Context context) {
        super(context, R.style.BaseDialogStyle);
        // Inflated with no parent because the dialog's window does not exist yet. The view is kept
        // for onCreate.
        contentView = LayoutInflater.from(context).inflate(R.layout.dlg_common_tips, null);
        // Binding here makes the view fields non-null for the chained constructors that follow.
        ButterKnife.bind(this, contentView);

        // Back press closes the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param msg 展示信息
     */
    public CommonTipsDialog(@NonNull Context context, String msg) {
        this(context);
        tvMsg1.setText(msg);
    }

    public CommonTipsDialog(@NonNull Context context, String msg, String msg2) {
        // Each constructor chains to the shorter one, adding the second line and then the button
        // texts.
        this(context, msg);
        tvMsg2.setVisibility(View.VISIBLE);
        tvMsg2.setText(msg2);
    }

    /**
     * @param positiveText 确定按钮文本
     * @param negativeText 取消按钮文本
     */
    public CommonTipsDialog(@NonNull Context context, String msg, String msg2, String positiveText, String negativeText) {
        this(context, msg,msg2);
        tvPositive.setText(positiveText);

        // Setting the negative text also makes that button visible.
        setNegative(negativeText);
    }

    public CommonTipsDialog(@NonNull Context context, @StringRes int msgResId, @StringRes int msg2ResId, @StringRes int positiveResId) {
        this(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);

        adjustWindow();
    }

    /**
     * 设置确定按钮点击事件
     *
     * @param listener listener
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        tvPositive.setOnClickListener(listener);
    }


    public void setNegativeListener(View.OnClickListener listener) {
        // Giving a listener shows the negative button. No default dismiss is set for it, so the
        // listener has to close the dialog itself.
        tvNegative.setVisibility(View.VISIBLE);
        tvNegative.setOnClickListener(listener);
    }


    public void setNegative(String negative) {
        tvNegative.setVisibility(View.VISIBLE);
        tvNegative.setText(negative);
    }

    public void setPositive(String positive) {
        // This only changes the label. The positive button's action still comes from
        // setConfirmClickListener or setConfirmDefClickListener.
        tvPositive.setText(positive);
    }

    public void setPositiveColor(int color) {
        tvPositive.setTextColor(color);
    }


    private void onConfirmClick(View view) {
        dismiss();
    }

    /**
     * 确定按钮默认点击事件,关闭dialog
     */
    public void setConfirmDefClickListener() {
        // Makes the positive button simply close the dialog.
        tvPositive.setOnClickListener(view -> this.onConfirmClick(view));
    }

    public void setStatusIcon(int resId) {
        // Expects a drawable resource id for the status image.
        ivStatus.setImageResource(resId);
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
