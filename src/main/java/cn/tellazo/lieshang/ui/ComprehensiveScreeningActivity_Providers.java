/*
 * Connects the activity to its presenter. The constructor gets the presenter scoped to the
 * activity and observes its otherContentItems LiveData, passing each new list to
 * onOtherContentChanged. unbind drops the activity reference and throws if it is called twice.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

import lib.common.ui.view.RvItemInterface;

public class ComprehensiveScreeningActivity_Providers implements UnBinder {
  private ComprehensiveScreeningActivity activity;

  @UiThread
  public ComprehensiveScreeningActivity_Providers(ComprehensiveScreeningActivity activity) {
      this.activity = activity;
      bindViewModel();
  }

  private void bindViewModel(){
      // Because it is scoped to the activity, the same presenter instance is returned after a
      // configuration change.
      activity.presenter = ViewModelProviders.of(activity).get(ComprehensiveScreeningPresenter.class);
      // With the activity as lifecycle owner, updates arrive only while it is active, and the
      // observer is removed when it is destroyed.
      activity.presenter.getOtherContentItems().observe(activity, new Observer<List<RvItemInterface>>() {
        @Override
        public void onChanged(List<RvItemInterface> list) {
            activity.onOtherContentChanged(list);
        }
      });
  }

  @Override
  @CallSuper
  @UiThread
  public void unbind() {
      if (activity == null) {
          throw new IllegalStateException("Bindings already cleared.");
      }
      activity = null;
  }

}
