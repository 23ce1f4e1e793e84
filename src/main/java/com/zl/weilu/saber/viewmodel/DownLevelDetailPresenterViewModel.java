/*
 * Holds two LiveData slots for a screen: a Boolean finish flag and a DownLevelDetailModel. Each
 * slot is created by its getter on first use, and the value readers go through those getters. The
 * set and post methods return without doing anything while their slot is still null, so a value
 * written before any getter or value reader has run is lost.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.DownLevelDetailModel;

public class DownLevelDetailPresenterViewModel extends ViewModel {
    private MutableLiveData<Boolean> mIsFinish;
    private MutableLiveData<DownLevelDetailModel> mDownLevelDetailModel;

    public MutableLiveData<Boolean> getIsFinish() {
        if (mIsFinish == null) {
            mIsFinish = new MutableLiveData<>();
        }
        return mIsFinish;
    }

    public Boolean getIsFinishValue() {
        return getIsFinish().getValue();
    }

    public void setIsFinish(Boolean isFinish) {
        if (mIsFinish == null) {
            return;
        }
        mIsFinish.setValue(isFinish);
    }

    /**
     * setValue must run on the main thread and notifies active observers at once. postValue may be
     * called from any thread and hands the value to the main thread later; if several posts are
     * pending, only the latest is dispatched.
     */
    public void postIsFinish(Boolean isFinish) {
        if (mIsFinish == null) {
            return;
        }
        mIsFinish.postValue(isFinish);
    }

    public MutableLiveData<DownLevelDetailModel> getDownLevelDetailModel() {
        if (mDownLevelDetailModel == null) {
            mDownLevelDetailModel = new MutableLiveData<>();
        }
        return mDownLevelDetailModel;
    }

    public DownLevelDetailModel getDownLevelDetailModelValue() {
        return getDownLevelDetailModel().getValue();
    }

    public void setDownLevelDetailModel(DownLevelDetailModel detailModel) {
        if (mDownLevelDetailModel == null) {
            return;
        }
        mDownLevelDetailModel.setValue(detailModel);
    }

    public void postDownLevelDetailModel(DownLevelDetailModel detailModel) {
        if (mDownLevelDetailModel == null) {
            return;
        }
        mDownLevelDetailModel.postValue(detailModel);
    }
}
