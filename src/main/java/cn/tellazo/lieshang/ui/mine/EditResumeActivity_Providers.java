/*
 * Connects EditResumeActivity to its presenter, taken from ViewModelProviders for that activity so
 * that it outlives recreation. It forwards the presenter's edit status to onSaveSuccess and its
 * loading flag to showLoading.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

public class EditResumeActivity_Providers implements UnBinder {
  private EditResumeActivity activity;

  @UiThread
  public EditResumeActivity_Providers(EditResumeActivity activity) {
    this.activity = activity;
    this.bindViewModel();
  }

  private void bindViewModel() {
    this.activity.presenter = ViewModelProviders.of(this.activity).get(EditResumePresenter.class);
    // Observers are tied to the activity's lifecycle, so values arrive only while it is started
    // and stop after it is destroyed.
    this.activity.presenter.getEditStatus().observe(this.activity, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean data) {
        activity.onSaveSuccess(data);
      }
    });
    this.activity.presenter.getLoadingLiveData().observe(this.activity, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean data) {
        activity.showLoading(data);
      }
    });
  }

  @CallSuper
  @UiThread
  @Override
  public void unbind() {
    // Clearing twice throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
  }
}
