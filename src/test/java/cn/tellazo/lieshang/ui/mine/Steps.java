/*
 * Shared helpers for the withdrawal and bank-card tests. They set a pay password or bind a newly
 * generated card through the API, reading the SMS codes from the mock server. The UI helpers wait
 * for a list row with a given label or for a dialog that contains a view. The card numbers come
 * from a static counter, so each call in a test run gives a new card.
 */
package cn.tellazo.lieshang.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the withdraw and bank-card tests. */
final class Steps {
    static final String ID = "110105198808084569";
    /**
     * The counter starts from the clock and goes up by one per card, so card numbers differ
     * between calls and most likely between runs.
     */
    private static int next = (int) (System.nanoTime() % 900000);

    private Steps() {
    }

    /** Sets the logged-in user's pay password to 654321 through the API, with the SMS code. */
    static void payPassword(String mobile) throws IOException {
        String token = UserManager.getInstance().getAccessToken();
        LieShangUtil.api.sendSmsCode(mobile, "reset", token).execute();
        LieShangUtil.api.resetPayPassword(token, mobile, "654321", AppTestRunner.SERVER.smsCode(mobile, "reset")).execute();
    }

    /** A fresh 招商银行 debit card number (bin 622588, 16 digits, Luhn check digit). */
    static String card() {
        // Six fixed digits plus the counter padded to nine digits make a 15-digit payload, before
        // the check digit is added.
        String s = "622588" + String.format("%09d", next++ % 1000000000);
        int sum = 0;
        // Luhn over the 15 payload digits, read from the right: every even step from the right is
        // doubled, and 9 is taken off when the double is above 9. For example, with counter 5 the
        // payload is 622588000000005 and the sum is 1+8+7+5+4+2+3 = 30.
        for (int i = 0; i < 15; i++) {
            int d = s.charAt(14 - i) - '0';
            sum += i % 2 == 0 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        // The check digit brings the total up to a multiple of 10. With a sum of 30 it is (10 - 0)
        // % 10 = 0, giving 6225880000000050; a sum of 53 would give 7.
        return s + (10 - sum % 10) % 10;
    }

    /** Binds a fresh card to the logged-in user through the API (identity of the seeded B) and returns its number. */
    static String bind(String mobile) throws IOException {
        String token = UserManager.getInstance().getAccessToken(), card = card();
        LieShangUtil.api.sendSmsCode(mobile, "bind", token).execute();
        LieShangUtil.api.bindBankCard(token, card, "借记卡", "李建国", ID, mobile, "招商银行", AppTestRunner.SERVER.smsCode(mobile, "bind")).execute();
        return card;
    }

    /** Waits for the list to show a row with the bank name or card text and returns it. */
    static View row(Activity a, String label) {
        RecyclerView list = a.findViewById(R.id.rv_list);
        View[] row = new View[1];
        // Only the children currently laid out are searched, and both the bank name and the card
        // text are compared. The one-element array lets the lambda hand the match back.
        Host.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                for (int id : new int[]{R.id.tv_bank_name, R.id.tv_card_num})
                    if (label.equals(((TextView) list.getChildAt(i).findViewById(id)).getText().toString())) row[0] = list.getChildAt(i);
            // When several rows match, the last one found is the one kept.
            return row[0] != null;
        });
        return row[0];
    }

    /** Waits for a showing dialog that has the view. */
    static Dialog dialog(int viewId) {
        // The latest dialog must exist, be showing and contain the view, so an older dialog still
        // on record is not mistaken for the one expected.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Runs every task queued on the main looper, so text watchers and posted UI updates have
        // happened before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
