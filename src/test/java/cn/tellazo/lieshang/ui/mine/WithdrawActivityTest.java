/*
 * Withdrawal tests that start from Mine. A user without a pay password is sent through the
 * SMS-verified password setup before reaching withdrawal. A seeded user with a pay password goes
 * straight to withdrawal. There the test chooses a card, checks the fee, checks the server's
 * errors for a wrong password and too large an amount, and finally sees the balance on Mine drop
 * by the amount withdrawn.
 */
package cn.tellazo.lieshang.ui.mine;

import android.widget.EditText;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;

import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.ui.RegisterAndPwdActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.AppTestRunner.SERVER;
import static cn.tellazo.lieshang.Host.next;
import static cn.tellazo.lieshang.Host.waitFor;
import static cn.tellazo.lieshang.ui.mine.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class WithdrawActivityTest {

    /** Withdraw from Mine without a pay password: the tips dialog leads to setting one, then to withdrawal. */
    @Test
    public void withoutPayPasswordSetOneFirst() throws Exception {
        String mobile = Host.newUser(null);
        MainActivity main = Host.mine(mobile);
        main.findViewById(R.id.tv_withdrawal).performClick();
        // With no pay password set, tapping withdraw shows the tips dialog instead of opening
        // withdrawal, and its tv_set button leads to setting one.
        Steps.dialog(R.id.tv_set).findViewById(R.id.tv_set).performClick();
        RegisterAndPwdActivity set = next(RegisterAndPwdActivity.class);
        set.findViewById(R.id.tv_get_code).performClick();
        // The code is read back from the mock server once the screen has asked for it, so the test
        // waits until the server has one.
        waitFor(() -> SERVER.smsCode(mobile, "reset") != null);
        ((EditText) set.findViewById(R.id.et_code)).setText(SERVER.smsCode(mobile, "reset"));
        // Letting the looper run after typing the code makes sure the screen has taken in the text
        // before next is tapped.
        Steps.idle();
        set.findViewById(R.id.btn_next).performClick();
        // The password fields only appear once the code has been accepted.
        waitFor(() -> set.findViewById(R.id.layout_pwd).isShown());
        ((EditText) set.findViewById(R.id.et_pwd)).setText("246810");
        ((EditText) set.findViewById(R.id.et_pwd_again)).setText("246810");
        set.findViewById(R.id.btn_next).performClick();
        Steps.dialog(R.id.tv_positive).findViewById(R.id.tv_positive).performClick();
        Host.back(main, set);
        // The server must report the pay password as set, and only then does withdrawal open.
        assertTrue(LieShangUtil.api.isPayPasswordSet(UserManager.getInstance().getAccessToken()).execute().isSuccessful());
        WithdrawActivity w = next(WithdrawActivity.class);
        // Submitting with no card chosen is refused with a toast before any request is made.
        assertEquals("请选择银行卡", Host.toast(() -> w.findViewById(R.id.btn_submit).performClick()));
    }

    /** With a pay password Mine opens withdrawal directly: choose a card, the fee follows the amount, errors show the server's message, success refreshes the balance. */
    @Test
    public void withPayPasswordWithdrawToChosenCard() {
        // This seeded user already has a pay password, so withdraw opens directly with no tips
        // dialog.
        MainActivity main = Host.mine("13800000001");
        main.findViewById(R.id.tv_withdrawal).performClick();
        WithdrawActivity w = next(WithdrawActivity.class);
        w.findViewById(R.id.layout_bank_card).performClick();
        ChooseBankCardActivity choose = next(ChooseBankCardActivity.class);
        Steps.row(choose, "中国建设银行").findViewById(R.id.ctv_check).performClick();
        Host.back(w, choose);
        assertEquals("中国建设银行", text(w, R.id.tv_bank_name));
        // The card line shows the last four digits and the card type, not the whole number.
        assertEquals("尾号6786 借记卡", text(w, R.id.tv_card_num));

        EditText amount = w.findViewById(R.id.et_amount), pwd = w.findViewById(R.id.et_pwd);
        amount.setText("100");
        // The fee follows the amount typed: 100 gives a fee of 0.60, while 49.9 below gives 0.00.
        waitFor(() -> text(w, R.id.tv_fee).equals("手续费：0.60元"));
        amount.setText("49.9");
        assertEquals("手续费：0.00元", text(w, R.id.tv_fee));

        amount.setText("50");
        pwd.setText("111111");
        // A wrong pay password is rejected by the server, and its message is shown as the toast.
        assertEquals("提现密码错误", Host.toast(() -> w.findViewById(R.id.btn_submit).performClick()));
        amount.setText("100000");
        pwd.setText("654321");
        // With the right password, an amount above the balance is rejected with the server's
        // insufficient-balance message.
        assertEquals("余额不足", Host.toast(() -> w.findViewById(R.id.btn_submit).performClick()));

        BigDecimal before = new BigDecimal(UserManager.getInstance().getUserInfo().getMoney());
        amount.setText("50");
        w.findViewById(R.id.btn_submit).performClick();
        waitFor(w::isFinishing);
        // The expected balance is the earlier balance minus 50, shown to two decimals; for
        // example, 1234.5 becomes 1184.50.
        String after = before.subtract(new BigDecimal("50")).setScale(2).toPlainString();
        // Mine's reward value is refreshed after the withdrawal finishes, so the test waits for it
        // instead of checking at once.
        waitFor(() -> text(main, R.id.tv_reward_value).equals(after));
    }

}
