/*
 * Connects ChooseBankCardActivity to its presenter. It fetches the presenter from the activity's
 * ViewModel store, then forwards each card list to onChange and each loading flag to showLoading.
 * The observers are tied to the activity's lifecycle, so they stop delivering when the activity is
 * destroyed.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.BankCardItem;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

public class ChooseBankCardActivity_Providers implements UnBinder {
  private ChooseBankCardActivity activity;

  @UiThread
  public ChooseBankCardActivity_Providers(final ChooseBankCardActivity activity) {
    this.activity = activity;
    observeData();
  }

  private void observeData() {
    // ViewModelProviders returns the same presenter for this activity across configuration
    // changes, so a load in progress survives rotation.
    activity.presenter = ViewModelProviders.of(activity).get(ChooseBankCardPresenter.class);
    activity.presenter.getBankCardItems().observe(activity, new Observer<List<BankCardItem>>() {
      @Override
      public void onChanged(List<BankCardItem> list) {
        activity.onChange(list);
      }
    });
    activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean loading) {
        activity.showLoading(loading);
      }
    });
  }

  @Override
  @CallSuper
  @UiThread
  public void unbind() {
    // Only drops the activity reference; a second call throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
  }
}
