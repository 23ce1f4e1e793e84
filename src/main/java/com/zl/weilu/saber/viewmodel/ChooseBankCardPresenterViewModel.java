/*
 * Holds a list of BankCardItem in a MediatorLiveData, created by its getter on first call, and
 * exposes the mediator's addSource and removeSource. Like the set and post methods, both source
 * methods do nothing while the mediator is null, so getBankCardItems must run first.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import cn.tellazo.lieshang.entity.BankCardItem;

import java.util.List;

public class ChooseBankCardPresenterViewModel extends ViewModel {
    private MediatorLiveData<List<BankCardItem>> mBankCardItems;

    public ChooseBankCardPresenterViewModel() {

    }

    public MediatorLiveData<List<BankCardItem>> getBankCardItems() {
        if (mBankCardItems == null) {
            mBankCardItems = new MediatorLiveData<>();
        }
        return this.mBankCardItems;
    }

    public List<BankCardItem> getBankCardItemsValue() {
        return getBankCardItems().getValue();
    }

    public void setBankCardItems(final List<BankCardItem> bankCardItems) {
        if (this.mBankCardItems == null) {
            return;
        }
        this.mBankCardItems.setValue(bankCardItems);
    }

    public void postBankCardItems(final List<BankCardItem> bankCardItems) {
        if(this.mBankCardItems == null) {
            return;
        }
        this.mBankCardItems.postValue(bankCardItems);
    }

    /**
     * onChanged runs when source changes while the mediator has an active observer, and it may
     * call setBankCardItems to push a derived list. Adding the same source again with a different
     * observer throws IllegalArgumentException.
     */
    @MainThread
    public <S> void addSource(@NonNull final LiveData<S> source, @NonNull final Observer<S> onChanged) {
        if(this.mBankCardItems == null) {
            return;
        }
        this.mBankCardItems.addSource(source, onChanged);
    }

    /**
     * Stops forwarding changes from the given source; a source that was never added is ignored.
     */
    @MainThread
    public <S> void removeSource(@NonNull final LiveData<S> toRemote) {
        if(this.mBankCardItems == null) {
            return;
        }
        this.mBankCardItems.removeSource(toRemote);
    }
}
