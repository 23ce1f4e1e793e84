/*
 * Ties ReferrerResumeActivity to its presenter. The constructor gets the ReferrerResumePresenter
 * ViewModel for the activity, stores it in the activity's presenter field, and subscribes the
 * activity to all six of the presenter's LiveData values. Each observer passes the new value on to
 * the matching @OnChange method. Because observe is bound to the activity's lifecycle, updates
 * arrive only while it is started and stop once it is destroyed. unbind drops the activity
 * reference and throws if called twice.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.ReferrerResumeItem;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

public class ReferrerResumeActivity_Providers implements UnBinder {
    private ReferrerResumeActivity activity;


    @UiThread
    public ReferrerResumeActivity_Providers(ReferrerResumeActivity activity) {
        this.activity = activity;
        observeViewModel();
    }


    private void observeViewModel() {
        // ViewModelProviders returns the same instance for this activity across configuration
        // changes, so the page counter and the last posted values outlive a rotation.
        activity.presenter = ViewModelProviders.of(activity).get(ReferrerResumePresenter.class);

//liveData shareResumeUrl
        activity.presenter.getShareResumeUrl().observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String val) {
                activity.showSharePopup(val);
            }
        });


//liveData isReferrer
        activity.presenter.getIsReferrer().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean val) {
                activity.updateRightSecondVisibility(val);
            }
        });


//liveData emptyViewStatus
        activity.presenter.getEmptyViewStatus().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean val) {
                activity.onEmptyViewStatusChanged(val);
            }
        });


//liveData isFinishOrFailed
        activity.presenter.getIsFinishOrFailed().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean val) {
                activity.onFinishOrFailed(val);
            }
        });


//liveData loading
        activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean val) {
                activity.showLoading(val);
            }
        });


//liveData referrerResumeItems
        activity.presenter.getReferrerResumeItems().observe(activity, new Observer<List<ReferrerResumeItem>>() {
            @Override
            public void onChanged(List<ReferrerResumeItem> val) {
                activity.onResumesChanged(val);
            }
        });

    }


    @Override
    @CallSuper
    @UiThread
    public void unbind() {
        // A second unbind is an error, so a double release shows up at once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        activity = null;
    }
}
