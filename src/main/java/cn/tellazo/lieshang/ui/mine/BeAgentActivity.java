/*
 * Screen for applying as a promoter with a phone number and an ID photo. initData asks the
 * presenter for the current status. Both the status and the referrer-status LiveData reach
 * onReferrerStatus, which shows one of three layouts for pending, passed or not applied. Any other
 * value opens a dialog whose dismissal closes the activity. The photo comes from the camera (200)
 * or the album (400) and is kept as a File tag on ivPhoto, which the commit button reads when it
 * sends the application.
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;
import cn.tellazo.lieshang.ui.ImageViewActivity;
import cn.tellazo.lieshang.ui.view.CommonBgBtn;
import cn.tellazo.lieshang.ui.view.CommonDialog;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.lieshang.utils.CheckOutEtContentUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.io.File;

import lib.common.app.CaptureAndCropManager;
import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.FileUtil;
import lib.common.utils.ImageUtil;
import lib.common.utils.ToastUtil;

/**
 * 红人招募
 */

public class BeAgentActivity extends LoadingDialogActivity {

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_look_stencil)
    TextView tvLookStencil;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.layout_photo)
    ViewGroup layoutPhoto;
    @BindView(R.id.btn_commit)
    CommonBgBtn btnCommit;
    @BindView(R.id.layout_apply_success)
    Group layoutApplySuccess;
    @BindView(R.id.layout_apply_ing)
    Group layoutApplyIng;

    @BindViewModel
    BeAgentPresenter presenter;
    @BindView(R.id.layout_un_apply)
    ScrollView layoutUnApply;

    /**
     * Status codes from the presenter: 2 is not applied, 1 passed and 0 pending. -1 is declared
     * but reaches only the default branch of onReferrerStatus.
     */
    public final static int STATUS_NOT_APPLIED = 2,
            STATUS_PASSED = 1,
            STATUS_PENDING = 0,//待审核
            STATUS_SUMMIT_APPLIED = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_be_agent;
    }

    @Override
    protected void initView() {
        tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//为文字加下划线
        tvRule.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void initData() {
        getLifecycle().addObserver(presenter);
        // Requests the current status, passing the access token from UserManager.
        presenter.checkStatus(UserManager.getInstance().getAccessToken());

    }

    @OnChange
    void onStatus(Integer status) {
        onReferrerStatus(status);
    }

    /**
     * 推广员状态
     *
     * @param status 0:待审核 1:已通过 2:未申请
     */
    @OnChange
    void onReferrerStatus(Integer status) {
        // A null status is ignored. Any value other than 0, 1 or 2, for example -1, leaves all
        // three layouts hidden and opens the dialog. Closing it with the close icon dismisses it,
        // which runs onDialogDismiss and finishes the activity.
        if (status != null) {
            //判断展示页面
            showStatusLayout(status);
            switch (status) {
                case STATUS_PASSED: //已通过
                case STATUS_PENDING: //待审核
                case STATUS_NOT_APPLIED: //未申请
                    showStatusLayout(status);
                    break;
                default:
                    CommonDialog beAgentDialog = new CommonDialog(this, R.layout.dlg_be_agent, true, false);
                    beAgentDialog.show();
                    beAgentDialog.setOnDismissListener(this::onDialogDismiss);
                    beAgentDialog.setClickListener(R.id.iv_close, view -> dismissDialog(beAgentDialog, view));
                    break;
            }
        }
    }


    /**
     * Because of this listener, the dialog cannot be closed without also leaving this screen.
     */
    private void onDialogDismiss(DialogInterface d) {
        finish();
    }

    private static void dismissDialog(CommonDialog d, View view) {
        d.dismiss();
    }


    @Override
    @OnChange
    protected void showLoading(Boolean shouldShowLoading) {
        super.showLoading(shouldShowLoading);
    }

    @OnClick({R.id.tv_look_stencil, R.id.btn_commit, R.id.layout_photo, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                CommonWebViewActivity.beAgent(context);
                break;
            case R.id.tv_look_stencil:
                ImageViewActivity.beAgentTemplate(context);
                break;
            case R.id.layout_photo:
                // Three-choice photo sheet: camera uses code 200 and album 400. Unlike the profile
                // screen, neither result is cropped here.
                XPopup.get(this)
                        .asCustom(new BottomPopupView(this) {
                            @Override
                            protected int getImplLayoutId() {
                                return R.layout.dlg_pic_choose;
                            }

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
                                findViewById(R.id.tv_shooting).setOnClickListener(this::onShootingClick);
                                findViewById(R.id.tv_from_galley).setOnClickListener(this::onGalleryClick);
                            }

                            private void onCancelClick(View view) {
                                dismiss();
                            }


                            //拍摄
                            private void onShootingClick(View view) {
                                dismiss();
                                CaptureAndCropManager.openCamera(BeAgentActivity.this, 200);
                            }

                            //从手机相册选择
                            private void onGalleryClick(View view) {
                                dismiss();
                                CaptureAndCropManager.openAlbum(BeAgentActivity.this, 400);
                            }
                        }).show();
                break;

            case R.id.btn_commit:
                // checkPhoneInvalid returns true for a phone number that must not be sent, and the
                // commit stops there.
                String phone = etPhone.getText().toString();
                if (CheckOutEtContentUtil.checkPhoneInvalid(phone)) {
                    return;
                }
                // Commit is blocked only when the photo view is not shown and also has no File
                // tag. That tag is the only source of the file sent below.
                if (!ivPhoto.isShown() && !(ivPhoto.getTag(R.id.tag_id_1) instanceof File)) {
                    ToastUtil.showCustomShort("请选择要上传的身份证照片");
                    return;
                }

                // The loading dialog cannot be cancelled by the back key or an outside touch while
                // the application is sent.
                setLoadingCancelable(false);
                setLoadingCanceledOnTouchOutside(false);
                presenter.applyAgent(UserManager.getInstance().getAccessToken(), phone, (File) ivPhoto.getTag(R.id.tag_id_1));
                break;

        }

    }


    /**
     * Hides all three layouts first, then shows at most one. A status outside the three cases
     * leaves them all hidden.
     */
    private void showStatusLayout(int status) {
        layoutApplyIng.setVisibility(View.GONE);//等待审核
        layoutApplySuccess.setVisibility(View.GONE);//申请成功
        layoutUnApply.setVisibility(View.GONE);
        switch (status) {
            case STATUS_PENDING: //待审核
                layoutApplyIng.setVisibility(View.VISIBLE);
                break;
            case STATUS_NOT_APPLIED: //未申请
                layoutUnApply.setVisibility(View.VISIBLE);
                break;
            case STATUS_PASSED: //成功
                layoutApplySuccess.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 400: // 调用相册后回调
                    if (data != null && data.getData() != null) {
                        // The Uri is resolved to a file path for the upload, while the image
                        // itself is loaded from the Uri for display. The File tag is what
                        // btn_commit sends.
                        String path = FileUtil.getPathFromUri(context, data.getData());
                        ImageUtil.loadImage(context, data.getData(), ivPhoto);
                        ivPhoto.setTag(R.id.tag_id_1, new File(path));
                        ivPhoto.setVisibility(View.VISIBLE);
                    }
                    break;
                case 200: // 调用拍照后回调
                    // The camera result is read from the file held by CaptureAndCropManager, so
                    // data is not needed here.
                    File file = CaptureAndCropManager.getCapturedFile();
                    ImageUtil.loadImage(context, file, ivPhoto);
                    ivPhoto.setTag(R.id.tag_id_1, file);
                    ivPhoto.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
