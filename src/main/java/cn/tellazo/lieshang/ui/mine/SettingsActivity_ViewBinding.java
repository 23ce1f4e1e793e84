/*
 * Binds SettingsActivity's views under a root view, which is the decor view by default. It stores
 * the cache and version TextViews in the activity and gives each of six rows a
 * DebouncingOnClickListener that forwards the tap to SettingsActivity.onClick, which switches on
 * the view id. The six views are kept in fields so that unbind can remove their listeners and then
 * clear every reference; a second unbind throws.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Held only so unbind can detach its click listener; the other five view fields serve the same
   * purpose.
   */
  private View layoutQuestion;

  private View layoutClear;

  private View layoutAbout;

  private View layoutFeedback;

  private View tvLogout;

  private View layoutModifyPwd;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw if the id is missing from the layout, and
    // the string names the field or method in that error.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_question, "method 'onClick'");
    layoutQuestion = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled this one, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear, "method 'onClick'");
    layoutClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onClick'");
    layoutAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClick'");
    layoutFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_modify_pwd, "method 'onClick'");
    layoutModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;
    target.tvAppVersion = null;

    // The anonymous listeners capture target, so removing them stops the views from calling back
    // into the unbound activity.
    layoutQuestion.setOnClickListener(null);
    layoutQuestion = null;
    layoutClear.setOnClickListener(null);
    layoutClear = null;
    layoutAbout.setOnClickListener(null);
    layoutAbout = null;
    layoutFeedback.setOnClickListener(null);
    layoutFeedback = null;
    tvLogout.setOnClickListener(null);
    tvLogout = null;
    layoutModifyPwd.setOnClickListener(null);
    layoutModifyPwd = null;
  }
}
