/*
 * Tests LoginActivity against the test server: refusals by the server and by local checks, and a
 * successful login that opens MainActivity and sets the push alias. It also covers a token the
 * server later rejects, WeChat sign-in through a test identity, and the agreement link. open logs
 * out first, so every test starts from the login screen with no user.
 */
package cn.tellazo.lieshang.ui;

import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;
import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import static cn.tellazo.lieshang.Host.app;
import static cn.tellazo.lieshang.Host.lastToast;
import static cn.tellazo.lieshang.Host.next;
import static cn.tellazo.lieshang.Host.waitFor;
import static cn.tellazo.lieshang.ui.AccountSteps.click;
import static cn.tellazo.lieshang.ui.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    private static LoginActivity open() {
        UserManager.getInstance().logout();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void wrongPasswordShowsServerMessageThenRightOneOpensMain() {
        LoginActivity login = open();
        type(login, R.id.et_account, "13800000002");
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.btn_login);
        // The message comes from the server's reply, and the failed attempt leaves no one logged
        // in.
        assertEquals("密码错误", lastToast());
        assertFalse(UserManager.getInstance().isLoggedIn());

        type(login, R.id.et_pwd, "123456");
        // Clears the push alias, so the alias check below can pass only if this login set it.
        JPushInterface.setAliasAndTags(null, null, null, null);
        click(login, R.id.btn_login);
        next(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("13800000002", UserManager.getInstance().getUserInfo().getMobile());
        // The alias is the mobile number with the prefix mobile_.
        assertEquals("mobile_13800000002", JPushInterface.getAlias());
    }

    @Test
    public void emptyOrShortMobileOrEmptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = open();
        type(login, R.id.et_pwd, "123456");
        click(login, R.id.btn_login);
        // Local checks run in this order: empty mobile, a mobile one digit short, then a password
        // of only a space, which counts as empty.
        assertEquals("请输入您的手机号码", lastToast());
        type(login, R.id.et_account, "1380000000");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号码", lastToast());
        type(login, R.id.et_account, "13800000002");
        type(login, R.id.et_pwd, " ");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", lastToast());
        // One Host.waitFor round comes before the checks that no activity started and no one
        // logged in.
        waitFor(() -> true);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void tokenRejectedLaterLogsOutToLogin() throws Exception {
        UserManager.getInstance().setRefreshing(false);
        Host.login("13800000002", "123456");
        // Ends the session on the server while the app still holds the token, so the app's next
        // request with it is rejected.
        LieShangUtil.api.logout(UserManager.getInstance().getAccessToken()).execute(); // the session ends on the server
        Robolectric.buildActivity(MainActivity.class).setup();
        // Opening MainActivity with that token ends on LoginActivity, with the user logged out.
        next(LoginActivity.class);
        assertFalse(UserManager.getInstance().isLoggedIn());
        List<String> toasts = new ArrayList<>();
        // Toasts use a custom view, so their text is read from tv_msg; all the texts go into the
        // failure message.
        for (Toast t : shadowOf(app()).getShownToasts()) toasts.add(((TextView) t.getView().findViewById(R.id.tv_msg)).getText().toString());
        assertTrue(toasts.toString(), toasts.contains("鉴权失败，请重新登录"));
    }

    @Test
    public void weChatSignInIsCancelledWithoutIdentityAndLogsBoundUserIn() {
        LoginActivity login = open();
        assertEquals("微信 QQ", ((TextView) login.findViewById(R.id.iv_wechat)).getText() + " " + ((TextView) login.findViewById(R.id.iv_qq)).getText());
        click(login, R.id.iv_wechat);
        // With no test identity the tap only toasts: no screen opens and no one is logged in.
        assertEquals("正在调起微信登录，请稍候", lastToast());
        waitFor(() -> true);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(UserManager.getInstance().isLoggedIn());

        Map<String, String> identity = new HashMap<>();
        identity.put("openid", "wx_open_other_device");
        // The openid is one of its own, and the user logged in afterwards is the one bound to this
        // unionid, 13800000000.
        identity.put("unionid", "wx_union_a");
        identity.put("name", "A");
        identity.put("iconurl", "");
        UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, identity);
        try {
            click(login, R.id.iv_wechat);
            next(MainActivity.class);
        } finally {
            // Cleared in finally, so later tests start with no WeChat identity even if this one
            // fails.
            UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, null);
        }
        assertEquals("13800000000", UserManager.getInstance().getUserInfo().getMobile());
    }

    /** The agreement link (《用户协议》) loads the replacement's page. */
    @Test
    public void agreementLoadsReplacementsPage() throws Exception {
        click(open(), R.id.tv_login_hint);
        WebView web = next(CommonWebViewActivity.class).findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page is the test server's rich-text page with key gvrp, on the server's own port.
        assertEquals("http://127.0.0.1:" + AppTestRunner.SERVER.port() + "/rich-text?key=gvrp", shadowOf(web).getLastLoadedUrl());
        // The \A delimiter matches only at the start, so next() reads the whole page, which must
        // contain the agreement's title.
        assertTrue(new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
    }
}
