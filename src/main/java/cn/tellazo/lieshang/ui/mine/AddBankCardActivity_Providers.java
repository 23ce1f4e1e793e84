/*
 * Wires AddBankCardActivity to its presenter. It fetches the presenter from ViewModelProviders
 * scoped to the activity and observes the presenter's loading, code-sent and add-result LiveData
 * with the activity as lifecycle owner. Each value goes to the matching @OnChange method. Because
 * the activity is the owner, LiveData delivers values only while the activity is started and drops
 * the observers when it is destroyed.
 */
package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

public class AddBankCardActivity_Providers implements UnBinder {

    private AddBankCardActivity activity;

    @UiThread
    public AddBankCardActivity_Providers(AddBankCardActivity activity) {
        this.activity = activity;
        bindViewModel();
    }

    private void bindViewModel() {
        activity.presenter = ViewModelProviders.of(activity).get(AddBankCardPresenter.class);
        activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                activity.showLoading(loading);
            }
        });
        activity.presenter.getGetCode().observe(activity, new android.arch.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                activity.onGetCodeSuccess(success);
            }
        });
        activity.presenter.getIsSuccess().observe(activity, new android.arch.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                activity.onSuccess(success);
            }
        });
    }

    @Override
    @CallSuper
    @UiThread
    public void unbind() {
        // The first call clears the activity reference, so a second unbind throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
    }

}
