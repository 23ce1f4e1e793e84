/*
 * Collects bank-card details from the user, checks them locally and passes them to
 * AddBankCardPresenter, then reacts to the presenter's LiveData results.
 * AddBankCardActivity_ViewBinding injects the views, and AddBankCardActivity_Providers injects the
 * presenter and routes its loading, code-sent and add-result values into the three @OnChange
 * methods. Tapping the code button asks the presenter to send an SMS code, and a successful send
 * starts a 60-second countdown that disables that button. The confirm button submits the form only
 * after every field passes its check.
 */
package cn.tellazo.lieshang.ui.mine;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.view.CommonTipsDialog;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.Locale;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

public class AddBankCardActivity extends LoadingDialogActivity {

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Assigned by AddBankCardActivity_Providers through ViewModelProviders, not constructed here.
     */
    @BindViewModel
    AddBankCardPresenter presenter;

    /**
     * Non-null only while a countdown runs; cancelCountDown resets it to null so a later start
     * cannot leave an old timer ticking.
     */
    private GetCodeCountDownTimer getCodeTimer;

    @Override
    protected void initView() {
        // Prefills the phone field with the logged-in user's mobile; the user can still edit it
        // before requesting a code.
        etPhone.setText(UserManager.getInstance().getUserInfo().getMobile());
    }

    @Override
    protected void initData() {
        // Registering the presenter as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        getLifecycle().addObserver(presenter);
    }

    @OnChange
    @Override
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }

    @OnChange
    public void onGetCodeSuccess(Boolean success) {
        // Only true starts the countdown; false leaves the button enabled and unchanged.
        if (success) {
            startCountDown();
        }
    }

    @OnChange
    public void onSuccess(Boolean success) {
        // Only the success dialog's confirm ends the activity, through finishActivity; the failure
        // branch does not call finish and installs the dialog's default listener instead.
        if (success) {
            CommonTipsDialog dialog = new CommonTipsDialog(this, "银行卡添加成功");
            dialog.show();

            dialog.setConfirmClickListener(this::finishActivity);
        } else {
            CommonTipsDialog dialog = new CommonTipsDialog(this, "银行卡添加失败", "请填写正确的信息");
            dialog.show();
            dialog.setStatusIcon(R.mipmap.pic_mine_mistaken);

            dialog.setConfirmDefClickListener();
        }
    }

    private void finishActivity(View view) {
        finish();
    }

    @OnClick({R.id.tv_get_code, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The message is set before the request so that the loading dialog shown through
                // showLoading carries it; sendBindCode can still return without turning loading on
                // if the number fails its check.
                setLoadingMessage("正在获取验证码，请稍候");
                presenter.sendBindCode(etPhone.getText().toString(), UserManager.getInstance().getAccessToken());
                break;
            case R.id.btn_confirm:
                // Fields are checked in form order, and the first empty or wrong-length field
                // shows a toast and returns without sending a request. For example, a 15-character
                // ID number passes the empty check but fails the 18-length check.
                String cardNum = etCardNum.getText().toString();
                if (cardNum.isEmpty()) {
                    ToastUtil.showCustomShort(R.string.please_enter_the_bank_card_number_of_the_opening_account_);
                    return;
                }

                String name = etName.getText().toString();
                if (name.isEmpty()) {
                    ToastUtil.showCustomShort(R.string.please_enter_your_real_name_);
                    return;
                }

                String idNum = etIdNum.getText().toString();
                if (idNum.isEmpty()) {
                    ToastUtil.showCustomShort(R.string.please_enter_your_id_number_);
                    return;
                }
                if (idNum.length() != 18) {
                    ToastUtil.showLong(Utils.context.getString(R.string.the_id_number_is_not_the_right_length_));
                    return;
                }

                String phone = etPhone.getText().toString();
                if (phone.isEmpty()) {
                    ToastUtil.showCustomShort(R.string.please_enter_the_bank_reserved_cell_phone_number);
                    return;
                }
                // Only the length is checked here, and it must be exactly 11 characters, so a
                // 10-digit entry is rejected.
                if (phone.length() != 11) {
                    ToastUtil.showCustomShort("请输入正确的手机号码");
                    return;
                }

                String code = etCode.getText().toString();
                if (code.isEmpty()) {
                    ToastUtil.showCustomShort(R.string.please_enter_the_validation_code);
                    return;
                }

                setLoadingMessage("正在添加银行卡，请稍候");
                presenter.addBankCard(UserManager.getInstance().getAccessToken(), cardNum, name, idNum, phone, code);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further onTick calls from writing to tvGetCode after the
        // activity is gone.
        cancelCountDown();
        etIdNum.setKeyListener(null);
    }

    private void startCountDown() {
        // Cancelling first means a second successful send restarts the count from 60 seconds,
        // instead of leaving two timers that both write the label.
        cancelCountDown();

        // 60,000 ms in total, with a tick every 1,000 ms.
        getCodeTimer = new GetCodeCountDownTimer(60 * 1000, 1000);
        getCodeTimer.start();
    }

    private void cancelCountDown() {
        if (getCodeTimer != null) {
            getCodeTimer.cancel();
            getCodeTimer = null;
        }
    }

    private class GetCodeCountDownTimer extends CountDownTimer {

        GetCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setEnabled(false);
            // Integer division floors the remaining time, so 59,400 ms shows 59 s; disabling the
            // button on each tick blocks a resend during the countdown.
            tvGetCode.setText(String.format(Locale.getDefault(), "重新发送(%d s)", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables the button so that a new code can be requested.
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }
}
