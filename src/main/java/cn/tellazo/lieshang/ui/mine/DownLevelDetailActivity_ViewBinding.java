/*
 * Looks up the list and the refresh layout by id in the activity's view tree and assigns them to
 * the activity's fields, which initView relies on; unbind sets them back to null.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class DownLevelDetailActivity_ViewBinding implements Unbinder {
  private DownLevelDetailActivity target;

  @UiThread
  public DownLevelDetailActivity_ViewBinding(DownLevelDetailActivity target) {
    // Without an explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLevelDetailActivity_ViewBinding(DownLevelDetailActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view has another type.
    target.rvDownLevel = Utils.findRequiredViewAsType(source, R.id.rv_down_level, "field 'rvDownLevel'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLevelDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDownLevel = null;
    target.refreshLayout = null;
  }
}
