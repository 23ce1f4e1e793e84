/*
 * Supplies SettingsActivity with its SettingsPresenter from ViewModelProviders and forwards the
 * presenter's logoutSuccess and loading LiveData to onLogout and showLoading. The activity is the
 * lifecycle owner, so callbacks arrive only while it is active. unbind only drops the activity
 * reference and throws on a second call.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

public class SettingsActivity_Providers implements UnBinder {
  private SettingsActivity activity;

  @UiThread
  public SettingsActivity_Providers(SettingsActivity activity) {
    this.activity = activity;
    bindObservers();
  }

  private void bindObservers() {
    activity.presenter = ViewModelProviders.of(activity).get(SettingsPresenter.class);
    activity.presenter.getLogoutSuccess().observe(activity, new Observer<Boolean>() {
      @Override public void onChanged(Boolean value) {
        activity.onLogout(value);
      }
    });
    activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {
      @Override public void onChanged(Boolean value) {
        activity.showLoading(value);
      }
    });
  }

  @Override
  @CallSuper
  @UiThread
  public void unbind() {
    if (this.activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
  }
}
