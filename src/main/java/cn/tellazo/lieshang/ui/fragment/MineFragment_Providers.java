/*
 * Connects MinePresenter's LiveData to MineFragment: it fetches the fragment-scoped presenter into
 * fragment.presenter, then forwards user info, the withdrawal-password flag and the loading flag
 * to the matching fragment methods. The fragment is passed as the lifecycle owner, so the
 * observers are removed when it is destroyed.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.http.UserInfo;

import com.zl.weilu.saber.api.UnBinder;

public class MineFragment_Providers implements UnBinder {

    private MineFragment fragment;

    @UiThread
    public MineFragment_Providers(MineFragment fragment) {
        this.fragment = fragment;
        observeViewModel();
    }

    private void observeViewModel() {
        // ViewModelProviders scopes the presenter to this fragment, so the same instance is
        // returned while the fragment lives.
        fragment.presenter = ViewModelProviders.of(fragment).get(MinePresenter.class);
        fragment.presenter.getUserInfo().observe(fragment, new Observer<UserInfo>() {
            @java.lang.Override
            public void onChanged(UserInfo t) {
                fragment.onUserChange(t);
            }
        });
        fragment.presenter.getIsHaveWithdrawPwd().observe(fragment, new Observer<Boolean>() {
            @java.lang.Override
            public void onChanged(Boolean t) {
                fragment.onWithdrawPwdChanged(t);
            }
        });
        fragment.presenter.getLoadingLiveData().observe(fragment, new Observer<Boolean>() {
            @java.lang.Override
            public void onChanged(Boolean t) {
                fragment.showLoading(t);
            }
        });
    }

    @CallSuper
    @UiThread
    @java.lang.Override
    public void unbind() {
        // A second unbind throws, because the first already cleared the reference.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;
    }
}
