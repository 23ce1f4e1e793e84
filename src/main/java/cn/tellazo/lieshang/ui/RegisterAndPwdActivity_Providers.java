/*
 * Connects a RegisterAndPwdActivity to its RegisterAndPwdPresenter. The constructor fetches the
 * presenter through ViewModelProviders, stores it in the activity's presenter field, and
 * subscribes one observer to each presenter LiveData; each observer passes every new value to the
 * matching activity callback. The observers are registered with the activity as lifecycle owner,
 * so LiveData delivers only while the activity is started and removes them when it is destroyed.
 * unbind only clears the activity reference, and a second call throws.
 */
package cn.tellazo.lieshang.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import com.zl.weilu.saber.api.UnBinder;

public class RegisterAndPwdActivity_Providers implements UnBinder {

    /**
     * Set in the constructor and nulled by unbind; unbind uses null to detect a repeated call.
     */
    private RegisterAndPwdActivity activity;

    @UiThread
    public RegisterAndPwdActivity_Providers(RegisterAndPwdActivity activity) {
        this.activity = activity;
        // Must run after the field is set, because every registration below dereferences activity.
        observeViewModel();
    }

    private void observeViewModel() {
        // ViewModelProviders returns the same presenter instance for this activity across
        // configuration changes, so a newly subscribed observer can receive the latest value
        // posted before the recreation.
        activity.presenter = ViewModelProviders.of(activity ).get(RegisterAndPwdPresenter.class);
        // The LiveData names and the callback names do not always match, e.g. checkPhoneSrc goes
        // to onCheckPhoneSuccess and resetPasswordSuccess goes to onResetBackPwdSuccess.
        activity.presenter.getCheckPhoneSrc().observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String phoneSrc) {
                activity.onCheckPhoneSuccess(phoneSrc);
            }
        });
        activity.presenter.getRegisterSuccess().observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String phone) {
                activity.onRegisterSuccess(phone);
            }
        });
        activity.presenter.getCheckCodeForSetPwd().observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                activity.onCheckCodeForSetPwd(code);
            }
        });
        activity.presenter.getGetBackPasswordSuccess().observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String phone) {
                activity.onGetBackPwdSuccess(phone);
            }
        });
        // The presenter sets loading to true before a request and to false when the request
        // finishes, and both values reach showLoading.
        activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                activity.showLoading(aBoolean);
            }
        });
        activity.presenter.getCheckCodeForLogin().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                activity.onCheckCodeForLogin(aBoolean);
            }
        });
        activity.presenter.getGetCode().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                activity.onGetCodeSuccess(aBoolean);
            }
        });
        activity.presenter.getResetWithdrawPwdSuccess().observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String phone) {
                activity.onResetWithdrawPwdSuccess(phone);
            }
        });
        activity.presenter.getResetPasswordSuccess().observe(activity, new Observer<String>() {
            @Override
            public void onChanged(String phone) {
                activity.onResetBackPwdSuccess(phone);
            }
        });
    }

    @Override
    @CallSuper
    @UiThread
    public void unbind() {
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
    }
}
