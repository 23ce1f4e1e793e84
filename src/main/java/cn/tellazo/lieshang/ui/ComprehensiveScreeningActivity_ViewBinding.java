/*
 * Binds the activity's views and click handlers. The constructor looks up the RecyclerView and
 * both buttons inside the given source view, stores them in the activity's fields and sends clicks
 * on reset and confirm to the activity's onClick. unbind reverses all of this and may run only
 * once.
 */
package cn.tellazo.lieshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class ComprehensiveScreeningActivity_ViewBinding implements Unbinder {
  private ComprehensiveScreeningActivity target;

  private View resetView;

  private View confirmView;

  @UiThread
  public ComprehensiveScreeningActivity_ViewBinding(ComprehensiveScreeningActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be inflated
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComprehensiveScreeningActivity_ViewBinding(final ComprehensiveScreeningActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent, instead of
    // leaving the field null.
    target.rvComprehensiveScreening = Utils.findRequiredViewAsType(source, R.id.rv_comprehensive_screening, "field 'rvComprehensiveScreening'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    resetView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which helps keep
    // a double tap from running reset or confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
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
    ComprehensiveScreeningActivity target = this.target;
    // A null target marks bindings already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComprehensiveScreening = null;
    target.tvReset = null;
    target.tvConfirm = null;

    // Listeners are removed too, so the views no longer reach the activity through their click
    // callbacks.
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
