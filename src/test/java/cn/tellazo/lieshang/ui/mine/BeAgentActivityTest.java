/*
 * Tests BeAgentActivity, the broker application screen, across its three panels: not applied,
 * pending and approved. shows waits for one panel and asserts that the other two are gone. The
 * apply test fills the phone, adds an ID photo with the camera and submits, then reopens the
 * screen from Mine as the server status moves on. The other tests cover the validation order, the
 * album path, and the rules and template links.
 */
package cn.tellazo.lieshang.ui.mine;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;
import cn.tellazo.lieshang.ui.ImageViewActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.ui.mine.MineSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class BeAgentActivityTest {

    private static BeAgentActivity open(String mobile) {
        // Opens the screen from the layout_became_agent entry on the Mine tab.
        return MineSteps.open(Host.mine(mobile), R.id.layout_became_agent, BeAgentActivity.class);
    }

    private static void shows(BeAgentActivity a, int layout) {
        // Waits until the wanted panel is visible, then asserts that exactly that one of the three
        // is VISIBLE and the rest GONE.
        Host.waitFor(() -> a.findViewById(layout).getVisibility() == View.VISIBLE);
        for (int id : new int[]{R.id.layout_un_apply, R.id.layout_apply_ing, R.id.layout_apply_success})
            assertEquals(id == layout ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
    }

    @Test
    public void applyingUploadsTheIdPhotoAndTheStatusGoesFromPendingToApproved() throws Exception {
        String mobile = Host.newUser(null);
        BeAgentActivity a = open(mobile);
        shows(a, R.id.layout_un_apply);
        ((EditText) a.findViewById(R.id.et_phone)).setText(mobile);
        tap(a, R.id.layout_photo);
        tap(a, R.id.tv_shooting);
        shoot(a, 200, Color.GRAY);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_photo).getVisibility());
        // A successful submit shows a toast and a dialog with a close button. Closing that dialog
        // finishes the screen.
        assertEquals("申请成功，请等待审核", Host.toast(() -> tap(a, R.id.btn_commit)));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing() && done.findViewById(R.id.iv_close) != null);
        done.findViewById(R.id.iv_close).performClick();
        Host.waitFor(a::isFinishing);
        // Status 0 from the API is the pending state, which a reopened screen shows as
        // layout_apply_ing.
        assertEquals(0, (int) LieShangUtil.api.getBeAgentStatus(UserManager.getInstance().getAccessToken()).execute().body().getStatus());

        shows(open(mobile), R.id.layout_apply_ing);
        // After SERVER.approveBroker, the next open shows the approved panel.
        AppTestRunner.SERVER.approveBroker(mobile);
        shows(open(mobile), R.id.layout_apply_success);
    }

    @Test
    public void phoneAndPhotoAreRequiredAndAnAlbumPhotoIsTaken() {
        BeAgentActivity a = open(Host.newUser(null));
        shows(a, R.id.layout_un_apply);
        // The checks run in order: an empty phone, then a 7-digit phone, then a valid phone with
        // no photo. Each stops at its own toast.
        assertEquals("请输入您的手机号码", Host.toast(() -> tap(a, R.id.btn_commit)));
        ((EditText) a.findViewById(R.id.et_phone)).setText("1380000");
        assertEquals("请输入正确的手机号码", Host.toast(() -> tap(a, R.id.btn_commit)));
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000099");
        assertEquals("请选择要上传的身份证照片", Host.toast(() -> tap(a, R.id.btn_commit)));
        tap(a, R.id.layout_photo);
        tap(a, R.id.tv_from_galley);
        File picked = png(new File(Host.app().getCacheDir(), "id.png"), Color.DKGRAY);
        pick(a, 400, picked);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_photo).getVisibility());
        // The picked File itself is kept as iv_photo's tag under R.id.tag_id_1.
        assertEquals(picked, a.findViewById(R.id.iv_photo).getTag(R.id.tag_id_1));
    }

    @Test
    public void showsTheRulesAndTheIdCardTemplate() {
        BeAgentActivity a = open(Host.newUser(null));
        shows(a, R.id.layout_un_apply);
        CommonWebViewActivity rules = MineSteps.open(a, R.id.tv_rule, CommonWebViewActivity.class);
        Host.waitFor(() -> shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        // The rules page loads a URL ending in key=broker_apply. The template opens
        // ImageViewActivity, and the test waits until its image is set.
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("key=broker_apply"));
        ImageViewActivity template = MineSteps.open(a, R.id.tv_look_stencil, ImageViewActivity.class);
        Host.waitFor(() -> ((ImageView) template.findViewById(R.id.iv)).getDrawable() != null);
    }
}
