/*
 * Connects BaseInfoActivity to its MinePresenter. It fetches the activity-scoped presenter into
 * the activity's field and forwards the update-message, user-info and loading LiveData to
 * showToast, onUserChange and showLoading. The observers follow the activity's lifecycle. unbind
 * only drops the activity reference and throws if called a second time.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.http.UserInfo;
import cn.tellazo.lieshang.ui.fragment.MinePresenter;

import com.zl.weilu.saber.api.UnBinder;

public class BaseInfoActivity_Providers implements UnBinder {
  private BaseInfoActivity activity;

  @UiThread
  public BaseInfoActivity_Providers(BaseInfoActivity activity) {
    this.activity = activity;
    observeViewModel();
  }

  private void observeViewModel() {
    // ViewModelProviders returns the same instance for this activity across configuration changes,
    // so the presenter's data outlives a rotation.
    activity.minePresenter = ViewModelProviders.of(activity).get(MinePresenter.class);
    activity.minePresenter.getUpdateSuccess().observe(activity, new Observer<String>(){
      @Override
      public void onChanged(String message) {
        activity.showToast(message);
      }
    });
    activity.minePresenter.getUserInfo().observe(activity, new Observer<UserInfo>(){
      @Override
      public void onChanged(UserInfo userInfo) {
        activity.onUserChange(userInfo);
      }
    });
    activity.minePresenter.getLoadingLiveData().observe(activity, new Observer<Boolean>(){
      @Override
      public void onChanged(Boolean shouldLoading) {
        activity.showLoading(shouldLoading);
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
