package cn.tellazo.lieshang.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.LoginRegister;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.ui.fragment.MineFragment;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Mine tab tests. */
public final class MineSteps {
    private static int next = (int) (System.nanoTime() % 1000000);

    private MineSteps() {
    }

    /** Registers a fresh user (with the inviter's code, or none) through the app's API; returns its user info data. */
    public static LoginRegister register(String inviteCode) {
        String mobile = "1362" + String.format("%07d", next++ % 10000000);
        try {
            LieShangUtil.api.sendSmsCode(mobile, "pass", null).execute();
            return LieShangUtil.api.register(mobile, "123456", "pass", null, AppTestRunner.SERVER.smsCode(mobile, "pass"), inviteCode).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the user in, opens MainActivity, taps the tab "我的" and returns the tab's view. */
    public static View mine(String mobile) {
        UserManager.getInstance().logout();
        Host.login(mobile, "123456");
        // location allowed, so MainActivity's request leaves no permission dialog waiting (AndPermission runs one at a time)
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return f.getView();
        throw new AssertionError("no Mine tab");
    }

    /** Taps the view of the tab and brings up the activity the app starts. */
    public static <T extends Activity> T open(View root, int id, Class<T> type) {
        root.findViewById(id).performClick();
        return Host.next(type);
    }

    public static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view (of the activity or of a popup over it) and brings up the activity the app starts. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        tap(from, id);
        return Host.next(type);
    }

    public static void tap(Activity a, int id) {
        Host.waitFor(() -> a.getWindow().getDecorView().findViewById(id) != null);
        a.getWindow().getDecorView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the action and returns the text of the toast it brings up (the app's toasts are custom views). */
    public static String toast(Runnable action) {
        ShadowToast.reset();
        action.run();
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        String t = ShadowToast.getTextOfLatestToast();
        return t != null ? t : textIn(ShadowToast.getLatestToast().getView());
    }

    static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = textIn(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    /** The next activity the screen started for a result, which must be of the action. */
    public static Intent forResult(Activity a, String action, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        if (r == null || !action.equals(r.intent.getAction()) || r.requestCode != requestCode)
            throw new AssertionError("expected " + action + " for " + requestCode + ", got " + (r == null ? null : r.intent));
        return r.intent;
    }

    /** Writes a small PNG image (as a camera, album or crop would) and returns its bytes' file. */
    public static File png(File file, int color) {
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
