/*
 * Connects ShopDetailActivity to its presenter: the constructor fetches the presenter from the
 * activity's ViewModel store into activity.presenter and forwards each shopDetail LiveData update
 * to onShopDetailChanged. unbind drops the activity reference and may be called only once.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.ShopDetailModel;

import com.zl.weilu.saber.api.UnBinder;

public class ShopDetailActivity_Providers implements UnBinder {
  private ShopDetailActivity activity;

  @UiThread
  public ShopDetailActivity_Providers(ShopDetailActivity activity) {
    this.activity = activity;
    setUpViewModel();
  }

  private void setUpViewModel() {
    activity.presenter = ViewModelProviders.of(activity).get(ShopDetailPresenter.class);
    // With the activity as owner, updates arrive only while it is started.
    activity.presenter.getShopDetail().observe(activity, new Observer<ShopDetailModel>() {
      @Override
      public void onChanged(ShopDetailModel shopDetailModel) {
        activity.onShopDetailChanged(shopDetailModel);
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
