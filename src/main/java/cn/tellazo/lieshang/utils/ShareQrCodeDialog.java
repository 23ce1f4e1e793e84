/*
 * A full-screen dialog that shows an ad image, the user's invite code and a QR code built from it,
 * and lets the user save or share a snapshot of the QR area. The constructor inflates and binds
 * the views, so loadAdImage and showInviteCode work any time after construction. Each button
 * reaches onClickShare, which renders relaQrcode into a fresh bitmap with captureView; saving
 * first asks for the storage write permission and then writes a PNG into FileUtil's save
 * directory.
 */
package cn.tellazo.lieshang.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.third_party.ThirdPartyUtil;

import com.king.zxing.util.CodeUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lib.common.utils.FileUtil;
import lib.common.utils.ImageUtil;
import lib.common.utils.ToastUtil;

public class ShareQrCodeDialog extends Dialog {
    /**
     * Kept apart from the dialog's context because the permission request, file scan, string
     * lookups and share calls are all given the Activity itself.
     */
    private Activity activity;

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.iv_qrcode_img)
    ImageView ivQrcodeImg;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_save_pic)
    TextView tvSavePic;
    @BindView(R.id.tv_share_wechat)
    TextView tvShareWechat;
    @BindView(R.id.tv_share_share_qq)
    TextView tvShareShareQq;
    @BindView(R.id.rela_qrcode)
    RelativeLayout relaQrcode;

    public ShareQrCodeDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        initWindow();
    }

    private void initWindow() {
        setContentView(R.layout.dialog_share_qr_code);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding must follow setContentView: the lookups search the window's decor view and throw
        // when a required view is missing.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void loadAdImage(String imageUrl) {
        ImageUtil.loadImage(getContext(), QiNiuUtil.toFullUrl(imageUrl), ivAd);
    }

    public void showInviteCode(String inviteCode) {
        // The label has no separator, so code A1B2 shows as 邀请码A1B2.
        tvInviteCode.setText("邀请码" + inviteCode);
        // The QR content is REGISTER_SHARE_URL_FORMAT with the invite code filled into its format
        // specifier, sized from 100 dp through SizeUtils.dp2px.
        Bitmap bitmap = CodeUtils.createQRCode(String.format(Constants.REGISTER_SHARE_URL_FORMAT, inviteCode), SizeUtils.dp2px(getContext(), 100.0F));
        ImageUtil.displayBitmap(getContext(), bitmap, ivQrcodeImg,4);
    }

    @OnClick({R.id.tv_save_pic, R.id.tv_share_wechat, R.id.tv_share_share_qq})
    public void onClickShare(View view) {
        // The binding hands over the clicked view itself, so identity comparison with the bound
        // fields picks the branch; any other view does nothing.
        if (view == tvSavePic) {
            AndPermission.with(activity).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new Action() {
                @Override
                public void onAction(Object data) {
                    String path = FileUtil.getSaveDir();
                    if (!(new File(path).exists())) {
                        new File(path).mkdirs();
                    }
                    // The millisecond timestamp keeps names of successive saves distinct, as in
                    // invite_code_<millis>.png.
                    String fileName = "invite_code_" + System.currentTimeMillis() + ".png";
                    try {
                        File file = new File(path + "/" + fileName);
                        Bitmap bitmap = captureView(relaQrcode);
                        FileOutputStream fos = new FileOutputStream(file);
                        // PNG is lossless, so compress ignores the quality value 90.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                        fos.close();
                        FileUtil.scanFile(activity, file.getAbsolutePath());
                        ToastUtil.showCustomLong("文件已保存至" + file.getAbsolutePath());

                    } catch (IOException e) {
                        // An IOException from creating or writing the file is only printed, and no
                        // toast follows.
                        e.printStackTrace();
                    }
                }
            }).onDenied(new Action() {
                @Override
                public void onAction(Object data) {
                    ToastUtil.showCustomLong("请允许存储权限，否则无法保存二维码");
                }
            }).start();
        } else if (view == tvShareWechat) {
            // Sharing needs no permission; the snapshot goes straight to ThirdPartyUtil with the
            // app name and the fixed text 我的邀请码 (my invite code).
            Bitmap bitmap = captureView(relaQrcode);
            ThirdPartyUtil.shareToWechat(activity, bitmap, activity.getString(R.string.app_name), "我的邀请码", null);
        } else if (view == tvShareShareQq) {
            Bitmap bitmap = captureView(relaQrcode);
            ThirdPartyUtil.shareToQq(activity, bitmap, activity.getString(R.string.app_name), "我的邀请码", null);
        }
    }

    /**
     * Draws the view over a white fill into a new ARGB_8888 bitmap of its current size, so
     * transparent areas come out white. The view must already have a nonzero width and height,
     * because Bitmap.createBitmap rejects zero. layout(0, 0, w, h) keeps the size but sets the
     * view's position to the origin before draw.
     */
    private Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }
}
