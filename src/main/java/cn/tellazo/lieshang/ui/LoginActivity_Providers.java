/*
 * Connects a LoginActivity to its LoginPresenter: the presenter comes from the activity's
 * ViewModel store and is written to activity.presenter, then the login-success flag, the oauth
 * uuid and the loading flag are observed with the activity as lifecycle owner and forwarded to
 * onLoginSuccess, onThirdParty and showLoading. As a ViewModel the presenter outlives a
 * configuration change, and LiveData hands its latest value to the new observers.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

public class LoginActivity_Providers implements UnBinder {

	private LoginActivity activity;

	@UiThread
	public LoginActivity_Providers(LoginActivity activity) {
        this.activity = activity;

        bindViewModel();
    }

    private void bindViewModel() {
        activity.presenter = ViewModelProviders.of(activity).get(LoginPresenter.class);

        activity.presenter.getIsLoginSuccess().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoginSuccess) {
                activity.onLoginSuccess(isLoginSuccess);
            }
        });

        activity.presenter.getOauthUuid().observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String oauthUuid) {
                activity.onThirdParty(oauthUuid);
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
        // A second unbind() throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
		}
    	activity = null;
    }
}
