/*
 * Builds the app's dialogs. showConfirmResumeDialog shows a confirmation whose agreement link
 * opens the protocol page and whose confirm button dismisses the dialog and then calls the
 * caller's listener. Every showInputDialog overload ends in the nine-argument version, which sets
 * up a full-screen text editor with optional ID-number or phone-number limits, validates the text
 * on confirm, and passes it to OnSaveListener before dismissing.
 */
package cn.tellazo.lieshang.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;
import cn.tellazo.lieshang.ui.view.CommonTips2Dialog;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import lib.common.utils.InputMethodUtil;
import lib.common.utils.SystemUIUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

public final class DialogUtil {

    public static void showConfirmResumeDialog(Context context, View.OnClickListener listener) {
        CommonTips2Dialog dialog = new CommonTips2Dialog(context, "确认投放简历");
        dialog.show();
        dialog.setMsg2("点击确定即代表您同意");
        dialog.setMsg3("《申请协议》");
        dialog.setMsg3TextColor(context.getResources().getColor(R.color.textColor_3B30B4));
        dialog.setMsg3ClickListener(view -> openApplicationProtocol(context, view));
        // The dialog is dismissed first and the listener notified after; a null listener just
        // dismisses.
        dialog.setConfirmClickListener(view -> dismissAndNotify(dialog, listener, view));
    }

    private static void openApplicationProtocol(Context context, View view) {
        CommonWebViewActivity.resumeProtocol(context);
    }

    private static void dismissAndNotify(CommonTips2Dialog dialog, View.OnClickListener listener, View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public static Dialog showInputDialog(Context context, String title, String content, String hint, final OnSaveListener listener) {
        // The defaults are button text 保存, no ID or phone limits, and input required.
        return showInputDialog(context, title, content, hint, "保存", false, true, listener);
    }

    // mustInput 表示是否为必填
    public static Dialog showInputDialog(Context context, String title, String content, String hint, boolean mustInput, final OnSaveListener listener) {
        return showInputDialog(context, title, content, hint, "保存", false, mustInput, listener);
    }

    public static Dialog showInputDialog(Context context, String title, String content, String hint, String btnStr, boolean isInputIdNo, boolean mustInput, final OnSaveListener listener) {
        // This overload always turns phone-number mode off.
        return showInputDialog(context, title, content, hint, btnStr, isInputIdNo, false, mustInput, listener);
    }

    public static Dialog showInputDialog(Context context, String title, String content, String hint, String btnStr, boolean isInputIdNo, boolean isInputPhoneNumb, boolean mustInput, final OnSaveListener listener) {
        Dialog dialog = new Dialog(context, R.style.DialogFullscreen);
        dialog.setContentView(R.layout.dlg_full_screen_input);

        EditText etContent = dialog.findViewById(R.id.et_content);

        // Because of the else-if, ID-number mode wins when both flags are set; each mode limits
        // both length and accepted characters.
        if (isInputIdNo) {
            etContent.setMaxLines(1);
            InputFilter[] filters = {new InputFilter.LengthFilter(18)};
            etContent.setFilters(filters);
            // DigitsKeyListener accepts only the listed characters, here digits and Latin letters.
            etContent.setKeyListener(DigitsKeyListener.getInstance("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        } else if (isInputPhoneNumb) {
            etContent.setMaxLines(1);
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            etContent.setFilters(filters);
            etContent.setKeyListener(DigitsKeyListener.getInstance("1234567890-"));
        }

        CommonTitleBar titleBar = dialog.findViewById(R.id.layout_title_bar);
        titleBar.setTitle(title);
        titleBar.setLeftListener(v -> {
            InputMethodUtil.hideSoftInput(etContent);
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> etContent.setKeyListener(null));

        etContent.setHint(hint);
        content = content == null ? "" : content;
        etContent.setText(content);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String newContent = etContent.getText().toString();

            // Empty text is rejected when mustInput is set (the toast shows the hint) or in ID or
            // phone mode; otherwise it falls through and is saved, so mustInput false with neither
            // mode calls onSave("").
            if (TextUtils.isEmpty(newContent)) {
                if (mustInput) {
                    ToastUtil.showLong(hint);
                    return;
                } else if (isInputIdNo) {
                    ToastUtil.showLong(R.string.please_enter_your_id_number_);
                    return;
                } else if (isInputPhoneNumb) {
                    ToastUtil.showLong("请输入手机号");
                    return;
                }
            }

            // The input length must be exactly 18 in ID mode and 11 in phone mode; the filters
            // only cap the maximum, so these checks catch shorter input such as a 17-character ID.
            if (isInputIdNo) {
                if (newContent.length() != 18) {
                    ToastUtil.showLong(Utils.context.getString(R.string.the_id_number_is_not_the_right_length_));
                    return;
                }
            }

            if (isInputPhoneNumb) {
                if (newContent.length() != 11) {
                    ToastUtil.showLong("手机号长度不对");
                    return;
                }
            }

            // The keyboard is hidden before the listener runs, and the dialog is dismissed after
            // it, so the listener runs while the dialog is still showing.
            InputMethodUtil.hideSoftInput(etContent);

            if (listener != null) {
                listener.onSave(newContent);
            }
            dialog.dismiss();
        });
        dialog.show();
        // The window is read only after show(), and it may be null, hence the check.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setStatusBarColor(Color.WHITE);
            SystemUIUtil.setLightStatusBar(window.getDecorView());
        }

        InputMethodUtil.showSoftInput(etContent);

        return dialog;
    }

    /**
     * It receives the validated text and is called only from the confirm button, never when the
     * dialog closes through the title bar or a dismiss.
     */
    public interface OnSaveListener {
        void onSave(String content);
    }
}
