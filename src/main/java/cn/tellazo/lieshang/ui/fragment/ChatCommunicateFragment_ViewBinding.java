/*
 * Assigns the fragment's RecyclerView and SwipeRefreshLayout fields from the inflated view by id.
 * findRequiredViewAsType fails if either view is missing or has another type. unbind nulls both
 * fields and throws if it is called twice.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class ChatCommunicateFragment_ViewBinding implements Unbinder {
  private ChatCommunicateFragment target;

  @UiThread
  public ChatCommunicateFragment_ViewBinding(ChatCommunicateFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCommunicateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields so the fragment no longer holds views that are gone.
    target.rvList = null;
    target.refresh = null;
  }
}
