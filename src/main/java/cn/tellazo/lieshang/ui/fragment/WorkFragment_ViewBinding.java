/*
 * Connects a WorkFragment to its inflated layout. The constructor finds each required view under
 * source, stores it in the fragment's fields, and attaches debounced click listeners that all
 * forward to the fragment's onClick. The four clickable views are also held here so that unbind
 * can later detach their listeners. unbind may run only once; it nulls the fragment's view fields
 * and this object's own references.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private WorkFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; the three layout views
   * have no field in the fragment at all.
   */
  private View btnLocationView;

  private View layoutLocationView;

  private View layoutJobScreeningView;

  private View layoutComprehensiveScreeningView;

  @UiThread
  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.viewStubStaticSearch = Utils.findRequiredViewAsType(source, R.id.view_stub_static_search, "field 'viewStubStaticSearch'", ViewStub.class);
    target.viewStubDynamicSearch = Utils.findRequiredViewAsType(source, R.id.view_stub_dynamic_search, "field 'viewStubDynamicSearch'", ViewStub.class);
    // btn_location is both a field and a click target, so it is found as a plain View first and
    // then cast to CheckBox; the quoted text names the binding in the error raised if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onClick'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", CheckBox.class);
    btnLocationView = view;
    // Repeated taps in quick succession reach onClick once; each listener passes the clicked view
    // so onClick can tell the targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvJobScreening = Utils.findRequiredViewAsType(source, R.id.tv_job_screening, "field 'tvJobScreening'", TextView.class);
    target.tvComprehensiveScreening = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive_screening, "field 'tvComprehensiveScreening'", TextView.class);
    target.rvWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'rvWork'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // This layout and the two screening layouts below are click targets only, with no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClick'");
    layoutLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_job_screening, "method 'onClick'");
    layoutJobScreeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comprehensive_screening, "method 'onClick'");
    layoutComprehensiveScreeningView = view;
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
    WorkFragment target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.viewStubStaticSearch = null;
    target.viewStubDynamicSearch = null;
    target.btnLocation = null;
    target.tvJobScreening = null;
    target.tvComprehensiveScreening = null;
    target.rvWork = null;
    target.viewLine = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment through the captured target.
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    layoutLocationView.setOnClickListener(null);
    layoutLocationView = null;
    layoutJobScreeningView.setOnClickListener(null);
    layoutJobScreeningView = null;
    layoutComprehensiveScreeningView.setOnClickListener(null);
    layoutComprehensiveScreeningView = null;
  }
}
