package cn.tellazo.lieshang.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.http.HomeBanner;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

/**
 * Creates HomePresenter and routes its LiveData to HomeFragment; the observers follow the
 * fragment's lifecycle.
 */
public class HomeFragment_Providers implements UnBinder {
    private HomeFragment fragment;

    @UiThread
    public HomeFragment_Providers(HomeFragment fragment) {
        this.fragment = fragment;
        observeViewModel();
    }

    private void observeViewModel() {
        fragment.presenter = ViewModelProviders.of(fragment).get(HomePresenter.class);
        fragment.presenter.getBanners().observe(fragment, new Observer<List<HomeBanner.DataBean>>() {
            @Override
            public void onChanged(List<HomeBanner.DataBean> t) {
                fragment.onBannersChanged(t);
            }
        });
        fragment.presenter.getRecommend().observe(fragment, new Observer<List<HomeItem>>() {
            @Override
            public void onChanged(List<HomeItem> t) {
                fragment.onRecommendChanged(t);
            }
        });
        fragment.presenter.getIsFinishOrFailed().observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                fragment.onFinishOrFailed(t);
            }
        });
        fragment.presenter.getHasNewMsg().observe(fragment, new Observer<Integer>() {
            @Override
            public void onChanged(Integer t) {
                fragment.onNewMsgChanged(t);
            }
        });
        fragment.presenter.getSendResumeStatus().observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                fragment.onSignUpStatusChanged(t);
            }
        });
        fragment.presenter.getLoadingLiveData().observe(fragment, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean t) {
                fragment.showLoading(t);
            }
        });
    }

    @Override
    @CallSuper
    @UiThread
    public void unbind() {
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;
    }
}
