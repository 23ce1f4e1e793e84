/*
 * Fills the four @BindView fields of the conversation list ViewHolder from a row view, and sets
 * them back to null on unbind. Every view is required: a row layout missing one of the ids, or
 * holding a different widget type there, fails at bind time with an exception naming the field.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package cn.tellazo.lieshang.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomConversationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomConversationListAdapter.ViewHolder target;

  @UiThread
  public CustomConversationListAdapter$ViewHolder_ViewBinding(CustomConversationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomConversationListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvDate = null;
  }
}
