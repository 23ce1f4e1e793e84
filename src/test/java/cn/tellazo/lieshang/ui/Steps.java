/*
 * Shared steps for the home and work tab tests: logging in and opening MainActivity, saving a
 * resume through the API, running the looper so requests land, finding fragments, and reading and
 * tapping RecyclerView rows. Reading binds a fresh view holder per position through the adapter
 * itself, so it sees off-screen rows without scrolling. Tapping instead scrolls and lays the list
 * out so the real on-screen holder gets the click.
 */
package cn.tellazo.lieshang.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.utils.LieShangUtil;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Steps the tests of the home and work tabs share. */
public final class Steps {
    private Steps() {
    }

    /** MainActivity of the user with this mobile (password 123456), with its first loads landed. */
    public static MainActivity main(String mobile) {
        Host.login(mobile, "123456");
        // Host.allowLocation runs before the activity is built, so its setup already sees that
        // state.
        Host.allowLocation();
        return settle(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Saves a resume for the logged-in user, as the resume editor does. */
    public static void saveResume() {
        try {
            // Only the name and the last argument are given; every other field is null. An
            // IOException is rethrown as an AssertionError so callers need no throws clause.
            LieShangUtil.api.saveResume(UserManager.getInstance().getAccessToken(), null, null, "王五", null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "30").execute();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while, for the app's requests to land; returns its argument. */
    public static <T> T settle(T any) {
        // Measured in wall-clock time: waitFor keeps polling, running the looper, until 400 ms
        // have really passed.
        long end = System.currentTimeMillis() + 400;
        Host.waitFor(() -> System.currentTimeMillis() > end);
        return any;
    }

    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Returns the first fragment of the type among the activity's own fragments; child
        // fragments are not searched.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of view id in each row of the list (footers left out, nothing loads). */
    public static List<String> rows(RecyclerView rv, int id) {
        return rows(rv, id, -1, false);
    }

    /** The text of the checked view id in each row. */
    public static List<String> checked(RecyclerView rv, int id) {
        return rows(rv, id, -1, true);
    }

    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView rv, int id, int only, boolean checked) {
        RecyclerView.Adapter a = rv.getAdapter();
        List<String> out = new ArrayList<>();
        // A negative only reads every position; otherwise just that one, so only = 3 gives the
        // range 3 to 3.
        for (int i = Math.max(0, only); i < (only < 0 ? a.getItemCount() : only + 1); i++) {
            // View types at or below -1000 are treated as footer or loading rows and skipped.
            if (a.getItemViewType(i) <= -1000) continue;
            // Creating and binding a holder outside the layout reads any position without
            // scrolling, but the adapter's bind code runs again on each read.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            TextView t = h.itemView.findViewById(id);
            // Rows without the view are skipped. When checked is set, the view must be a
            // CompoundButton or the cast throws.
            if (t != null && (!checked || ((CompoundButton) t).isChecked())) out.add(t.getText().toString());
        }
        return out;
    }

    /** Taps the first row whose view id reads text (the view itself when it takes taps). */
    public static void tapText(RecyclerView rv, int id, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Reads one row at a time, so the search stops at the first match.
            List<String> one = rows(rv, id, i, false);
            if (one.contains(text)) {
                tapRow(rv, i, id);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the view id inside the shown row at position (id 0: the row; -1: only shows it). */
    public static void tapRow(RecyclerView rv, int position, int id) {
        // scrollToPosition only requests a scroll; the layout pass that follows makes the holder
        // at position exist now.
        rv.scrollToPosition(position);
        layout(rv);
        if (id == -1) return;
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // The tap goes to the row itself when id is 0 or when the inner view has no click
        // listener, as with a plain text inside a clickable row.
        tap(id == 0 || !row.findViewById(id).hasOnClickListeners() ? row : row.findViewById(id));
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per looper turn). */
    public static void tap(View v) {
        v.performClick();
        // Idling runs everything queued on the main looper, so the click's effects happen before
        // the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Lays the view out again at its size (what the next frame would do). */
    public static void layout(View v) {
        // Measures with EXACTLY specs at the current size, so the view keeps its bounds and only
        // lays its children out again.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }
}
