/*
 * Connects WorkFragment to WorkPresenter. The constructor gets the presenter from
 * ViewModelProviders scoped to the fragment and assigns it to fragment.presenter. It then observes
 * six LiveData streams, each forwarding values to the fragment's matching @OnChange method. The
 * fragment is the LifecycleOwner, so values arrive only while it is at least started, and the
 * observers are removed when it is destroyed. The presenter must be assigned before
 * WorkFragment.initData runs, because initData uses it straight away.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.HomeItem;

import com.quameren.location.LocationInfo;
import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

public class WorkFragment_Providers implements UnBinder {
  private WorkFragment fragment;

  @UiThread
  public WorkFragment_Providers(WorkFragment fragment) {
    this.fragment = fragment;
    observeViewModel();
  }

  private void observeViewModel() {
    // For the same fragment, ViewModelProviders returns the same WorkPresenter for as long as the
    // fragment's ViewModel store lives.
    fragment.presenter = ViewModelProviders.of(fragment).get(WorkPresenter.class);
    fragment.presenter.getSendResumeStatus().observe(fragment, new Observer<Boolean>() {
      @Override
      public void onChanged(@android.support.annotation.Nullable Boolean t) {
        fragment.onSignUpStatusChanged(t);
      }
    });
    fragment.presenter.getEmptyViewStatus().observe(fragment, new Observer<Boolean>() {
      @Override
      public void onChanged(@android.support.annotation.Nullable Boolean t) {
        fragment.updateEmptyView(t);
      }
    });
    // Each new location value reaches onLocationChange, which reloads the list.
    fragment.presenter.getLocationInfo().observe(fragment, new Observer<LocationInfo>() {
      @Override
      public void onChanged(@android.support.annotation.Nullable LocationInfo t) {
        fragment.onLocationChange(t);
      }
    });
    // Each emitted page goes to onWorkListChanged, which decides whether to replace or append
    // rows.
    fragment.presenter.getWorkList().observe(fragment, new Observer<List<HomeItem>>() {
      @Override
      public void onChanged(@android.support.annotation.Nullable List<HomeItem> t) {
        fragment.onWorkListChanged(t);
      }
    });
    fragment.presenter.getIsFinishOrFailed().observe(fragment, new Observer<Boolean>() {
      @Override
      public void onChanged(@android.support.annotation.Nullable Boolean t) {
        fragment.onFinishOrFailed(t);
      }
    });
    fragment.presenter.getLoadingLiveData().observe(fragment, new Observer<Boolean>() {
      @Override
      public void onChanged(@android.support.annotation.Nullable Boolean t) {
        fragment.showLoading(t);
      }
    });
  }

  @Override
  @CallSuper
  @UiThread
  public void unbind() {
    // unbind only drops the fragment reference; the LiveData observers stay tied to the fragment's
    // lifecycle. A second call throws.
    if(fragment == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;
  }
}
