/*
 * Binds ApplyDetailActivity's view fields and click handlers from a root view. Each field is
 * looked up by id; required lookups fail when the view is absent, and typed lookups also check the
 * class. tv_left and tv_right both call onClick(View), and tv_look_resume calls the no-argument
 * onClick. Each click goes through a debouncing listener that drops repeat clicks arriving in
 * quick succession. The three clickable views are kept so unbind can remove their listeners, and
 * unbind also nulls every field and may run only once.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApplyDetailActivity_ViewBinding implements Unbinder {
  private ApplyDetailActivity target;

  private View tvLeftView;

  private View tvRightView;

  private View lookResumeView;

  @UiThread
  public ApplyDetailActivity_ViewBinding(ApplyDetailActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDetailActivity_ViewBinding(final ApplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another type; the
    // quoted string names the field in that error.
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    target.rvApplyStatus = Utils.findRequiredViewAsType(source, R.id.rv_apply_status, "field 'rvApplyStatus'", RecyclerView.class);
    target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    target.viewReferrerResumeLineBottom = Utils.findRequiredView(source, R.id.view_referrer_resume_line_bottom, "field 'viewReferrerResumeLineBottom'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvReferrerResumeTitle = Utils.findRequiredViewAsType(source, R.id.tv_referrer_resume_title, "field 'tvReferrerResumeTitle'", TextView.class);
    target.tvReferrerResumeName = Utils.findRequiredViewAsType(source, R.id.tv_referrer_resume_name, "field 'tvReferrerResumeName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // The view is looked up once and used both for the field and for the listener. Its description
    // names both uses, so an error for a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    this.tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    this.tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    // tv_look_resume has no field; only its listener is bound, and the view is kept solely so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.tv_look_resume, "method 'onClick'");
    this.lookResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDetailActivity target = this.target;
    // target is copied to a local first so the field can be cleared before the views are nulled
    // through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBar = null;
    target.tvSignUp = null;
    target.rvApplyStatus = null;
    target.viewLineBottom = null;
    target.viewReferrerResumeLineBottom = null;
    target.tvStatus = null;
    target.tvInfo = null;
    target.tvTitle = null;
    target.tvSalary = null;
    target.tvType = null;
    target.tvReward = null;
    target.tvName = null;
    target.ivLogo = null;
    target.ivHead = null;
    target.tvReferrerResumeTitle = null;
    target.tvReferrerResumeName = null;
    target.tvAge = null;
    target.tvSex = null;
    target.layoutBottom = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvCall = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks, which capture target.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    lookResumeView.setOnClickListener(null);
    lookResumeView = null;
  }
}
