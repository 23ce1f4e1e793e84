/*
 * Exercises RegisterAndPwdActivity in its several roles: registration with an SMS and invite code,
 * refusal of bad input, an invite code filled by scanning a QR image, forgotten password, password
 * change from settings, pay password setup, and QQ sign-in binding a phone. Each test drives the
 * UI through the AccountSteps and Host helpers and moves between screens with Host.next and
 * Host.back. It then checks the outcome through LieShangUtil.api or UserManager. The activity
 * shows one of layout_phone, layout_code and layout_pwd at a time, so tests wait for the right
 * layout before typing into it.
 */
package cn.tellazo.lieshang.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.LoginRegister;
import cn.tellazo.lieshang.ui.mine.SettingsActivity;
import cn.tellazo.lieshang.ui.mine.WithdrawActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.king.zxing.util.CodeUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import static cn.tellazo.lieshang.Host.app;
import static cn.tellazo.lieshang.Host.lastToast;
import static cn.tellazo.lieshang.Host.next;
import static cn.tellazo.lieshang.Host.waitFor;
import static cn.tellazo.lieshang.ui.AccountSteps.click;
import static cn.tellazo.lieshang.ui.AccountSteps.clickInDialog;
import static cn.tellazo.lieshang.ui.AccountSteps.enterSmsCode;
import static cn.tellazo.lieshang.ui.AccountSteps.text;
import static cn.tellazo.lieshang.ui.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RegisterAndPwdActivityTest {

    private static LoginActivity openLogin() {
        // Logging out first makes every test start from a logged-out login screen, whatever an
        // earlier test left in UserManager.
        UserManager.getInstance().logout();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static boolean shown(Activity a, int layout) {
        // Throws a NullPointerException when the layout id is absent from this activity.
        return a.findViewById(layout).getVisibility() == View.VISIBLE;
    }

    private static void setPassword(Activity a, String pwd) {
        // Fits only after the SMS step. It waits for the password layout, types the same value
        // twice so the equality check passes, then submits.
        waitFor(() -> shown(a, R.id.layout_pwd));
        type(a, R.id.et_pwd, pwd);
        type(a, R.id.et_pwd_again, pwd);
        click(a, R.id.btn_next);
    }

    private static boolean logsIn(String mobile, String pwd) throws Exception {
        // Logs in through the API and bypasses the UI, so a test can check which password is
        // accepted without changing screens. A null body or missing info counts as a failed login.
        LoginRegister r = LieShangUtil.api.login(mobile, pwd).execute().body();
        return r != null && r.getInfo() != null;
    }

    @Test
    public void registerWithSmsAndInviteCodeReturnsPhoneToLogin() throws Exception {
        // Each test uses its own mobile number, so accounts registered by one test do not clash
        // with another's.
        String mobile = "13700070001";
        LoginActivity login = openLogin();
        click(login, R.id.tv_register);
        RegisterAndPwdActivity reg = next(RegisterAndPwdActivity.class);
        type(reg, R.id.et_phone_src, mobile);
        type(reg, R.id.et_invote_code, "LS1000");
        click(reg, R.id.btn_next);
        waitFor(() -> shown(reg, R.id.layout_code));
        enterSmsCode(reg, mobile, "pass");
        setPassword(reg, "abc123");
        clickInDialog(R.id.tv_positive);
        Host.back(login, reg);
        assertEquals(mobile, text(login, R.id.et_account));

        Host.login(mobile, "abc123");
        assertEquals("uA", UserManager.getInstance().getUserInfo().getShare_uuid()); // the inviter is the upline
    }

    @Test
    public void unknownInviteCodeWrongSmsCodeAndUnequalPasswordsAreRefused() {
        String mobile = "13700070002";
        LoginActivity login = openLogin();
        type(login, R.id.et_account, mobile);
        click(login, R.id.tv_register);
        RegisterAndPwdActivity reg = next(RegisterAndPwdActivity.class);
        // An unknown invite code must be refused while still on the phone step, so layout_phone
        // stays visible.
        type(reg, R.id.et_invote_code, "NOSUCH");
        click(reg, R.id.btn_next);
        assertEquals("邀请码不存在", lastToast());
        assertTrue(shown(reg, R.id.layout_phone));

        // With the invite code cleared, btn_next moves on to the code step.
        type(reg, R.id.et_invote_code, "");
        click(reg, R.id.btn_next);
        click(reg, R.id.tv_get_code);
        String code = AccountSteps.smsCode(mobile, "pass");
        waitFor(() -> !reg.findViewById(R.id.tv_get_code).isEnabled()); // the 60 s countdown runs
        // The wrong code is chosen to differ from the real one: if the server's code is 000000,
        // then 111111 is typed.
        type(reg, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        click(reg, R.id.btn_next);
        assertEquals("验证码错误", lastToast());
        assertTrue(shown(reg, R.id.layout_code));

        type(reg, R.id.et_code, code);
        click(reg, R.id.btn_next);
        waitFor(() -> shown(reg, R.id.layout_pwd));
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_pwd_again, "abc124");
        click(reg, R.id.btn_next);
        // Unequal passwords are refused with a toast, and the activity stays open.
        assertEquals("密码不一致，请确认", lastToast());
        assertFalse(reg.isFinishing());
    }

    /**
     * Native graphics mode makes the QR bitmaps hold real pixels that the scanner can decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteCodeIsFilledFromQrImageThroughScan() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_register);
        RegisterAndPwdActivity reg = next(RegisterAndPwdActivity.class);
        // Of the three images, the first is a QR whose text has no register link and the second is
        // a blank bitmap with no QR at all. Only the third, a register link whose data parameter
        // is the code, fills et_invote_code.
        assertEquals("未找到邀请码", scanImage(reg, qr("https://example.com/?id=1")));
        assertEquals("未发现二维码", scanImage(reg, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        scanImage(reg, qr("https://invite.example/link?link_type=register&data=LS1000"));
        assertEquals("LS1000", text(reg, R.id.et_invote_code));
    }

    private static Bitmap qr(String text) {
        // 300 is the side length in pixels handed to CodeUtils.createQRCode.
        return CodeUtils.createQRCode(text, 300);
    }

    /** Opens the scanner from the register screen and picks the image from the album; any toast shown. */
    private static String scanImage(RegisterAndPwdActivity reg, Bitmap image) throws Exception {
        // The bitmap is written as a PNG into the app cache so a file Uri can be returned as the
        // album's pick result.
        File file = File.createTempFile("scan", ".png", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(reg, R.id.iv_scan);
        ScanActivity scan = next(ScanActivity.class);
        click(scan, R.id.tv_choose_from_album);
        // The scanner must have asked for ACTION_PICK. The test answers that request itself with
        // RESULT_OK and the file's Uri.
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A scanner that is still open has refused the image, and its toast gives the reason.
        // Otherwise it finished and handed the code back to reg.
        if (!scan.isFinishing()) return lastToast();
        Host.back(reg, scan);
        // A condition that is true at once still passes through Host.waitFor, letting pending
        // main-looper work run before the toast is read.
        waitFor(() -> true);
        // Gives null when no toast was ever shown, so a successful scan returns null.
        return org.robolectric.shadows.ShadowToast.getLatestToast() == null ? null : lastToast();
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneLogsIn() throws Exception {
        String mobile = "13700070004";
        Host.register(mobile, "");
        LoginActivity login = openLogin();
        type(login, R.id.et_account, mobile);
        click(login, R.id.tv_forget_pwd);
        RegisterAndPwdActivity reg = next(RegisterAndPwdActivity.class);
        // No phone is typed here; the flow relies on the account typed on the login screen
        // carrying over, so btn_next goes straight to the code step.
        click(reg, R.id.btn_next);
        waitFor(() -> shown(reg, R.id.layout_code));
        enterSmsCode(reg, mobile, "getback");
        setPassword(reg, "new456");
        clickInDialog(R.id.tv_positive);
        Host.back(login, reg);
        assertEquals(mobile, text(login, R.id.et_account));
        type(login, R.id.et_pwd, "new456");
        click(login, R.id.btn_login);
        next(MainActivity.class);
        // After the reset the old password must be refused.
        assertFalse(logsIn(mobile, "123456"));
    }

    @Test
    public void passwordChangedFromSettingsLogsOut() throws Exception {
        String mobile = "13700070005";
        Host.register(mobile, "");
        Host.login(mobile, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.iv_settings);
        SettingsActivity settings = next(SettingsActivity.class);
        click(settings, R.id.layout_modify_pwd);
        RegisterAndPwdActivity reg = next(RegisterAndPwdActivity.class);
        // Opened from settings for a known user, the screen starts directly on the code step.
        assertTrue(shown(reg, R.id.layout_code));
        enterSmsCode(reg, mobile, "reset");
        setPassword(reg, "chg789");
        // This flow's closing dialog is dismissed by its close icon. Afterwards the user is logged
        // out and the login screen is started.
        clickInDialog(R.id.iv_close);
        Host.back(settings, reg);
        next(LoginActivity.class);
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(logsIn(mobile, "chg789"));
    }

    @Test
    public void payPasswordSetFromMineOpensWithdraw() throws Exception {
        String mobile = "13700070006";
        Host.register(mobile, "");
        Host.login(mobile, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        click(main, R.id.tv_withdrawal);
        clickInDialog(R.id.tv_set);
        RegisterAndPwdActivity reg = next(RegisterAndPwdActivity.class);
        enterSmsCode(reg, mobile, "reset");
        setPassword(reg, "2468024"); // the field keeps 6 characters
        clickInDialog(R.id.tv_positive);
        Host.back(main, reg);
        next(WithdrawActivity.class);
        assertTrue(LieShangUtil.api.isPayPasswordSet(UserManager.getInstance().getAccessToken()).execute().isSuccessful());
        // reg has finished, but its field still holds what it kept of the 7 digits typed: the
        // first 6.
        assertEquals("246802", text(reg, R.id.et_pwd));
    }

    @Test
    public void qqSignInBindsAnExistingPhoneAndLogsIn() throws Exception {
        String mobile = "13700070007";
        Host.register(mobile, "");
        Map<String, String> identity = new HashMap<>();
        identity.put("openid", "qq_open_i7");
        identity.put("name", "QQ i7");
        identity.put("iconurl", "");
        // Sets the identity UMShareAPI reports for QQ; the finally block resets it to null so
        // later tests are unaffected.
        UMShareAPI.setTestIdentity(SHARE_MEDIA.QQ, identity);
        try {
            LoginActivity login = openLogin();
            click(login, R.id.iv_qq);
            RegisterAndPwdActivity reg = next(RegisterAndPwdActivity.class);
            type(reg, R.id.et_phone_src, mobile);
            click(reg, R.id.btn_next);
            waitFor(() -> shown(reg, R.id.layout_code));
            enterSmsCode(reg, mobile, "oauth");
            next(MainActivity.class);
            assertEquals(mobile, UserManager.getInstance().getUserInfo().getMobile());

            click(openLogin(), R.id.iv_qq); // bound now: straight in
            next(MainActivity.class);
            assertEquals(mobile, UserManager.getInstance().getUserInfo().getMobile());
        } finally {
            UMShareAPI.setTestIdentity(SHARE_MEDIA.QQ, null);
        }
    }
}
