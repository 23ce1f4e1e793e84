/*
 * Wires ImageViewActivity to an activity-scoped ImageViewPresenter from ViewModelProviders. Each
 * imgUrl value is forwarded to showImage while the activity's lifecycle allows. unbind only clears
 * the activity reference and throws IllegalStateException on a second call.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

public class ImageViewActivity_Providers implements UnBinder {
  private ImageViewActivity activity;

  @UiThread
  public ImageViewActivity_Providers(ImageViewActivity activity) {
    this.activity = activity;
    bindViewModels();
  }

  private void bindViewModels() {
    this.activity.presenter = ViewModelProviders.of(this.activity).get(ImageViewPresenter.class);
    this.activity.presenter.getImgUrl().observe(activity, new Observer<java.lang.String>() {
      @Override
      public void onChanged(String it) {
        activity.showImage(it);
      }
    });
  }

  @Override
  @CallSuper
  @UiThread
  public void unbind() {
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
  }
}
