/*
 * Holds a LocationInfo in a MediatorLiveData and a list of RvItemInterface items in a plain
 * MutableLiveData, each created by its getter on first call. addSource and removeSource act only
 * on the location mediator, never on the list. Every write and source method returns without
 * effect while its holder is still null, so the matching getter has to run first.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.quameren.location.LocationInfo;

import java.util.List;

import lib.common.ui.view.RvItemInterface;

public class CityLocationPresenterViewModel extends ViewModel {
    private MediatorLiveData<LocationInfo> mLocationInfo;

    private MutableLiveData<List<RvItemInterface>> mAllCityList;


    public CityLocationPresenterViewModel() {

    }

    public MediatorLiveData<LocationInfo> getLocationInfo() {
        if (mLocationInfo == null) {
            mLocationInfo = new MediatorLiveData<>();
        }
        return this.mLocationInfo;
    }

    public LocationInfo getLocationInfoValue() {
        return getLocationInfo().getValue();
    }

    public void setLocationInfo(final LocationInfo locationInfo) {
        if (this.mLocationInfo == null) {
            return;
        }
        this.mLocationInfo.setValue(locationInfo);
    }

    public void postLocationInfo(final LocationInfo locationInfo) {
        if(this.mLocationInfo == null) {
            return;
        }
        this.mLocationInfo.postValue(locationInfo);
    }

    /**
     * Registers source so that onChanged runs on its changes while the location mediator is
     * observed. The callback decides what, if anything, to set on the mediator.
     */
    @MainThread
    public <S> void addSource(@NonNull final LiveData<S> source, @NonNull final Observer<S> onChanged) {
        if(this.mLocationInfo == null) {
            return;
        }
        this.mLocationInfo.addSource(source, onChanged);
    }

    /**
     * Detaches a source previously passed to addSource; unknown sources are ignored.
     */
    @MainThread
    public <S> void removeSource(@NonNull final LiveData<S> toRemote) {
        if(this.mLocationInfo == null) {
            return;
        }
        this.mLocationInfo.removeSource(toRemote);
    }

    public MutableLiveData<List<RvItemInterface>> getAllCityList() {
        if (mAllCityList == null) {
            mAllCityList = new MutableLiveData<>();
        }
        return this.mAllCityList;
    }

    public List<RvItemInterface> getAllCityListValue() {
        return getAllCityList().getValue();
    }

    public void setAllCityList(final List<RvItemInterface> allCityList) {
        if (this.mAllCityList == null) {
            return;
        }
        this.mAllCityList.setValue(allCityList);
    }

    /**
     * Can be called from a worker thread; the list reaches observers later on the main thread.
     */
    public void postAllCityList(final List<RvItemInterface> allCityList) {
        if(this.mAllCityList == null) {
            return;
        }
        this.mAllCityList.postValue(allCityList);
    }
}
