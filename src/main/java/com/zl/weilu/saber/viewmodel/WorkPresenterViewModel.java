/*
 * Holds three pieces of screen state as LiveData: a list of home items, a location value and a
 * finished-or-failed flag. Each holder is created lazily on the first call to its getter, which
 * returns it so observers can subscribe. The set and post methods write only to a holder that
 * already exists, so its getter must run before any write takes effect. The location holder is a
 * MediatorLiveData, and addSource and removeSource forward to it so other LiveData streams can
 * feed the location.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import cn.tellazo.lieshang.entity.HomeItem;

import com.quameren.location.LocationInfo;

import java.util.List;

public class WorkPresenterViewModel extends ViewModel {

    /**
     * Null until getWorkList first runs, and lives as long as the ViewModel, so it survives
     * configuration changes.
     */
    private MutableLiveData<List<HomeItem>> mWorkList;
    private MediatorLiveData<LocationInfo> mLocationInfo;
    private MutableLiveData<Boolean> mIsFinishOrFailed;


    public MutableLiveData<List<HomeItem>> getWorkList() {
        if (mWorkList == null) {
            mWorkList = new MutableLiveData<>();
        }
        return mWorkList;
    }

    public List<HomeItem> getWorkListValue() {
        return getWorkList().getValue();
    }

    /**
     * Uses setValue, so it must run on the main thread. If getWorkList has never been called, the
     * list is discarded rather than stored.
     */
    public void setWorkList(List<HomeItem> workList) {
        if (mWorkList == null) {
            return;
        }
        mWorkList.setValue(workList);
    }

    public void postWorkList(List<HomeItem> workList) {
        if (mWorkList == null) {
            return;
        }
        // postValue hands the value over to the main thread. If several posts arrive before it
        // runs, only the last one is delivered.
        mWorkList.postValue(workList);
    }

    public MediatorLiveData<LocationInfo> getLocationInfo() {
        if (mLocationInfo == null) {
            mLocationInfo = new MediatorLiveData<>();
        }
        return mLocationInfo;
    }

    public LocationInfo getLocationInfoValue() {
        return getLocationInfo().getValue();
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        if (mLocationInfo == null) {
            return;
        }
        mLocationInfo.setValue(locationInfo);
    }

    public void postLocationInfo(LocationInfo locationInfo) {
        if (mLocationInfo == null) {
            return;
        }
        mLocationInfo.postValue(locationInfo);
    }

    /**
     * Forwards to the mediator, which calls onChanged whenever source changes while the mediator
     * has an active observer. Nothing is added if getLocationInfo has not yet created the
     * mediator.
     */
    @MainThread
    public <S> void addSource(@NonNull LiveData<S> source, @NonNull Observer<S> onChanged) {
        if (mLocationInfo == null) {
            return;
        }
        mLocationInfo.addSource(source, onChanged);
    }

    @MainThread
    public <S> void removeSource(@NonNull LiveData<S> toRemote) {
        if (mLocationInfo == null) {
            return;
        }
        mLocationInfo.removeSource(toRemote);
    }

    public MutableLiveData<Boolean> getIsFinishOrFailed() {
        if (mIsFinishOrFailed == null) {
            mIsFinishOrFailed = new MutableLiveData<>();
        }
        return mIsFinishOrFailed;
    }

    /**
     * Returns null both before any value has been set and when null itself was set.
     */
    public Boolean getIsFinishOrFailedValue() {
        return getIsFinishOrFailed().getValue();
    }

    public void setIsFinishOrFailed(Boolean b) {
        if (mIsFinishOrFailed == null) {
            return;
        }
        mIsFinishOrFailed.setValue(b);
    }

    public void postIsFinishOrFailed(Boolean b) {
        if (mIsFinishOrFailed == null) {
            return;
        }
        mIsFinishOrFailed.postValue(b);
    }
}
