/*
 * Helpers for the position, company and shop tests. They open a position's detail screen, scroll
 * RecyclerViews until a row is bound, find rows by the data they carry, read texts, and ask the
 * API which positions the user applied to. The scrolling helpers poll through Host.waitFor because
 * a row only gets a view holder after the looper runs a layout pass.
 */
package cn.tellazo.lieshang.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.HomeFixed2Item;
import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.utils.LieShangUtil;
import lib.common.ui.view.RvItemInterface;

/** Steps of the position, company and shop tests. */
final class PositionSteps {
    /** Opens the position as a deep link does (WorkDetailActivity.start with its uuid), once its sections are there. */
    static WorkDetailActivity detail(String id) {
        WorkDetailActivity a = Robolectric.buildActivity(WorkDetailActivity.class,
                new Intent(Host.app(), WorkDetailActivity.class).putExtra("id", id)).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        // Waits for the first load so callers can index rows at once; a detail whose list stays
        // empty keeps this waiting.
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return a;
    }

    /** Scrolls the list until the item at pos is on top and gives its view. */
    static View item(RecyclerView rv, int pos) {
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        // scrollToPositionWithOffset takes effect at the next layout, so the holder is polled for
        // rather than read straight away.
        Host.waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The view of this id in the first row, once the list shows rows (not only the loading footer). */
    static View first(RecyclerView rv, int id) {
        Host.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null && rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /** The job row of the position in a list of job rows (scrolling to it). */
    static View row(RecyclerView rv, String id) {
        // Scrolls each adapter position into view in turn and matches on the HomeItem that the
        // sign-up button carries as its tag. Rows without that button or tag are skipped, and an
        // AssertionError is thrown when nothing matches.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = item(rv, i), s = v.findViewById(R.id.tv_sign_up);
            if (s != null && s.getTag() instanceof HomeItem && id.equals(((HomeItem) s.getTag()).getPosition_uuid())) return v;
        }
        throw new AssertionError("no row of " + id);
    }

    /** The rows of the list: each HomeItem's position uuid, each header's title. */
    static List<String> rows(RecyclerView list) {
        List<String> l = new ArrayList<>();
        // Reads the adapter's data list rather than views, so rows off screen count too. Items
        // that are neither HomeItem nor HomeFixed2Item are left out, and the unchecked cast
        // assumes a MultiItemTypeAdapter.
        for (RvItemInterface i : ((MultiItemTypeAdapter<RvItemInterface>) list.getAdapter()).getDatas()) {
            if (i instanceof HomeItem) l.add(((HomeItem) i).getPosition_uuid());
            if (i instanceof HomeFixed2Item) l.add(((HomeFixed2Item) i).getContent());
        }
        return l;
    }

    /** The professions of the positions the user applied to. */
    static String applied() throws Exception {
        StringBuilder s = new StringBuilder();
        // Synchronous call with the logged-in user's token. The profession names are joined with
        // no separator, so applications to A and B give "AB", and callers compare against that
        // joined string.
        LieShangUtil.api.getMyApplyList(UserManager.getInstance().getAccessToken(), null, null, null, null, null, "1", "20").execute().body()
                .getData().forEach(a -> s.append(a.getProfession_name()));
        return s.toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Starts from the window's decor view so that any view in the activity's hierarchy can be
        // read.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps the confirm button of the latest dialog. */
    static void confirm() {
        // Only the most recent dialog Robolectric tracked is used; an earlier dialog that is still
        // open is ignored.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }
}
