/*
 * Test helpers that drive the app inside Robolectric. Most are built on waitFor, which turns the
 * main looper until a condition holds, so results from the app's background threads get their turn
 * to be delivered. Login and registration call the app's api synchronously against the stub
 * server. started and next pull launched intents off the application's queue and build the
 * activity. AppTestRunner calls tidyUp after each test to drain network threads, re-enable
 * ButterKnife clicks and destroy open activities.
 */
package cn.tellazo.lieshang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.LoginRegister;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import com.yanzhenjie.permission.bridge.BridgeActivity;

import lib.common.app.AppActivityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** What a test does as the host: runs the main looper while the app's background work lands. */
public final class Host {
    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline is checked only after an idle and a condition check, so a condition that
        // already holds returns even when late.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                // A null result counts as false.
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                // The 20 ms pause lets background threads post their results before the next turn.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Timeouts and the condition's own assertion failures pass through unwrapped; any
            // other exception from the condition becomes an AssertionError.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seeded user in as LoginPresenter does (app/user/login, then UserManager.login). */
    public static void login(String mobile, String password) {
        try {
            // Blocks the test thread until the stub server answers.
            LoginRegister data = LieShangUtil.api.login(mobile, password).execute().body();
            UserManager.getInstance().login(data.getInfo().getUser_info(), data.getInfo().getToken());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start an activity whose intent matches (passing over others) and gives the intent. */
    public static Intent started(Predicate<Intent> match) {
        // A one-element array lets the lambda store the match.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Takes started intents off the application's queue until one matches; non-matching
            // ones are consumed and dropped, so a later call will not see them.
            for (Intent i; found[0] == null && (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (match.test(i)) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the app to start an activity of the type (passing over others) and gives its intent. */
    public static Intent started(Class<? extends Activity> type) {
        // Intents without an explicit component never match.
        return started(i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    /** Waits for the app to start an activity of the type (passing over others) and brings it up. */
    public static <T extends Activity> T next(Class<T> type) {
        // setup takes the activity through create, start, resume and visible with the matched
        // intent.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Taps 'allow' on the permission dialog that the app opened. */
    public static void tapAllow() {
        Activity dialog = next(BridgeActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(dialog).getLastRequestedPermission();
        // The grant is also recorded in the shadow application, so the app's later permission
        // checks pass.
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** Writes a PNG of the activity's window to target/screens/<name>.png. */
    public static void screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because its width and height size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast and gives its text (of tv_msg in ToastUtil's custom view), then clears it. */
    public static String lastToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        View view = ShadowToast.getLatestToast().getView();
        TextView msg = view == null ? null : view.findViewById(R.id.tv_msg);
        // A custom toast shows its text in tv_msg; otherwise this falls back to the text
        // ShadowToast recorded.
        String text = msg != null ? msg.getText().toString() : ShadowToast.getTextOfLatestToast();
        // The reset makes the next call wait for a new toast instead of returning this one.
        ShadowToast.reset();
        return text;
    }

    /** Registers the mobile (password 123456) through the app's API as RegisterAndPwdActivity does. */
    public static LoginRegister register(String mobile, String inviteCode) {
        try {
            LieShangUtil.api.sendSmsCode(mobile, "pass", null).execute();
            // The code is read back from the stub server, which records it when the send above
            // reaches it.
            return LieShangUtil.api.register(mobile, "123456", "pass", null, AppTestRunner.SERVER.smsCode(mobile, "pass"), inviteCode).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts at the current millisecond count and goes up by one for each newUser.
     */
    private static long seq = System.currentTimeMillis();

    /** Registers a fresh mobile (invited by the code, or none) and logs it in afresh; gives the mobile. */
    public static String newUser(String inviteCode) {
        // The last 8 digits of seq follow 139: seq 1700000000123 gives 13900000123.
        String mobile = String.format("139%08d", seq++ % 100000000L);
        register(mobile, inviteCode);
        // Drops whichever user was signed in before, so login sets the new one.
        UserManager.getInstance().logout();
        login(mobile, "123456");
        return mobile;
    }

    /** Runs the action and gives the text of the toast it brings up. */
    public static String toast(Runnable action) {
        // Reset first, so lastToast cannot return a toast shown before the action.
        ShadowToast.reset();
        action.run();
        return lastToast();
    }

    /** Logs the user in afresh, opens MainActivity and taps its Mine tab ("我的"). */
    public static MainActivity mine(String mobile) {
        UserManager.getInstance().logout();
        login(mobile, "123456");
        allowLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // Lets the tab switch and its fragment settle before the caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Hands the result the finished child set back to the activity that started it, and lets it land. */
    public static void back(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        // The child's own intent identifies which of the parent's requests this result answers.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // A fixed 400 ms of looper turns follows, so work started by the result can land.
        long end = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Location allowed, as at the launcher (an unanswered request would hold AndPermission's queue). */
    public static void allowLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** After each test (AppTestRunner): the app's requests still on the way land (OkHttp names the thread after
     * the call it runs; quiet twice in a row), so none answers in the next test; ButterKnife takes taps again
     * (a tap whose view went away leaves them off); the screens the test left open are destroyed as leaving the
     * app would (AppActivityManager's): their fragments leave EventBus and RongIM, their timers stop. */
    @SuppressWarnings("unchecked")
    public static void tidyUp() throws Exception {
        // At most 250 turns of 20 ms, about 5 s. quiet counts consecutive turns with no OkHttp
        // request thread alive, and the loop ends after two.
        for (int quiet = 0, i = 0; quiet < 2 && i < 250; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
            // A busy turn resets the count to zero.
            quiet = busy ? 0 : quiet + 1;
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // enabled is a private static field, hence reflection and a null target.
        enabled.set(null, true);
        Field open = AppActivityManager.class.getDeclaredField("activities");
        open.setAccessible(true);
        // Walks a copy, because destroying an activity may change the manager's list while it is
        // being walked.
        for (Activity a : new ArrayList<>((List<Activity>) open.get(null)))
            ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(a);
    }
}
