/*
 * Connects BeAgentActivity to the activity-scoped BeAgentPresenter. It stores the presenter in the
 * activity's field and forwards the referrer-status, loading and status LiveData to
 * onReferrerStatus, showLoading and onStatus. The observers follow the activity's lifecycle.
 * unbind drops the activity reference and throws if called again.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

public class BeAgentActivity_Providers implements UnBinder {
  private BeAgentActivity activity;

  @UiThread
  public BeAgentActivity_Providers(BeAgentActivity activity) {
    this.activity = activity;
    observeViewModel();
  }

  private void observeViewModel() {
    // The field is assigned before any observer is added. BeAgentActivity.initData reads it, so
    // this binding must exist first.
    activity.presenter = ViewModelProviders.of(activity).get(BeAgentPresenter.class);
    activity.presenter.getReferrerStatus().observe(activity, new Observer<Integer>(){
      @Override
      public void onChanged(Integer status) {
        activity.onReferrerStatus(status);
      }
    });
    activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>(){
      @Override
      public void onChanged(Boolean shouldShowLoading) {
        activity.showLoading(shouldShowLoading);
      }
    });
    activity.presenter.getStatus().observe(activity, new Observer<Integer>(){
      @Override
      public void onChanged(Integer status) {
        activity.onStatus(status);
      }
    });
  }

  @Override
  @CallSuper
  @UiThread
  public void unbind() {
    if (this.activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;
  }

}
