/*
 * Drives LauncherActivity under Robolectric through each way it can be entered: the advert
 * countdown and its skip button, the permission rationale, a permanent permission denial, and VIEW
 * links for registration and shared positions. Each test sets a login state through Host or
 * UserManager and launches with a null or link Intent. It then answers the permission prompt and
 * uses Host.next to wait for the activity the launcher routes to. A permission granted earlier in
 * a test stays granted for later launches in that test, so only the first launch needs tapAllow.
 */
package cn.tellazo.lieshang.ui.launcher;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;
import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.LoginActivity;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.ui.RegisterAndPwdActivity;
import cn.tellazo.lieshang.ui.WorkDetailActivity;
import cn.tellazo.lieshang.utils.Constants;

import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.RequestManager;

import static cn.tellazo.lieshang.Host.app;
import static cn.tellazo.lieshang.Host.next;
import static cn.tellazo.lieshang.Host.tapAllow;
import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LauncherActivityTest {

    @Before
    public void freshPermissionQueue() {
        // A permission request that an earlier test left unanswered (e.g. MainActivity's location) holds
        // AndPermission's queue; a new process starts with an empty one.
        ReflectionHelpers.setStaticField(RequestManager.class, "sManager", null);
    }

    /**
     * setup() takes the launcher through create, start and resume. A null intent plays a plain
     * launch, and a VIEW intent plays an opened link.
     */
    private static LauncherActivity launch(Intent intent) {
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    @Test
    public void adCountsDownAndSkipOpensMainWithPushAlias() {
        // Logging in makes the skip route to MainActivity. The alias is then cleared, so the alias
        // checked at the end can only have been set by this launch.
        Host.login("13800000001", "123456");
        JPushInterface.setAliasAndTags(null, null, null, null);
        LauncherActivity launcher = launch(null);
        // The launcher asks for permissions before anything else; tapAllow grants the pending
        // request so the flow can go on.
        tapAllow();
        TextView jump = launcher.findViewById(R.id.tv_jump);
        // R.string.jumb_ formatted with 3 is the label for the first second of the countdown.
        // Waiting for it proves the countdown has started before the skip is clicked.
        String first = launcher.getString(R.string.jumb_, 3);
        waitFor(() -> first.equals(jump.getText().toString()));
        jump.performClick();
        next(MainActivity.class);
        // While next() waited, a running timer would have moved the label past 3. An unchanged
        // label shows that the skip cancelled it.
        assertEquals(first, jump.getText().toString()); // the skip stopped the countdown
        // The alias is "mobile_" followed by the logged-in number.
        assertEquals("mobile_13800000001", JPushInterface.getAlias());
    }

    @Test
    public void rationaleCancelExitsAndGoOnAsks() {
        // The user is logged out, so once permissions are granted the launcher must route to
        // LoginActivity.
        UserManager.getInstance().logout();
        // With the rationale flag set for fine location, the launcher shows its explanation dialog
        // instead of requesting the permission straight away.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        LauncherActivity first = launch(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button both finishes the launcher and kills the process; ShadowProcess
        // records the kill.
        waitFor(first::isFinishing);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // A second launch in the same test shows the rationale again. This time the positive
        // button leads on to the real request, which tapAllow grants.
        launch(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("使用此功能需要以下权限"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tapAllow();
        next(LoginActivity.class);
    }

    @Test
    public void deniedForGoodGoesToSettingsAndGrantThereRoutes() {
        // This test never sets the rationale flag, so after the denial the shadow reports no
        // rationale, which the launcher treats as a permanent refusal.
        UserManager.getInstance().logout();
        LauncherActivity launcher = launch(null);
        // AndPermission makes its request from its own BridgeActivity, so the requested
        // permissions and request code are read from that activity's shadow.
        Activity dialog = next(BridgeActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(dialog).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, one per requested permission. The array is
        // handed to the bridge's callback the way the system would deliver a denial.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, -1);
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast is a custom view, so its text is read from R.id.tv_msg inside getView().
        assertEquals("您已多次拒绝授权，请手动授权", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString());
        ShadowActivity.IntentForResult settings = waitForResult(launcher);
        // Permissions are granted before the settings result comes back, so the launcher's recheck
        // finds them all granted and routes on even though the result is RESULT_CANCELED.
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        shadowOf(launcher).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        next(LoginActivity.class);
    }

    /**
     * Polls until the activity has started something for a result and returns that entry. The
     * one-element array lets the lambda store the value, because a lambda can only capture
     * effectively final locals.
     */
    private static ShadowActivity.IntentForResult waitForResult(Activity activity) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return found[0];
    }

    @Test
    public void registerLinkOpensRegistrationWithInviteCodeOnlyWhenLoggedOut() {
        // The link is built from the app's own share format with invite code LS1000. The
        // resolveActivity check confirms that the manifest sends such a VIEW intent to
        // LauncherActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Constants.REGISTER_SHARE_URL_FORMAT, "LS1000")));
        assertEquals(LauncherActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // When logged in, the register link is ignored and the main screen opens. After logout,
        // the same link opens registration with the code already filled in.
        Host.login("13800000001", "123456");
        launch(link);
        tapAllow();
        next(MainActivity.class);

        UserManager.getInstance().logout();
        launch(link);
        RegisterAndPwdActivity register = next(RegisterAndPwdActivity.class);
        assertEquals("LS1000", ((EditText) register.findViewById(R.id.et_invote_code)).getText().toString());
    }

    @Test
    public void sharedPositionOpensDetailWhenLoggedInElseRegistration() {
        // The query gives the link type share_position and the position id p01. When logged in,
        // that id becomes the "id" extra of WorkDetailActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://applink.example/" + Constants.APP_CODE + "?link_type=share_position&data=p01"));
        Host.login("13800000001", "123456");
        launch(link);
        tapAllow();
        assertEquals("p01", next(WorkDetailActivity.class).getIntent().getStringExtra("id"));

        UserManager.getInstance().logout();
        launch(link); // the permissions stay granted
        RegisterAndPwdActivity register = next(RegisterAndPwdActivity.class);
        // Unlike the register link, a shared position fills no invite code.
        assertEquals("", ((EditText) register.findViewById(R.id.et_invote_code)).getText().toString());
    }
}
