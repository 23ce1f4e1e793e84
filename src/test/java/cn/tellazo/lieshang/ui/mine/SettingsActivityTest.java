/*
 * Settings tests: the version label and cache size, clearing the cache, the about, feedback, FAQ
 * and password pages, and logging out. They check both the UI and the server, which must reject
 * the old token after logout. Each test opens Settings from Mine for a given mobile through the
 * local open helper.
 */
package cn.tellazo.lieshang.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;
import cn.tellazo.lieshang.ui.LoginActivity;
import cn.tellazo.lieshang.ui.RegisterAndPwdActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;
import lib.common.utils.FileUtil;

import static cn.tellazo.lieshang.ui.mine.MineSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open(String mobile) {
        return MineSteps.open(Host.mine(mobile), R.id.iv_settings, SettingsActivity.class);
    }

    @Test
    public void showsTheVersionAndTheCacheSizeAndClearsTheCache() throws Exception {
        File junk = new File(FileUtil.getCacheDir(), "junk/part.bin");
        junk.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(junk, "rw")) {
            // setLength grows the file to 3 MiB without writing it, which is enough to push the
            // cache size the screen reports to at least 3 M.
            f.setLength(3 * 1024 * 1024);
        }
        SettingsActivity a = open("13800000000");
        assertEquals(a.getString(R.string.app_name) + "_cn.tellazo.lieshang_1.3.4", text(a, R.id.tv_app_version));
        // The regex allows anything from 3.0 M to 9.9 M, since other cache content can add to the
        // 3 MiB file; for example "3.0 M" matches.
        assertTrue(text(a, R.id.tv_cache), text(a, R.id.tv_cache).matches("[3-9]\\.\\d M"));
        tap(a, R.id.layout_clear);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_confirm).performClick();
        assertFalse(junk.exists());
        // After clearing, the cache label is set to an empty string rather than to a zero size.
        assertEquals("", text(a, R.id.tv_cache));
    }

    @Test
    public void opensAboutFeedbackFaqAndPasswordChangeAfterWhichItLogsOut() {
        String mobile = Host.newUser(null);
        SettingsActivity a = open(mobile);
        CommonWebViewActivity about = MineSteps.open(a, R.id.layout_about, CommonWebViewActivity.class);
        Host.waitFor(() -> shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        // The about page is a web view whose URL ends with the key about_us_app; the test waits
        // until something has been loaded into it.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("key=about_us_app"));
        MineSteps.open(a, R.id.layout_feedback, FeedbackActivity.class);
        MineSteps.open(a, R.id.layout_question, QuestionActivity.class);
        RegisterAndPwdActivity pwd = MineSteps.open(a, R.id.layout_modify_pwd, RegisterAndPwdActivity.class);
        assertEquals(mobile, pwd.getIntent().getStringExtra("phone"));
        // Sending RESULT_OK back for the password page's own intent plays the password change
        // finishing; Settings then opens Login and logs the user out.
        shadowOf(a).receiveResult(pwd.getIntent(), Activity.RESULT_OK, null);
        Host.next(LoginActivity.class);
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void logoutEndsTheSessionAndGoesBackToLogin() throws Exception {
        SettingsActivity a = open(Host.newUser(null));
        String token = UserManager.getInstance().getAccessToken();
        tap(a, R.id.tv_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Host.next(LoginActivity.class);
        assertTrue(a.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // The token is captured before logout, so a 401 afterwards shows that the server ended the
        // session and not only the app.
        assertEquals(401, LieShangUtil.api.getUserInfo(token).execute().code());
    }
}
