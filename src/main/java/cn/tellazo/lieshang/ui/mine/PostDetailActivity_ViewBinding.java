/*
 * Wires up PostDetailActivity's views and taps. The constructor looks up twenty required views by
 * id and stores them in the activity's fields. It then attaches debouncing click listeners to the
 * resume link and the info layout, which call onClick and goWorkDetail. It keeps the two clickable
 * views so unbind can detach their listeners, and unbind also nulls every field it set. A second
 * unbind throws.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostDetailActivity_ViewBinding implements Unbinder {
  private PostDetailActivity target;

  private View lookResumeView;

  private View layoutInfoView;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // When only the activity is given, its window's decor view is the root searched, so any view
    // in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, and names the field
    // in the message. A layout change therefore fails when the binding is made rather than showing
    // up later as a null field.
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    target.constraintlayout_resume = Utils.findRequiredViewAsType(source, R.id.constraintlayout_resume, "field 'constraintlayout_resume'", ConstraintLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvReferrerResumeTitle = Utils.findRequiredViewAsType(source, R.id.tv_referrer_resume_title, "field 'tvReferrerResumeTitle'", TextView.class);
    target.tvReferrerResumeName = Utils.findRequiredViewAsType(source, R.id.tv_referrer_resume_name, "field 'tvReferrerResumeName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // The description string names the handler method in the error message if the view is missing.
    // DebouncingOnClickListener drops taps that come in too quickly after a previous one, so a
    // fast double tap does not start the handler twice.
    view = Utils.findRequiredView(source, R.id.tv_look_resume, "method 'onClick'");
    lookResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    // Same pattern for the info layout, whose taps lead to goWorkDetail.
    view = Utils.findRequiredView(source, R.id.layout_info, "method 'goWorkDetail'");
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goWorkDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once. The local copy is then used to
    // null the activity's fields.
    this.target = null;

    target.ivCompanyLogo = null;
    target.layoutTitleBar = null;
    target.tvPost = null;
    target.tvDays = null;
    target.tvCoin = null;
    target.rvStatus = null;
    target.tvTitle = null;
    target.tvSalary = null;
    target.tvType = null;
    target.tvReward = null;
    target.tvName = null;
    target.tvInfo = null;
    target.ivLogo = null;
    target.tvSignUp = null;
    target.constraintlayout_resume = null;
    target.ivHead = null;
    target.tvReferrerResumeTitle = null;
    target.tvReferrerResumeName = null;
    target.tvAge = null;
    target.tvSex = null;

    // Listeners are removed from the stored views so they no longer hold or call into the unbound
    // activity.
    lookResumeView.setOnClickListener(null);
    lookResumeView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
  }
}
