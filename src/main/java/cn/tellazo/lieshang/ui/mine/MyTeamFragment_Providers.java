/*
 * Connects MyTeamFragment to its presenter. It fetches the fragment-scoped MyTeamPresenter from
 * ViewModelProviders into the fragment's presenter field. It then observes the presenter's team
 * LiveData with the fragment as lifecycle owner, handing every value, null included, to
 * onMyteamInfoChange.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.MyTeamModel;

import com.zl.weilu.saber.api.UnBinder;

public class MyTeamFragment_Providers implements UnBinder {
  private MyTeamFragment target;

  @UiThread
  public MyTeamFragment_Providers(MyTeamFragment target) {
    this.target = target;

    observeData();
  }

  private void observeData() {
    target.presenter = ViewModelProviders.of(target).get(MyTeamPresenter.class);

    target.presenter.getTeamModel().observe(target, new Observer<MyTeamModel>(){

      @Override
      public void onChanged(MyTeamModel data) {
        target.onMyteamInfoChange(data);
      }

    });
  }

  @Override
  @CallSuper
  @UiThread
  public void unbind() {
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
