/*
 * Looks up the views of MyApplyActivity's layout by id, stores them in the activity's fields and
 * attaches debounced click handlers that forward to the activity's onClick methods. Every lookup
 * is required, so ButterKnife throws if an id is missing from the layout. unbind undoes the work
 * by clearing the fields and detaching the listeners, and it may run only once.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class MyApplyActivity_ViewBinding implements Unbinder {
  private MyApplyActivity target;

  /**
   * These view references exist only so unbind can detach their listeners. The activity gets no
   * field for the two layouts or for the search button.
   */
  private View viewBtnLocation;

  private View viewLayoutStatus;

  private View viewLayoutLocation;

  private View viewTvSearch;

  @UiThread
  public MyApplyActivity_ViewBinding(MyApplyActivity target) {
    // The window's decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyApplyActivity_ViewBinding(final MyApplyActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // One view is both stored in btnLocation and given a click handler, so it is looked up once
    // and then cast to CheckBox.
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onClick'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", CheckBox.class);
    viewBtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Unlike the other three handlers, this one calls the activity's no-argument onClick, so the
    // clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClick'");
    viewLayoutLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_status, "method 'onClick'");
    viewLayoutStatus = view;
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
    MyApplyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnLocation = null;
    target.viewLine = null;
    target.rvList = null;
    target.tvStatus = null;

    viewBtnLocation.setOnClickListener(null);
    viewBtnLocation = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLayoutLocation.setOnClickListener(null);
    viewLayoutLocation = null;
    viewLayoutStatus.setOnClickListener(null);
    viewLayoutStatus = null;
  }
}
