/*
 * Tracks the state of a withdrawal screen: the chosen bank card in a MediatorLiveData, so other
 * LiveData can feed it, plus a Boolean withdraw status and a Double service charge. Each holder is
 * created by its own getter on first use and then reused. Writes through set or post, and
 * addSource or removeSource on the selected card, return quietly while the matching holder is
 * null. Callers therefore need to fetch or observe a value before anything can be stored in it.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import cn.tellazo.lieshang.entity.BankCardItem;

public class WithdrawPresenterViewModel extends ViewModel {

    /**
     * The only field built as a MediatorLiveData, which lets addSource and removeSource attach
     * other streams to it.
     */
    private MediatorLiveData<BankCardItem> mSelectedItem;
    private MutableLiveData<Boolean> mWithdrawStatus;
    private MutableLiveData<Double> mWithdrawServiceCharge;

    public MediatorLiveData<BankCardItem> getSelectedItem() {
        if (mSelectedItem == null)
            mSelectedItem = new MediatorLiveData<>();
        return mSelectedItem;
    }

    public BankCardItem getSelectedItemValue() {
        return getSelectedItem().getValue();
    }

    public void setSelectedItem(BankCardItem detail) {
        if (mSelectedItem == null) {
            return;
        }
        mSelectedItem.setValue(detail);
    }

    public void postSelectedItem(BankCardItem detail) {
        if (mSelectedItem == null) {
            return;
        }
        mSelectedItem.postValue(detail);
    }

    /**
     * Wraps MediatorLiveData.addSource. onChanged fires on changes to source only while the
     * selected card has an active observer, and it must call setSelectedItem to change the card.
     * Re-adding a source with a different observer throws IllegalArgumentException.
     */
    @MainThread
    public <S> void addSource(@NonNull LiveData<S> source, @NonNull Observer<S> onChanged)
    {
        if (mSelectedItem == null)
        {
            return;
        }
        mSelectedItem.addSource(source,onChanged);
    }

    /**
     * Detaches a source added through addSource. Unknown sources are ignored.
     */
    @MainThread
    public <S> void removeSource(@NonNull LiveData<S> toRemote)
    {
        if (mSelectedItem == null)
        {
            return;
        }
        mSelectedItem.removeSource(toRemote);
    }


    /**
     * The charge is a boxed Double, so it reads as null, not 0.0, until a value is set or posted.
     */
    public MutableLiveData<Double> getWithdrawServiceCharge() {
        if (mWithdrawServiceCharge == null)
            mWithdrawServiceCharge = new MutableLiveData<>();
        return mWithdrawServiceCharge;
    }


    public Double getWithdrawServiceChargeValue() {
        return getWithdrawServiceCharge().getValue();
    }

    public void setWithdrawServiceCharge(Double detail) {
        if (mWithdrawServiceCharge == null) {
            return;
        }
        mWithdrawServiceCharge.setValue(detail);
    }

    public void postWithdrawServiceCharge(Double detail) {
        if (mWithdrawServiceCharge == null) {
            return;
        }
        mWithdrawServiceCharge.postValue(detail);
    }

    /**
     * Created on first call. Until then setWithdrawStatus and postWithdrawStatus are silently
     * ignored.
     */
    public MutableLiveData<Boolean> getWithdrawStatus() {
        if (mWithdrawStatus == null)
            mWithdrawStatus = new MutableLiveData<>();
        return mWithdrawStatus;
    }

    public Boolean getWithdrawStatusValue() {
        return getWithdrawStatus().getValue();
    }

    public void setWithdrawStatus(Boolean detail) {
        if (mWithdrawStatus == null) {
            return;
        }
        mWithdrawStatus.setValue(detail);
    }

    public void postWithdrawStatus(Boolean detail) {
        if (mWithdrawStatus == null) {
            return;
        }
        mWithdrawStatus.postValue(detail);
    }
}
