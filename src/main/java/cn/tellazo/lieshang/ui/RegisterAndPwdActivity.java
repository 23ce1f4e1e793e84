/*
 * Runs five account flows on one screen: registration, third-party invite, forgotten password,
 * password change and withdrawal password. Each flow is split into up to three steps: phone,
 * verification code and password. Static launchers put the flow type and any phone, invite code or
 * third-party id into the intent; when given a callback, they start the activity for a result that
 * reaches the callback only on RESULT_OK. initView turns the type into a title, an action string
 * sent with code requests, and a starting step. The next button dispatches on the visible step to
 * the presenter, whose results come back through the @OnChange methods to advance the step or show
 * a dialog that finishes with a result.
 */
package cn.tellazo.lieshang.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.view.CommonBgBtn;
import cn.tellazo.lieshang.ui.view.CommonDialog;
import cn.tellazo.lieshang.ui.view.CommonTipsDialog;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.Set;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.AppUtil;
import lib.common.utils.InputMethodUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.result.ActivityResultInfo;
import lib.common.utils.result.AvoidOnResult;

import okhttp3.HttpUrl;

/**
 * 注册和修改密码页面
 */
@SuppressLint("CheckResult")
public class RegisterAndPwdActivity extends LoadingDialogActivity {

    //注册
    private static final int TYPE_REGISTER = 0;
    //第三方登录
    private static final int TYPE_THIRD_PARTY = 1;
    //忘记密码
    private static final int TYPE_FORGET_PWD = 2;
    //修改密码
    private static final int TYPE_MODIFY_PWD = 3;
    //提现密码
    public static final int TYPE_WITHDRAW_PWD = 4;

    /**
     * Steps are never stored; currentStep derives them from which layout is visible.
     */
    private static final int STEP_PHONE = 0;
    private static final int STEP_CODE = 1;
    private static final int STEP_PWD = 2;


    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.et_phone_target)
    EditText etPhoneTarget;
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.layout_pwd)
    LinearLayout layoutPwd;
    @BindView(R.id.btn_next)
    CommonBgBtn btnNext;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.et_invote_code)
    EditText etInvoteCode;
    @BindView(R.id.et_phone_src)
    EditText etPhoneSrc;

    @BindViewModel
    RegisterAndPwdPresenter presenter;

    /**
     * Flow chosen by the launcher; -1 if the extra is absent, which matches no case in initView or
     * onClick.
     */
    private int type;

    /**
     * At most one countdown runs; startCountDown cancels any earlier one first.
     */
    private GetCodeCountDownTimer countDownTimer;

    /**
     * Set only by the thirdParty launcher, otherwise null; passed along with code verification and
     * registration.
     */
    private String thirdPartyId;

    /**
     * Sent with code requests, verification and registration; registration keeps this default, and
     * initView replaces it for the other flows.
     */
    private String action = "pass";

    /**
     * Starts the registration flow with the phone prefilled. Without a callback it starts
     * normally; with one, the result is filtered so the callback runs only when the activity ends
     * with RESULT_OK. The other launchers follow the same pattern.
     */
    public static void register(Activity activity, String phoneNumber, Consumer<? super ActivityResultInfo> onResult) {
        Intent intent = new Intent(activity, RegisterAndPwdActivity.class);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("type", TYPE_REGISTER);
        if (onResult == null) {
            activity.startActivity(intent);
        } else {
            new AvoidOnResult(activity).startForResult(intent)
                    .filter(info -> info.getResultCode() == RESULT_OK)
                    .subscribe(onResult);
        }
    }

    /**
     * Same as register, but prefills the invite code instead of a phone.
     */
    public static void registerByCode(Activity activity, String inviteCode, Consumer<? super ActivityResultInfo> onResult) {
        Intent intent = new Intent(activity, RegisterAndPwdActivity.class);
        intent.putExtra("invite_code", inviteCode);
        intent.putExtra("type", TYPE_REGISTER);
        if (onResult == null) {
            activity.startActivity(intent);
        } else {
            new AvoidOnResult(activity).startForResult(intent)
                    .filter(info -> info.getResultCode() == RESULT_OK)
                    .subscribe(onResult);
        }
    }
    public static void forgetPwd(Activity activity, String phoneNumber, Consumer<? super ActivityResultInfo> onResult) {
        Intent intent = new Intent(activity, RegisterAndPwdActivity.class);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("type", TYPE_FORGET_PWD);
        if (onResult == null) {
            activity.startActivity(intent);
        } else {
            new AvoidOnResult(activity).startForResult(intent)
                    .filter(info -> info.getResultCode() == RESULT_OK)
                    .subscribe(onResult);
        }
    }

    public static void modifyPwd(Activity activity, String phoneNumber, Consumer<? super ActivityResultInfo> onResult) {
        Intent intent = new Intent(activity, RegisterAndPwdActivity.class);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("type", TYPE_MODIFY_PWD);
        if (onResult == null) {
            activity.startActivity(intent);
        } else {
            new AvoidOnResult(activity).startForResult(intent)
                    .filter(info -> info.getResultCode() == RESULT_OK)
                    .subscribe(onResult);
        }
    }

    public static void withdrawPwd(Activity activity, String phoneNumber, Consumer<? super ActivityResultInfo> onResult) {
        Intent intent = new Intent(activity, RegisterAndPwdActivity.class);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("type", TYPE_WITHDRAW_PWD);
        if (onResult == null) {
            activity.startActivity(intent);
        } else {
            new AvoidOnResult(activity).startForResult(intent)
                    .filter(info -> info.getResultCode() == RESULT_OK)
                    .subscribe(onResult);
        }
    }

    /**
     * Carries the third-party id instead of a phone, so no phone is prefilled.
     */
    public static void thirdParty(Activity activity, String thirdPartyId, Consumer<? super ActivityResultInfo> onResult) {
        Intent intent = new Intent(activity, RegisterAndPwdActivity.class);
        intent.putExtra("type", TYPE_THIRD_PARTY);
        intent.putExtra("id", thirdPartyId);
        if (onResult == null) {
            activity.startActivity(intent);
        } else {
            new AvoidOnResult(activity).startForResult(intent)
                    .filter(info -> info.getResultCode() == RESULT_OK)
                    .subscribe(onResult);
        }
    }

    @Override
    protected void initView() {
        layoutTitleBar.setLeftListener(this::onBackClick);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        thirdPartyId = intent.getStringExtra("id");
        String phone = intent.getStringExtra("phone");
        String inviteCode = intent.getStringExtra("invite_code");

        // The phone goes into both fields because the phone step reads etPhoneSrc while code
        // requests read etPhoneTarget.
        if(!TextUtils.isEmpty(phone)){
            etPhoneSrc.setText(phone);
            etPhoneTarget.setText(phone);
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            etInvoteCode.setText(inviteCode);
        }

        switch (type) {
            case TYPE_REGISTER:
                // Registration keeps the default action and starts at the phone step.
                showStep(STEP_PHONE);
                break;
            case TYPE_MODIFY_PWD:
                layoutTitleBar.setTitle("修改密码");
                action = "reset";
                // Password change starts at the code step and skips phone entry, since the number
                // was passed in.
                showStep(STEP_CODE);
                break;
            // This flow and the third-party one call no showStep, so each layout keeps the
            // visibility the layout file gives it until a presenter result changes it.
            case TYPE_FORGET_PWD:
                layoutTitleBar.setTitle("忘记密码");
                action = "getback";
                break;
            case TYPE_WITHDRAW_PWD:
                layoutTitleBar.setTitle("设置提现密码");
                // Withdrawal passwords are capped at six characters in both fields; setFilters
                // replaces any filters already set.
                etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                etPwdAgain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                action = "reset";
                showStep(STEP_CODE);
                break;
            case TYPE_THIRD_PARTY:
                layoutTitleBar.setTitle("邀请码");
                action = "oauth";
                break;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only the phone step, or no visible step, calls finish directly; the code and password
        // steps go through the base back handling.
        if (currentStep() != STEP_PHONE) {
            super.onBackPressed();
        } else
            finish();
    }

    @Override
    protected void initData() {
        // Lets the presenter follow this activity's lifecycle.
        getLifecycle().addObserver(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_and_pwd;
    }

    @OnChange
    public void onCheckPhoneSuccess(String phoneNumber) {
        // A checked phone moves the flow to the code step and carries the number into the field
        // that code requests read.
        showStep(STEP_CODE);
        etPhoneTarget.setText(phoneNumber);
    }

    @OnChange
    public void onCheckCodeForSetPwd(String code) {
        // The verified code stays in etCode because every password-step request sends it again.
        showStep(STEP_PWD);
        etCode.setText(code);
    }

    @OnChange
    public void onCheckCodeForLogin(Boolean result) {
        // Only true finishes and opens the main screen; false leaves the screen as it is.
        if (result) {
            finish();
            AppUtil.startActivity(this, MainActivity.class);
        }
    }

    @OnChange
    public void onGetCodeSuccess(Boolean result) {
        // The resend countdown starts only after the code was sent.
        if (result)
            startCountDown();
    }

    @OnChange
    public void onRegisterSuccess(String phoneNumber){
        CommonTipsDialog dialog = new CommonTipsDialog(this,"注册成功，快去登录吧！");
        // The result is set when the dialog is dismissed by any means, and it returns the phone so
        // the caller can prefill it.
        dialog.setOnDismissListener(dialog1 -> finishWithRegisterResult(phoneNumber,dialog1));
        dialog.setConfirmDefClickListener();
        dialog.show();
    }
    /**
     * Takes the dialog argument only to fit the dismiss listener's shape.
     */
    private void finishWithRegisterResult(String phoneNumber, DialogInterface dialog1) {
        setResult(RESULT_OK, new Intent().putExtra("phone", phoneNumber));
        finish();
    }

    @OnChange
    public void onGetBackPwdSuccess(String phoneNumber){
        CommonTipsDialog dialog = new CommonTipsDialog(this,"找回密码成功，快去登录吧！");
        // As after registration, dismissing the dialog returns the phone and finishes.
        dialog.setOnDismissListener(dialog1 -> finishWithGetBackResult(phoneNumber,dialog1));
        dialog.setConfirmDefClickListener();
        dialog.show();
    }

    private void finishWithGetBackResult(String phoneNumber, DialogInterface dialog1) {
        setResult(RESULT_OK, new Intent().putExtra("phone", phoneNumber));
        finish();
    }

    @OnChange
    public void onResetBackPwdSuccess(String phone) {
        CommonDialog dialog = new CommonDialog(this, R.layout.dlg_set_pwd_success, true, false);
        dialog.show();
        // The close icon dismisses the dialog, and the dismiss listener then returns the phone and
        // finishes.
        dialog.setClickListener(R.id.iv_close, v -> dismissDialog(dialog, v));
        dialog.setOnDismissListener(dialog1 -> finishWithResetResult(phone, dialog1));
    }

    private static void dismissDialog(CommonDialog d, View v) {
        d.dismiss();
    }

    private void finishWithResetResult(String phone, DialogInterface dialog1) {
        setResult(RESULT_OK, new Intent().putExtra("phone", phone));
        finish();
    }

    @OnChange
    public void onResetWithdrawPwdSuccess(String phone) {
        CommonTipsDialog dialog = new CommonTipsDialog(this, "提现密码设置成功");
        dialog.setConfirmClickListener(v -> dismissTipsDialog(dialog, v));
        // Returns RESULT_OK with no data, unlike the other flows.
        dialog.setOnDismissListener(this::finishWithResult);
        dialog.show();
    }

    private static void dismissTipsDialog(CommonTipsDialog d, View v) {
        d.dismiss();
    }

    private void finishWithResult(DialogInterface dialog1) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    @OnChange
    protected void showLoading(Boolean isShow) {
        super.showLoading(isShow);
    }

    @OnClick(R.id.tv_get_code)
    public void onGetCode() {
        // Sends etPhoneTarget with the flow's action and the current access token.
        presenter.sendCode(etPhoneTarget.getText().toString(), action,UserManager.getInstance().getAccessToken());
    }

    @OnClick(R.id.iv_scan)
    public void toScan() {
        ScanActivity.startActivity(this,this::handleScanResult);
    }

    private void handleScanResult(ActivityResultInfo resultInfo) throws Exception {
        if (resultInfo == null || resultInfo.getData() == null)
            return;
        // Expects the scanned text to be a URL whose query holds link_type and data; for a query
        // of link_type=1&data=ABC, the invite field becomes ABC.
        HttpUrl url = HttpUrl.parse(resultInfo.getData().getStringExtra("data"));
        // HttpUrl.parse yields null for text that isn't an http or https URL.
        if (url == null) {
            ToastUtil.showCustomLong("未找到邀请码");
            return;
        }
        Set<String> params = url.queryParameterNames();
        if (params.contains("link_type") && params.contains("data")) {
            etInvoteCode.setText(url.queryParameter("data"));
        } else {
            ToastUtil.showCustomLong("未找到邀请码");
        }
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        // Dispatches on whichever step layout is visible.
        switch (currentStep()) {
            case STEP_PHONE:
                // The phone step sends the source phone and any invite code for checking.
                presenter.checkPhone(etPhoneSrc.getText().toString().trim(), etInvoteCode.getText().toString().trim());
                break;
            case STEP_CODE:
                // The code step verifies the code with the flow's action and the third-party id,
                // if any.
                presenter.verifyCode(etPhoneTarget.getText().toString().trim(), etCode.getText().toString().trim(),action,thirdPartyId);
                break;
            case STEP_PWD:
                String pwd = etPwd.getText().toString().trim();
                String pwdAgain = etPwdAgain.getText().toString().trim();
                String inviteCode = etInvoteCode.getText().toString().trim();
                // Registration and third-party flows share one request; withdrawal reads the phone
                // from etPhoneTarget, and the others read it from etPhoneSrc.
                switch (type) {
                    case TYPE_REGISTER:
                    case TYPE_THIRD_PARTY:
                        presenter.register(etPhoneSrc.getText().toString().trim(), pwd, pwdAgain,action,etCode.getText().toString().trim(),thirdPartyId,inviteCode);
                        break;
                    case TYPE_FORGET_PWD:
                        presenter.getBackPassword(etPhoneSrc.getText().toString().trim(), pwd, pwdAgain, etCode.getText().toString().trim());
                        break;
                    case TYPE_MODIFY_PWD:
                        presenter.resetPassword(UserManager.getInstance().getAccessToken(), etPhoneSrc.getText().toString().trim(), pwd, pwdAgain, etCode.getText().toString().trim());
                        break;
                    case TYPE_WITHDRAW_PWD:
                        presenter.resetWithdrawPassword(UserManager.getInstance().getAccessToken(), etPhoneTarget.getText().toString().trim(), pwd, pwdAgain, etCode.getText().toString().trim());
                        break;
                }
                break;
        }
    }

    /**
     * Hides all three layouts before showing one, so at most one is visible and currentStep stays
     * unambiguous; an unknown step leaves all of them hidden.
     */
    private void showStep(int step) {
        layoutPhone.setVisibility(View.GONE);
        layoutCode.setVisibility(View.GONE);
        layoutPwd.setVisibility(View.GONE);
        switch (step) {
            case STEP_PHONE:
                layoutPhone.setVisibility(View.VISIBLE);
                InputMethodUtil.showSoftInput(etPhoneSrc);
                break;
            case STEP_CODE:
                layoutCode.setVisibility(View.VISIBLE);
                // Re-enables the code button each time; a running countdown disables it again on
                // its next tick.
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
                InputMethodUtil.showSoftInput(etCode);
                break;
            case STEP_PWD:
                layoutPwd.setVisibility(View.VISIBLE);
                InputMethodUtil.showSoftInput(etPwd);
                break;
        }
    }

    private int currentStep() {
        // isShown also requires every ancestor to be visible. The code layout wins if both were
        // visible, and none visible counts as the phone step.
        if (layoutCode.isShown()) {
            return STEP_CODE;
        }
        if (layoutPwd.isShown()) {
            return STEP_PWD;
        }
        return STEP_PHONE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick updates views after the activity is gone.
        cancelCountDown();
    }

    private void startCountDown() {
        cancelCountDown();
        // Counts down 60 seconds, ticking once per second.
        countDownTimer = new GetCodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Drives the get-code button while a resend is blocked; only startCountDown constructs it.
     */
    private class GetCodeCountDownTimer extends CountDownTimer {

        GetCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setEnabled(false);
            // Shows whole seconds by integer division: 59,400 ms left shows 59 s.
            tvGetCode.setText(
                    String.format(Locale.getDefault(), "重新发送(%d s)", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once time runs out.
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
        }
    }
}
