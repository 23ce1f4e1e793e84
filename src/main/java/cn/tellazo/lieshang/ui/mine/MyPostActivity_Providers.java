/*
 * Connects MyPostActivity to its presenter: it fetches the presenter through ViewModelProviders,
 * stores it in the activity's field, and adds one observer per LiveData that forwards each value
 * to the matching @OnChange method. The activity is the lifecycle owner, so values arrive only
 * while it is at least started, and the observers are removed when it is destroyed.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.PostItem;
import cn.tellazo.lieshang.entity.http.PositionInfo;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

public class MyPostActivity_Providers implements UnBinder {

    private MyPostActivity target;

    @UiThread
    public MyPostActivity_Providers(final MyPostActivity target) {
        this.target = target;
        observeLiveData();
    }

    private void observeLiveData() {
        // Runs from the constructor, so it must happen before the activity's initData registers
        // this presenter as a lifecycle observer.
        this.target.presenter = ViewModelProviders.of(target).get(MyPostPresenter.class);
        this.target.presenter.getEmptyViewStatus().observe(target, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                target.onEmptyStatusChanged(b);
            }
        });

        this.target.presenter.getMyPost().observe(target, new Observer<List<PostItem>>() {
            @Override
            public void onChanged(List<PostItem> posts) {
                target.showPosts(posts);
            }
        });

        this.target.presenter.getLoadingLiveData().observe(target, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                target.showLoading(b);
            }
        });
        this.target.presenter.getPositionInfo().observe(target, new Observer<PositionInfo>() {
            @Override
            public void onChanged(PositionInfo positionInfo) {
                target.openPositionDetail(positionInfo);
            }
        });
    }

    @CallSuper
    @Override
    @UiThread
    public void unbind() {
        // A second unbind throws; dropping target does not remove the observers, which the
        // activity's lifecycle ends.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
