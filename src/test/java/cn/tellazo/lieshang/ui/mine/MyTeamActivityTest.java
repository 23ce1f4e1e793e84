/*
 * Robolectric tests of the team screen: they build invite trees through Host, page the team tabs
 * and a member's detail list down to their end-of-list footer, retry a later page that failed
 * offline, and bind a referrer by typed code or scanned share link. Each test creates its users
 * first. It then opens the team screen from the mine screen of the top user's mobile. The paging
 * helpers scroll the RecyclerView to its last row on every poll and read the footer text to tell
 * when loading has finished.
 */
package cn.tellazo.lieshang.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowConnectivityManager;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.http.UserInfo;
import cn.tellazo.lieshang.ui.ScanActivity;
import cn.tellazo.lieshang.utils.Constants;

import static cn.tellazo.lieshang.ui.mine.MineSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyTeamActivityTest {

    /** A fresh user y with one direct member x, who brought in n members of his own. */
    private static UserInfo[] tree(int n) {
        // y is created with no inviter and x with y's code, so x is y's only direct member; the n
        // users made with x's code are y's indirect members, so for n = 21 y's team totals 22.
        UserInfo y = user(null), x = user(y.getInvite_code());
        for (int i = 0; i < n; i++) Host.newUser(x.getInvite_code());
        return new UserInfo[]{y, x};
    }

    /** A fresh user invited by the code, or none. */
    private static UserInfo user(String inviteCode) {
        Host.newUser(inviteCode);
        // Returns whichever user UserManager holds after Host.newUser, so after two calls the
        // later user is the current one.
        return UserManager.getInstance().getUserInfo();
    }

    private static RecyclerView list(MyTeamActivity a, int tab) {
        // The tag follows the FragmentPagerAdapter naming; as the tests use it, tab 0 lists
        // everyone, tab 1 direct members and tab 2 indirect ones.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
        return f.getView().findViewById(R.id.rv_my_team);
    }

    /** Scrolls to the end, page by page, until the list's last row is the footer "没有更多了"; returns the rows above it. */
    static int loadAll(RecyclerView rv, int rows) {
        // Each poll scrolls to the last row. The wait ends only when the footer reads the end text
        // and exactly rows items sit above it, so the returned count equals rows; with 22 members
        // the adapter holds 23 items.
        Host.waitFor(() -> lastRowReads(rv, "没有更多了") && rv.getAdapter().getItemCount() - 1 == rows);
        return rv.getAdapter().getItemCount() - 1;
    }

    /** Scrolls to the list's last row and tells whether it is the footer with this text. */
    private static boolean lastRowReads(RecyclerView rv, String text) {
        int last = rv.getAdapter().getItemCount() - 1;
        rv.scrollToPosition(last);
        // The holder can be null until the scroll is laid out; false then just makes the caller
        // poll again.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(last);
        return h != null && h.itemView instanceof TextView && text.equals(((TextView) h.itemView).getText().toString());
    }

    @Test
    public void teamTabsAndAMembersDetailListTheirMembersPageByPage() {
        UserInfo[] t = tree(21);
        MyTeamActivity a = MineSteps.open(Host.mine(t[0].getMobile()), R.id.layout_team, MyTeamActivity.class);
        // 22 is x plus x's 21 members; the other counts are read once this total has loaded.
        Host.waitFor(() -> "全部(22)".equals(text(a, R.id.tv_all)));
        assertEquals("直属用户(1)", text(a, R.id.tv_directly_user));
        assertEquals("间接用户(21)", text(a, R.id.tv_indirect_user));
        // The bind entry shows because y was created with no inviter.
        assertEquals(View.VISIBLE, a.findViewById(R.id.frame_bind).getVisibility());
        assertEquals(22, loadAll(list(a, 0), 22));
        tap(a, R.id.tv_indirect_user);
        assertEquals(21, loadAll(list(a, 2), 21));
        // Indirect rows hide the drill-down button that direct rows use below.
        assertEquals(View.GONE, list(a, 2).getChildAt(0).findViewById(R.id.tv_look_down_level).getVisibility());
        tap(a, R.id.tv_directly_user);
        RecyclerView direct = list(a, 1);
        assertEquals(1, loadAll(direct, 1));
        assertEquals(t[1].getMobile(), text(direct.getChildAt(0), R.id.tv_user_tele));
        tap(direct.getChildAt(0), R.id.tv_look_down_level);

        RecyclerView rv = Host.next(DownLevelDetailActivity.class).findViewById(R.id.rv_down_level);
        assertEquals(22, loadAll(rv, 22)); // the member's header and their 21 members
        rv.scrollToPosition(0);
        // Row 0 may not be laid out straight after the scroll back to the top.
        Host.waitFor(() -> rv.findViewById(R.id.tv_tele) != null);
        assertEquals(t[1].getMobile(), text(rv, R.id.tv_tele));
        assertEquals("直属用户", text(rv, R.id.tv_share_type));
        assertEquals("21", text(rv, R.id.tv_invite_count));
        rv.findViewById(R.id.tv_look_job).performClick();
        assertEquals(t[1].getUuid(), Host.next(MyPostActivity.class).getIntent().getStringExtra("uuid"));
    }

    /** Offline, a later page of the direct tab and of a member's detail fails: its footer offers a retry, and a tap loads that page. */
    @Test
    public void aFailedLaterPageOffersARetryThatLoadsIt() {
        UserInfo[] t = tree(21);
        // Twenty more direct members give the direct tab 21 rows, more than the first load shown
        // before failThenRetry goes offline.
        for (int i = 0; i < 20; i++) Host.newUser(t[0].getInvite_code());
        MyTeamActivity a = MineSteps.open(Host.mine(t[0].getMobile()), R.id.layout_team, MyTeamActivity.class);
        tap(a, R.id.tv_directly_user);
        RecyclerView direct = list(a, 1);
        failThenRetry(direct, 21);
        direct.scrollToPosition(0);
        Host.waitFor(() -> direct.findViewHolderForAdapterPosition(0) != null);
        // Expecting 22 rows in the detail means row 0 must be x, the only direct member with
        // members of his own.
        tap(direct.findViewHolderForAdapterPosition(0).itemView, R.id.tv_look_down_level);
        failThenRetry(Host.next(DownLevelDetailActivity.class).findViewById(R.id.rv_down_level), 22);
    }

    private static void failThenRetry(RecyclerView rv, int rows) {
        ConnectivityManager manager = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(manager);
        // Keeps the current NetworkInfo so the same one is restored after the outage.
        NetworkInfo on = manager.getActiveNetworkInfo();
        // Waiting for the first page before cutting the network makes the failure hit a later
        // page.
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 20);
        // A null active network makes the device read as offline.
        net.setActiveNetworkInfo(null);
        Host.waitFor(() -> lastRowReads(rv, "加载失败，点击重试"));
        net.setActiveNetworkInfo(on);
        // The retry footer is the last adapter item; tapping it requests the failed page again.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick();
        assertEquals(rows, loadAll(rv, rows));
    }

    @Test
    public void bindingAReferrerByCodeOrScanShowsTheServersAnswer() {
        // Two unrelated users; z is current and has no referrer yet.
        UserInfo y = user(null), z = user(null);
        MyTeamActivity team = MineSteps.open(Host.mine(z.getMobile()), R.id.layout_team, MyTeamActivity.class);
        BindUpUserActivity bind = MineSteps.open(team, R.id.frame_bind, BindUpUserActivity.class);
        EditText code = bind.findViewById(R.id.et_invote_code);
        assertEquals("请输入邀请码/邀请人手机号", Host.toast(() -> tap(bind, R.id.btn_next)));
        code.setText("NOPE");
        assertEquals("邀请码不存在", Host.toast(() -> tap(bind, R.id.btn_next)));
        // A failed lookup leaves the bind screen open.
        assertFalse(bind.isFinishing());

        Intent scan = MineSteps.open(bind, R.id.iv_scan, ScanActivity.class).getIntent();
        // A bare invite code returned by the scanner is rejected, while the share link built from
        // the same code is accepted next.
        assertEquals("未找到邀请码", Host.toast(() -> shadowOf(bind).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("data", y.getInvite_code()))));
        Intent scan2 = MineSteps.open(bind, R.id.iv_scan, ScanActivity.class).getIntent();
        shadowOf(bind).receiveResult(scan2, Activity.RESULT_OK, new Intent().putExtra("data", String.format(Constants.REGISTER_SHARE_URL_FORMAT, y.getInvite_code())));
        assertEquals(y.getInvite_code(), code.getText().toString());

        assertEquals("绑定成功", Host.toast(() -> tap(bind, R.id.btn_next)));
        assertTrue(bind.isFinishing());
        // Hands the bind screen's result code back to the team screen, as on return from it.
        shadowOf(team).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), null);
        Host.waitFor(() -> y.getMobile().equals(text(team, R.id.tv_up_tele)));
        assertEquals(View.GONE, team.findViewById(R.id.frame_bind).getVisibility());
    }
}
