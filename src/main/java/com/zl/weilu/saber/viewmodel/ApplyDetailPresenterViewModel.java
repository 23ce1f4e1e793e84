/*
 * Holds an error message string and an ApplyInfo as LiveData, each made by its getter on first
 * call. The set and post methods do nothing while their holder is still null, so the getter must
 * run before any write takes effect.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.http.ApplyInfo;

public class ApplyDetailPresenterViewModel extends ViewModel {
    private MutableLiveData<String> mChangeStatusError;
    private MutableLiveData<ApplyInfo> mApplyInfo;

    public ApplyDetailPresenterViewModel() {

    }

    public MutableLiveData<String> getChangeStatusError() {
        if (mChangeStatusError == null) {
            mChangeStatusError = new MutableLiveData<>();
        }
        return this.mChangeStatusError;
    }

    public String getChangeStatusErrorValue() {
        return getChangeStatusError().getValue();
    }

    /**
     * setValue must run on the main thread; use postChangeStatusError from other threads.
     */
    public void setChangeStatusError(final String changeStatusError) {
        if (this.mChangeStatusError == null) {
            return;
        }
        this.mChangeStatusError.setValue(changeStatusError);
    }

    public void postChangeStatusError(final String changeStatusError) {
        if(this.mChangeStatusError == null) {
            return;
        }
        this.mChangeStatusError.postValue(changeStatusError);
    }

    public MutableLiveData<ApplyInfo> getApplyInfo() {
        if (mApplyInfo == null) {
            mApplyInfo = new MutableLiveData<>();
        }
        return this.mApplyInfo;
    }

    /**
     * Returns null before any value is set, and creates the holder as a side effect.
     */
    public ApplyInfo getApplyInfoValue() {
        return getApplyInfo().getValue();
    }

    public void setApplyInfo(final ApplyInfo applyInfo) {
        if (this.mApplyInfo == null) {
            return;
        }
        this.mApplyInfo.setValue(applyInfo);
    }

    /**
     * If several posts happen before the main thread runs, only the last one is delivered, because
     * postValue keeps a single pending value.
     */
    public void postApplyInfo(final ApplyInfo applyInfo) {
        if(this.mApplyInfo == null) {
            return;
        }
        this.mApplyInfo.postValue(applyInfo);
    }
}
