/*
 * Shared steps for the Mine-tab tests: finding and tapping views in an activity or in a popup's
 * view, reading their text, and answering camera and album requests that a screen started for a
 * result. tap waits for the view, clicks it and drains the main looper so the click's effects have
 * run before the caller checks anything. open builds on tap to return the next started activity.
 * shoot and pick both go through forResult, which checks the started intent's action and request
 * code before the shadow activity receives a result. png writes the image file both of them use.
 */
package cn.tellazo.lieshang.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.app.UserManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Mine tab tests. */
public final class MineSteps {
    private MineSteps() {
    }

    /** Logs the user in afresh. */
    public static void login(String mobile) {
        // Logging out first makes the login below start a new session even when another user is
        // still logged in.
        UserManager.getInstance().logout();
        Host.login(mobile, "123456");
    }

    /** Taps the view (in the activity or a popup over it) and brings up the activity the app starts. */
    public static <T extends Activity> T open(Object in, int id, Class<T> type) {
        tap(in, id);
        return Host.next(type);
    }

    public static void tap(Object in, int id) {
        // Waits for the view because it may appear only after asynchronous work. The lookup runs
        // again after the wait because the result of the check is not kept.
        Host.waitFor(() -> view(in, id) != null);
        view(in, id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // also lets ButterKnife take the next tap
    }

    public static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    private static View view(Object in, int id) {
        // An Activity is searched from its window's decor view, which also holds views outside the
        // content layout. Any other object is cast to View, so passing something else throws
        // ClassCastException.
        return (in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in).findViewById(id);
    }

    /** The activity the screen started last for a result: checks its action and request code. */
    public static Intent forResult(Activity a, String action, int requestCode) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Action and request code are joined into one string, e.g.
        // android.media.action.IMAGE_CAPTURE/200, so a mismatch in either shows both values in the
        // failure.
        assertEquals(action + "/" + requestCode, r.intent.getAction() + "/" + r.requestCode);
        return r.intent;
    }

    /** Answers the camera the screen started with a photo written where it asked; returns the photo. */
    public static File shoot(Activity a, int requestCode, int color) {
        Intent c = forResult(a, MediaStore.ACTION_IMAGE_CAPTURE, requestCode);
        // The image is written to the path of the EXTRA_OUTPUT Uri that the screen put in the
        // capture intent. This happens before the result is delivered, because the result carries
        // no data and the screen reads the file it named.
        File photo = png(new File(((Uri) c.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), color);
        shadowOf(a).receiveResult(c, Activity.RESULT_OK, null);
        return photo;
    }

    /** Answers the album the screen started with the Uri of the photo file. */
    public static Uri pick(Activity a, int requestCode, File photo) {
        // The album's answer carries the file Uri as the result intent's data. The file's
        // existence is not checked, which lets a test pick a missing file.
        shadowOf(a).receiveResult(forResult(a, Intent.ACTION_PICK, requestCode), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return Uri.fromFile(photo);
    }

    /** Writes a small PNG, as a camera, album or crop screen would. */
    public static File png(File file, int color) {
        // Creates any missing parent folders so the stream can open the file.
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An I/O failure fails the test as an AssertionError, so callers need not declare
            // IOException.
            throw new AssertionError(e);
        }
        return file;
    }
}
