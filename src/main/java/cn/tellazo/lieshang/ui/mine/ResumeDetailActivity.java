/*
 * Shows one resume loaded from the server and lets the user jump to the editor. Two static
 * starters choose whether the completion panel with its progress ring is shown or hidden. initView
 * sets up that panel, the title bar and the photo grid. initData registers the presenter and
 * requests the resume by the "id" extra. The presenter's LiveData then calls
 * onResumeDetailChanged, which fills every field and the photo grid, or closes the screen when the
 * result is null. Editing starts from the title bar's right button, or on its own when no resume
 * exists, and a returning editor result triggers a fresh load.
 */
package cn.tellazo.lieshang.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.ResumeDetail;
import cn.tellazo.lieshang.ui.view.CircularProgressBar;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.ImageUtil;
import lib.common.utils.Utils;
import lib.common.utils.result.ActivityResultInfo;

public class ResumeDetailActivity extends LoadingDialogActivity {

    /**
     * Values of the "type" extra: 0 hides the completion panel and restyles the section headers,
     * while 1 shows the progress ring; initView treats a missing extra as 1.
     */
    private final static int TYPE_NOT_RESUME_COMPLETE = 0;
    private final static int TYPE_RESUME_COMPLETE = 1;

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.layout_resume_complete)
    LinearLayout layoutResumeComplete;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.round_bar)
    CircularProgressBar roundBar;
    @BindView(R.id.tv_base_info)
    TextView tvBaseInfo;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_sex)
    TextView tvSex;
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
    @BindView(R.id.tv_body_status)
    TextView tvBodyStatus;
    @BindView(R.id.tv_tattoo_scars)
    TextView tvTattooScars;
    @BindView(R.id.tv_vision)
    TextView tvVision;
    @BindView(R.id.tv_color_blindness)
    TextView tvColorBlindness;
    @BindView(R.id.tv_health_certificate)
    TextView tvHealthCertificate;
    @BindView(R.id.tv_job_expectation)
    TextView tvJobExpectation;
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
    @BindView(R.id.rv_live_photo)
    RecyclerView rvLivePhoto;
    @BindView(R.id.vf_live_photo)
    ViewFlipper vfLivePhoto;

    /**
     * Backs the three-column photo grid; its list is cleared and refilled in place on each resume
     * update rather than replaced.
     */
    private CommonAdapter<String> livePhotoAdapter;

    @BindViewModel
    ResumeDetailPresenter presenter;
    /**
     * Last value pushed by the presenter, which may be null; openEditor hands it to the editor as
     * is, so before the first load completes the editor gets null.
     */
    private ResumeDetail resumeDetail;

    /**
     * Opens the screen with the completion panel hidden; both starters put the same "id" extra,
     * which initData sends to the presenter.
     */
    public static void notResumeComplete(Context context, String id) {
        Intent starter = new Intent(context, ResumeDetailActivity.class);
        starter.putExtra("type", TYPE_NOT_RESUME_COMPLETE);
        starter.putExtra("id", id);

        context.startActivity(starter);
    }

    public static void resumeComplete(Context context, String id) {
        Intent starter = new Intent(context, ResumeDetailActivity.class);
        starter.putExtra("type", TYPE_RESUME_COMPLETE);
        starter.putExtra("id", id);

        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_detail;
    }

    @Override
    protected void initView() {

        // A missing "type" extra falls back to TYPE_RESUME_COMPLETE, so the progress ring is shown
        // by default.
        int type = getIntent().getIntExtra("type", TYPE_RESUME_COMPLETE);

        // With the panel gone, the three section headers lose their drawables and move to the
        // start edge; otherwise the ring starts at 0 until real data arrives.
        if (type == TYPE_NOT_RESUME_COMPLETE) {
            layoutResumeComplete.setVisibility(View.GONE);

            applyCompletedStyle(tvBaseInfo);
            applyCompletedStyle(tvBodyStatus);
            applyCompletedStyle(tvJobExpectation);
        } else {
            updateProgress(0);
        }

        layoutTitleBar.setRightListener((view) -> onTitleBarRightClick(view));

        // The adapter must exist before any resume arrives, because onResumeDetailChanged reads
        // and writes its data list.
        initLivePhotoGrid();
    }

    private void onTitleBarRightClick(View view) {
        openEditor();
    }

    /**
     * Writes the value both as text and as ring progress; for example, 85 gives "85%" and ring
     * progress 85. The ring's own text is turned off so only tvProgress shows the number, and the
     * color and stroke width are reapplied on every call.
     */
    private void updateProgress(int progress) {
        tvProgress.setText(progress + "%");
        roundBar.setProgress(progress);
        roundBar.showProgressText(false);
        roundBar.setProgressColor(getResources().getColor(R.color.textColor_3B30B4));
        roundBar.setProgressWidth(getResources().getDimensionPixelSize(R.dimen.dp_3));
    }


    /**
     * Clears all four compound drawables and left-aligns the view with a 24dp left margin. Both
     * casts assume the view sits inside a LinearLayout; under another parent they throw
     * ClassCastException.
     */
    private void applyCompletedStyle(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        ((LinearLayout.LayoutParams) textView.getLayoutParams()).gravity = Gravity.START;
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_24);
        textView.setLayoutParams(layoutParams);
    }

    private void initLivePhotoGrid() {
        // Each cell hides its delete icon with INVISIBLE, which keeps its space in the layout, and
        // loads the photo from the string it is given. That string is already a full URL built in
        // onResumeDetailChanged.
        livePhotoAdapter = new CommonAdapter<String>(this, R.layout.layout_live_photo_item, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder holder, String element, int position) {
                ImageView ivDel = holder.getView(R.id.iv_del);
                ivDel.setVisibility(View.INVISIBLE);

                ImageView ivPhoto = holder.getView(R.id.iv_photo);
                ImageUtil.loadImage(ResumeDetailActivity.this, element, ivPhoto);
            }
        };
        rvLivePhoto.setHasFixedSize(true);
        // Nested scrolling is off, so the grid does not take part in its parent's nested
        // scrolling.
        rvLivePhoto.setNestedScrollingEnabled(false);
        rvLivePhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvLivePhoto.setAdapter(livePhotoAdapter);

    }

    @Override
    protected void initData() {

        // The presenter is added as a lifecycle observer before the request is made; the reload
        // after editing runs this method again.
        getLifecycle().addObserver(presenter);

        String id = getIntent().getStringExtra("id");
        // The result arrives later through onResumeDetailChanged, not as a return value, and a
        // null id is passed to the request unchanged.
        presenter.loadResumeDetail(UserManager.getInstance().getAccessToken(), id);
    }


    @OnChange
    void onResumeDetailChanged(ResumeDetail resumeDetail) {
        this.resumeDetail = resumeDetail;

        // A null value means the request failed or returned nothing. If the screen was opened
        // without an id, the editor opens first so the user can create a resume. In both cases
        // this screen then closes.
        if (resumeDetail == null) {
            if (getIntent().getStringExtra("id") == null) {
                openEditor();
            }
            finish();
            return;
        }

        // Expects the completion as an integer percent string, for example "72%" becomes "72" and
        // then 72. Any other text makes parseInt throw.
        int progress = Integer.parseInt(resumeDetail.getComplete().replace("%", ""));
        updateProgress(progress);
        ImageUtil.loadImage(this, QiNiuUtil.toFullUrl(resumeDetail.getAvatar()), civHead);
        tvName.setText(resumeDetail.getName());
        tvAge.setText(getString(R.string.age, this.resumeDetail.getAge()));
        tvMobile.setText(this.resumeDetail.getMobile());
        tvSex.setText(resumeDetail.getGender());
        tvEducation.setText(resumeDetail.getEducation());
        tvIdCard.setText(resumeDetail.getIdcard());
        // Hometown and work area each join the province, city and county values with
        // LieShangUtil.joinStrings.
        tvHometown.setText(LieShangUtil.joinStrings(resumeDetail.getHome_province(), resumeDetail.getHome_city(), resumeDetail.getHome_county()));
        tvEmotionalState.setText(resumeDetail.getMarital());
        tvPersonalizedSignature.setText(resumeDetail.getSignature());
        tvTattooScars.setText(resumeDetail.getTattoo());
        tvVision.setText(resumeDetail.getEyesight());
        tvColorBlindness.setText(resumeDetail.getColor_blindness());
        tvHealthCertificate.setText(resumeDetail.getHealthcertificate());
        tvWorkArea.setText(LieShangUtil.joinStrings(resumeDetail.getWork_province(), resumeDetail.getWork_city(), resumeDetail.getWork_county()));
        // The salary range text is built by LieShangUtil from the lower and upper values.
        LieShangUtil.setRangeText(tvExpectedSalary, resumeDetail.getSalary_lower(), resumeDetail.getSalary_upper());

        tvWorkingLife.setText(resumeDetail.getWorking_life());
        tvLookingForJob.setText(resumeDetail.getProfession_first_name() + " - " + resumeDetail.getProfession_second_name());
        tvWorkExperience.setText(resumeDetail.getWork_history());
        tvRelevantHonours.setText(resumeDetail.getRelated_honor());
        tvOtherRemarks.setText(resumeDetail.getOther_remark());

        // With no photos the flipper goes back to its first child and the grid is emptied.
        if (!Utils.isEmpty(resumeDetail.getLife_photo())) {

            // Child 1 is the grid. Each stored photo path is turned into a full URL before it is
            // added, and the list is cleared first so an updated resume does not append to the old
            // photos.
            vfLivePhoto.setDisplayedChild(1);

            livePhotoAdapter.getDatas().clear();
            for (String photo : resumeDetail.getLife_photo()) {
                livePhotoAdapter.getDatas().add(QiNiuUtil.toFullUrl(photo));
            }
            livePhotoAdapter.notifyDataSetChanged();
        } else {
            vfLivePhoto.setDisplayedChild(0);
            livePhotoAdapter.getDatas().clear();
            livePhotoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Any result from the editor, including a cancel, reloads the resume from the server.
     */
    private void onEditResultReceived(ActivityResultInfo activityResultInfo) throws Exception {
        initData();
    }

    @SuppressLint("CheckResult")
    private void openEditor() {
        // Passes the current resume, which is null if none has loaded yet, and a callback that
        // reloads this screen when the editor returns.
        EditResumeActivity.self(this, resumeDetail, (r) -> onEditResultReceived(r));
    }

    @OnChange
    @Override
    protected void showLoading(Boolean isShow) {
        super.showLoading(isShow);
    }

}
