/*
 * Checks the work tab: the full paged list of positions and its pull-to-refresh, applying from a
 * row through the confirm dialog, the one-second single-click guard on opening rows, and the area
 * label taken from the lieshang.location system property. workList switches to the tab and loads
 * both pages, 20 plus 6 rows, before a test starts. The same user and server state carry across
 * steps within a test, so the order of resume saving and applying decides which toast appears.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.LocationManager;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.ui.Steps;
import cn.tellazo.lieshang.ui.WorkDetailActivity;

import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WorkFragmentTest {

    /**
     * Switches main to the work tab and returns its list with both pages loaded.
     */
    static RecyclerView workList(MainActivity main) {
        Steps.tap(main, R.id.rb_work);
        RecyclerView rv = Steps.fragment(main, WorkFragment.class).getView().findViewById(R.id.rv_work);
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() >= 20);
        Steps.tapRow(rv, 20, -1); // the footer: the next page
        // 20 rows from the first page plus 6 from the second give 26.
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() == 26);
        return rv;
    }

    /** All recruiting positions of all cities, newest first, page after page; a pull reloads them. */
    @Test
    public void positionsPageAndRefresh() throws Exception {
        RecyclerView rv = workList(Steps.main("13800000000"));
        List<String> titles = Steps.rows(rv, R.id.tv_title);
        assertEquals("电子厂普工", titles.get(0));
        assertEquals("包装工", titles.get(25));
        Steps.tapRow(rv, 0, -1);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) rv.getParent();
        refresh.setRefreshing(true); // the pull's end: the layout calls its listener
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        // A refresh goes back to the first page of 20 titles, in the same order as before.
        assertEquals(titles.subList(0, 20), Steps.rows(rv, R.id.tv_title));
        Steps.tapRow(rv, 20, -1);
        // Loading the next page again restores the full list of 26 titles.
        waitFor(() -> Steps.rows(rv, R.id.tv_title).equals(titles));
    }

    /** 报名 from a row: confirm; without a resume the server's word, then 报名成功, then no second one. */
    @Test
    public void applyFromRow() {
        Host.newUser(null);
        RecyclerView rv = workList(Steps.main(UserManager.getInstance().getUserInfo().getMobile()));
        // The toast record is reset before each tap, so lastToast can only be the answer to this
        // tap.
        ShadowToast.reset();
        Steps.tapRow(rv, 0, R.id.tv_sign_up);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先完善简历", Host.lastToast());
        Steps.saveResume();
        // The first application after the resume is saved succeeds, and a second one for the same
        // row gets the duplicate refusal.
        for (String said : new String[]{"报名成功", "您已报名该职位，请勿重复报名"}) {
            ShadowToast.reset();
            Steps.tapRow(rv, 0, R.id.tv_sign_up);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            assertEquals(said, Host.lastToast());
        }
    }

    /** A row opens its detail; @SingleClick drops a second tap within its gap of 1 s. */
    @Test
    public void openRowOnce() throws Exception {
        RecyclerView rv = workList(Steps.main("13800000000"));
        while (shadowOf(Host.app()).getNextStartedActivity() != null) ;
        // Waiting one second lets the guard's gap pass after workList's own tap, so the first tap
        // here is accepted.
        Thread.sleep(1000);
        Steps.tapRow(rv, 2, 0);
        Steps.tapRow(rv, 1, 0);
        Intent opened = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(WorkDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p03", opened.getStringExtra("id"));
        // Row 1's tap came within the gap after row 2's, so it started nothing.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        Thread.sleep(1000);
        Steps.tapRow(rv, 1, 0);
        // After another full second the same tap is accepted and opens p02.
        assertEquals("p02", shadowOf(Host.app()).getNextStartedActivity().getStringExtra("id"));
    }

    /** With the setting lieshang.location, the work tab's area label names the fix's district. */
    @Test
    public void areaOfLocationSetting() {
        // The comma-separated setting ends with the district name that the area label is expected
        // to show.
        System.setProperty("lieshang.location", "39.921,116.443,110105,北京市,北京市,朝阳区");
        try {
            MainActivity main = Steps.main("13800000000");
            Steps.tap(main, R.id.rb_work);
            TextView area = Steps.fragment(main, WorkFragment.class).getView().findViewById(R.id.btn_location);
            waitFor(() -> area.getText().toString().equals("朝阳区"));
        } finally {
            System.clearProperty("lieshang.location");
            // Clearing the property and resetting LocationManager.locationInfo in finally keeps
            // this location from reaching later tests.
            LocationManager.locationInfo.setValue(null);
        }
    }
}
