/*
 * Fills the tip dialog's six view fields by id from a source view, and clears them again on
 * unbind. The one-argument constructor uses the dialog window's decor view as the source, while
 * the other takes any root view. findRequiredViewAsType fails if an id is missing or its view has
 * the wrong type, so the layout must contain all six.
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

public class CommonTips2Dialog_ViewBinding implements Unbinder {
  private CommonTips2Dialog target;

  @UiThread
  public CommonTips2Dialog_ViewBinding(CommonTips2Dialog target) {
    // Calling getWindow() here means the dialog's window must exist and its content must already
    // be attached to the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTips2Dialog_ViewBinding(CommonTips2Dialog target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tvMsg2'", TextView.class);
    target.tvMsg3 = Utils.findRequiredViewAsType(source, R.id.tv_msg3, "field 'tvMsg3'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind is
    // detected.
    CommonTips2Dialog target = this.target;
    // Unbinding works only once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the dialog no longer holds its view hierarchy.
    target.tvMsg = null;
    target.tvMsg2 = null;
    target.tvMsg3 = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.ivClose = null;
  }
}
