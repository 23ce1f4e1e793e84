/*
 * Publishes a success flag through a LiveData that exists only after getSuccess or getSuccessValue
 * has run; writes made earlier are dropped.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class FeedbackPresenterViewModel extends ViewModel {
    private MutableLiveData<Boolean> mSuccess;

    public MutableLiveData<Boolean> getSuccess() {
        if (mSuccess == null) {
            mSuccess = new MutableLiveData<>();
        }
        return mSuccess;
    }

    public Boolean getSuccessValue() {
        return getSuccess().getValue();
    }

    public void setSuccess(Boolean isSuccess) {
        if (mSuccess == null) {
            return;
        }
        mSuccess.setValue(isSuccess);
    }

    /**
     * Can be called off the main thread; the flag reaches observers later, on the main thread.
     */
    public void postSuccess(Boolean isSuccess) {
        if (mSuccess == null) {
            return;
        }
        mSuccess.postValue(isSuccess);
    }
}
