/*
 * Connects ChatDetailActivity to its views: four fields are looked up from a root view, and five
 * clickable views each get a listener that calls the activity's onClick. Every lookup is a
 * required one that fails when the id is missing, so each view must exist in the layout. unbind
 * reverses this once, clearing the activity's fields and the listeners, and a second call throws.
 */
package cn.tellazo.lieshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

public class ChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how unbind detects a repeated call.
   */
  private ChatDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener set on it; the same goes for the four view
   * fields below.
   */
  private View ivFunctionsView;

  private View tvShootingView;

  private View tvGalleryView;

  private View tvSignUpView;

  private View tvComplaintsView;

  @UiThread
  public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is absent or the view has a
    // different type.
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.layoutFunctions = Utils.findRequiredViewAsType(source, R.id.layout_functions, "field 'layoutFunctions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_functions, "method 'onClick'");
    ivFunctionsView = view;
    // DebouncingOnClickListener ignores further clicks on any of these views until it re-enables
    // itself after the current click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shooting, "method 'onClick'");
    tvShootingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'onClick'");
    tvGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onClick'");
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaints, "method 'onClick'");
    tvComplaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleBar = null;
    target.rvList = null;
    target.etContent = null;
    target.layoutFunctions = null;

    // Each listener is removed before the field is cleared, so the view no longer holds the old
    // activity through its listener.
    ivFunctionsView.setOnClickListener(null);
    ivFunctionsView = null;
    tvShootingView.setOnClickListener(null);
    tvShootingView = null;
    tvGalleryView.setOnClickListener(null);
    tvGalleryView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
    tvComplaintsView.setOnClickListener(null);
    tvComplaintsView = null;
  }
}
