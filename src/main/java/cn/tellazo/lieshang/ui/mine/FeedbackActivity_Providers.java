/*
 * Connects FeedbackActivity to its FeedbackPresenter. It fetches the presenter from
 * ViewModelProviders into the activity's field and observes the success and loading LiveData, with
 * the activity as lifecycle owner. Each value is forwarded to onSubmitSuccess or showLoading.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

public class FeedbackActivity_Providers implements UnBinder {
  private FeedbackActivity activity;

  @UiThread
  public FeedbackActivity_Providers(final FeedbackActivity activity) {
    this.activity = activity;
    setupViewModel();
  }

  private void setupViewModel() {
    // Scoped to the activity through ViewModelProviders, so the activity receives the same
    // presenter instance again after a configuration change.
    activity.presenter = ViewModelProviders.of(activity).get(FeedbackPresenter.class);
    activity.presenter.getSuccess().observe(activity,new Observer<Boolean>() {
        @Override
        public void onChanged(final Boolean value) {
          FeedbackActivity_Providers.this.activity.onSubmitSuccess(value);
        }
      });
    activity.presenter.getLoadingLiveData().observe(activity,new Observer<Boolean>() {
        @Override
        public void onChanged(final Boolean value) {
          FeedbackActivity_Providers.this.activity.showLoading(value);
        }
      });
  }

  @CallSuper
  @UiThread
  @Override
  public void unbind() {
    // A second call throws, so this binding must be released exactly once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;
  }
}
