/*
 * Holds one Boolean status as LiveData, created by its getter on first call; the set and post
 * methods are no-ops before that.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class ConversationPresenterViewModel extends ViewModel {
    private MutableLiveData<Boolean> mSendResumeStatus;

    public ConversationPresenterViewModel() {

    }

    public MutableLiveData<Boolean> getSendResumeStatus() {
        if (mSendResumeStatus == null) {
            mSendResumeStatus = new MutableLiveData<>();
        }
        return this.mSendResumeStatus;
    }

    /**
     * Null until a status is stored, so it needs a null check before being treated as true or
     * false.
     */
    public Boolean getSendResumeStatusValue() {
        return getSendResumeStatus().getValue();
    }

    public void setSendResumeStatus(final Boolean sendResumeStatus) {
        if (this.mSendResumeStatus == null) {
            return;
        }
        this.mSendResumeStatus.setValue(sendResumeStatus);
    }

    /**
     * For worker threads; the status reaches observers after the main thread picks it up.
     */
    public void postSendResumeStatus(final Boolean sendResumeStatus) {
        if(this.mSendResumeStatus == null) {
            return;
        }
        this.mSendResumeStatus.postValue(sendResumeStatus);
    }
}
