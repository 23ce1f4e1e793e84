/*
 * Finds the four views BindUpUserActivity declares and assigns them to its fields. It wires the
 * scan icon to toScan() and the next button to submit(). Both clickable views are kept so that
 * unbind() can remove their listeners after the activity's fields are cleared, and unbind() works
 * only once.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonBgBtn;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

public class BindUpUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the binding as already cleared.
   */
  private BindUpUserActivity target;

  private View scanView;

  private View nextView;

  @UiThread
  public BindUpUserActivity_ViewBinding(BindUpUserActivity target) {
    // Searches from the window's decor view, so the ids must be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindUpUserActivity_ViewBinding(final BindUpUserActivity target, View source) {
    this.target = target;

    View view;
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    target.etInvoteCode = Utils.findRequiredViewAsType(source, R.id.et_invote_code, "field 'etInvoteCode'", EditText.class);
    // A missing id, or a view of another type, makes the lookup throw with a message naming the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'toScan'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    scanView = view;
    // The debounced listener ignores extra taps delivered before the first one is handled, so a
    // quick double tap does not open the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'submit'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", CommonBgBtn.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindUpUserActivity target = this.target;
    // A second call throws, rather than trying to clear listeners on views it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBar = null;
    target.etInvoteCode = null;
    target.ivScan = null;
    target.btnNext = null;

    // Detaching the listeners lets the views drop their reference to the activity.
    scanView.setOnClickListener(null);
    scanView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
