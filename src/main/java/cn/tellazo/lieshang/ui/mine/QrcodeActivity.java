/*
 * Shows the user's invite QR code and invite code, and loads a team poster image from the server.
 * initView builds the QR bitmap from the registration link format and the user's invite code, and
 * creates the share dialog. initData fetches the poster and hands it to both the on-screen image
 * and that dialog. The back and share views are routed through one onClick.
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;
import cn.tellazo.lieshang.utils.ShareQrCodeDialog;
import cn.tellazo.lieshang.utils.SizeUtils;

import com.king.zxing.util.CodeUtils;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.BaseActivity;
import lib.common.utils.ImageUtil;
import lib.common.utils.SystemUIUtil;

public class QrcodeActivity extends BaseActivity {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_qrcode_img)
    ImageView ivQrcodeImg;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_share)
    TextView tvShare;
    /**
     * Created in initView and then used by onClick and the poster callback, neither of which
     * checks it for null, so both expect initView to have run first.
     */
    private ShareQrCodeDialog shareQrCodeDialog;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, QrcodeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void initView() {
        SystemUIUtil.setFullScreenOnly(getWindow().getDecorView());
        SystemUIUtil.setHeightWithStatusBar(viewStatusBar, 0);
        // Expects a logged-in user, because getUserInfo() is dereferenced directly.
        String inviteCode = UserManager.getInstance().getUserInfo().getInvite_code();

        // QR code carries the registration link with the user's invite code
        Bitmap bitmap = CodeUtils.createQRCode(String.format(Constants.REGISTER_SHARE_URL_FORMAT, inviteCode), SizeUtils.dp2px(this, 100.0F));
        ImageUtil.displayBitmap(this, bitmap, ivQrcodeImg, 4);
        // The dialog gets the same invite code as the on-screen text, so the shared code and the
        // displayed code always match.
        shareQrCodeDialog = new ShareQrCodeDialog(this);
        shareQrCodeDialog.showInviteCode(inviteCode);

        tvInviteCode.setText("邀请码" + inviteCode);
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onClick(View v) {
        // Comparing by identity works because the binding assigns these fields the very View
        // instances whose listeners call this method.
        if (v == ivBack) {
            finish();
        } else if (v == tvShare) {
            shareQrCodeDialog.show();
        }
    }

    @Override
    protected void initData() {
        HttpRequest.enqueue(LieShangUtil.api.getTeamPoster(), new RequestCallback<Scalar>() {
            @Override
            public void onResponse(Scalar scalar) {
                if (scalar != null) {
                    // The scalar is cast to String. ivAd loads the QiNiuUtil.toFullUrl form of it,
                    // while the dialog receives the raw value.
                    String imageUrl = (String) scalar.getScalar();
                    ImageUtil.loadImage(QrcodeActivity.this, QiNiuUtil.toFullUrl(imageUrl), ivAd);
                    shareQrCodeDialog.loadAdImage(imageUrl);
                }
            }
        });
    }
}
