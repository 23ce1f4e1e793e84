/*
 * Binds ScanActivity's surface, viewfinder, title bar and album text views by id under a root
 * view, and throws if any of them is missing or has the wrong type. Debounced clicks on the album
 * text go to chooseImageFromAlbum. unbind works once: it clears those fields and detaches the
 * listener, and a second call throws.
 */
package cn.tellazo.lieshang.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import com.king.zxing.ViewfinderView;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View chooseAlbumView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // The decor view is the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'layoutTitleBar'", CommonTitleBar.class);
    // The raw View is kept so that unbind can later remove the listener set here.
    view = Utils.findRequiredView(source, R.id.tv_choose_from_album, "field 'tvChooseFromAlbum' and method 'chooseImageFromAlbum'");
    target.tvChooseFromAlbum = Utils.castView(view, R.id.tv_choose_from_album, "field 'tvChooseFromAlbum'", TextView.class);
    chooseAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImageFromAlbum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.viewfinderView = null;
    target.layoutTitleBar = null;
    target.tvChooseFromAlbum = null;

    // Detaching the listener removes the view's reference to the activity, which the listener
    // holds through the captured target.
    chooseAlbumView.setOnClickListener(null);
    chooseAlbumView = null;
  }
}
