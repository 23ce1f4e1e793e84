/*
 * Tests ApplyDetailActivity, the screen for one application, against statuses that SERVER moves on
 * demand. Helpers from ResumeSteps and Steps create an applicant or broker, an application and a
 * token. SERVER.moveApplication and direct API calls push the application to a status, and the
 * detail is then opened with open or from the list. The tests check the status timeline, the left
 * and right action buttons for each status, the confirmation dialogs, a refusal from the server,
 * and a broker's chat and candidate-resume links.
 */
package cn.tellazo.lieshang.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.http.RecommendPeople;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.AppTestRunner.SERVER;
import static cn.tellazo.lieshang.ui.mine.ResumeSteps.*;
import static cn.tellazo.lieshang.ui.mine.Steps.*;
import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class ApplyDetailActivityTest {

    /** The detail as the application list opens it, once the shown status is loaded. */
    private static ApplyDetailActivity open(String uuid, String status) {
        // Builds the detail with the same "id" extra the list passes. It returns only once
        // tv_status shows the expected status, so callers never read the empty first render.
        ApplyDetailActivity d = Robolectric.buildActivity(ApplyDetailActivity.class,
                new Intent(Host.app(), ApplyDetailActivity.class).putExtra("id", uuid)).setup().get();
        Host.waitFor(() -> status.equals(text(d, R.id.tv_status)));
        return d;
    }

    private static String log(ApplyDetailActivity d, int i) {
        // Gives the status text of timeline row i in rv_apply_status; row 0 is the newest entry.
        return ((TextView) item(d.findViewById(R.id.rv_apply_status), i).findViewById(R.id.tv_status)).getText().toString();
    }

    /** From Mine's list: the timeline newest first, and the company invites to an interview, which is accepted. */
    @Test
    public void timelineAndInterviewAccepted() throws Exception {
        String me = applicant(1), id = application(0);
        // The sleep puts the two log entries in different seconds, so their newest-first order is
        // fixed.
        Thread.sleep(1100); // the log's times have seconds
        // Moving to 2 gives the interview-invitation status asserted below.
        SERVER.moveApplication(id, 2);
        MyApplyActivity list = tap(Host.mine(me), R.id.layout_apply, MyApplyActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        rows(rv, 1);
        item(rv, 0).performClick();
        ApplyDetailActivity d = Host.next(ApplyDetailActivity.class);
        Host.waitFor(() -> "邀请面试".equals(text(d, R.id.tv_status)));
        assertEquals("电子厂普工", text(d, R.id.tv_title));
        // The timeline has two entries: the invitation first, the original signup second.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rv_apply_status)).getAdapter().getItemCount());
        assertEquals("邀请面试", log(d, 0));
        assertEquals("报名中", log(d, 1));
        assertEquals("拒绝面试", text(d, R.id.tv_left));
        assertEquals("接受面试", text(d, R.id.tv_right));
        click(d, R.id.tv_right);
        Host.waitFor(() -> "面试中".equals(text(d, R.id.tv_status)));
        // Once the interview is accepted no action is left, so the whole bottom bar hides.
        assertEquals(View.GONE, d.findViewById(R.id.layout_bottom).getVisibility());
    }

    /** Cancel and resubmit each ask first; a job offer can be refused (or accepted). */
    @Test
    public void cancelResubmitAndJobOffer() {
        applicant(1);
        String id = application(0);
        ApplyDetailActivity d = open(id, "报名中");
        // In the signup status only the right (cancel) button shows.
        assertEquals(View.GONE, d.findViewById(R.id.tv_left).getVisibility());
        click(d, R.id.tv_right);
        // Cancel and resubmit only change the status after tv_confirm in the dialog is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Host.waitFor(() -> "取消报名".equals(text(d, R.id.tv_status)));
        assertEquals("重新提交", text(d, R.id.tv_right));
        click(d, R.id.tv_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Host.waitFor(() -> "重新提交简历".equals(text(d, R.id.tv_status)));
        assertEquals("取消报名", text(d, R.id.tv_right));

        // Reaching the job offer takes three steps: a SERVER move, an applicant-side update
        // through the API, and another SERVER move. On the offer, the left button refuses and the
        // right one accepts.
        SERVER.moveApplication(id, 2);
        call(LieShangUtil.api.updateApplyStatus(token(), id, "10"));
        SERVER.moveApplication(id, 4);
        ApplyDetailActivity offer = open(id, "邀请入职");
        assertEquals("接受入职", text(offer, R.id.tv_right));
        click(offer, R.id.tv_left);
        Host.waitFor(() -> "拒绝入职".equals(text(offer, R.id.tv_status)));
        assertEquals(View.GONE, offer.findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void serverRefusalShowsInADialog() {
        applicant(1);
        String old = application(0);
        // The old application is put into the cancelled status and a new one for p01 is added.
        // Resubmitting the old application is then refused by the server.
        call(LieShangUtil.api.updateApplyStatus(token(), old, "9"));
        call(LieShangUtil.api.addPosition(token(), null, "p01"));
        ApplyDetailActivity d = open(old, "取消报名");
        click(d, R.id.tv_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The wait ends only when the latest dialog has tv_msg1, meaning the refusal has replaced
        // the confirmation. The status shown must stay unchanged.
        Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg1) != null);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertEquals("该职位已有进行中的报名", ((TextView) refusal.findViewById(R.id.tv_msg1)).getText().toString());
        assertEquals("取消报名", text(d, R.id.tv_status));
    }

    /** A broker's application for a pool candidate: chat with the company, the candidate's resume. */
    @Test
    public void chatWithCompanyAndCandidateResume() {
        // newBroker logs a broker in and candidate adds one resume to the pool. The first resume
        // of page "1" with size "20" is then recommended to p03, so application(0) is that
        // recommendation.
        newBroker();
        candidate("应聘者", "13700000201");
        RecommendPeople r = new RecommendPeople();
        r.setPosition_uuid("p03");
        r.setIs_ban("0");
        r.setUuid_array(Collections.singletonList(call(LieShangUtil.api.getReferrerResumeList(token(), null, null, "1", "20")).getData().get(0).getUuid()));
        call(LieShangUtil.api.addBrokerPosition(token(), r));
        ApplyDetailActivity d = open(application(0), "报名中");
        assertEquals("应聘者", text(d, R.id.tv_referrer_resume_name));
        click(d, R.id.layout_bar_right);
        // The chat button starts a VIEW intent. The URI is decoded before parsing so the nested
        // targetId query parameter can be read.
        assertEquals("company_c1", Uri.parse(Uri.decode(started("android.intent.action.VIEW").getData().toString())).getQueryParameter("targetId"));
        // The look-resume link opens the candidate's resume, not the broker's.
        click(d, R.id.tv_look_resume);
        ResumeDetailActivity resume = Host.next(ResumeDetailActivity.class);
        Host.waitFor(() -> "应聘者".equals(text(resume, R.id.tv_name)));
        assertEquals("13700000201", text(resume, R.id.tv_mobile));
    }
}
