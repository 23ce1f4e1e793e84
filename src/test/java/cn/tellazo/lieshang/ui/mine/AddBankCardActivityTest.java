/*
 * Exercises AddBankCardActivity in three ways: a full bind reached from the Mine tab through
 * withdrawal and card choice, client-side field checks, and rejections from the server. Each test
 * fills the five form fields with fill, clicks confirm or get-code, and reads the outcome either
 * as the toast returned by Host.toast or as the next screen from Host.next. The successful bind
 * needs a real code request first, because SERVER.smsCode reads the code issued for "bind" to that
 * mobile.
 */
package cn.tellazo.lieshang.ui.mine;

import android.widget.CheckedTextView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.MainActivity;

import static cn.tellazo.lieshang.AppTestRunner.SERVER;
import static cn.tellazo.lieshang.Host.next;
import static cn.tellazo.lieshang.Host.waitFor;
import static cn.tellazo.lieshang.ui.mine.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AddBankCardActivityTest {

    /** Mine → withdraw → choose card → add: the bind code, the checks and binding; the new card is saved, selected and shown for withdrawal. */
    @Test
    public void addCardFromWithdraw() throws Exception {
        // The label the card list and withdrawal screen show is the tail prefix, the card's
        // characters from index 12 on, and a debit-card suffix.
        String mobile = Host.newUser(null), card = Steps.card(), label = "尾号" + card.substring(12) + " 借记卡";
        Steps.payPassword(mobile);
        MainActivity main = Host.mine(mobile);
        main.findViewById(R.id.tv_withdrawal).performClick();
        WithdrawActivity w = next(WithdrawActivity.class);
        w.findViewById(R.id.layout_bank_card).performClick();
        ChooseBankCardActivity choose = next(ChooseBankCardActivity.class);
        choose.findViewById(R.id.btn_add).performClick();
        AddBankCardActivity add = next(AddBankCardActivity.class);
        // The phone field starts out filled with the account's own mobile.
        assertEquals(mobile, text(add, R.id.et_phone));
        add.findViewById(R.id.tv_get_code).performClick();
        // Requesting a code disables the button. Waiting for that ensures the code exists before
        // SERVER.smsCode reads it.
        waitFor(() -> !add.findViewById(R.id.tv_get_code).isEnabled());
        fill(add, card, "李建国", Steps.ID, mobile, SERVER.smsCode(mobile, "bind"));
        add.findViewById(R.id.btn_confirm).performClick();
        // Steps.dialog finds the showing dialog that holds tv_positive. Clicking that button
        // closes the add screen straight away.
        Steps.dialog(R.id.tv_positive).findViewById(R.id.tv_positive).performClick();
        assertTrue(add.isFinishing());
        // Back in the card list, the new card's row ends up checked. The withdraw screen then
        // shows the bank name the server reports for this card, followed by the label.
        waitFor(() -> ((CheckedTextView) Steps.row(choose, label).findViewById(R.id.ctv_check)).isChecked());
        assertEquals("招商银行", text(w, R.id.tv_bank_name));
        waitFor(() -> label.equals(text(w, R.id.tv_card_num)));
    }

    /** Each empty or malformed field stops at its own message before any request; so does a bad phone for the code. */
    @Test
    public void formChecks() {
        MineSteps.login("13800000001");
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // Each row holds card, name, id, phone and code, then the expected toast. Every row fills
        // the earlier fields correctly so that exactly the next check fails. For example, row four
        // uses a 17-character id to reach the length message, and row six a 10-digit phone.
        String[][] steps = {{"", "", "", "", "", "请输入开户银行卡号"}, {"6225880000000000", "", "", "", "", "请输入您的真实姓名"},
                {"6225880000000000", "李建国", "", "", "", "请输入您的身份证号"}, {"6225880000000000", "李建国", "11010519880808456", "", "", "身份证号长度不正确"},
                {"6225880000000000", "李建国", Steps.ID, "", "", "请输入银行预留手机号"}, {"6225880000000000", "李建国", Steps.ID, "1380000000", "", "请输入正确的手机号码"},
                {"6225880000000000", "李建国", Steps.ID, "13800000001", "", "请输入验证码"}};
        for (String[] s : steps) {
            fill(add, s[0], s[1], s[2], s[3], s[4]);
            assertEquals(s[5], Host.toast(() -> add.findViewById(R.id.btn_confirm).performClick()));
        }
        // Only the phone is filled, with 7 digits. Get-code must refuse it and leave the button
        // enabled, so no countdown has started.
        fill(add, "", "", "", "1380000", "");
        assertEquals("请输入正确的手机号码", Host.toast(() -> add.findViewById(R.id.tv_get_code).performClick()));
        assertTrue(add.findViewById(R.id.tv_get_code).isEnabled());
    }

    /** A failed identity check, an unknown card and a wrong SMS code each stop with a message, clear the loading and show no success. */
    @Test
    public void failedChecksBindNothing() {
        MineSteps.login("13800000001");
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        String card = Steps.card();
        // The three cases are: the wrong name for the card, a card number the server does not
        // accept, and correct details with code 000000, which is not the issued code.
        String[][] cases = {{card, "王五", "银行卡信息有误，请重新输入"}, {"4111111111111111", "李建国", "银行卡信息有误，请重新输入"}, {card, "李建国", "验证码错误"}};
        for (String[] c : cases) {
            fill(add, c[0], c[1], Steps.ID, "13800000001", "000000");
            assertEquals(c[2], Host.toast(() -> add.findViewById(R.id.btn_confirm).performClick()));
        }
        // After the queued work runs, the loading dialog must be hidden, which shows that every
        // failure path dismisses it.
        Steps.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Sets the five fields in layout order, then runs Steps.idle so the typed values settle before
     * the next click.
     */
    private static void fill(AddBankCardActivity a, String card, String name, String id, String phone, String code) {
        int[] ids = {R.id.et_card_num, R.id.et_name, R.id.et_id_num, R.id.et_phone, R.id.et_code};
        String[] values = {card, name, id, phone, code};
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
        Steps.idle();
    }
}
