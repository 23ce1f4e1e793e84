/*
 * Binds ConversationActivity to an activity-scoped ConversationPresenter obtained through
 * ViewModelProviders. With the activity as lifecycle owner, it observes referrerStatus and
 * sendResumeStatus and forwards each new value to onReferrerStatus and onSubmitResult. unbind only
 * drops the activity reference, and a second call throws IllegalStateException.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

public class ConversationActivity_Providers implements UnBinder {
  private ConversationActivity activity;

  @UiThread
  public ConversationActivity_Providers(ConversationActivity activity) {
    this.activity = activity;
    bindViewModels();
  }

  private void bindViewModels() {
    this.activity.presenter = ViewModelProviders.of(this.activity).get(ConversationPresenter.class);
    this.activity.presenter.getReferrerStatus().observe(activity, new Observer<java.lang.Integer>() {
      @Override
      public void onChanged(Integer it) {
        activity.onReferrerStatus(it);
      }
    });
    this.activity.presenter.getSendResumeStatus().observe(activity, new Observer<java.lang.Boolean>() {
      @Override
      public void onChanged(Boolean it) {
        activity.onSubmitResult(it);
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
