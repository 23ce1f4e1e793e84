/*
 * A single end-to-end test. It builds the launcher and answers its permission dialog, then takes
 * the login screen that follows, enters the seeded account and taps login. It ends by waiting for
 * the main activity. Each screen is saved as a PNG through Host.screenshot, and native graphics
 * mode lets those captures render real views.
 */
package cn.tellazo.lieshang;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import cn.tellazo.lieshang.ui.LoginActivity;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.ui.launcher.LauncherActivity;

import static cn.tellazo.lieshang.Host.next;
import static cn.tellazo.lieshang.Host.screenshot;
import static cn.tellazo.lieshang.Host.tapAllow;
import static cn.tellazo.lieshang.Host.waitFor;

/**
 * The start: the app from its manifest in its host, against the replacement backend, through the
 * launcher and login with the seeded account to the main screen; a PNG of each screen in target/screens.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        screenshot(launcher, "1-launcher");
        // Answers the bridge activity that the launcher's permission request opened; next then
        // finds the login screen among the started intents.
        tapAllow();
        LoginActivity login = next(LoginActivity.class);
        screenshot(login, "2-login");
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        // The login result arrives from a background request, so next waits for MainActivity
        // instead of expecting it right away.
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = next(MainActivity.class);
        // One more looper turn, so the main screen's first data lands before the capture.
        waitFor(() -> true);
        screenshot(main, "3-main");
    }
}
