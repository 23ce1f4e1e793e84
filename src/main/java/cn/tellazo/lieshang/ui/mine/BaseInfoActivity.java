/*
 * Shows and edits the user's profile: avatar, nickname, region, gender, age, marital state and
 * signature. User data arrives through MinePresenter LiveData, which BaseInfoActivity_Providers
 * routes to onUserChange, showToast and showLoading. Each row tap opens a popup or input dialog,
 * and its save callback updates the row text at once and sends the value to the presenter. The
 * avatar goes from camera (request 200) or album (400) to crop (300) to upload, all through
 * onActivityResult.
 */
package cn.tellazo.lieshang.ui.mine;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.entity.http.UserInfo;
import cn.tellazo.lieshang.ui.fragment.MinePresenter;
import cn.tellazo.lieshang.ui.view.CommonOneWheelPickerPopupView;
import cn.tellazo.lieshang.ui.view.Location2PopupView;
import cn.tellazo.lieshang.utils.DialogUtil;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.common.app.CaptureAndCropManager;
import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.ImageUtil;
import lib.common.utils.ToastUtil;

/**
 * 个人中心-基本资料
 */
public class BaseInfoActivity extends LoadingDialogActivity {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_emotional_state)
    TextView tvEmotionalState;
    @BindView(R.id.tv_personalized_signature)
    TextView tvPersonalizedSignature;


    @BindViewModel
    MinePresenter minePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Registers the presenter on this activity's lifecycle. minePresenter is assigned only in
        // BaseInfoActivity_Providers, so that binding has to exist before this line runs, or the
        // call fails on a null field.
        getLifecycle().addObserver(minePresenter);

    }

    /**
     * Fills the rows from a UserInfo pushed by the presenter. Names over 10 characters are cut to
     * 10 plus "...", so a 12-character name shows as 13 characters. A null name leaves the name
     * row unchanged, and an empty age leaves the age row unchanged. The other rows are set
     * straight from the getters.
     */
    @OnChange
    public void onUserChange(UserInfo userInfo) {
        if (userInfo.getName() != null) {
            if (userInfo.getName().length() > 10) {
                tvName.setText(userInfo.getName().substring(0, 10) + "...");
            } else {
                tvName.setText(userInfo.getName());
            }
        }
        // Joins province, city and county for display only. The location tags that the picker
        // reads are not set here; saveLocation sets them.
        tvLocation.setText(LieShangUtil.joinStrings(userInfo.getProvince(), userInfo.getCity(), userInfo.getCounty()));
        // The stored avatar value is turned into a full URL by QiNiuUtil before loading.
        ImageUtil.loadImage(this, QiNiuUtil.toFullUrl(userInfo.getAvatar()), civHead);
        if (!TextUtils.isEmpty(userInfo.getAge())) {
            // Uses the same R.string.age format as the age picker's labels, so the picker can
            // preselect the current text.
            tvAge.setText(getString(R.string.age, userInfo.getAge()));
        }
        tvSex.setText(userInfo.getGender());
        tvEmotionalState.setText(userInfo.getMarital());
        tvPersonalizedSignature.setText(userInfo.getSignature());
    }

    @OnChange
    void showToast(String message) {
        ToastUtil.showCustomShort(message);
    }

    @Override
    @OnChange
    protected void showLoading(Boolean shouldLoading) {
        super.showLoading(shouldLoading);
    }


    /**
     * One handler serves all seven rows. The ids listed here must match the cases below and the
     * listeners set in BaseInfoActivity_ViewBinding.
     */
    @OnClick({R.id.layout_head, R.id.layout_name, R.id.layout_location, R.id.layout_age, R.id.layout_sex, R.id.layout_emotional_state, R.id.layout_personalized_signature})
    public void onClick(View view) {
        switch (view.getId()) {
            //上传头像
            case R.id.layout_head:
                // Bottom sheet with cancel, camera and album choices. Camera and album start
                // activities with request codes 200 and 400, which onActivityResult handles.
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
                                // The sheet is dismissed, then the camera opens with code 200. Its
                                // result is sent to crop in onActivityResult.
                                dismiss();
                                CaptureAndCropManager.openCamera(BaseInfoActivity.this, 200);
                            }

                            //从手机相册选择
                            private void onGalleryClick(View view) {
                                dismiss();
                                CaptureAndCropManager.openAlbum(BaseInfoActivity.this, 400);
                            }
                        })
                        .show();
                break;
            case R.id.layout_name:
                // The input dialog is prefilled with the shown name. Its text field is then capped
                // at one line and 10 characters, the same length onUserChange shows before
                // truncating.
                EditText etContent = DialogUtil.showInputDialog(this, "编辑昵称", tvName.getText().toString(), "请输入您的昵称", this::saveName).findViewById(R.id.et_content);
                etContent.setMaxLines(1);
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case R.id.layout_location:
                // Reopens the picker at the last chosen province, city and county, which are kept
                // as view tags on tvLocation. Only saveLocation sets these tags, so before the
                // first pick on this screen all three are null.
                Location2PopupView location2PopupView = new Location2PopupView(context, tvLocation.getTag(R.id.tag_id_1), tvLocation.getTag(R.id.tag_id_2), tvLocation.getTag(R.id.tag_id_3));
                location2PopupView.setOnConfirmListener(this::saveLocation);
                XPopup.get(this).asCustom(location2PopupView).show();
                break;
            case R.id.layout_age:
                List<String> list = new ArrayList<>();
                // Builds 45 labels for ages 16 to 60 inclusive, using the same R.string.age format
                // as onUserChange, so the current tvAge text can match an entry.
                for (int i = 16; i <= 60; i++) {
                    list.add(getString(R.string.age, String.valueOf(i)));
                }
                XPopup.get(this).asCustom(new CommonOneWheelPickerPopupView(context, "选择年龄", list,
                        tvAge.getText().toString(), this::saveAge)).show();
                break;
            case R.id.layout_sex:
                // Gender sheet with the confirm button hidden. A tap on either option applies the
                // choice and closes the sheet.
                XPopup.get(this).asCustom(new BottomPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dlg_sex;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
                        findViewById(R.id.tv_confirm).setVisibility(View.INVISIBLE);

                        TextView tvMan = findViewById(R.id.tv_man);
                        TextView tvWoman = findViewById(R.id.tv_woman);
                        View.OnClickListener onClickListener = view -> {
                            dismiss();
                            switch (view.getId()) {
                                case R.id.tv_man:
                                    tvSex.setText(tvMan.getText());
                                    break;
                                case R.id.tv_woman:
                                    tvSex.setText(tvWoman.getText());
                                    break;
                            }
                            // Sends whatever label tvSex now shows. Unlike the other rows, the
                            // update is sent even when the same gender is picked again.
                            minePresenter.updateGender(tvSex.getText().toString());
                        };
                        tvMan.setOnClickListener(onClickListener);
                        tvWoman.setOnClickListener(onClickListener);
                    }

                    private void onCancelClick(View view) {
                        dismiss();
                    }
                })
                        .show();
                break;
            case R.id.layout_emotional_state:
                // Choices come from the EmotionalState string array, and the current row text is
                // passed as the preselected value.
                XPopup.get(this).asCustom(new CommonOneWheelPickerPopupView(context, "选择情感状态", getResources().getStringArray(R.array.EmotionalState),
                        tvEmotionalState.getText().toString(), this::saveEmotionalState)).show();

                break;
            case R.id.layout_personalized_signature:
                DialogUtil.showInputDialog(this, "编辑个性签名", tvPersonalizedSignature.getText().toString(), "请输入您的个性签名", this::saveSignature);
                break;
        }
    }

    /**
     * The save callbacks for name, emotional state, age and signature share one pattern. Each
     * compares the new value with the row's current text and, only on a change, updates the row
     * and sends the value. Confirming an unchanged value makes no request.
     */
    private void saveName(String name) {
        if (!name.equals(tvName.getText().toString())) {
            //判断名称是否修改
            tvName.setText(name);
            minePresenter.updateName(name);
        }
    }

    /**
     * Location is saved on every confirm, with no comparison. The three picked items are stored as
     * tags so the next picker opens on them. The request uses only the county item's province,
     * city and district fields.
     */
    private void saveLocation(CityItem provinceItem, CityItem cityItem, CityItem countyItem, String str) {
        tvLocation.setText(str);
        tvLocation.setTag(R.id.tag_id_1, provinceItem);
        tvLocation.setTag(R.id.tag_id_2, cityItem);
        tvLocation.setTag(R.id.tag_id_3, countyItem);
        minePresenter.updateLocation(countyItem.getProvince(), countyItem.getCity(), countyItem.getDistrict_county());
    }

    private void saveEmotionalState(String emotionalState) {
        if (!emotionalState.equals(tvEmotionalState.getText().toString())) {
            tvEmotionalState.setText(emotionalState);
            minePresenter.updateMarital(emotionalState);
        }
    }

    /**
     * Strips every "岁" from the picked label before sending, so a label of "18岁" is sent as "18".
     * The row keeps the full label.
     */
    private void saveAge(String age) {
        if (!age.equals(tvAge.getText().toString())) {
            tvAge.setText(age);
            minePresenter.updateAge(age.replace("岁", ""));
        }
    }

    private void saveSignature(String signature) {
        if (!signature.equals(tvPersonalizedSignature.getText().toString())) {
            tvPersonalizedSignature.setText(signature);
            minePresenter.updateSignature(signature);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. The gallery result needs a Uri in data. The
        // camera result reads the captured file, so it needs no data. The crop result reads
        // getCroppedFile(), with data only checked for null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 400: // 调用相册后回调
                    if (data != null && data.getData() != null) {
                        // The gallery image is cropped with request code 300, the same code as the
                        // camera path, so both paths end in the crop branch.
                        CaptureAndCropManager.cropPhoto(this, data.getData(), 300);
                    }
                    break;
                case 200: // 调用拍照后回调
                    CaptureAndCropManager.cropCapturedPhoto(this, 300);
                    break;
                case 300: // 调用剪切后回调
                    if (data != null) {
                        // The cropped image is read from CaptureAndCropManager, not from data. It
                        // is shown at once and passed to updateAvatar.
                        File file = CaptureAndCropManager.getCroppedFile();
                        ImageUtil.loadImage(context, file, civHead);
                        minePresenter.updateAvatar(file);
                    }
                    break;
            }
        }
    }
}
