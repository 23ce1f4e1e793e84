/*
 * Runs a three-step resume editor covering base info, body status and job expectation, in which
 * exactly one step layout is visible at a time and that visibility is the only record of the
 * current step. Each field row opens a dialog, picker or screen, and its setter writes the choice
 * both into the row's TextView and into the shared resumeDetail model. The title bar's right
 * button checks the current step's required fields and moves forward. On the last step it splits
 * the photo grid into new files and kept server keys and hands everything to the presenter. Camera
 * and album results go to the avatar crop or to the life-photo grid depending on the visible step,
 * and a save-success signal from the presenter ends the activity with RESULT_OK.
 */
package cn.tellazo.lieshang.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.entity.JobScreeningChildItem;
import cn.tellazo.lieshang.entity.PickPhotoItem;
import cn.tellazo.lieshang.entity.http.ResumeDetail;
import cn.tellazo.lieshang.ui.JobScreeningActivity;
import cn.tellazo.lieshang.ui.view.CommonOneWheelPickerPopupView;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.lieshang.ui.view.Location2PopupView;
import cn.tellazo.lieshang.ui.view.WheelPicker;
import cn.tellazo.lieshang.utils.CheckOutEtContentUtil;
import cn.tellazo.lieshang.utils.DialogUtil;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lib.common.app.CaptureAndCropManager;
import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.FileUtil;
import lib.common.utils.ImageUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;
import lib.common.utils.result.ActivityResultInfo;
import lib.common.utils.result.AvoidOnResult;

public class EditResumeActivity extends LoadingDialogActivity implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Step ids, in screen order. onNextClick and onBackPressed move one id forward or back, and
     * getCurrentStep maps the visible layout back to one of these.
     */
    private static final int STEP_BASE_INFO = 0;
    private static final int STEP_BODY_STATUS = 1;
    private static final int STEP_JOB_EXPECTATION = 2;

    /**
     * Cap on life photos. refreshPhotos counts the "add" placeholder in getItemCount, so the
     * placeholder is dropped only once nine real photos are present.
     */
    private static final int MAX_PHOTO_COUNT = 9;

    @BindViewModel
    EditResumePresenter presenter;

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;

    @BindView(R.id.btn_base_info)
    CheckBox btnBaseInfo;
    @BindView(R.id.btn_body_status)
    CheckBox btnBodyStatus;
    @BindView(R.id.btn_job_expectation)
    CheckBox btnJobExpectation;

    @BindView(R.id.tv_base_info)
    TextView tvBaseInfo;
    @BindView(R.id.tv_body_status)
    TextView tvBodyStatus;
    @BindView(R.id.tv_job_expectation)
    TextView tvJobExpectation;

    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;

    @BindView(R.id.layout_base_info)
    LinearLayout layoutBaseInfo;
    @BindView(R.id.layout_body_status)
    LinearLayout layoutBodyStatus;
    @BindView(R.id.layout_job_expected)
    LinearLayout layoutJobExpected;

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_hometown)
    TextView tvHometown;
    @BindView(R.id.tv_emotional_state)
    TextView tvEmotionalState;
    @BindView(R.id.tv_personalized_signature)
    TextView tvPersonalizedSignature;

    @BindView(R.id.tv_tattoo_scars)
    TextView tvTattooScars;
    @BindView(R.id.tv_vision)
    TextView tvVision;
    @BindView(R.id.tv_color_blindness)
    TextView tvColorBlindness;
    @BindView(R.id.tv_health_certificate)
    TextView tvHealthCertificate;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Backing list for the photo grid. A null entry stands for the "add" tile, and non-null
     * entries are either server photos (url plus key) or newly picked files.
     */
    private MyAdapter adapter;

    @BindView(R.id.tv_work_area)
    TextView tvWorkArea;
    @BindView(R.id.tv_expected_salary)
    TextView tvExpectedSalary;
    @BindView(R.id.tv_working_life)
    TextView tvWorkingLife;
    @BindView(R.id.tv_looking_for_job)
    TextView tvLookingForJob;
    @BindView(R.id.tv_work_experience)
    TextView tvWorkExperience;
    @BindView(R.id.tv_relevant_honours)
    TextView tvRelevantHonours;
    @BindView(R.id.tv_other_remarks)
    TextView tvOtherRemarks;
    /**
     * Model that every setter writes into. It is non-null once initData has run and is passed
     * whole to submitResume.
     */
    private ResumeDetail resumeDetail;

    /**
     * Launch modes stored in the "type" extra. Only TYPE_SELF carries an existing resume, and
     * submitResume gets resumeType == TYPE_SELF as its flag.
     */
    private static final int TYPE_REFERRER = 0;
    private static final int TYPE_SELF = 1;
    /**
     * Colour for the connector lines between step tabs that have not been reached yet.
     */
    private static final int LINE_COLOR_GRAY = Color.parseColor("#F5F5F5");
    private int resumeType;

    /**
     * Shared launcher for referrer and self. Without a consumer the activity is started with no
     * result tracking. With one, AvoidOnResult delivers the result and only RESULT_OK results
     * reach the consumer, which this activity sends from onSaveSuccess. The subscription is not
     * kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    private static void start(Activity context, int type, ResumeDetail detail, Consumer<? super ActivityResultInfo> consumer) {
        Intent intent = new Intent(context, EditResumeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("EXTRA_PARCELABLE", detail);
        if (consumer == null) {
            context.startActivity(intent);
        } else {
            new AvoidOnResult(context)
                    .startForResult(intent)
                    .filter(info -> info.getResultCode() == Activity.RESULT_OK)
                    .subscribe(consumer);
        }
    }

    /**
     * Opens the editor with no resume, so initData builds a blank one.
     */
    public static void referrer(Activity context, Consumer<? super ActivityResultInfo> consumer) {
        start(context, TYPE_REFERRER, null, consumer);
    }

    /**
     * Opens the editor on an existing resume, which initData uses to fill every field.
     */
    public static void self(Activity context, ResumeDetail resume, Consumer<? super ActivityResultInfo> consumer) {
        start(context, TYPE_SELF, resume, consumer);
    }

    @Override
    protected void initView() {
        // A missing extra counts as TYPE_SELF.
        resumeType = getIntent().getIntExtra("type", TYPE_SELF);
        // One listener recolours the label of whichever tab changed state.
        final CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> updateTabColor(buttonView, isChecked);
        btnBaseInfo.setOnCheckedChangeListener(listener);
        btnBodyStatus.setOnCheckedChangeListener(listener);
        btnJobExpectation.setOnCheckedChangeListener(listener);
        // The tabs are display-only and cannot be tapped. Only showStep changes their checked
        // state.
        btnBaseInfo.setEnabled(false);
        btnBodyStatus.setEnabled(false);
        btnJobExpectation.setEnabled(false);
        // Set after the listener is attached, so if the tab starts unchecked the listener colours
        // the first label as active.
        btnBaseInfo.setChecked(true);
        // initPhotoGrid creates the photo adapter. initData fills that adapter, so this must
        // have run before initData.
        initTitleBar();
        initPhotoGrid();
    }

    /**
     * Maps a tab CheckBox to its label. Checked tabs get the accent colour, unchecked ones the
     * grey text colour, and unknown ids are ignored.
     */
    private void updateTabColor(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.btn_base_info:
                tvBaseInfo.setTextColor(isChecked ? getResources().getColor(R.color.textColor_3B30B4) : getResources().getColor(R.color.textColor_666666));
                break;
            case R.id.btn_body_status:
                tvBodyStatus.setTextColor(isChecked ? getResources().getColor(R.color.textColor_3B30B4) : getResources().getColor(R.color.textColor_666666));
                break;
            case R.id.btn_job_expectation:
                tvJobExpectation.setTextColor(isChecked ? getResources().getColor(R.color.textColor_3B30B4) : getResources().getColor(R.color.textColor_666666));
                break;
            default:
                break;
        }
    }

    private void initTitleBar() {
        // Left button always closes the whole editor, and the right button advances or submits.
        layoutTitleBar.setLeftListener(v -> onBackClick(v));
        layoutTitleBar.setRightListener(v -> onNextClick(v));
    }

    /**
     * Finishes from any step, unlike the system back key, which steps backward through
     * onBackPressed.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Validates only the visible step and stops at the first failed check, so the user fixes
     * fields one at a time. The body-status step has no required fields. The final step submits
     * instead of advancing.
     */
    private void onNextClick(View view) {
        int step = getCurrentStep();
        switch (step) {
            case STEP_BASE_INFO:
                if (tvName.getText().toString().isEmpty()) {
                    ToastUtil.showCustomShort("请输入姓名");
                    return;
                }
                if (tvSex.getText().toString().isEmpty()) {
                    ToastUtil.showCustomShort("请选择性别");
                    return;
                }
                if (tvAge.getText().toString().isEmpty()) {
                    ToastUtil.showCustomShort("请选择年龄");
                    return;
                }
                // Stops when the helper reports the number as invalid. Unlike the checks around
                // it, no toast is shown here.
                if (CheckOutEtContentUtil.checkPhoneInvalid(tvMobile.getText().toString())) {
                    return;
                }
                if (tvEducation.getText().toString().isEmpty()) {
                    ToastUtil.showCustomShort("请选择学历");
                    return;
                }
                // Validation passed for base info, so the body-status layout replaces it.
                showStep(STEP_BODY_STATUS);
                break;
            case STEP_BODY_STATUS:
                showStep(STEP_JOB_EXPECTATION);
                break;
            case STEP_JOB_EXPECTATION:
                if (tvWorkArea.getText().toString().isEmpty()) {
                    ToastUtil.showCustomShort("请选择工作区域");
                    return;
                }
                if (tvExpectedSalary.getText().toString().isEmpty()) {
                    ToastUtil.showCustomShort("请选择期望薪资");
                    return;
                }
                if (tvWorkingLife.getText().toString().isEmpty()) {
                    ToastUtil.showCustomShort("请选择工作年限");
                    return;
                }
                if (tvLookingForJob.getText().toString().isEmpty()) {
                    ToastUtil.showCustomShort("请选择要寻找的职位");
                    return;
                }
                // These three free-text fields are optional and are read without checks.
                String workExperience = tvWorkExperience.getText().toString();
                String relevantHonours = tvRelevantHonours.getText().toString();
                String otherRemarks = tvOtherRemarks.getText().toString();
                // New local files go into photoFiles for upload, and kept server photos go into
                // photoKeys by their stored key. For example, the grid [server a, file B, null]
                // gives files [B] and keys [a]. The null "add" placeholder is skipped.
                List<File> photoFiles = new ArrayList<>();
                List<String> photoKeys = new ArrayList<>();
                for (PickPhotoItem photo : adapter.getDatas()) {
                    if (photo == null) {
                        continue;
                    }
                    if (photo.getFile() != null) {
                        photoFiles.add(photo.getFile());
                    } else {
                        photoKeys.add(photo.getKey());
                    }
                }
                // Called before submitting, so the loading dialog shown during the request is set
                // not to close on back or on an outside tap.
                setLoadingCancelable(false);
                setLoadingCanceledOnTouchOutside(false);
                // The uuid is sent only when resumeDetail has one. The avatar is the cropped file
                // stored on civHead's tag in onActivityResult, or null if no new avatar was
                // picked. Success arrives later through onSaveSuccess.
                presenter.submitResume(UserManager.getInstance().getAccessToken(),
                        resumeType == TYPE_SELF,
                        resumeDetail != null ? resumeDetail.getUuid() : null,
                        (File) civHead.getTag(R.id.tag_id_1),
                        photoFiles,
                        photoKeys,
                        resumeDetail);
                break;
        }
    }

    private void initPhotoGrid() {
        // Seeds the null placeholder so the "add" tile shows even before any photo exists.
        adapter = new MyAdapter();
        adapter.getDatas().add(null);
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        // Three tiles per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setAdapter(adapter);
        // Tile taps go to this activity's onItemClick, which only reacts to the placeholder.
        adapter.setOnItemClickListener(this);
    }


    @Override
    protected void initData() {
        // Registers the presenter with the activity lifecycle before any submit can happen.
        getLifecycle().addObserver(presenter);
        resumeDetail = getParcelable();
        // Without a passed resume, a blank model gets the signed-in user's mobile and the method
        // returns early. No text views are filled, and the grid keeps only its placeholder.
        if (resumeDetail == null) {
            resumeDetail = new ResumeDetail();
            resumeDetail.setMobile(UserManager.getInstance().getUserInfo().getMobile());
            return;
        }
        // Stored avatar and photo values are keys that QiNiuUtil turns into full URLs for loading.
        ImageUtil.loadImage(EditResumeActivity.this, QiNiuUtil.toFullUrl(resumeDetail.getAvatar()), civHead);
        tvName.setText(resumeDetail.getName());
        tvAge.setText(getString(R.string.age, resumeDetail.getAge()));
        tvMobile.setText(resumeDetail.getMobile());
        tvSex.setText(resumeDetail.getGender());
        tvEducation.setText(resumeDetail.getEducation());
        tvIdCard.setText(resumeDetail.getIdcard());
        // Province, city and county are joined into one display string. The CityItem tags that the
        // location popup uses are not set here.
        tvHometown.setText(LieShangUtil.joinStrings(resumeDetail.getHome_province(), resumeDetail.getHome_city(), resumeDetail.getHome_county()));
        tvEmotionalState.setText(resumeDetail.getMarital());
        tvPersonalizedSignature.setText(resumeDetail.getSignature());

        tvTattooScars.setText(resumeDetail.getTattoo());
        tvVision.setText(resumeDetail.getEyesight());
        tvColorBlindness.setText(resumeDetail.getColor_blindness());
        tvHealthCertificate.setText(resumeDetail.getHealthcertificate());

        tvWorkArea.setText(LieShangUtil.joinStrings(resumeDetail.getWork_province(), resumeDetail.getWork_city(), resumeDetail.getWork_county()));
        // Lower and upper salary are written into the TextView by the helper. The salary popup's
        // preselect tags stay empty until the user picks a range.
        LieShangUtil.setRangeText(tvExpectedSalary, resumeDetail.getSalary_lower(), resumeDetail.getSalary_upper());
        tvWorkingLife.setText(resumeDetail.getWorking_life());
        // Shown as "first - second" profession names, matching the text onJobScreeningResult
        // writes.
        tvLookingForJob.setText(resumeDetail.getProfession_first_name() + " - " + resumeDetail.getProfession_second_name());
        tvWorkExperience.setText(resumeDetail.getWork_history());
        tvRelevantHonours.setText(resumeDetail.getRelated_honor());
        tvOtherRemarks.setText(resumeDetail.getOther_remark());

        // Server photos replace the placeholder-only list. Each item keeps the full URL for
        // display and the raw key, which is what submit sends back for photos that are kept.
        if (!Utils.isEmpty(resumeDetail.getLife_photo())) {
            adapter.getDatas().clear();
            for (String string : resumeDetail.getLife_photo()) {
                PickPhotoItem item = new PickPhotoItem();
                item.setUrl(QiNiuUtil.toFullUrl(string));
                item.setKey(string);
                adapter.getDatas().add(item);
            }
        }
        // Puts the placeholder back at the end unless the cap is reached. For example, three
        // server photos become four grid items.
        adapter.refreshPhotos();
    }

    @OnChange
    void onSaveSuccess(Boolean flag) {
        if (flag) {
            ToastUtil.showCustomShort("保存成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnChange
    @Override
    protected void showLoading(Boolean flag) {
        super.showLoading(flag);
    }

    @Override
    public void onBackPressed() {
        int step = getCurrentStep();
        switch (step) {
            case STEP_BASE_INFO:
                super.onBackPressed();
                break;
            case STEP_BODY_STATUS:
                showStep(STEP_BASE_INFO);
                break;
            case STEP_JOB_EXPECTATION:
                showStep(STEP_BODY_STATUS);
                break;
        }
    }

    private void showStep(int step) {
        // All three layouts are hidden first so that exactly one ends up visible, which
        // getCurrentStep depends on.
        layoutBaseInfo.setVisibility(View.GONE);
        layoutBodyStatus.setVisibility(View.GONE);
        layoutJobExpected.setVisibility(View.GONE);
        switch (step) {
            case STEP_BASE_INFO:
                // Tabs up to and including the target step are checked, so the labels show
                // progress.
                btnBaseInfo.setChecked(true);
                btnBodyStatus.setChecked(false);
                btnJobExpectation.setChecked(false);
                // The right button text changes on the final step, where onNextClick submits
                // instead of advancing.
                layoutTitleBar.setRightText("下一步");
                // A connector line takes the accent colour once the step after it is reached.
                viewLine1.setBackgroundColor(LINE_COLOR_GRAY);
                viewLine2.setBackgroundColor(LINE_COLOR_GRAY);
                layoutBaseInfo.setVisibility(View.VISIBLE);
                break;
            case STEP_BODY_STATUS:
                btnBaseInfo.setChecked(true);
                btnBodyStatus.setChecked(true);
                btnJobExpectation.setChecked(false);
                layoutTitleBar.setRightText("下一步");
                viewLine1.setBackgroundColor(getResources().getColor(R.color.textColor_3B30B4));
                viewLine2.setBackgroundColor(LINE_COLOR_GRAY);
                layoutBodyStatus.setVisibility(View.VISIBLE);
                break;
            case STEP_JOB_EXPECTATION:
                btnBaseInfo.setChecked(true);
                btnBodyStatus.setChecked(true);
                btnJobExpectation.setChecked(true);
                layoutTitleBar.setRightText("完成");
                viewLine1.setBackgroundColor(getResources().getColor(R.color.textColor_3B30B4));
                viewLine2.setBackgroundColor(getResources().getColor(R.color.textColor_3B30B4));
                layoutJobExpected.setVisibility(View.VISIBLE);
                break;
        }
    }

    // Returns the step whose layout is currently visible.
    private int getCurrentStep() {
        // Any state other than the first two layouts being visible counts as the last step, so the
        // result is always one of the three step constants.
        int item;
        if (layoutBaseInfo.getVisibility() == View.VISIBLE) {
            item = STEP_BASE_INFO;
        } else if (layoutBodyStatus.getVisibility() == View.VISIBLE) {
            item = STEP_BODY_STATUS;
        } else {
            item = STEP_JOB_EXPECTATION;
        }
        return item;
    }

    @OnClick({R.id.layout_head, R.id.layout_name, R.id.layout_mobile, R.id.layout_sex, R.id.layout_age, R.id.layout_education,
            R.id.layout_id_card, R.id.layout_hometown, R.id.layout_emotional_state, R.id.layout_personalized_signature})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.layout_head:
                // Avatar source chooser. Request codes 200 (camera) and 400 (album) are handled in
                // onActivityResult, where this step leads to cropping.
                XPopup.get(EditResumeActivity.this)
                        .asCustom(new BottomPopupView(EditResumeActivity.this) {

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
                                findViewById(R.id.tv_shooting).setOnClickListener(v -> {
                                    dismiss();
                                    CaptureAndCropManager.openCamera(EditResumeActivity.this, 200);
                                });
                                findViewById(R.id.tv_from_galley).setOnClickListener(v -> {
                                    dismiss();
                                    CaptureAndCropManager.openAlbum(EditResumeActivity.this, 400);
                                });
                            }

                            @Override
                            protected int getImplLayoutId() {
                                return R.layout.dlg_pic_choose;
                            }
                        })
                        .show();
                break;
            case R.id.layout_name:
                DialogUtil.showInputDialog(this, "编辑姓名", tvName.getText().toString(), "请输入您的姓名", b -> setName(b));
                break;
            case R.id.layout_mobile:
                // The mobile dialog uses the longer showInputDialog overload with a button label
                // and extra flags, unlike the other text fields.
                DialogUtil.showInputDialog(this, "编辑手机号", tvMobile.getText().toString(), "请输入您的手机号", "保存", false, true, true, b -> setMobile(b));
                break;
            case R.id.layout_sex:
                XPopup.get(EditResumeActivity.this)
                        .asCustom(new BottomPopupView(EditResumeActivity.this) {

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
                                // The choice applies on tap, so the confirm button is hidden but
                                // keeps its space.
                                findViewById(R.id.tv_confirm).setVisibility(View.INVISIBLE);
                                TextView tv_man = findViewById(R.id.tv_man);
                                TextView tv_woman = findViewById(R.id.tv_woman);
                                View.OnClickListener listener = v -> {
                                    dismiss();
                                    switch (v.getId()) {
                                        case R.id.tv_man:
                                            tvSex.setText(tv_man.getText());
                                            break;
                                        case R.id.tv_woman:
                                            tvSex.setText(tv_woman.getText());
                                            break;
                                        default:
                                            break;
                                    }
                                    // Runs after the switch, so the model's gender always mirrors
                                    // the text view, including the default branch.
                                    resumeDetail.setGender(tvSex.getText().toString());
                                };
                                tv_man.setOnClickListener(listener);
                                tv_woman.setOnClickListener(listener);
                            }

                            @Override
                            protected int getImplLayoutId() {
                                return R.layout.dlg_sex;
                            }
                        })
                        .show();
                break;
            case R.id.layout_age:
                // Ages 16 to 60 inclusive, which is 45 entries, each formatted with R.string.age.
                // The current text is passed so the picker can preselect it.
                List<String> strings = new ArrayList<>();
                for (int i = 16; i <= 60; i++) {
                    strings.add(getString(R.string.age, String.valueOf(i)));
                }
                XPopup.get(EditResumeActivity.this)
                        .asCustom(new CommonOneWheelPickerPopupView(context, "选择年龄", strings, tvAge.getText().toString(), s -> setAge(s)))
                        .show();
                break;
            case R.id.layout_education:
                XPopup.get(EditResumeActivity.this)
                        .asCustom(new CommonOneWheelPickerPopupView(context, "选择学历", getResources().getStringArray(R.array.Education), tvEducation.getText().toString(), s -> setEducation(s)))
                        .show();
                break;
            case R.id.layout_id_card:
                DialogUtil.showInputDialog(this, "编辑身份证", tvIdCard.getText().toString(), "请输入您的身份证", false, s -> setIdCard(s));
                break;
            case R.id.layout_hometown:
                // The tags hold the CityItems chosen last time, set in setHometown, so the popup
                // can reopen at that place. They are null on first open.
                Location2PopupView popup = new Location2PopupView(context, tvHometown.getTag(R.id.tag_id_1),
                        tvHometown.getTag(R.id.tag_id_2), tvHometown.getTag(R.id.tag_id_3));
                popup.setOnConfirmListener((province, city, area, address) -> setHometown(province, city, area, address));
                XPopup.get(EditResumeActivity.this)
                        .asCustom(popup)
                        .show();
                break;
            case R.id.layout_emotional_state:
                XPopup.get(EditResumeActivity.this)
                        .asCustom(new CommonOneWheelPickerPopupView(context, "选择情感状态",
                                getResources().getStringArray(R.array.EmotionalState), tvEmotionalState.getText().toString(), s -> setEmotionalState(s)))
                        .show();
                break;
            case R.id.layout_personalized_signature:
                DialogUtil.showInputDialog(this, "编辑个性签名", tvPersonalizedSignature.getText().toString(), "请输入您的个性签名", false, b -> setSignature(b));
                break;
        }
    }

    private void setName(String string) {
        tvName.setText(string);
        resumeDetail.setName(string);
    }

    private void setMobile(String string) {
        tvMobile.setText(string);
        resumeDetail.setMobile(string);
    }

    private void setAge(String string) {
        // Does nothing when the same age is picked again. Otherwise the model gets the text with
        // "岁" removed, so "25岁" is stored as "25".
        if (!string.equals(tvAge.getText().toString())) {
            tvAge.setText(string);
            resumeDetail.setAge(string.replace("岁", ""));
        }
    }

    private void setEducation(String string) {
        tvEducation.setText(string);
        resumeDetail.setEducation(string);
    }

    private void setIdCard(String string) {
        tvIdCard.setText(string);
        resumeDetail.setIdcard(string);
    }

    /**
     * Keeps the three CityItems as tags for reopening the popup. The model's province, city and
     * county are all read from the area item, so area must not be null.
     */
    private void setHometown(CityItem province, CityItem city, CityItem area, String address) {
        tvHometown.setText(address);
        tvHometown.setTag(R.id.tag_id_1, province);
        tvHometown.setTag(R.id.tag_id_2, city);
        tvHometown.setTag(R.id.tag_id_3, area);
        resumeDetail.setHome_province(area.getProvince());
        resumeDetail.setHome_city(area.getCity());
        resumeDetail.setHome_county(area.getDistrict_county());
    }

    private void setEmotionalState(String string) {
        tvEmotionalState.setText(string);
        resumeDetail.setMarital(string);
    }

    private void setSignature(String string) {
        tvPersonalizedSignature.setText(string);
        resumeDetail.setSignature(string);
    }

    @OnClick({R.id.layout_tattoo_scars, R.id.layout_vision, R.id.layout_color_blindness, R.id.layout_health_certificate})
    public void onClick2(View view) {
        switch (view.getId()) {
            case R.id.layout_tattoo_scars:
                XPopup.get(EditResumeActivity.this)
                        .asCustom(new CommonOneWheelPickerPopupView(context, "选择纹身烟疤", getResources().getStringArray(R.array.TattooScars), tvTattooScars.getText().toString(), s -> setTattooScars(s)))
                        .show();
                break;
            case R.id.layout_vision:
                XPopup.get(EditResumeActivity.this)
                        .asCustom(new CommonOneWheelPickerPopupView(context, "选择视力", getResources().getStringArray(R.array.Vision), tvVision.getText().toString(), s -> setVision(s)))
                        .show();
                break;
            case R.id.layout_color_blindness:
                XPopup.get(EditResumeActivity.this)
                        .asCustom(new CommonOneWheelPickerPopupView(context, "选择色盲色弱", getResources().getStringArray(R.array.ColorBlindness), tvColorBlindness.getText().toString(), s -> setColorBlindness(s)))
                        .show();
                break;
            case R.id.layout_health_certificate:
                XPopup.get(EditResumeActivity.this)
                        .asCustom(new CommonOneWheelPickerPopupView(context, "选择健康证", getResources().getStringArray(R.array.HealthCertificate), tvHealthCertificate.getText().toString(), s -> setHealthCertificate(s)))
                        .show();
                break;
        }
    }

    private void setTattooScars(String string) {
        tvTattooScars.setText(string);
        resumeDetail.setTattoo(string);
    }

    private void setVision(String string) {
        tvVision.setText(string);
        resumeDetail.setEyesight(string);
    }

    private void setColorBlindness(String string) {
        tvColorBlindness.setText(string);
        resumeDetail.setColor_blindness(string);
    }

    private void setHealthCertificate(String string) {
        tvHealthCertificate.setText(string);
        resumeDetail.setHealthcertificate(string);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    if (getCurrentStep() == STEP_JOB_EXPECTATION) {
                        PickPhotoItem item = new PickPhotoItem();
                        item.setFile(CaptureAndCropManager.getCapturedFile());
                        adapter.getDatas().add(item);
                        adapter.refreshPhotos();
                    } else {
                        CaptureAndCropManager.cropCapturedPhoto(this, 300);
                    }
                    break;
                case 300:
                    // A crop result without data is dropped. The tag keeps the cropped file, which
                    // onNextClick reads as the avatar to upload.
                    if (data != null) {
                        File picFile = CaptureAndCropManager.getCroppedFile();
                        ImageUtil.loadImage(context, picFile, civHead);
                        civHead.setTag(R.id.tag_id_1, picFile);
                    }
                    break;
                case 400:
                    if (data != null && data.getData() != null) {
                        if (getCurrentStep() == STEP_JOB_EXPECTATION) {
                            // The album Uri is turned into a file path so the grid item can carry
                            // a File like camera shots do.
                            String picPath = FileUtil.getPathFromUri(context, data.getData());
                            PickPhotoItem item = new PickPhotoItem();
                            item.setFile(new File(picPath));
                            adapter.getDatas().add(item);
                            adapter.refreshPhotos();
                        } else {
                            CaptureAndCropManager.cropPhoto(this, data.getData(), 300);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Grid adapter over a LinkedList of PickPhotoItem. It shares its list with the activity
     * through getDatas.
     */
    private class MyAdapter extends CommonAdapter<PickPhotoItem> {

        MyAdapter() {
            super(EditResumeActivity.this, R.layout.layout_live_photo_item, new LinkedList<>());
        }

        // Keeps the "add" placeholder (null) last while fewer than MAX_PHOTO_COUNT photos are present.
        void refreshPhotos() {
            // remove(null) drops the first null. Removing and re-adding moves the placeholder
            // behind a newly appended photo. For example, [a, null] plus b gives [a, null, b],
            // which becomes [a, b, null]. With nine photos the count is ten, which exceeds
            // MAX_PHOTO_COUNT, so only the removal runs and no "add" tile remains.
            if (getItemCount() > MAX_PHOTO_COUNT) {
                getDatas().remove(null);
            } else {
                getDatas().remove(null);
                getDatas().add(null);
            }
            // A full refresh rebinds every tile, which also refreshes the position tags on the
            // delete buttons.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ViewHolder holder, PickPhotoItem item, int position) {
            // The placeholder gets the add icon and a hidden delete button. Real photos load from
            // the URL when they have no File, or from the File otherwise.
            View ivDel = holder.getView(R.id.iv_del);
            ImageView ivPhoto = holder.getView(R.id.iv_photo);
            if (item == null) {
                ivPhoto.setImageResource(R.mipmap.pic_mine_add);
                ivDel.setVisibility(View.INVISIBLE);
            } else {
                ivDel.setVisibility(View.VISIBLE);
                if (item.getFile() == null) {
                    ImageUtil.loadImage(EditResumeActivity.this, item.getUrl(), ivPhoto);
                } else {
                    ImageUtil.loadImage(EditResumeActivity.this, item.getFile(), ivPhoto);
                }
            }
            // The adapter position is stored on the delete button for onDeleteClick to read back.
            ivDel.setTag(position);
            ivDel.setOnClickListener(v -> onDeleteClick(v));
        }

        private void onDeleteClick(View view) {
            // The tag is unboxed to int, so List.remove(int) deletes by index rather than by
            // object. refreshPhotos then restores the placeholder if the list dropped below the
            // cap.
            int position = (int) view.getTag();
            adapter.getDatas().remove(position);
            adapter.refreshPhotos();
        }

    }

    @OnClick({R.id.layout_work_area, R.id.layout_expected_salary, R.id.layout_working_life, R.id.layout_looking_for_job,
            R.id.layout_work_experience, R.id.layout_relevant_honours, R.id.layout_other_remarks})
    public void onClick3(View view) {
        switch (view.getId()) {
            case R.id.layout_work_area:
                // Same reopen-at-last-choice scheme as hometown, using tvWorkArea's tags.
                Location2PopupView popup = new Location2PopupView(context, tvWorkArea.getTag(R.id.tag_id_1),
                        tvWorkArea.getTag(R.id.tag_id_2), tvWorkArea.getTag(R.id.tag_id_3));
                popup.setOnConfirmListener((province, city, area, address) -> setWorkArea(province, city, area, address));
                XPopup.get(EditResumeActivity.this)
                        .asCustom(popup)
                        .show();
                break;
            case R.id.layout_expected_salary:
                XPopup.get(EditResumeActivity.this)
                        .asCustom(new BottomPopupView(context) {

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
                                // Salary options run from 2000 to 50000 in steps of 1000, which is
                                // 49 entries. The map gives each display text the numeric string
                                // stored in the model.
                                List<String> strings = new ArrayList<>();
                                ArrayMap<String, String> map = new ArrayMap<>();
                                for (int i = 2; i <= 50; i++) {
                                    int money = i * 1000;
                                    String text = money + "";
                                    strings.add(text);
                                    map.put(text, String.valueOf(money));
                                }
                                WheelPicker picker1 = findViewById(R.id.picker1);
                                WheelPicker picker2 = findViewById(R.id.picker2);
                                // Reads both wheels when confirm is tapped. The display text and
                                // the preselect tags get the picked strings, and the model gets
                                // the mapped lower and upper amounts.
                                findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                                    dismiss();
                                    String string1 = picker1.getData().get(picker1.getCurrentItemPosition()).toString();
                                    String string2 = picker2.getData().get(picker2.getCurrentItemPosition()).toString();
                                    String money1 = map.get(string1);
                                    String money2 = map.get(string2);
                                    tvExpectedSalary.setText(string1 + " - " + string2);
                                    tvExpectedSalary.setTag(R.id.tag_id_1, string1);
                                    tvExpectedSalary.setTag(R.id.tag_id_2, string2);
                                    resumeDetail.setSalary_lower(money1);
                                    resumeDetail.setSalary_upper(money2);
                                });
                                // picker1 is filled first, and picker2 is filtered to match
                                // position 0 before any saved selection is restored.
                                picker1.setData(strings);
                                filterWheelPicker2Data(picker1, picker2, 0);
                                // Keeps the upper wheel above the lower one whenever the lower
                                // selection changes.
                                picker1.setOnItemSelectedListener((picker, data, position) -> filterWheelPicker2Data(picker1, picker2, position));
                                // Restores the last confirmed pair by matching the saved text
                                // against each wheel's entries. Nothing is preselected if no pair
                                // was confirmed yet.
                                Object item1 = tvExpectedSalary.getTag(R.id.tag_id_1);
                                Object item2 = tvExpectedSalary.getTag(R.id.tag_id_2);
                                if (item1 != null) {
                                    for (int i = 0; i < picker1.getData().size(); i++) {
                                        if (picker1.getData().get(i).toString().equals(item1.toString())) {
                                            picker1.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }
                                if (item2 != null) {
                                    for (int i = 0; i < picker2.getData().size(); i++) {
                                        if (picker2.getData().get(i).toString().equals(item2.toString())) {
                                            picker2.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }
                            }

                            // Fills picker2 with the entries after the chosen lower value. For
                            // example, index 0 (2000) gives 3000 to 50000. The last entry has
                            // nothing after it, so picker2 then holds just 50000.
                            private void filterWheelPicker2Data(WheelPicker picker1, WheelPicker picker2, int position) {
                                List<Object> datas2 = new ArrayList<>();
                                if (position != picker1.getData().size() - 1) {
                                    for (int i = position + 1; i < picker1.getData().size(); i++) {
                                        datas2.add(picker1.getData().get(i));
                                    }
                                } else {
                                    datas2.add(picker1.getData().get(position));
                                }
                                picker2.setData(datas2);
                            }

                            @Override
                            protected int getImplLayoutId() {
                                return R.layout.dlg_salary;
                            }
                        })
                        .show();
                break;
            case R.id.layout_working_life:
                XPopup.get(EditResumeActivity.this)
                        .asCustom(new CommonOneWheelPickerPopupView(context, "选择工作年限", getResources().getStringArray(R.array.WorkingYears), tvWorkingLife.getText().toString(), s -> setWorkingLife(s)))
                        .show();
                break;
            case R.id.layout_looking_for_job:
                // The last chosen job item, stored in the view's tag, is passed to the screening
                // screen. Only RESULT_OK results are handled, on the main thread.
                new AvoidOnResult(this)
                        .startForResult(new Intent(context, JobScreeningActivity.class)
                                .putExtra("EXTRA_PARCELABLE", (JobScreeningChildItem) tvLookingForJob.getTag()))
                        .filter(info -> info.getResultCode() == Activity.RESULT_OK)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(info -> onJobScreeningResult(info));
                break;
            case R.id.layout_work_experience:
                DialogUtil.showInputDialog(this, "编辑工作经历", tvWorkExperience.getText().toString(), "请输入您的工作经历", false, s -> setWorkExperience(s));
                break;
            case R.id.layout_relevant_honours:
                DialogUtil.showInputDialog(this, "编辑相关荣誉", tvRelevantHonours.getText().toString(), "请输入您的相关荣誉", false, s -> setRelevantHonours(s));
                break;
            case R.id.layout_other_remarks:
                DialogUtil.showInputDialog(this, "编辑其他备注", tvOtherRemarks.getText().toString(), "请输入您的其他备注", false, s -> setOtherRemarks(s));
                break;
        }
    }

    /**
     * Mirrors setHometown for the work location. Area supplies all three model fields and must not
     * be null.
     */
    private void setWorkArea(CityItem province, CityItem city, CityItem area, String address) {
        tvWorkArea.setText(address);
        tvWorkArea.setTag(R.id.tag_id_1, province);
        tvWorkArea.setTag(R.id.tag_id_2, city);
        tvWorkArea.setTag(R.id.tag_id_3, area);
        resumeDetail.setWork_province(area.getProvince());
        resumeDetail.setWork_city(area.getCity());
        resumeDetail.setWork_county(area.getDistrict_county());
    }

    private void setWorkingLife(String string) {
        tvWorkingLife.setText(string);
        resumeDetail.setWorking_life(string);
    }

    /**
     * Ignores results without data or without the parcelable item. The tag keeps the item for the
     * next launch, and the model gets the group and child uuids.
     */
    private void onJobScreeningResult(ActivityResultInfo info) throws Exception {
        if (info.getData() == null) {
            return;
        }
        JobScreeningChildItem item = info.getData().getParcelableExtra("EXTRA_PARCELABLE");
        if (item == null) {
            return;
        }
        tvLookingForJob.setTag(item);
        tvLookingForJob.setText(item.getGroupContent() + " - " + item.getName());
        resumeDetail.setProfession_first_uuid(item.getGroupUuid());
        resumeDetail.setProfession_second_uuid(item.getUuid());
    }

    private void setWorkExperience(String string) {
        tvWorkExperience.setText(string);
        resumeDetail.setWork_history(string);
    }

    private void setRelevantHonours(String string) {
        tvRelevantHonours.setText(string);
        resumeDetail.setRelated_honor(string);
    }

    private void setOtherRemarks(String string) {
        tvOtherRemarks.setText(string);
        resumeDetail.setOther_remark(string);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_resume;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        PickPhotoItem item = adapter.getDatas().get(position);
        if (item == null) {
            XPopup.get(EditResumeActivity.this)
                    .asCustom(new BottomPopupView(EditResumeActivity.this) {

                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
                            findViewById(R.id.tv_shooting).setOnClickListener(v -> {
                                dismiss();
                                CaptureAndCropManager.openCamera(EditResumeActivity.this, 200);
                            });
                            findViewById(R.id.tv_from_galley).setOnClickListener(v -> {
                                dismiss();
                                CaptureAndCropManager.openAlbum(EditResumeActivity.this, 400);
                            });
                        }

                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.dlg_pic_choose;
                        }
                    })
                    .show();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }


}
