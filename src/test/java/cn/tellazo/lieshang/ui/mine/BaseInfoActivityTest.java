/*
 * Tests BaseInfoActivity, the profile editor reached from the Mine tab: the avatar from the camera
 * or the album through the crop intent, every editable field, and the nickname rules. MineSteps
 * supplies tap, shoot, pick, png, forResult and text. The local helpers input and wheel open an
 * entry's dialog or picker and confirm it. Results are checked three ways: the toast, the user
 * record read with server(), and the values shown when the screen is opened again.
 */
package cn.tellazo.lieshang.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.UserInfo;
import cn.tellazo.lieshang.ui.view.WheelPicker;
import cn.tellazo.lieshang.utils.LieShangUtil;
import okio.Okio;

import static cn.tellazo.lieshang.ui.mine.MineSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class BaseInfoActivityTest {

    private static BaseInfoActivity open(String mobile) {
        // Opens the screen by clicking view_base_info on the Mine tab of a logged-in MainActivity.
        return MineSteps.open(Host.mine(mobile), R.id.view_base_info, BaseInfoActivity.class);
    }

    private static UserInfo server() throws Exception {
        // Reads the user record straight from the API with the stored token, so asserts see what
        // the server saved rather than UserManager's copy.
        return LieShangUtil.api.getUserInfo(UserManager.getInstance().getAccessToken()).execute().body().getUser_info();
    }

    @Test
    public void cameraPhotoIsCroppedUploadedAndSavedAsTheAvatar() throws Exception {
        BaseInfoActivity a = open(Host.newUser(null));
        tap(a, R.id.layout_head);
        tap(a, R.id.tv_shooting);
        File shot = shoot(a, 200, Color.RED);
        Intent crop = forResult(a, "com.android.camera.action.CROP", 300);
        // The crop intent's data must be the camera file itself.
        assertEquals(Uri.fromFile(shot), crop.getData());
        // A PNG is written at the crop intent's EXTRA_OUTPUT before RESULT_OK is returned, so the
        // activity uploads that file.
        File cropped = png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), Color.BLUE);
        assertEquals("修改成功", Host.toast(() -> shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent())));
        String key = server().getAvatar();
        // The server's avatar key ends with the cropped file's name. The bytes served at that key
        // must match the file byte for byte.
        assertTrue(key, key.endsWith(cropped.getName()));
        // The file URL is the API URL with "/v1/" replaced by "/files/", followed by the key.
        byte[] stored = Okio.buffer(Okio.source(new URL(AppTestRunner.SERVER.apiUrl().replace("/v1/", "/files/") + key).openStream())).readByteArray();
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), stored);
        // UserManager's cached user must end up with the same avatar key.
        Host.waitFor(() -> key.equals(UserManager.getInstance().getUserInfo().getAvatar()));
    }

    @Test
    public void albumPhotoGoesToTheCrop() {
        BaseInfoActivity a = open(Host.newUser(null));
        tap(a, R.id.layout_head);
        tap(a, R.id.tv_from_galley);
        Uri picked = pick(a, 400, png(new File(Host.app().getCacheDir(), "album.png"), Color.GREEN));
        // The album's Uri goes into the crop intent unchanged; no camera file is involved.
        assertEquals(picked, forResult(a, "com.android.camera.action.CROP", 300).getData());
    }

    @Test
    public void eachFieldIsSavedAndShownAfterTheRefresh() throws Exception {
        BaseInfoActivity a = open(Host.newUser(null));
        assertEquals("修改成功", Host.toast(() -> input(a, R.id.layout_name, "小林")));
        // The area wheel fills its data asynchronously, so waitWheel waits for it before
        // confirming. Confirming the default selection is enough to save a location.
        assertEquals("修改成功", Host.toast(() -> { tap(a, R.id.layout_location); waitWheel(a, R.id.wheel_picker_area); tap(a, R.id.tv_confirm); }));
        // Position 9 on the age wheel is what the server later returns as "25", and position 1 on
        // the emotional wheel is the married value.
        assertEquals("修改成功", Host.toast(() -> wheel(a, R.id.layout_age, 9)));
        assertEquals("修改成功", Host.toast(() -> { tap(a, R.id.layout_sex); tap(a, R.id.tv_woman); }));
        assertEquals("修改成功", Host.toast(() -> wheel(a, R.id.layout_emotional_state, 1)));
        assertEquals("修改成功", Host.toast(() -> input(a, R.id.layout_personalized_signature, "认真工作")));
        UserInfo u = server();
        assertEquals(Arrays.asList("小林", "25", "女", "已婚", "认真工作"), Arrays.asList(u.getName(), u.getAge(), u.getGender(), u.getMarital(), u.getSignature()));
        // Only the presence of a county is checked, because the default area choice is not fixed
        // by this test.
        assertFalse(u.getCounty().isEmpty());
        BaseInfoActivity again = MineSteps.open(Host.mine(u.getMobile()), R.id.view_base_info, BaseInfoActivity.class);
        Host.waitFor(() -> "小林".equals(text(again, R.id.tv_name)));
        // The location label joins province, city and county with LieShangUtil.joinStrings.
        assertEquals(LieShangUtil.joinStrings(u.getProvince(), u.getCity(), u.getCounty()), text(again, R.id.tv_location));
        assertEquals(Arrays.asList("25岁", "女", "已婚", "认真工作"), Arrays.asList(text(again, R.id.tv_age), text(again, R.id.tv_sex),
                text(again, R.id.tv_emotional_state), text(again, R.id.tv_personalized_signature)));
    }

    @Test
    public void nicknameIsRequiredCappedAndSentOnlyWhenChangedAndLongNamesAreCut() throws Exception {
        // A new user's default nickname is "用户" plus the mobile from index 7 on, which is the last
        // four digits of an 11-digit number.
        String mobile = Host.newUser(null), name = "用户" + mobile.substring(7);
        BaseInfoActivity a = open(mobile);
        Host.waitFor(() -> name.equals(text(a, R.id.tv_name)));
        // An empty nickname is refused with a toast, and the dialog has to be dismissed by hand.
        assertEquals("请输入您的昵称", Host.toast(() -> input(a, R.id.layout_name, "")));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowToast.reset();
        // Re-saving the unchanged name must send nothing. waitFor with a true condition gives
        // pending work a chance to run, and then no toast may have appeared.
        input(a, R.id.layout_name, name);
        Host.waitFor(() -> true);
        assertNull(ShadowToast.getLatestToast());
        tap(a, R.id.layout_name);
        EditText et = ShadowDialog.getLatestDialog().findViewById(R.id.et_content);
        // The input stops at ten characters, so the twelve typed characters are cut to the first
        // ten.
        et.setText("一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", et.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Going through the API skips that cap and stores all twelve. After the refresh, the label
        // shows the first ten followed by "...".
        LieShangUtil.api.updateUserInfo(UserManager.getInstance().getAccessToken(), null, "一二三四五六七八九十十一", null, null, null, null, null, null, null, null).execute();
        UserManager.getInstance().refreshUserInfo();
        Host.waitFor(() -> "一二三四五六七八九十...".equals(text(a, R.id.tv_name)));
    }

    private static void input(Activity a, int entry, String value) {
        // Taps an entry, types into the dialog that tap opened, and confirms. The dialog is found
        // as the latest one, so nothing else may open in between.
        tap(a, entry);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(value);
        d.findViewById(R.id.btn_confirm).performClick();
    }

    private static void wheel(Activity a, int entry, int position) {
        // Taps an entry and sets the selection directly on the WheelPicker, which is looked up
        // from the window's decor view. It then confirms.
        tap(a, entry);
        ((WheelPicker) a.getWindow().getDecorView().findViewById(R.id.picker)).setSelectedItemPosition(position);
        tap(a, R.id.tv_confirm);
    }

    private static void waitWheel(Activity a, int id) {
        // Polls until the wheel with the given id has data.
        Host.waitFor(() -> !((WheelPicker) a.getWindow().getDecorView().findViewById(id)).getData().isEmpty());
    }
}
