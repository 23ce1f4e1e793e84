package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.http.ApplyItem;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

/**
 * Connects MyApplyPresenter's LiveData fields to MyApplyActivity callbacks. It is built with the
 * activity and released by unbind.
 */
public class MyApplyActivity_Providers implements UnBinder {

    /** Bind viewModel provides annotation<br /><br />Never modify the code! */
    private MyApplyActivity activity;

    /**
     * Constructor of provides
     * <br /><br />
     * Never modify the code!
     */
    @UiThread
    public MyApplyActivity_Providers(MyApplyActivity target) {
        this.activity = target;
        // Runs during construction, so the presenter and all observers exist as soon as this
        // object does.
        observeViewModel();
    }

    /**
     * Bind viewModel
     * <br /><br />
     * Never modify the code!
     */
    private void observeViewModel() {
        // ViewModelProviders scopes the presenter to the activity, so a configuration change
        // reuses the same instance and its page counter. It must be assigned before the observe
        // calls below use it.
        activity.presenter = ViewModelProviders.of(activity).get(MyApplyPresenter.class);

        // region Origin: UNKNOWN，LiveData name: emptyViewStatus

		activity.presenter.getEmptyViewStatus().observe(activity, new Observer<Boolean>() {

			@Override
			public void onChanged(Boolean value) {
                activity.updateEmptyState(value);
            }
        });

        // endregion

        // region Origin: UNKNOWN，LiveData name: myApply

		activity.presenter.getMyApply().observe(activity, new Observer<List<ApplyItem>>() {

			@Override
			public void onChanged(List<ApplyItem> value) {
                activity.onApplyListChanged(value);
            }
        });

        // endregion

        // region Origin: UNKNOWN，LiveData name: isFinishOrFailed

		activity.presenter.getIsFinishOrFailed().observe(activity, new Observer<Boolean>() {

			@Override
			public void onChanged(Boolean value) {
                activity.onRefreshStateChanged(value);
            }
        });

        // endregion

        // region Origin: UNKNOWN，LiveData name: loadingLiveData

		activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {

			@Override
			public void onChanged(Boolean value) {
                activity.showLoading(value);
            }
        });

        // endregion
    }

    /**
     * UnBinder clear🧹
     * <br /><br />
     * Never modify the code!
     */
    @CallSuper
    @UiThread
    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently. Only the activity reference is
        // dropped here; the observers stay tied to the activity lifecycle.
        if (this.activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;
    }
}
