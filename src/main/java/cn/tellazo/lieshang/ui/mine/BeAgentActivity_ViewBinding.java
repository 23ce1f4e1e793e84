/*
 * Looks up the views BeAgentActivity declares, stores them in its fields, and sends clicks on four
 * of them to its single onClick(View) method. The constructor does every lookup at once. A lookup
 * throws an exception naming the field if the id is missing or the view has the wrong type. The
 * four clickable views are also kept here, so that unbind() can detach their listeners after it
 * clears the activity's fields. unbind() may run only once per binding.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonBgBtn;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

public class BeAgentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private BeAgentActivity target;

  /**
   * Clickable views are held only so that unbind() can remove the listeners set on them.
   */
  private View lookStencilView;

  private View photoView;

  private View ruleView;

  private View commitView;

  @UiThread
  public BeAgentActivity_ViewBinding(BeAgentActivity target) {
    // Uses the window's decor view as the search root, so every id below must appear somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeAgentActivity_ViewBinding(final BeAgentActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the failure message when the lookup finds nothing or the cast
    // fails.
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.layoutApplyIng = Utils.findRequiredViewAsType(source, R.id.layout_apply_ing, "field 'layoutApplyIng'", Group.class);
    target.layoutApplySuccess = Utils.findRequiredViewAsType(source, R.id.layout_apply_success, "field 'layoutApplySuccess'", Group.class);
    target.layoutUnApply = Utils.findRequiredViewAsType(source, R.id.layout_un_apply, "field 'layoutUnApply'", ScrollView.class);
    // The view is fetched once as a plain View, cast for the field, and reused for the listener,
    // so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_look_stencil, "field 'tvLookStencil' and method 'onClick'");
    target.tvLookStencil = Utils.castView(view, R.id.tv_look_stencil, "field 'tvLookStencil'", TextView.class);
    lookStencilView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive while an earlier one is still
    // being handled. It passes the clicked view on, so onClick can tell the four sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_photo, "field 'layoutPhoto' and method 'onClick'");
    target.layoutPhoto = Utils.castView(view, R.id.layout_photo, "field 'layoutPhoto'", ViewGroup.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", CommonBgBtn.class);
    commitView = view;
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
    BeAgentActivity target = this.target;
    // Throwing here makes a double unbind fail loudly, instead of reaching the view references
    // below that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBar = null;
    target.etPhone = null;
    target.layoutApplyIng = null;
    target.layoutApplySuccess = null;
    target.layoutUnApply = null;
    target.tvLookStencil = null;
    target.layoutPhoto = null;
    target.ivPhoto = null;
    target.tvRule = null;
    target.btnCommit = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity.
    lookStencilView.setOnClickListener(null);
    lookStencilView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
