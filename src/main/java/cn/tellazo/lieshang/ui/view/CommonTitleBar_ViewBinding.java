/*
 * Connects each @BindView field of CommonTitleBar to its child view by id, and clears those fields
 * again on unbind. The one-argument constructor searches the bar itself, which works because
 * CommonTitleBar inflates its layout into itself before binding. Each lookup requires the view to
 * exist and to have the declared type. A layout that lacks an id, or uses another widget class,
 * fails at bind time with an exception naming the field.
 */
package cn.tellazo.lieshang.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;

public class CommonTitleBar_ViewBinding implements Unbinder {
  private CommonTitleBar target;

  @UiThread
  public CommonTitleBar_ViewBinding(CommonTitleBar target) {
    // Uses the bar as both the object to fill and the view tree to search.
    this(target, target);
  }

  @UiThread
  public CommonTitleBar_ViewBinding(CommonTitleBar target, View source) {
    this.target = target;

    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", AppCompatTextView.class);
    target.tvBarLeftText = Utils.findRequiredViewAsType(source, R.id.tv_bar_left_text, "field 'tvBarLeftText'", TextView.class);
    target.ivBarLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_bar_left_img, "field 'ivBarLeftImg'", ImageView.class);
    target.layoutBarLeft = Utils.findRequiredViewAsType(source, R.id.layout_bar_left, "field 'layoutBarLeft'", FrameLayout.class);
    target.tvBarRightText = Utils.findRequiredViewAsType(source, R.id.tv_bar_right_text, "field 'tvBarRightText'", TextView.class);
    target.tvBarRightSecondText = Utils.findRequiredViewAsType(source, R.id.tv_bar_right_second_text, "field 'tvBarRightSecondText'", TextView.class);
    target.ivBarRightImg = Utils.findRequiredViewAsType(source, R.id.iv_bar_right_img, "field 'ivBarRightImg'", ImageView.class);
    target.layoutBarRight = Utils.findRequiredViewAsType(source, R.id.layout_bar_right, "field 'layoutBarRight'", FrameLayout.class);
    target.viewBarLine = Utils.findRequiredView(source, R.id.view_bar_line, "field 'viewBarLine'");
    target.layoutBarRoot = Utils.findRequiredViewAsType(source, R.id.layout_bar_root, "field 'layoutBarRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTitleBar target = this.target;
    // unbind may run only once, and a second call throws. After it, every bound field is null, so
    // calling the bar's setters would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.tvBarLeftText = null;
    target.ivBarLeftImg = null;
    target.layoutBarLeft = null;
    target.tvBarRightText = null;
    target.tvBarRightSecondText = null;
    target.ivBarRightImg = null;
    target.layoutBarRight = null;
    target.viewBarLine = null;
    target.layoutBarRoot = null;
  }
}
