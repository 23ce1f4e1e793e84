package cn.tellazo.lieshang.ui.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.BankCardItem;
import cn.tellazo.lieshang.entity.http.UserInfo;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.math.BigDecimal;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.ToastUtil;

/**
 * 提现: pick a bank card, enter the amount (its fee is fetched from 50 up) and the pay password,
 * then submit.
 */
public class WithdrawActivity extends LoadingDialogActivity implements TextWatcher {
    private static final int REQUEST_CHOOSE_CARD = 1;
    private static final BigDecimal MIN_AMOUNT = new BigDecimal("50");

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindViewModel
    WithdrawPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        layoutTitleBar.setTitle("提现");
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        tvBalance.setText("可提现金额：" + (userInfo == null || userInfo.getMoney() == null ? "0" : userInfo.getMoney()) + "元");
        etAmount.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        getLifecycle().addObserver(presenter);
    }

    /** The amount as a number, or null when the text is not a plain decimal. */
    private BigDecimal parseAmount() {
        String text = etAmount.getText().toString().trim();
        return text.matches("\\d+(\\.\\d+)?") ? new BigDecimal(text) : null;
    }

    @Override
    public void afterTextChanged(Editable s) {
        BigDecimal amount = parseAmount();
        if (amount == null || amount.compareTo(MIN_AMOUNT) < 0) {
            tvFee.setText("手续费：0.00元");
        } else {
            presenter.loadWithdrawServiceCharge(amount.toPlainString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @OnClick({R.id.layout_bank_card, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bank_card:
                startActivityForResult(new Intent(this, ChooseBankCardActivity.class), REQUEST_CHOOSE_CARD);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        BankCardItem card = presenter.getSelectedItemValue();
        BigDecimal amount = parseAmount();
        String pwd = etPwd.getText().toString();
        if (card == null) {
            ToastUtil.showCustomShort("请选择银行卡");
        } else if (amount == null || amount.compareTo(MIN_AMOUNT) < 0) {
            ToastUtil.showCustomShort("提现金额不能少于50元");
        } else if (pwd.length() != 6) {
            ToastUtil.showCustomShort("请输入6位提现密码");
        } else {
            presenter.submitWithdraw(card.getUuid(), amount.toPlainString(), pwd, UserManager.getInstance().getAccessToken());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChooseBankCardActivity returns the card it also marked selected in the database.
        if (requestCode == REQUEST_CHOOSE_CARD && resultCode == RESULT_OK && data != null) {
            BankCardItem item = data.getParcelableExtra("EXTRA_PARCELABLE");
            if (item != null) {
                presenter.getSelectedItem().setValue(item);
            }
        }
    }

    @OnChange
    void onSelectedCardChanged(BankCardItem item) {
        if (item != null) {
            tvBankName.setText(item.getBank_name());
            tvCardNum.setText(getString(R.string.bank_card_suffix, item.getLast_card(), item.getCardtype()));
        }
    }

    @OnChange
    void onServiceChargeChanged(Double fee) {
        BigDecimal amount = parseAmount();
        if (fee != null && amount != null && amount.compareTo(MIN_AMOUNT) >= 0) {
            tvFee.setText(String.format("手续费：%.2f元", fee));
        }
    }

    @OnChange
    void onWithdrawStatusChanged(Boolean success) {
        // A failure was already toasted by the request callback; the form stays for another try.
        if (success != null && success) {
            ToastUtil.showCustomShort("提现申请已提交");
            finish();
        }
    }

    @OnChange
    @Override
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }
}
