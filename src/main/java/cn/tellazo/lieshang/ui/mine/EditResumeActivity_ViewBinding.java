/*
 * Connects an EditResumeActivity to its layout: the constructor looks up each required view by
 * resource id and stores it in the activity's fields. It also attaches debounced click listeners
 * to twenty-one row layouts, each forwarding to one of three handlers on the activity. The head,
 * name, age, mobile, sex, education, id card, hometown, emotional state and signature rows go to
 * onClick1; the work area, salary, working life, job search, work experience, honours and remarks
 * rows go to onClick3. The tattoo/scars, vision, colour blindness and health certificate rows go
 * to onClick2. The row views are kept in private fields so that unbind can detach their listeners,
 * and unbind may run only once per binding.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditResumeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and unbind uses that null as the sign that the
   * binding has already been cleared.
   */
  private EditResumeActivity target;

  /**
   * This field and the twenty after it hold the clickable row views, which the activity itself
   * does not keep, so that unbind can remove the listeners attached to them.
   */
  private View viewLayoutHead;

  private View viewLayoutName;

  private View viewLayoutAge;

  private View viewLayoutMobile;

  private View viewLayoutSex;

  private View viewLayoutEducation;

  private View viewLayoutIdCard;

  private View viewLayoutHometown;

  private View viewLayoutEmotionalState;

  private View viewLayoutPersonalizedSignature;

  private View viewLayoutWorkArea;

  private View viewLayoutExpectedSalary;

  private View viewLayoutWorkingLife;

  private View viewLayoutLookingForJob;

  private View viewLayoutWorkExperience;

  private View viewLayoutRelevantHonours;

  private View viewLayoutOtherRemarks;

  private View viewLayoutTattooScars;

  private View viewLayoutVision;

  private View viewLayoutColorBlindness;

  private View viewLayoutHealthCertificate;

  /**
   * Binds against the activity's window decor view, so the layout must already be set as the
   * content view; otherwise the required-view lookups below fail.
   */
  @UiThread
  public EditResumeActivity_ViewBinding(EditResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditResumeActivity_ViewBinding(final EditResumeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds the view by id and casts it to the given class,
    // throwing IllegalStateException if the id is absent or the type differs; the quoted text
    // names the field in that error message.
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    target.layoutBaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'layoutBaseInfo'", LinearLayout.class);
    target.layoutBodyStatus = Utils.findRequiredViewAsType(source, R.id.layout_body_status, "field 'layoutBodyStatus'", LinearLayout.class);
    target.layoutJobExpected = Utils.findRequiredViewAsType(source, R.id.layout_job_expected, "field 'layoutJobExpected'", LinearLayout.class);
    target.btnBaseInfo = Utils.findRequiredViewAsType(source, R.id.btn_base_info, "field 'btnBaseInfo'", CheckBox.class);
    target.btnBodyStatus = Utils.findRequiredViewAsType(source, R.id.btn_body_status, "field 'btnBodyStatus'", CheckBox.class);
    target.btnJobExpectation = Utils.findRequiredViewAsType(source, R.id.btn_job_expectation, "field 'btnJobExpectation'", CheckBox.class);
    target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
    target.tvBodyStatus = Utils.findRequiredViewAsType(source, R.id.tv_body_status, "field 'tvBodyStatus'", TextView.class);
    target.tvJobExpectation = Utils.findRequiredViewAsType(source, R.id.tv_job_expectation, "field 'tvJobExpectation'", TextView.class);
    // The two separator lines are stored as plain View because the activity needs no
    // subtype-specific methods on them.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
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
    target.tvTattooScars = Utils.findRequiredViewAsType(source, R.id.tv_tattoo_scars, "field 'tvTattooScars'", TextView.class);
    target.tvVision = Utils.findRequiredViewAsType(source, R.id.tv_vision, "field 'tvVision'", TextView.class);
    target.tvColorBlindness = Utils.findRequiredViewAsType(source, R.id.tv_color_blindness, "field 'tvColorBlindness'", TextView.class);
    target.tvHealthCertificate = Utils.findRequiredViewAsType(source, R.id.tv_health_certificate, "field 'tvHealthCertificate'", TextView.class);
    target.tvWorkArea = Utils.findRequiredViewAsType(source, R.id.tv_work_area, "field 'tvWorkArea'", TextView.class);
    target.tvExpectedSalary = Utils.findRequiredViewAsType(source, R.id.tv_expected_salary, "field 'tvExpectedSalary'", TextView.class);
    target.tvWorkingLife = Utils.findRequiredViewAsType(source, R.id.tv_working_life, "field 'tvWorkingLife'", TextView.class);
    target.tvLookingForJob = Utils.findRequiredViewAsType(source, R.id.tv_looking_for_job, "field 'tvLookingForJob'", TextView.class);
    target.tvWorkExperience = Utils.findRequiredViewAsType(source, R.id.tv_work_experience, "field 'tvWorkExperience'", TextView.class);
    target.tvRelevantHonours = Utils.findRequiredViewAsType(source, R.id.tv_relevant_honours, "field 'tvRelevantHonours'", TextView.class);
    target.tvOtherRemarks = Utils.findRequiredViewAsType(source, R.id.tv_other_remarks, "field 'tvOtherRemarks'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The "method 'onClick1'" text only labels the error thrown if the row is missing; the row is
    // needed solely to receive the click listener.
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'onClick1'");
    // Kept so unbind can detach the listener; without it the listener would keep a reference to
    // the activity after unbinding.
    viewLayoutHead = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap opens only one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so each anonymous listener holds the activity
        // until its listener is cleared in unbind.
        target.onClick1(v);
      }
    });
    // Name, age, mobile, sex, education, id card, hometown, emotional state and signature rows all
    // share onClick1, which must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onClick1'");
    viewLayoutName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_age, "method 'onClick1'");
    viewLayoutAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mobile, "method 'onClick1'");
    viewLayoutMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sex, "method 'onClick1'");
    viewLayoutSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_education, "method 'onClick1'");
    viewLayoutEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_id_card, "method 'onClick1'");
    viewLayoutIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hometown, "method 'onClick1'");
    viewLayoutHometown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_emotional_state, "method 'onClick1'");
    viewLayoutEmotionalState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_personalized_signature, "method 'onClick1'");
    viewLayoutPersonalizedSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    // Rows from here through other remarks share onClick3 instead, so a row moved to another group
    // needs its handler changed here as well.
    view = Utils.findRequiredView(source, R.id.layout_work_area, "method 'onClick3'");
    viewLayoutWorkArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_expected_salary, "method 'onClick3'");
    viewLayoutExpectedSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_working_life, "method 'onClick3'");
    viewLayoutWorkingLife = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_looking_for_job, "method 'onClick3'");
    viewLayoutLookingForJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_work_experience, "method 'onClick3'");
    viewLayoutWorkExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_relevant_honours, "method 'onClick3'");
    viewLayoutRelevantHonours = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_other_remarks, "method 'onClick3'");
    viewLayoutOtherRemarks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    // The last four rows, tattoo/scars, vision, colour blindness and health certificate, go to
    // onClick2.
    view = Utils.findRequiredView(source, R.id.layout_tattoo_scars, "method 'onClick2'");
    viewLayoutTattooScars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vision, "method 'onClick2'");
    viewLayoutVision = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_color_blindness, "method 'onClick2'");
    viewLayoutColorBlindness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_health_certificate, "method 'onClick2'");
    viewLayoutHealthCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick2(v);
      }
    });
  }

  /**
   * Releases every view reference this binding set, so the activity does not keep views after its
   * lifecycle ends.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditResumeActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a binding that fails partway through still counts
    // as unbound.
    this.target = null;

    // Nulls each activity field set in the constructor; any code reading these fields after unbind
    // gets null.
    target.layoutTitleBar = null;
    target.layoutBaseInfo = null;
    target.layoutBodyStatus = null;
    target.layoutJobExpected = null;
    target.btnBaseInfo = null;
    target.btnBodyStatus = null;
    target.btnJobExpectation = null;
    target.tvBaseInfo = null;
    target.tvBodyStatus = null;
    target.tvJobExpectation = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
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
    target.tvTattooScars = null;
    target.tvVision = null;
    target.tvColorBlindness = null;
    target.tvHealthCertificate = null;
    target.tvWorkArea = null;
    target.tvExpectedSalary = null;
    target.tvWorkingLife = null;
    target.tvLookingForJob = null;
    target.tvWorkExperience = null;
    target.tvRelevantHonours = null;
    target.tvOtherRemarks = null;
    target.rvList = null;

    // Each row's listener is removed before the reference is dropped; this breaks the listener's
    // link back to the activity in case the view outlives the binding.
    viewLayoutHead.setOnClickListener(null);
    viewLayoutHead = null;
    viewLayoutName.setOnClickListener(null);
    viewLayoutName = null;
    viewLayoutAge.setOnClickListener(null);
    viewLayoutAge = null;
    viewLayoutMobile.setOnClickListener(null);
    viewLayoutMobile = null;
    viewLayoutSex.setOnClickListener(null);
    viewLayoutSex = null;
    viewLayoutEducation.setOnClickListener(null);
    viewLayoutEducation = null;
    viewLayoutIdCard.setOnClickListener(null);
    viewLayoutIdCard = null;
    viewLayoutHometown.setOnClickListener(null);
    viewLayoutHometown = null;
    viewLayoutEmotionalState.setOnClickListener(null);
    viewLayoutEmotionalState = null;
    viewLayoutPersonalizedSignature.setOnClickListener(null);
    viewLayoutPersonalizedSignature = null;
    viewLayoutWorkArea.setOnClickListener(null);
    viewLayoutWorkArea = null;
    viewLayoutExpectedSalary.setOnClickListener(null);
    viewLayoutExpectedSalary = null;
    viewLayoutWorkingLife.setOnClickListener(null);
    viewLayoutWorkingLife = null;
    viewLayoutLookingForJob.setOnClickListener(null);
    viewLayoutLookingForJob = null;
    viewLayoutWorkExperience.setOnClickListener(null);
    viewLayoutWorkExperience = null;
    viewLayoutRelevantHonours.setOnClickListener(null);
    viewLayoutRelevantHonours = null;
    viewLayoutOtherRemarks.setOnClickListener(null);
    viewLayoutOtherRemarks = null;
    viewLayoutTattooScars.setOnClickListener(null);
    viewLayoutTattooScars = null;
    viewLayoutVision.setOnClickListener(null);
    viewLayoutVision = null;
    viewLayoutColorBlindness.setOnClickListener(null);
    viewLayoutColorBlindness = null;
    viewLayoutHealthCertificate.setOnClickListener(null);
    viewLayoutHealthCertificate = null;
  }
}
