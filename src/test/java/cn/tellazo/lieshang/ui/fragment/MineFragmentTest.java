/*
 * Checks the Mine tab: the profile, balance and invite code it shows, copying the code to the
 * clipboard, the broker badge against a fresh profile's placeholder, and that each entry starts
 * its own screen. mineTab opens the main screen for an account, goes to the Mine tab and returns
 * that fragment's view, so lookups by id do not hit other tabs. Balance is compared with what the
 * server reports for the same token, not with a fixed value.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;
import cn.tellazo.lieshang.ui.Steps;
import cn.tellazo.lieshang.ui.mine.*;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.ui.mine.MineSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MineFragmentTest {

    /** The Mine tab's own view (ids such as tv_name stand on other tabs too). */
    private static View mineTab(String mobile) {
        return Steps.fragment(Host.mine(mobile), MineFragment.class).getView();
    }

    @Test
    public void showsProfileBalanceAndInviteCodeAndCopiesTheCode() throws Exception {
        View main = mineTab("13800000000");
        // The profile loads from the server, so the test waits for the name before reading the
        // other fields.
        Host.waitFor(() -> "张小明".equals(text(main, R.id.tv_name)));
        // The expected balance is read straight from the server's user info for the same access
        // token.
        String money = LieShangUtil.api.getUserInfo(UserManager.getInstance().getAccessToken()).execute().body().getUser_info().getMoney();
        assertEquals(money, text(main, R.id.tv_reward_value));
        assertEquals("广东省深圳市南山区", text(main, R.id.tv_location));
        assertEquals("邀请码：LS1000", text(main, R.id.tv_invote_code));
        assertEquals(View.GONE, main.findViewById(R.id.tv_broker).getVisibility());
        // Host.toast runs the tap and returns the toast it shows.
        assertEquals("复制成功", Host.toast(() -> MineSteps.tap(main, R.id.tv_copy)));
        ClipboardManager cm = (ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare code, without the label shown in front of it on screen.
        assertEquals("LS1000", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void brokerGetsTheBadgeAndAProfileWithoutPlaceShowsThePlaceholder() {
        View broker = mineTab("13800000001");
        // The second account is a broker, so its badge appears once the profile loads.
        Host.waitFor(() -> broker.findViewById(R.id.tv_broker).getVisibility() == View.VISIBLE);
        View fresh = mineTab(Host.newUser(null));
        // A new user's profile has no place, so the location shows the placeholder and there is no
        // broker badge.
        Host.waitFor(() -> "未完善信息".equals(text(fresh, R.id.tv_location)));
        assertEquals(View.GONE, fresh.findViewById(R.id.tv_broker).getVisibility());
    }

    @Test
    public void everyEntryOpensItsScreen() {
        View main = mineTab("13800000000");
        // Each pair is a view id to tap and the activity class that tap must start.
        Object[][] entries = {{R.id.layout_apply, MyApplyActivity.class}, {R.id.layout_attention, MyAttentionActivity.class},
                {R.id.layout_post, MyPostActivity.class}, {R.id.layout_became_agent, BeAgentActivity.class},
                {R.id.layout_invite_code, QrcodeActivity.class}, {R.id.layout_team, MyTeamActivity.class},
                {R.id.layout_referrer_resume, ReferrerResumeActivity.class}, {R.id.layout_resume, ResumeDetailActivity.class},
                {R.id.view_base_info, BaseInfoActivity.class}, {R.id.iv_settings, SettingsActivity.class},
                {R.id.tv_look_detail, RewardCoinDetailActivity.class}, {R.id.tv_reward, CommonWebViewActivity.class}};
        // Earlier starts are cleared so that each getNextStartedActivity below belongs to the tap
        // just made.
        shadowOf(Host.app()).clearNextStartedActivities();
        for (Object[] e : entries) {
            MineSteps.tap(main, (Integer) e[0]);
            Intent started = shadowOf(Host.app()).getNextStartedActivity();
            // A tap that starts nothing yields null, so the assertion fails naming the expected
            // class instead of throwing.
            assertEquals(((Class<?>) e[1]).getName(), started == null ? null : started.getComponent().getClassName());
        }
    }
}
