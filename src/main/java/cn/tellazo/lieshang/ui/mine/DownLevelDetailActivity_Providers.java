/*
 * Connects DownLevelDetailActivity to its presenter. The constructor gets the presenter from
 * ViewModelProviders, scoped to the activity, and stores it in the activity's field. It then
 * registers lifecycle-bound observers that forward the model to updateDownLevelInfo and the finish
 * flag to updateState.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.DownLevelDetailModel;

import com.zl.weilu.saber.api.UnBinder;

public class DownLevelDetailActivity_Providers implements UnBinder {
  private DownLevelDetailActivity activity;

  @UiThread
  public DownLevelDetailActivity_Providers(DownLevelDetailActivity activity) {
    this.activity = activity;
    this.bindViewModel();
  }

  private void bindViewModel() {
    // The same presenter instance is returned after the activity is recreated, so pageIndex and
    // the last values survive.
    this.activity.presenter = ViewModelProviders.of(this.activity).get(DownLevelDetailPresenter.class);
    this.activity.presenter.getDownLevelDetailModel().observe(this.activity, new Observer<DownLevelDetailModel>() {
      @Override
      public void onChanged(DownLevelDetailModel data) {
        activity.updateDownLevelInfo(data);
      }
    });
    this.activity.presenter.getIsFinish().observe(this.activity, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean data) {
        activity.updateState(data);
      }
    });
  }

  @CallSuper
  @UiThread
  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
  }
}
