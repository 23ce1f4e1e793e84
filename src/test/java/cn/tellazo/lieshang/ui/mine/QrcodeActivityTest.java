/*
 * Checks the invite screen for the first seeded user: its invite code label, an ad image, and a QR
 * code that decodes to a register link, which the app's launcher opens when the link is viewed
 * from a browser. The share dialog must show the same link. It must also save the poster once
 * write permission is granted and pass the share action a bitmap as wide as the poster layout. qr
 * reaches into the request Glide keeps as the view's tag, reads its private model field by
 * reflection, and decodes the bitmap with ZXing.
 */
package cn.tellazo.lieshang.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.launcher.LauncherActivity;
import cn.tellazo.lieshang.utils.ShareQrCodeDialog;

import static cn.tellazo.lieshang.ui.mine.MineSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class QrcodeActivityTest {

    @Test
    public void invitePosterWithAQrOfTheUsersRegisterLinkIsSavedAndShared() throws Exception {
        QrcodeActivity a = MineSteps.open(Host.mine("13800000000"), R.id.layout_invite_code, QrcodeActivity.class);
        assertEquals("邀请码LS1000", text(a, R.id.tv_invite_code));
        Host.waitFor(() -> ((ImageView) a.findViewById(R.id.iv_ad)).getDrawable() != null);
        String link = qr(a.findViewById(R.id.iv_qrcode_img));
        Uri uri = Uri.parse(link);
        // The link's data parameter carries the invite code, and link_type marks it as a
        // registration link.
        assertEquals("LS1000", uri.getQueryParameter("data"));
        assertEquals("register", uri.getQueryParameter("link_type"));
        Intent view = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving a browsable ACTION_VIEW intent for the link shows that the app's manifest
        // routes it to LauncherActivity.
        assertEquals(LauncherActivity.class.getName(), Host.app().getPackageManager().resolveActivity(view, 0).activityInfo.name);

        tap(a, R.id.tv_share);
        ShareQrCodeDialog d = (ShareQrCodeDialog) ShadowDialog.getLatestDialog();
        Host.waitFor(() -> d.isShowing() && ((ImageView) d.findViewById(R.id.iv_ad)).getDrawable() != null);
        assertEquals(link, qr(d.findViewById(R.id.iv_qrcode_img)));
        // storage allowed before (AndPermission's one request thread may still wait on another test's dialog)
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String saved = Host.toast(() -> tap(d.getWindow().getDecorView(), R.id.tv_save_pic));
        // The six-character prefix of the toast is cut off, and what remains is the saved path;
        // the file there must be non-empty.
        assertTrue(saved, saved.startsWith("文件已保存至") && new File(saved.substring(6)).length() > 0);
        tap(d.getWindow().getDecorView(), R.id.tv_share_wechat);
        // Read right after the tap, so the last share is the one this tap started.
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        // The shared image is the poster drawn at rela_qrcode's width.
        assertEquals(d.findViewById(R.id.rela_qrcode).getWidth(), ((Bitmap) ((UMImage) share.getMedia()).getSource()).getWidth());
    }

    /** Decodes the QR image the app handed to Glide for the view (Glide keeps its request as the view's tag). */
    private static String qr(ImageView iv) throws Exception {
        Host.waitFor(() -> iv.getTag() != null);
        // model is a private field of the request, reached by reflection; here it holds the Bitmap
        // that was passed in.
        Field model = iv.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        Bitmap b = (Bitmap) model.get(iv.getTag());
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource reads. MultiFormatReader throws NotFoundException if it finds no
        // code.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }
}
