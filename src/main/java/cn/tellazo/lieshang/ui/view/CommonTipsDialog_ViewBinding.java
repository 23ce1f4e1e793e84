/*
 * Fills the tip dialog's five view fields by id from a source view, and clears them again on
 * unbind. The one-argument constructor uses the dialog window's decor view as the source, while
 * the other takes any root view. findRequiredViewAsType fails if an id is missing or its view has
 * the wrong type, so the layout must contain all five.
 */
package cn.tellazo.lieshang.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class CommonTipsDialog_ViewBinding implements Unbinder {
  private CommonTipsDialog target;

  @UiThread
  public CommonTipsDialog_ViewBinding(CommonTipsDialog target) {
    // Calling getWindow() here means the dialog's window must exist and its content must already
    // be in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTipsDialog_ViewBinding(CommonTipsDialog target, View source) {
    this.target = target;

    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tvMsg2'", TextView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    target.tvNegative = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'tvNegative'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared first, so a second unbind is detected.
    CommonTipsDialog target = this.target;
    // Unbinding works only once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the dialog no longer holds its view hierarchy.
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.tvPositive = null;
    target.tvNegative = null;
    target.ivStatus = null;
  }
}
