/*
 * Binds JobScreeningActivity's views from its layout: the title bar, search field and two lists
 * are looked up by id and written into the activity's fields, and the search text view gets a
 * listener that calls the activity's no-argument onClick(). unbind() nulls those fields and
 * detaches the listener, and may run only once.
 */
package cn.tellazo.lieshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

/**
 * 职位搜索选择
 */
public class JobScreeningActivity_ViewBinding implements Unbinder {
  private JobScreeningActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on it.
   */
  private View viewTvSearch;

  @UiThread
  public JobScreeningActivity_ViewBinding(JobScreeningActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobScreeningActivity_ViewBinding(final JobScreeningActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap triggers onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobScreeningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBar = null;
    target.etSearch = null;
    target.rvLeft = null;
    target.rvRight = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
