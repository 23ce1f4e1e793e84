/*
 * Small steps for account-screen tests: typing into and reading views, clicking with one looper
 * turn after, fetching SMS codes the stub server recorded, and clicking inside the newest dialog.
 * enterSmsCode chains click, smsCode and type, so a code step takes one call.
 */
package cn.tellazo.lieshang.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.R;

import static cn.tellazo.lieshang.Host.waitFor;

/** What a person does on the account screens, and what the app shows them. */
final class AccountSteps {
    private AccountSteps() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per looper turn). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // waitFor with an always-true condition turns the looper once and returns.
        waitFor(() -> true);
    }

    /** Waits for the SMS code the replacement sent to the mobile. */
    static String smsCode(String mobile, String type) {
        // The code exists only once the app's send request has reached the stub server.
        waitFor(() -> AppTestRunner.SERVER.smsCode(mobile, type) != null);
        return AppTestRunner.SERVER.smsCode(mobile, type);
    }

    /** Taps "get code" on the code step, types the code the SMS brought, and goes on. */
    static void enterSmsCode(Activity a, String mobile, String type) {
        click(a, R.id.tv_get_code);
        type(a, R.id.et_code, smsCode(mobile, type));
        click(a, R.id.btn_next);
    }

    /** Waits for the app's latest dialog to show and clicks a view in it. */
    static void clickInDialog(int id) {
        // Three things must hold at once: a dialog exists, it is showing, and it contains the
        // view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Returns only after the dialog is dismissed, so the next step sees the screen beneath it.
        waitFor(() -> !dialog.isShowing());
    }
}
