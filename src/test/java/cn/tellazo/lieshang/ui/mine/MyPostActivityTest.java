/*
 * Tests the placed-positions screen and its detail in three cases: the logged-in user's own
 * placement, a team member's positions reached from My Team, and a member with 21 placements paged
 * as 20 plus one. openFirst waits for a usable first row and opens PostDetailActivity. The
 * detail's days, coin, timeline, resume section and position link are compared with seeded data
 * and with values fetched from the API.
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.WorkDetailActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.AppTestRunner.SERVER;
import static cn.tellazo.lieshang.ui.mine.ResumeSteps.*;
import static cn.tellazo.lieshang.ui.mine.Steps.*;
import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class MyPostActivityTest {

    /**
     * The class's own text takes a row view and hides the statically imported Steps.text, so any
     * text read from an activity must be written Steps.text.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A's placed position (seeded: 货车司机, entered 2025-05-06, rewards after 7 and 30 days). */
    @Test
    public void myPlacedPositionShowsDaysCoinsRewardsResumeAndPosition() {
        PostDetailActivity d = openFirst(tap(Host.mine("13800000000"), R.id.layout_post, MyPostActivity.class));
        assertEquals("入职成功", Steps.text(d, R.id.tv_post));
        assertEquals("货车司机", Steps.text(d, R.id.tv_title));
        String id = call(LieShangUtil.api.getMyPositions(token())).getData().get(0).getUuid();
        // The expected working days come from getPositionInfo for the first of getMyPositions, so
        // the number is not fixed but follows the server.
        assertEquals(String.valueOf(call(LieShangUtil.api.getPositionInfo(token(), id)).getWork_day()), Steps.text(d, R.id.tv_days));
        assertEquals("300.00", Steps.text(d, R.id.tv_coin));
        RecyclerView timeline = d.findViewById(R.id.rv_status);
        // The timeline has three entries: the entry, then the two rewards. The first row's
        // description and date are joined with a space, as are the third row's date and coin.
        assertEquals(3, timeline.getAdapter().getItemCount());
        assertEquals("入职成功 2025-05-06", text(item(timeline, 0), R.id.tv_des) + " " + text(item(timeline, 0), R.id.tv_date));
        assertEquals("2025-06-05 +200", text(item(timeline, 2), R.id.tv_date) + " " + text(item(timeline, 2), R.id.tv_entry_coin));
        assertEquals("张小明", Steps.text(d, R.id.tv_referrer_resume_name));
        click(d, R.id.tv_look_resume);
        ResumeDetailActivity resume = Host.next(ResumeDetailActivity.class);
        // The resume screen fills its name asynchronously, so the test waits for it.
        Host.waitFor(() -> "张小明".equals(Steps.text(resume, R.id.tv_name)));
        click(d, R.id.layout_info);
        // The position block opens WorkDetailActivity with p07 as the id extra.
        assertEquals("p07", Host.next(WorkDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /** B's team member 周伟 from My Team: the member's positions, whose detail hides the resume. */
    @Test
    public void teamMemberPositionsFromMyTeam() {
        MyTeamActivity team = tap(Host.mine("13800000001"), R.id.layout_team, MyTeamActivity.class);
        RecyclerView members = team.findViewById(R.id.rv_my_team);
        // Waits for at least two members because row 1 is the one opened.
        Host.waitFor(() -> members.getAdapter().getItemCount() > 1);
        item(members, 1).findViewById(R.id.tv_look_job).performClick();
        MyPostActivity posts = Host.next(MyPostActivity.class);
        assertEquals("职位详情", Steps.text(posts, R.id.tv_bar_title));
        PostDetailActivity d = openFirst(posts);
        assertEquals("快递员", Steps.text(d, R.id.tv_title));
        // For a member's position, the resume section is gone.
        assertEquals(View.GONE, d.findViewById(R.id.constraintlayout_resume).getVisibility());
    }

    /** A member with 21 placed positions: pages of 20 follow each other. */
    @Test
    public void memberPositionsPage() {
        applicant(21, "LS1001");
        // The member's uuid is read after applicant(21, "LS1001"), from the user it leaves logged
        // in.
        String member = UserManager.getInstance().getUserInfo().getUuid();
        // Each of the 21 applications is moved on the test server and has its status set twice:
        // move 2, status 10, move 4, status 5. Each status update follows the move before it.
        for (int i = 0; i < 21; i++) {
            String id = application(i);
            SERVER.moveApplication(id, 2);
            call(LieShangUtil.api.updateApplyStatus(token(), id, "10"));
            SERVER.moveApplication(id, 4);
            call(LieShangUtil.api.updateApplyStatus(token(), id, "5"));
        }
        // The member's list is opened from another account's session.
        MineSteps.login("13800000001");
        // The screen is built with the member's uuid as its extra, skipping the navigation through
        // My Team.
        MyPostActivity posts = Robolectric.buildActivity(MyPostActivity.class,
                new Intent(Host.app(), MyPostActivity.class).putExtra("uuid", member)).setup().get();
        RecyclerView rv = posts.findViewById(R.id.rv_list);
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 20);
        rv.scrollToPosition(20);
        rows(rv, 21);
        assertEquals("电话销售", text(item(rv, 0), R.id.tv_title));
        assertEquals("电子厂普工", text(item(rv, 20), R.id.tv_title));
    }

    private static PostDetailActivity openFirst(MyPostActivity posts) {
        RecyclerView rv = posts.findViewById(R.id.rv_list);
        // Waits for a first item whose view type is not negative before clicking it.
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getAdapter().getItemViewType(0) >= 0);
        item(rv, 0).performClick();
        return Host.next(PostDetailActivity.class);
    }
}
