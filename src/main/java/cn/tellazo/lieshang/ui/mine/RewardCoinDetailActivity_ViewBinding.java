/*
 * Looks up the required RecyclerView rv_list under a root view, which is the activity's decor view
 * by default, and stores it in rvList. unbind clears that field and throws if called a second
 * time.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class RewardCoinDetailActivity_ViewBinding implements Unbinder {
  private RewardCoinDetailActivity target;

  @UiThread
  public RewardCoinDetailActivity_ViewBinding(RewardCoinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardCoinDetailActivity_ViewBinding(RewardCoinDetailActivity target, View source) {
    this.target = target;

    // Throws an exception naming field 'rvList' if the layout lacks rv_list or that view is not a
    // RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardCoinDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
