/*
 * Finds the header views, the list and the return button in the decor view, or in a given root,
 * and assigns them to the activity's fields. A click listener on the return button calls the
 * activity's onClick, which finishes it. unbind nulls every field, removes that listener and
 * throws if it is called again.
 */
package cn.tellazo.lieshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity activity;

  /**
   * Kept so unbind can detach the click listener; the activity has no field for this view.
   */
  private View returnButton;

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity activity, View source) {
    this.activity = activity;

    View view;
    // Looked up as a plain View, since only its size is changed.
    activity.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    activity.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    activity.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The description string names the target method, for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.layout_return, "method 'onClick'");
    returnButton = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession, so finish is
    // not triggered several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDetailActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.viewStatusBar = null;
    activity.ivCompanyLogo = null;
    activity.tvName = null;
    activity.tvLocation = null;
    activity.tvInfo = null;
    activity.rvList = null;

    // Removing the listener drops its hold on the activity.
    returnButton.setOnClickListener(null);
    returnButton = null;
  }
}
