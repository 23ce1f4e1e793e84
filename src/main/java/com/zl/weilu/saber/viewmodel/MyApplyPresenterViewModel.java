/*
 * Keeps the user's list of ApplyItem entries and a finish-or-failed Boolean in two independent,
 * lazily created LiveData slots. Writing the list does not touch the flag, so code that ends a
 * load has to publish both itself. Either write is lost if that slot's getter has not yet run.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.http.ApplyItem;

import java.util.List;

public class MyApplyPresenterViewModel extends ViewModel {
    private MutableLiveData<List<ApplyItem>> mMyApply;
    private MutableLiveData<Boolean> mIsFinishOrFailed;

    public MutableLiveData<List<ApplyItem>> getMyApply() {
        if (mMyApply == null) {
            mMyApply = new MutableLiveData<>();
        }
        return mMyApply;
    }

    public List<ApplyItem> getMyApplyValue() {
        return getMyApply().getValue();
    }

    /**
     * Main thread only; the list reference is handed to observers as is.
     */
    public void setMyApply(List<ApplyItem> myApply) {
        if (mMyApply == null) {
            return;
        }
        mMyApply.setValue(myApply);
    }

    public void postMyApply(List<ApplyItem> myApply) {
        if (mMyApply == null) {
            return;
        }
        mMyApply.postValue(myApply);
    }


    public MutableLiveData<Boolean> getIsFinishOrFailed() {
        if (mIsFinishOrFailed == null) {
            mIsFinishOrFailed = new MutableLiveData<>();
        }
        return mIsFinishOrFailed;
    }

    public Boolean getIsFinishOrFailedValue() {
        return getIsFinishOrFailed().getValue();
    }

    public void setIsFinishOrFailed(Boolean isFinishOrFailed) {
        if (mIsFinishOrFailed == null) {
            return;
        }
        mIsFinishOrFailed.setValue(isFinishOrFailed);
    }

    /**
     * Callable from any thread; delivery happens later on the main thread.
     */
    public void postIsFinishOrFailed(Boolean isFinishOrFailed) {
        if (mIsFinishOrFailed == null) {
            return;
        }
        mIsFinishOrFailed.postValue(isFinishOrFailed);
    }
}
