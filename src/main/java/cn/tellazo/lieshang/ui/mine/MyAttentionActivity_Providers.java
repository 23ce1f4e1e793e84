package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.http.MyAttentionList;

import com.zl.weilu.saber.api.UnBinder;

import java.util.List;

/**
 * Connects MyAttentionPresenter's six LiveData fields to MyAttentionActivity callbacks.
 */
public class MyAttentionActivity_Providers implements UnBinder {

    /** Bind viewModel provides annotation<br /><br />Never modify the code! */
    private MyAttentionActivity activity;

    /**
     * Constructor of provides
     * <br /><br />
     * Never modify the code!
     */
    @UiThread
    public MyAttentionActivity_Providers(MyAttentionActivity target) {
        this.activity = target;
        observeViewModel();
    }

    /**
     * Bind viewModel
     * <br /><br />
     * Never modify the code!
     */
    private void observeViewModel() {
        // The presenter is scoped to the activity and survives configuration changes. It must be
        // assigned before the observers below use it.
        activity.presenter = ViewModelProviders.of(activity).get(MyAttentionPresenter.class);

        // region Origin: UNKNOWN，LiveData name: delAttentionPosition

		activity.presenter.getDelAttentionPosition().observe(activity, new Observer<Integer>() {

			@Override
			public void onChanged(Integer value) {
                // Posted only after a delete succeeds, with the row index captured at click time.
                activity.removeItem(value);
            }
        });

        // endregion

        // region Origin: UNKNOWN，LiveData name: sendResumeStatus

		activity.presenter.getSendResumeStatus().observe(activity, new Observer<Boolean>() {

			@Override
			public void onChanged(Boolean value) {
                activity.showSignUpSuccess(value);
            }
        });

        // endregion

        // region Origin: UNKNOWN，LiveData name: emptyViewStatus

		activity.presenter.getEmptyViewStatus().observe(activity, new Observer<Boolean>() {

			@Override
			public void onChanged(Boolean value) {
                // Posted after every list request, success or failure, so the empty view is
                // rechecked each time.
                activity.updateEmptyView(value);
            }
        });

        // endregion

        // region Origin: UNKNOWN，LiveData name: attentionList

		activity.presenter.getAttentionList().observe(activity, new Observer<List<MyAttentionList.DataBean> >() {

			@Override
			public void onChanged(List<MyAttentionList.DataBean>  value) {
                // Each emission is one page, and it is appended rather than replacing the list.
                activity.appendItems(value);
            }
        });

        // endregion

        // region Origin: UNKNOWN，LiveData name: isFinishOrFailed

		activity.presenter.getIsFinishOrFailed().observe(activity, new Observer<Boolean>() {

			@Override
			public void onChanged(Boolean value) {
                // Drives the load-more footer: true means finished, false means failed.
                activity.updateLoadMore(value);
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
        // A second unbind throws. Observers stay tied to the activity lifecycle.
        if (this.activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;
    }
}
