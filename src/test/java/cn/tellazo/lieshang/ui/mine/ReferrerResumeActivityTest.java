/*
 * Robolectric tests of the broker's candidate pool screen, driven the way a person would use it.
 * Each test first seeds the mock server through the API helpers in ResumeSteps and Steps: a fresh
 * approved broker, then candidates. It then opens the screen from Mine or from a position's detail
 * and asserts on the list rows, toasts, started intents or the result handed back. The select-mode
 * test depends on call order: it recommends once, then reopens the pool to see that the
 * recommended candidate can no longer be ticked.
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.WorkDetailActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.ui.mine.ResumeSteps.*;
import static cn.tellazo.lieshang.ui.mine.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ReferrerResumeActivityTest {

    /**
     * Reads the name text of the row at position i, scrolling it into view through item so its
     * holder exists.
     */
    private static String name(RecyclerView rv, int i) {
        return ((TextView) item(rv, i).findViewById(R.id.tv_referrer_resume_name)).getText().toString();
    }

    /** The broker's pool from Mine: pages of 20, search (blank refused), call a candidate, view the resume. */
    @Test
    public void poolPagesSearchesCallsAndShowsResume() {
        String me = newBroker();
        // The two-digit format gives each candidate its own mobile, for example i = 7 gives
        // 13700000007, which the dial assertion below relies on.
        for (int i = 1; i <= 21; i++) candidate("候选" + i, String.format("137000000%02d", i));
        ReferrerResumeActivity pool = tap(Host.mine(me), R.id.layout_referrer_resume, ReferrerResumeActivity.class);
        RecyclerView rv = pool.findViewById(R.id.rv_list);
        // More than 20 rows means the first page of 20 has arrived along with at least a loading
        // footer or a second-page row.
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 20);
        // Row 0 is the candidate added last, so the list runs newest first.
        assertEquals("候选21", name(rv, 0));
        rv.scrollToPosition(20);
        // Scrolling to the end loads the second page; 21 rows with no trailing footer means 20
        // plus the single remaining candidate, and nothing more to load.
        rows(rv, 21);
        assertEquals("候选1", name(rv, 20));

        // The search is refused while the keyword box is still empty, and the list is left
        // unfiltered.
        assertEquals("请输入职位关键字进行搜索", Host.toast(() -> click(pool, R.id.tv_search)));
        ((EditText) pool.findViewById(R.id.et_search)).setText("候选7");
        click(pool, R.id.tv_search);
        // The search replaces the list rather than appending to it, so exactly one row remains.
        rows(rv, 1);
        assertEquals("候选7", name(rv, 0));

        item(rv, 0).findViewById(R.id.tv_call).performClick();
        // The dial intent carries the tapped candidate's own mobile, which is candidate 7's number
        // traced from the format above.
        assertEquals("tel:13700000007", started(Intent.ACTION_DIAL).getData().toString());
        item(rv, 0).findViewById(R.id.tv_look_resume).performClick();
        ResumeDetailActivity r = Host.next(ResumeDetailActivity.class);
        Host.waitFor(() -> !text(r, R.id.tv_name).isEmpty());
        assertEquals("候选7", text(r, R.id.tv_name));
        // The completion panel is hidden when the resume shown belongs to someone else.
        assertEquals(View.GONE, r.findViewById(R.id.layout_resume_complete).getVisibility());
    }

    @Test
    public void shareSendsTheCollectionLink() {
        String me = newBroker();
        // The share link is fetched straight from the API before the UI opens, so the test has the
        // URL that the share popup must send.
        String url = call(LieShangUtil.api.getShareResume(token())).getUrl();
        ReferrerResumeActivity pool = tap(Host.mine(me), R.id.layout_referrer_resume, ReferrerResumeActivity.class);
        click(pool, R.id.layout_bar_right);
        // The share popup is added to the window's decor view asynchronously, so the test waits
        // until its share option exists before using pop.
        Host.waitFor(() -> pool.getWindow().getDecorView().findViewById(R.id.tv_wechat) != null);
        pop(pool, R.id.tv_wechat).performClick();
        // ShareAction.getLastShare exposes the last share the screen built, which is how the
        // platform and link are checked without a real share.
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals(url, ((UMWeb) share.getMedia()).toUrl());
    }

    @Test
    public void notABrokerHasNoPool() {
        // The user is created without becoming a broker, so the pool has nothing to show.
        ReferrerResumeActivity pool = tap(Host.mine(Host.newUser(null)), R.id.layout_referrer_resume, ReferrerResumeActivity.class);
        Host.waitFor(() -> pool.findViewById(R.id.tv_empty) != null);
        // Besides the empty view, the second text in the title bar stays hidden for a user who is
        // not a broker.
        assertEquals(View.GONE, pool.findViewById(R.id.tv_bar_right_second_text).getVisibility());
    }

    /** Select mode (from a position's 推荐): empty pool, nothing ticked, already applied, and "don't hide contact". */
    @Test
    public void selectModeReturnsChosenCandidatesAndHideChoice() {
        newBroker();
        // The position with id p02 is opened directly, and its list must load before the recommend
        // button tv_1 does anything useful.
        WorkDetailActivity work = Robolectric.buildActivity(WorkDetailActivity.class,
                new Intent(Host.app(), WorkDetailActivity.class).putExtra("id", "p02")).setup().get();
        Host.waitFor(() -> ((RecyclerView) work.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        click(work, R.id.tv_1);
        ReferrerResumeActivity empty = Host.next(ReferrerResumeActivity.class);
        // With no candidates yet, confirming in select mode only shows a toast that asks the
        // broker to share; the screen is left open.
        assertEquals("没有可以推荐的简历，请分享", Host.toast(() -> click(empty, R.id.tv_confirm)));

        candidate("甲", "13700000101");
        candidate("乙", "13700000102");
        click(work, R.id.tv_1);
        ReferrerResumeActivity pick = Host.next(ReferrerResumeActivity.class);
        RecyclerView rv = pick.findViewById(R.id.rv_list);
        Host.waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        // Confirming with candidates listed but none ticked is refused with a toast.
        assertEquals("请选择要推荐的简历", Host.toast(() -> click(pick, R.id.tv_confirm)));
        item(rv, 0).findViewById(R.id.cb_check).performClick();
        click(pick, R.id.tv_confirm);
        // Cancel in the confirm dialog is the "don't hide contact" choice; it still finishes the
        // screen with a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(pick.isFinishing());
        // The default of true means that this assertion only passes if the result really carries
        // false under boolean_1.
        assertFalse(shadowOf(pick).getResultIntent().getBooleanExtra("boolean_1", true));
        assertEquals(1, shadowOf(pick).getResultIntent().getStringArrayListExtra("data").size());
        // Going back hands the result to the position screen, and that screen reports the
        // recommendation with a toast.
        assertEquals("推荐成功", Host.toast(() -> Host.back(work, pick)));
        click(work, R.id.tv_1);
        RecyclerView again = Host.next(ReferrerResumeActivity.class).findViewById(R.id.rv_list);
        Host.waitFor(() -> again.getAdapter().getItemCount() >= 2);
        // Row 0 is the candidate ticked before, since the list is newest first; it has already
        // applied, so its checkbox is hidden while the other candidate can still be ticked.
        assertEquals(View.GONE, item(again, 0).findViewById(R.id.cb_check).getVisibility());
        assertEquals(View.VISIBLE, item(again, 1).findViewById(R.id.cb_check).getVisibility());
    }
}
