/*
 * Wires a JobScreeningActivity to its JobScreeningPresenter: the presenter is fetched from the
 * activity's ViewModel store and written to activity.presenter, then group-item lists are
 * forwarded to onChange and loading flags to showLoading. Both observers use the activity as
 * lifecycle owner, so LiveData delivers only while it is started and drops them when it is
 * destroyed.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.JobScreeningGroupItem;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

public class JobScreeningActivity_Providers implements UnBinder {

	private JobScreeningActivity activity;

	@UiThread
	public JobScreeningActivity_Providers(JobScreeningActivity activity) {
        this.activity = activity;

        bindViewModel();
    }

    private void bindViewModel() {
        activity.presenter = ViewModelProviders.of(activity).get(JobScreeningPresenter.class);

        activity.presenter.getGroupItems().observe(activity, new Observer<List<JobScreeningGroupItem>>() {
            @Override
            public void onChanged(List<JobScreeningGroupItem> groupItems) {
                activity.onChange(groupItems);
            }
        });

        activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loadingStatus) {
		        activity.showLoading(loadingStatus);
            }
        });
    }

    @Override
    @CallSuper
    @UiThread
    public void unbind() {
        // A second unbind() throws; unbind only drops the activity reference and does not remove
        // the lifecycle-bound observers.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
		}
    	activity = null;
    }
}
