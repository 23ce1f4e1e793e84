/*
 * Covers the followed-positions list opened from Mine. Each test makes a fresh applicant, follows
 * positions through the API in the given order, and then opens the screen. Tests check paging over
 * 21 follows and opening a row's position, unfollowing from a row with the server's list checked
 * afterwards, and signing up. Sign-up shows only on a recruiting position and goes through a
 * confirm dialog.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.WorkDetailActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.ui.mine.ResumeSteps.*;
import static cn.tellazo.lieshang.ui.mine.Steps.*;
import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class MyAttentionActivityTest {

    /** Opens My Attention from Mine for a fresh user (with a resume) who followed these positions in turn. */
    private static RecyclerView followed(String... positions) {
        String me = applicant(0);
        // The follows are sent with token() after applicant(0), and the screen is then opened for
        // that same user, me.
        for (String p : positions) call(LieShangUtil.api.updateFollow(token(), p));
        return tap(Host.mine(me), R.id.layout_attention, MyAttentionActivity.class).findViewById(R.id.rv_list);
    }

    private static String title(RecyclerView rv, int i) {
        return ((TextView) item(rv, i).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void followedPositionsPageAndOpen() {
        String[] ids = new String[21];
        // Builds ids p01 to p21, zero-padded by %02d, so p01 is followed first and p21 last.
        for (int i = 0; i < 21; i++) ids[i] = String.format("p%02d", i + 1);
        RecyclerView rv = followed(ids);
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 20);
        assertEquals("电话销售", title(rv, 0));
        rv.scrollToPosition(20);
        rows(rv, 21);
        assertEquals("电子厂普工", title(rv, 20));
        item(rv, 0).findViewById(R.id.layout_content).performClick();
        // The first row opens p21, the last one followed, so the list shows the newest follow
        // first.
        assertEquals("p21", Host.next(WorkDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void unfollowBySwipe() {
        RecyclerView rv = followed("p01", "p02");
        rows(rv, 2);
        // tv_delete is the action behind the row's swipe; clicking it directly unfollows the first
        // row.
        item(rv, 0).findViewById(R.id.tv_delete).performClick();
        rows(rv, 1);
        assertEquals("电子厂普工", title(rv, 0));
        // The server's first page of 20 also holds a single follow, so the unfollow reached the
        // API and not only the list.
        assertEquals(1, call(LieShangUtil.api.getMyAttentionList(token(), "1", "20")).getData().size());
    }

    /** Sign-up shows only on a position still recruiting, asks first, then applies with my resume. */
    @Test
    public void signUpWhileRecruiting() {
        RecyclerView rv = followed("p04", "p27");
        rows(rv, 2);
        // Newest first puts p27 in row 0, which shows no sign-up, and p04 in row 1, which does.
        assertEquals(View.GONE, item(rv, 0).findViewById(R.id.tv_sign_up).getVisibility());
        item(rv, 1).findViewById(R.id.tv_sign_up).performClick();
        // The sign-up tap opens a dialog, and only its confirm applies and shows the success
        // toast.
        assertEquals("报名成功", Host.toast(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick()));
        // The newest application on the first page is the position just signed up for.
        assertEquals("电焊工", call(LieShangUtil.api.getMyApplyList(token(), null, null, null, null, null, "1", "20")).getData().get(0).getName());
    }
}
