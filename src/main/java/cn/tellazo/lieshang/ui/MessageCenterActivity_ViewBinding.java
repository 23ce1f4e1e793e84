/*
 * Connects MessageCenterActivity's list, title bar and category panel to the matching views in the
 * layout. It also sends clicks on the two panel entries to onClick through a debouncing listener.
 * The one-argument constructor searches the window's decor view. unbind clears the fields and
 * listeners, and it may be called only once.
 */
package cn.tellazo.lieshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  private View systemView;
  private View otherView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    target.layoutMsgPanel = Utils.findRequiredViewAsType(source, R.id.layout_msg_panel, "field 'layoutMsgPanel'", LinearLayout.class);
    // The two panel entries get no fields, only click handling. The views are kept so that unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_system, "method 'onClick'");
    systemView = view;
    // The debouncing listener drops a click that arrives while an earlier one is pending, so one
    // tap starts at most one child list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.layoutTitleBar = null;
    target.layoutMsgPanel = null;

    systemView.setOnClickListener(null);
    systemView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
