/*
 * Finds the title bar and WebView in the decor view, or in a given root, and stores them in the
 * activity's fields. findRequiredViewAsType fails if an id is missing or has another type. unbind
 * nulls both fields and throws if it is called a second time.
 */
package cn.tellazo.lieshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity activity;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity activity) {
    // Without an explicit root, lookups search the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity activity, View source) {
    this.activity = activity;

    activity.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    activity.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.layoutTitleBar = null;
    activity.webView = null;
  }
}
