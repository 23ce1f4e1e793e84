/*
 * Binds the views of the registration and password screen into RegisterAndPwdActivity fields and
 * attaches click handlers to the scan icon, the get-code text and the next button. Each view is
 * found by id under a root view and cast to its field type, so a missing or mistyped view makes
 * construction throw rather than leave a null field. The three clickable views are also kept here
 * so that unbind can detach their listeners after it clears the activity's fields. unbind works
 * once and throws if called again.
 */
package cn.tellazo.lieshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonBgBtn;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

public class RegisterAndPwdActivity_ViewBinding implements Unbinder {
  private RegisterAndPwdActivity target;

  /**
   * Kept, like getCodeView and nextView, only so unbind can remove the listener set on it.
   */
  private View scanView;

  private View getCodeView;

  private View nextView;

  @UiThread
  public RegisterAndPwdActivity_ViewBinding(RegisterAndPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAndPwdActivity_ViewBinding(final RegisterAndPwdActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
    target.etPhoneSrc = Utils.findRequiredViewAsType(source, R.id.et_phone_src, "field 'etPhoneSrc'", EditText.class);
    target.etInvoteCode = Utils.findRequiredViewAsType(source, R.id.et_invote_code, "field 'etInvoteCode'", EditText.class);
    // Uses findRequiredView plus castView instead of findRequiredViewAsType because the raw View
    // is also needed for the listener; the string names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'toScan'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    scanView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls toScan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScan();
      }
    });
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
    target.etPhoneTarget = Utils.findRequiredViewAsType(source, R.id.et_phone_target, "field 'etPhoneTarget'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onGetCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCode();
      }
    });
    target.layoutPwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'layoutPwd'", LinearLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    // The next button calls the activity's onClick with no argument; the clicked view is not
    // passed on.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", CommonBgBtn.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAndPwdActivity target = this.target;
    // Reading target into a local and nulling the field before anything else makes a second unbind
    // throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.layoutTitleBar = null;
    target.layoutPhone = null;
    target.etPhoneSrc = null;
    target.etInvoteCode = null;
    target.iv_scan = null;
    target.layoutCode = null;
    target.etPhoneTarget = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.layoutPwd = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.btnNext = null;

    // Removing the listener also drops the view's path to the activity, which each anonymous
    // listener holds through the captured target.
    scanView.setOnClickListener(null);
    scanView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
