/*
 * Connects SearchActivity to its SearchPresenter. The constructor gets the presenter from
 * ViewModelProviders, stores it in the activity's field, and subscribes two lifecycle-bound
 * observers that forward history and hot-keyword updates to onHistoryChange and onHotChange.
 * unbind only drops the activity reference.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.CommonCacheItem;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

public class SearchActivity_Providers implements UnBinder {

    private SearchActivity activity;

    @UiThread
    public SearchActivity_Providers(SearchActivity activity) {
        this.activity = activity;
        observeLiveData();
    }

    private void observeLiveData() {
        // ViewModelProviders hands back the same presenter for this activity across configuration
        // changes, so loaded data is kept. This must run before initData, which calls presenter
        // methods.
        activity.presenter = ViewModelProviders.of(activity).get(SearchPresenter.class);
        // With the activity as LifecycleOwner, updates arrive only while it is active, and the
        // observers are removed when it is destroyed.
        activity.presenter.getHistory().observe(activity, new Observer<List<CommonCacheItem>>() {
            @Override
            public void onChanged(List<CommonCacheItem> commonCacheItems) {
                activity.onHistoryChange(commonCacheItems);
            }
        });
        activity.presenter.getHot().observe(activity, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                activity.onHotChange(strings);
            }
        });
    }

    @CallSuper
    @UiThread
    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently; the observers are not removed here.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        activity = null;
    }
}
