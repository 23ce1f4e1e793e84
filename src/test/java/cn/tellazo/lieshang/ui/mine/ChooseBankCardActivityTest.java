/*
 * Tests that ChooseBankCardActivity returns the tapped card and keeps it selected after a later
 * reload. Steps.bind binds a card on the server and returns its number, and rows are found by
 * their tail label. A second list opened after a second bind must still show the first card
 * checked.
 */
package cn.tellazo.lieshang.ui.mine;

import android.widget.CheckedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.BankCardItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ChooseBankCardActivityTest {

    /** The server's cards are kept in Room with the chosen one still selected when the list is fetched again. */
    @Test
    public void choiceIsReturnedAndKeptOverServerReload() throws Exception {
        String mobile = Host.newUser(null), first = Steps.bind(mobile);
        ChooseBankCardActivity choose = Robolectric.buildActivity(ChooseBankCardActivity.class).setup().get();
        Steps.row(choose, label(first)).findViewById(R.id.ctv_check).performClick();
        assertTrue(choose.isFinishing());
        // Clicking a row's check finishes the screen with the card under "EXTRA_PARCELABLE". Its
        // last_card is the card number from index 12 on.
        BankCardItem item = shadowOf(choose).getResultIntent().getParcelableExtra("EXTRA_PARCELABLE");
        assertEquals(first.substring(12), item.getLast_card());

        String second = Steps.bind(mobile);
        ChooseBankCardActivity again = Robolectric.buildActivity(ChooseBankCardActivity.class).setup().get();
        // Waiting for the second card's row first makes sure the server reload has finished before
        // the check marks are read.
        Steps.row(again, label(second));
        assertTrue(((CheckedTextView) Steps.row(again, label(first)).findViewById(R.id.ctv_check)).isChecked());
        assertFalse(((CheckedTextView) Steps.row(again, label(second)).findViewById(R.id.ctv_check)).isChecked());
    }

    private static String label(String card) {
        // Uses the last four characters of the card, so a card ending 1234 gives "尾号1234 借记卡".
        return "尾号" + card.substring(card.length() - 4) + " 借记卡";
    }
}
