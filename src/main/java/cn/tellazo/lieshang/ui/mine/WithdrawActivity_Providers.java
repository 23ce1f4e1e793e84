package cn.tellazo.lieshang.ui.mine;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import cn.tellazo.lieshang.entity.BankCardItem;

import com.zl.weilu.saber.api.UnBinder;

/**
 * Connects WithdrawPresenter's LiveData to the activity; the observers stop with its lifecycle.
 */
public class WithdrawActivity_Providers implements UnBinder {
    private WithdrawActivity activity;

    @UiThread
    public WithdrawActivity_Providers(final WithdrawActivity activity) {
        this.activity = activity;
        observeData();
    }

    private void observeData() {
        activity.presenter = ViewModelProviders.of(activity).get(WithdrawPresenter.class);
        activity.presenter.getSelectedItem().observe(activity, new Observer<BankCardItem>() {
            @Override
            public void onChanged(BankCardItem item) {
                activity.onSelectedCardChanged(item);
            }
        });
        activity.presenter.getWithdrawServiceCharge().observe(activity, new Observer<Double>() {
            @Override
            public void onChanged(Double fee) {
                activity.onServiceChargeChanged(fee);
            }
        });
        activity.presenter.getWithdrawStatus().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                activity.onWithdrawStatusChanged(success);
            }
        });
        activity.presenter.getLoadingLiveData().observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                activity.showLoading(loading);
            }
        });
    }

    @Override
    @CallSuper
    @UiThread
    public void unbind() {
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
    }
}
