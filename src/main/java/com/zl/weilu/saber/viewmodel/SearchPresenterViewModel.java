/*
 * Holds search history items in a MediatorLiveData, so other LiveData sources can drive it, and
 * hot search strings in a plain MutableLiveData. Both holders are created lazily by their getters.
 * setHistory, postHistory, addSource and removeSource all do nothing until getHistory or
 * getHistoryValue has created mHistory.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import cn.tellazo.lieshang.entity.CommonCacheItem;

import java.util.List;

public class SearchPresenterViewModel extends ViewModel {

    private MediatorLiveData<List<CommonCacheItem>> mHistory;
    private MutableLiveData<List<String>> mHot;

    public MediatorLiveData<List<CommonCacheItem>> getHistory() {
        if (mHistory == null)
            mHistory = new MediatorLiveData<>();
        return mHistory;
    }

    public List<CommonCacheItem> getHistoryValue() {
        return getHistory().getValue();
    }

    public void setHistory(List<CommonCacheItem> detail) {
        if (mHistory == null) {
            return;
        }
        mHistory.setValue(detail);
    }

    public void postHistory(List<CommonCacheItem> detail) {
        if (mHistory == null) {
            return;
        }
        mHistory.postValue(detail);
    }

    /**
     * Forwards to MediatorLiveData.addSource. onChanged runs when source changes while the history
     * has an active observer, and it must call setHistory itself to alter the history. Adding the
     * same source again with a different observer throws IllegalArgumentException.
     */
    @MainThread
    public <S> void addSource(@NonNull LiveData<S> source, @NonNull Observer<S> onChanged)
    {
        if (mHistory == null)
        {
            return;
        }
        mHistory.addSource(source,onChanged);
    }

    /**
     * Stops forwarding changes from the given source. A source that was never added is ignored.
     */
    @MainThread
    public <S> void removeSource(@NonNull LiveData<S> toRemote)
    {
        if (mHistory == null)
        {
            return;
        }
        mHistory.removeSource(toRemote);
    }

    /**
     * Independent of the history holder. It stays null until first called, and setHot and postHot
     * are ignored before then.
     */
    public MutableLiveData<List<String>> getHot() {
        if (mHot == null)
            mHot = new MutableLiveData<>();
        return mHot;
    }

    public List<String> getHotValue() {
        return getHot().getValue();
    }

    public void setHot(List<String> detail) {
        if (mHot == null) {
            return;
        }
        mHot.setValue(detail);
    }

    public void postHot(List<String> detail) {
        if (mHot == null) {
            return;
        }
        mHot.postValue(detail);
    }
}
