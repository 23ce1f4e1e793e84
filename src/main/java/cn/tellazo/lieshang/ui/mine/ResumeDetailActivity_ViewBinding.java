/*
 * Looks up each view of the resume screen by id in the given root view and assigns it to the
 * matching package-visible field of ResumeDetailActivity. The activity's code reads those fields
 * directly, so every lookup must succeed before initView runs. unbind reverses this: it nulls
 * every field it set and marks the binding as cleared, so a second unbind throws. The lookups and
 * the clearing cover the same thirty fields.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CircularProgressBar;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResumeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means unbind has already run.
   */
  private ResumeDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found by id.
   */
  @UiThread
  public ResumeDetailActivity_ViewBinding(ResumeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source or if the view there is not of the stated
   * class. The quoted field name is used in that error message, so a failure points to the
   * activity field that could not be bound.
   */
  @UiThread
  public ResumeDetailActivity_ViewBinding(ResumeDetailActivity target, View source) {
    this.target = target;

    // Order has no effect on the result. Each line is independent, but a failing line stops all
    // later lookups, so the fields after it stay null.
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    // Must be a LinearLayout here because the activity hides it with setVisibility, and the header
    // TextViews are cast to LinearLayout.LayoutParams elsewhere.
    target.layoutResumeComplete = Utils.findRequiredViewAsType(source, R.id.layout_resume_complete, "field 'layoutResumeComplete'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.roundBar = Utils.findRequiredViewAsType(source, R.id.round_bar, "field 'roundBar'", CircularProgressBar.class);
    target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    target.tvEmotionalState = Utils.findRequiredViewAsType(source, R.id.tv_emotional_state, "field 'tvEmotionalState'", TextView.class);
    target.tvPersonalizedSignature = Utils.findRequiredViewAsType(source, R.id.tv_personalized_signature, "field 'tvPersonalizedSignature'", TextView.class);
    target.tvBodyStatus = Utils.findRequiredViewAsType(source, R.id.tv_body_status, "field 'tvBodyStatus'", TextView.class);
    target.tvTattooScars = Utils.findRequiredViewAsType(source, R.id.tv_tattoo_scars, "field 'tvTattooScars'", TextView.class);
    target.tvVision = Utils.findRequiredViewAsType(source, R.id.tv_vision, "field 'tvVision'", TextView.class);
    target.tvColorBlindness = Utils.findRequiredViewAsType(source, R.id.tv_color_blindness, "field 'tvColorBlindness'", TextView.class);
    target.tvHealthCertificate = Utils.findRequiredViewAsType(source, R.id.tv_health_certificate, "field 'tvHealthCertificate'", TextView.class);
    target.tvJobExpectation = Utils.findRequiredViewAsType(source, R.id.tv_job_expectation, "field 'tvJobExpectation'", TextView.class);
    target.tvWorkArea = Utils.findRequiredViewAsType(source, R.id.tv_work_area, "field 'tvWorkArea'", TextView.class);
    target.tvExpectedSalary = Utils.findRequiredViewAsType(source, R.id.tv_expected_salary, "field 'tvExpectedSalary'", TextView.class);
    target.tvWorkingLife = Utils.findRequiredViewAsType(source, R.id.tv_working_life, "field 'tvWorkingLife'", TextView.class);
    target.tvLookingForJob = Utils.findRequiredViewAsType(source, R.id.tv_looking_for_job, "field 'tvLookingForJob'", TextView.class);
    target.tvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'tvWorkExperience'", TextView.class);
    target.tvRelevantHonours = Utils.findRequiredViewAsType(source, R.id.tv_relevant_honours, "field 'tvRelevantHonours'", TextView.class);
    target.tvOtherRemarks = Utils.findRequiredViewAsType(source, R.id.tv_other_remarks, "field 'tvOtherRemarks'", TextView.class);
    // The photo grid and the flipper that switches between the empty state (child 0) and the grid
    // (child 1) are bound like the other views.
    target.rvLivePhoto = Utils.findRequiredViewAsType(source, R.id.rv_live_photo, "field 'rvLivePhoto'", RecyclerView.class);
    target.vfLivePhoto = Utils.findRequiredViewAsType(source, R.id.vf_live_photo, "field 'vfLivePhoto'", ViewFlipper.class);
  }

  /**
   * Callers must not touch the activity's view fields after this, because each one is set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the view fields are nulled, so a later
    // unbind sees null and throws rather than clearing twice.
    ResumeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; if a view field is added to the
    // constructor, it needs a matching line here too, or the view reference outlives the binding.
    target.layoutTitleBar = null;
    target.layoutResumeComplete = null;
    target.tvProgress = null;
    target.roundBar = null;
    target.tvBaseInfo = null;
    target.civHead = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvMobile = null;
    target.tvSex = null;
    target.tvEducation = null;
    target.tvIdCard = null;
    target.tvHometown = null;
    target.tvEmotionalState = null;
    target.tvPersonalizedSignature = null;
    target.tvBodyStatus = null;
    target.tvTattooScars = null;
    target.tvVision = null;
    target.tvColorBlindness = null;
    target.tvHealthCertificate = null;
    target.tvJobExpectation = null;
    target.tvWorkArea = null;
    target.tvExpectedSalary = null;
    target.tvWorkingLife = null;
    target.tvLookingForJob = null;
    target.tvWorkExperience = null;
    target.tvRelevantHonours = null;
    target.tvOtherRemarks = null;
    target.rvLivePhoto = null;
    target.vfLivePhoto = null;
  }
}
