package cn.tellazo.lieshang.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.LoginRegister;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.ui.fragment.MineFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Mine tab tests. */
public final class MineSteps {
    private static int next = (int) (System.nanoTime() % 1000000);

    private MineSteps() {
    }

    /** A fresh user, registered through the app's API with the inviter's code or none. */
    public static LoginRegister register(String inviteCode) {
        String mobile = "1362" + String.format("%07d", next++ % 10000000);
        return Host.register(mobile, inviteCode);
    }

    public static String fresh() {
        return register(null).getInfo().getUser_info().getMobile();
    }

    /** Logs the user in, opens MainActivity, taps the tab "我的" and returns the tab's view. */
    public static View mine(String mobile) {
        login(mobile);
        Host.allowLocation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return f.getView();
        throw new AssertionError("no Mine tab");
    }

    /** Logs the user in afresh. */
    public static void login(String mobile) {
        UserManager.getInstance().logout();
        Host.login(mobile, "123456");
    }

    /** Taps the view (in the activity or a popup over it) and brings up the activity the app starts. */
    public static <T extends Activity> T open(Object in, int id, Class<T> type) {
        tap(in, id);
        return Host.next(type);
    }

    public static void tap(Object in, int id) {
        Host.waitFor(() -> view(in, id) != null);
        view(in, id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // also lets ButterKnife take the next tap
    }

    public static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    private static View view(Object in, int id) {
        return (in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in).findViewById(id);
    }

    /** Runs the action and returns the text of the toast it brings up (most of the app's toasts are custom views). */
    public static String toast(Runnable action) {
        ShadowToast.reset();
        action.run();
        return Host.lastToast();
    }

    /** The activity the screen started last for a result: checks its action and request code. */
    public static Intent forResult(Activity a, String action, int requestCode) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(action + "/" + requestCode, r.intent.getAction() + "/" + r.requestCode);
        return r.intent;
    }

    /** Answers the camera the screen started with a photo written where it asked; returns the photo. */
    public static File shoot(Activity a, int requestCode, int color) {
        Intent c = forResult(a, MediaStore.ACTION_IMAGE_CAPTURE, requestCode);
        File photo = png(new File(((Uri) c.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), color);
        shadowOf(a).receiveResult(c, Activity.RESULT_OK, null);
        return photo;
    }

    /** Answers the album the screen started with the Uri of the photo file. */
    public static Uri pick(Activity a, int requestCode, File photo) {
        shadowOf(a).receiveResult(forResult(a, Intent.ACTION_PICK, requestCode), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return Uri.fromFile(photo);
    }

    /** Writes a small PNG, as a camera, album or crop screen would. */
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
