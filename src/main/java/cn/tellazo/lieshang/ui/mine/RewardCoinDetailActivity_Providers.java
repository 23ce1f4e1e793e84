/*
 * Connects RewardCoinDetailActivity to its RewardCoinDetailPresenter. The constructor fetches the
 * presenter from the activity's ViewModelProviders store, stores it on the activity, and
 * subscribes three activity methods to the presenter's list, empty-view and loading LiveData.
 * Because the activity is passed as lifecycle owner, callbacks reach it only while it is active.
 * unbind only drops the activity reference and throws on a second call.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.http.MoneyLists;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

public class RewardCoinDetailActivity_Providers implements UnBinder {
  private RewardCoinDetailActivity activity;

  @UiThread
  public RewardCoinDetailActivity_Providers(RewardCoinDetailActivity activity) {
    this.activity = activity;
    bindObservers();
  }

  private void bindObservers() {
    // activity.presenter stays null until this runs, so the activity must not touch it before this
    // object is built.
    activity.presenter = ViewModelProviders.of(activity).get(RewardCoinDetailPresenter.class);
    activity.presenter.getList().observe(activity, new Observer<List<MoneyLists.DataBean>>() {
      @Override public void onChanged(List<MoneyLists.DataBean> list) {
        activity.onListChanged(list);
      }
    });
    activity.presenter.getEmptyViewStatus().observe(activity, new Observer<Boolean>() {
      @Override public void onChanged(Boolean value) {
        activity.updateEmptyState(value);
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
