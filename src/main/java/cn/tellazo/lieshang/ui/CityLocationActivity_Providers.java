/*
 * Connects the activity to its presenter. It gets the CityLocationPresenter from the activity's
 * ViewModelProviders scope, assigns it to the activity's presenter field, and forwards each change
 * of the city list and the location LiveData to onAllCity and onLocationChange. Both observers are
 * tied to the activity's lifecycle. unbind only drops the activity reference and throws if it is
 * called a second time.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.quameren.location.LocationInfo;
import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

import lib.common.ui.view.RvItemInterface;

public class CityLocationActivity_Providers implements UnBinder {
  private CityLocationActivity activity;

  @UiThread
  public CityLocationActivity_Providers(CityLocationActivity activity) {
    this.activity = activity;
    bindObservers();
  }

  private void bindObservers() {
    activity.presenter = ViewModelProviders.of(activity).get(CityLocationPresenter.class);

    activity.presenter.getAllCityList()
    .observe(activity, new Observer<List<RvItemInterface>>(){
      @Override
      public void onChanged(List<RvItemInterface> data) {
        activity.onAllCity(data);
      }
    });
    activity.presenter.getLocationInfo()
    .observe(activity, new Observer<LocationInfo>(){
      @Override
      public void onChanged(LocationInfo data) {
        activity.onLocationChange(data);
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
