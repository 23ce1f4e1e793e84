/*
 * Drives the position detail screen end to end against the server that AppTestRunner exposes. Each
 * test logs in or creates a fresh user, then opens WorkDetailActivity for a position id, either
 * from a list row or through the detail helper. It waits for the asynchronous list to fill before
 * reading it, then checks shown text, visibility, started activities, toasts and the server's own
 * records. Setup order matters: a resume has to be saved, or broker status approved, before the
 * apply or recommend paths succeed. The row, rows, item, text, first, confirm and applied helpers
 * come from the PositionSteps static import.
 */
package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.ReferrerResumeItem;
import cn.tellazo.lieshang.entity.http.ResumeDetailRequest;
import cn.tellazo.lieshang.ui.mine.MyAttentionActivity;
import cn.tellazo.lieshang.ui.mine.ReferrerResumeActivity;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;
import lib.common.utils.DateUtil;

import static cn.tellazo.lieshang.ui.PositionSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WorkDetailActivityTest {

    @Test
    public void jobRowOfWorkTabShowsPositionWithEverySection() {
        Host.login("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_work).performClick();
        RecyclerView work = main.findViewById(R.id.rv_work);
        // More than one item means at least one real position row has arrived, so row(work, "p01")
        // can find its row.
        Host.waitFor(() -> work.getAdapter().getItemCount() > 1);
        row(work, "p01").performClick();
        WorkDetailActivity d = Host.next(WorkDetailActivity.class);
        RecyclerView list = d.findViewById(R.id.rv_list);
        // The list is filled in after the activity starts. The assertions read sections by adapter
        // index, so they wait until the recommendation header is present.
        Host.waitFor(() -> rows(list).contains("为您推荐"));
        // The header fields are joined with single spaces, so one string comparison covers seven
        // views and shows any mismatch in full.
        assertEquals("电子厂普工 4500-6500元/月 企业直聘 悬赏300元 深圳华越电子有限公司 深圳市南山区 | 18-40岁 | 男女不限 剩余30个名额",
                String.join(" ", text(d, R.id.tv_title), text(d, R.id.tv_salary), text(d, R.id.tv_type), text(d, R.id.tv_reward),
                        text(d, R.id.tv_name), text(d, R.id.tv_info), text(d, R.id.tv_num)));
        assertEquals("普工", text(item(list, 0), R.id.tv_work_type_value));
        assertEquals("电话：0755-26001234", text(item(list, 1), R.id.tv_shop_tele));
        assertEquals("底薪3000元/月+绩效 平时1.5倍,周末2倍", text(item(list, 2), R.id.dixin) + " " + text(item(list, 2), R.id.jbf));
        assertEquals("18~40 身份证原件,一寸照片2张", text(item(list, 3), R.id.age) + " " + text(item(list, 3), R.id.mscl));
        View job = item(list, 4);
        // The job intro starts cut to 100 characters. The click below expands it to the full text
        // ending in the promotion sentence and hides the button, so the expansion happens once.
        assertEquals(100, text(job, R.id.intro).length());
        job.findViewById(R.id.moreBtn).performClick();
        assertTrue(text(job, R.id.intro).endsWith("表现优秀者可晋升组长。"));
        assertEquals(View.GONE, job.findViewById(R.id.moreBtn).getVisibility());
        assertEquals("空调；热水器；6人间", text(item(list, 5), R.id.zstj));
        assertEquals("入职满7天奖励100元，入职满30天奖励200元", text(item(list, 6), R.id.reward));
        assertEquals("深圳市南山区科技园南区高新南七道18号", text(item(list, 7), R.id.address));
        // rows mixes section labels with position ids: the other-positions header and p02 to p06,
        // then the recommendation header and p09, p22 and p26.
        assertEquals("[其他才位, p02, p03, p04, p05, p06, 为您推荐, p09, p22, p26]", rows(list).toString());
    }

    @Test
    public void endTimeCountsDownAndStoppedPositionsCannotBeApplied() {
        Host.login("13800000000", "123456");
        WorkDetailActivity live = detail("p01");
        String first = text(live, R.id.tv_time);
        // Whole days are found by integer division by 86400000 ms. For example, 2.7 days left
        // gives 2, which matches the truncated day count the label starts with.
        long days = (DateUtil.parseMillis("2099-12-31 18:00:00") - System.currentTimeMillis()) / 86400000L;
        assertTrue(first, first.startsWith("距招聘结束：" + days + "天"));
        // Polling until the label differs from its first reading proves the countdown keeps
        // updating rather than being set once.
        Host.waitFor(() -> !text(live, R.id.tv_time).equals(first));
        // p27 is checked right away. p28 is polled below, so its stopped text may appear only
        // after the screen has loaded.
        WorkDetailActivity stopped = detail("p27"), ended = detail("p28");
        assertEquals("该职位已停止招聘", text(stopped, R.id.tv_time));
        assertEquals(View.GONE, stopped.findViewById(R.id.tv_2).getVisibility());
        // INVISIBLE rather than GONE keeps tv_num's space in the layout while hiding the
        // remaining-places count.
        assertEquals(View.INVISIBLE, stopped.findViewById(R.id.tv_num).getVisibility());
        Host.waitFor(() -> text(ended, R.id.tv_time).equals("该职位已停止招聘"));
        assertEquals(View.GONE, ended.findViewById(R.id.tv_1).getVisibility());
    }

    @Test
    public void unknownPositionShowsTheRefusalAndCloses() {
        Host.login("13800000000", "123456");
        // An unknown id has no list row to click, so the activity is built directly from an intent
        // with the "id" extra.
        WorkDetailActivity gone = Robolectric.buildActivity(WorkDetailActivity.class,
                new Intent(Host.app(), WorkDetailActivity.class).putExtra("id", "p404")).setup().get();
        assertEquals("职位不存在或已下架", Host.lastToast());
        // The toast alone is not enough; the screen must also be finishing, so it does not stay
        // open with nothing to show.
        assertTrue(gone.isFinishing());
    }

    @Test
    public void sectionTabsFollowTheScrollAndJump() {
        Host.login("13800000000", "123456");
        WorkDetailActivity shop = detail("p01"), plain = detail("p07");
        RecyclerView list = shop.findViewById(R.id.rv_list);
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        Host.waitFor(() -> rows(list).contains("为您推荐")); // the rows below let section 6 reach the top
        // The section tab strip stays hidden while the list is at its top.
        assertEquals(View.GONE, shop.findViewById(R.id.tabsFrame).getVisibility());
        item(list, 6);
        // Bringing row 6 up shows the tab strip and selects the matching xsmx tab, so the tabs
        // follow the scroll.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tabsFrame).getVisibility());
        assertTrue(shop.findViewById(R.id.xsmxTab).isSelected());
        shop.findViewById(R.id.qyjjTab).performClick();
        // A tab click scrolls until its section, row 7 here, is the first visible item, and the
        // selection moves to the clicked tab.
        Host.waitFor(() -> lm.findFirstVisibleItemPosition() == 7);
        assertTrue(shop.findViewById(R.id.qyjjTab).isSelected() && !shop.findViewById(R.id.xsmxTab).isSelected());
        plain.findViewById(R.id.zpyqTab).performClick();
        RecyclerView plainList = plain.findViewById(R.id.rv_list);
        // On p07 the zpyq tab lands on row 2, whose view holds msyq. This shows that section
        // positions depend on which sections the position has.
        Host.waitFor(() -> ((LinearLayoutManager) plainList.getLayoutManager()).findFirstVisibleItemPosition() == 2);
        assertNotNull(plainList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.msyq));
    }

    @Test
    public void otherAndRecommendedPositionsOpenAndApply() throws Exception {
        Host.newUser(null);
        // The saved resume lets the sign-up below reach 申请成功 instead of the resume refusal.
        Steps.saveResume();
        WorkDetailActivity d = detail("p01");
        RecyclerView list = d.findViewById(R.id.rv_list);
        Host.waitFor(() -> rows(list).contains("为您推荐"));
        row(list, "p02").performClick();
        // A click on an other-position row opens a new detail screen carrying that row's id.
        assertEquals("p02", Host.next(WorkDetailActivity.class).getIntent().getStringExtra("id"));
        row(list, "p22").findViewById(R.id.tv_sign_up).performClick();
        confirm();
        assertEquals("申请成功", Host.lastToast());
        // applied() gives the title of the position the user applied for; p22's is 普工.
        assertEquals("普工", applied());
    }

    @Test
    public void followAndUnfollowGoBackToMyAttention() throws Exception {
        Host.newUser(null);
        WorkDetailActivity d = detail("p03");
        CheckBox follow = d.findViewById(R.id.btn_collect);
        follow.performClick();
        // The collect checkbox changes only after the server answers, so the test waits for the
        // checked state.
        Host.waitFor(follow::isChecked);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_attention).performClick();
        MyAttentionActivity attention = Host.next(MyAttentionActivity.class);
        RecyclerView rv = attention.findViewById(R.id.rv_list);
        first(rv, R.id.layout_content).performClick();
        WorkDetailActivity again = Host.next(WorkDetailActivity.class);
        // Opening the position from My Attention must show it as already followed.
        Host.waitFor(() -> ((CheckBox) again.findViewById(R.id.btn_collect)).isChecked());
        again.findViewById(R.id.btn_collect).performClick();
        Host.waitFor(() -> !((CheckBox) again.findViewById(R.id.btn_collect)).isChecked());
        again.findViewById(R.id.layout_return).performClick();
        Host.back(attention, again);
        // After unfollowing and returning, the attention list reloads empty. The server list, read
        // with page "1" and size "20", is empty too.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(LieShangUtil.api.getMyAttentionList(UserManager.getInstance().getAccessToken(), "1", "20").execute().body().getData().isEmpty());
    }

    @Test
    public void applyWithMyResumeOrShowTheRefusal() throws Exception {
        Host.newUser(null);
        Steps.saveResume();
        WorkDetailActivity d = detail("p04");
        d.findViewById(R.id.tv_2).performClick();
        confirm();
        assertEquals("申请成功", Host.lastToast());
        // A successful application hides tv_2, so the same user cannot apply twice from this
        // screen.
        assertEquals(View.GONE, d.findViewById(R.id.tv_2).getVisibility());
        assertEquals("电焊工", applied());
        Host.newUser(null);
        WorkDetailActivity refused = detail("p04");
        refused.findViewById(R.id.tv_2).performClick();
        confirm();
        // A fresh user without a resume gets the server's refusal, and the apply button stays
        // visible.
        assertEquals("请先完善简历", Host.lastToast());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tv_2).getVisibility());
    }

    @Test
    public void brokerRecommendsPoolResumesHidingContact() throws Exception {
        String mobile = Host.newUser(null), token = UserManager.getInstance().getAccessToken();
        // Saving the broker form and then having the server approve it makes this user a broker.
        // addBrokerResume puts one resume into their pool.
        LieShangUtil.api.saveBroker(token, mobile, "idcard.png").execute();
        AppTestRunner.SERVER.approveBroker(mobile);
        ResumeDetailRequest r = new ResumeDetailRequest();
        r.setName("候选人");
        LieShangUtil.api.addBrokerResume(token, r).execute();
        WorkDetailActivity d = detail("p05");
        d.findViewById(R.id.tv_1).performClick();
        ReferrerResumeActivity picker = Host.next(ReferrerResumeActivity.class);
        RecyclerView rv = picker.findViewById(R.id.rv_list);
        first(rv, R.id.cb_check).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        confirm();
        // The picker reports success to the detail screen through the boolean_1 extra of its
        // result intent, which the detail screen turns into the 推荐成功 toast.
        assertTrue(shadowOf(picker).getResultIntent().getBooleanExtra("boolean_1", false));
        Host.back(d, picker);
        assertEquals("推荐成功", Host.lastToast());
        ReferrerResumeItem pooled = LieShangUtil.api.getReferrerResumeList(token, null, "p05", "1", "20").execute().body().getData().get(0);
        // is_check becomes 1 for the pooled resume once it has been recommended to p05.
        assertEquals(1, pooled.getIs_check());

        Host.newUser(null);
        detail("p05").findViewById(R.id.tv_1).performClick();
        // A user who is not a broker gets the refusal toast instead of the picker.
        assertEquals("只有经纪人才能推荐人才哦", Host.lastToast());
    }

    @Test
    public void chatWithTheCompanyOpensTheConversation() throws Exception {
        Host.newUser(null);
        detail("p06").findViewById(R.id.tv_3).performClick();
        // The lambda can only capture effectively final locals, so a one-element array carries the
        // started intent out of the wait.
        Intent[] chat = new Intent[1];
        Host.waitFor(() -> (chat[0] = shadowOf(Host.app()).getNextStartedActivity()) != null);
        // The title in the URI is percent-encoded, so the URI is decoded before it is compared as
        // text.
        assertEquals("rong://cn.tellazo.lieshang/conversation/private?targetId=company_c1&title=深圳华越电子有限公司", Uri.decode(chat[0].getData().toString()));
        // The conversation screen is reached by resolving the URI through the package manager, not
        // through an explicit component.
        assertEquals(ConversationActivity.class.getName(), chat[0].resolveActivity(Host.app().getPackageManager()).getClassName());
    }

    @Test
    public void shareSendsThePositionLinkToWeixin() {
        Host.login("13800000000", "123456");
        WorkDetailActivity d = detail("p01");
        d.findViewById(R.id.layout_share).performClick();
        d.getWindow().getDecorView().findViewById(R.id.tv_wechat).performClick();
        Host.waitFor(() -> true); // ButterKnife takes clicks again once the looper ran
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        UMWeb web = (UMWeb) share.getMedia();
        // The shared link is POSITION_SHARE_URL with the position id as its uuid query parameter,
        // and the company name is the title.
        assertEquals(Constants.POSITION_SHARE_URL + "?uuid=p01", web.toUrl());
        assertEquals("深圳华越电子有限公司", web.getTitle());
        // Choosing a platform dismisses the share dialog, so its wechat view is no longer in the
        // window.
        assertNull(d.getWindow().getDecorView().findViewById(R.id.tv_wechat));
    }
}
