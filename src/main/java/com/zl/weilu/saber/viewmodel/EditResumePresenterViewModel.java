/*
 * Keeps an edit-status Boolean in a LiveData created on the first call to getEditStatus or
 * getEditStatusValue; until then setEditStatus and postEditStatus discard their argument.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class EditResumePresenterViewModel extends ViewModel {

    private MutableLiveData<Boolean> mEditStatus;

    public MutableLiveData<Boolean> getEditStatus() {
        if (mEditStatus == null) {
            mEditStatus = new MutableLiveData<>();
        }
        return mEditStatus;
    }

    /**
     * Returns null until a value has been set or a posted value has been delivered.
     */
    public Boolean getEditStatusValue() {
        return getEditStatus().getValue();
    }

    public void setEditStatus(Boolean flag) {
        if (mEditStatus == null) {
            return;
        }
        mEditStatus.setValue(flag);
    }

    public void postEditStatus(Boolean flag) {
        if (mEditStatus == null) {
            return;
        }
        mEditStatus.postValue(flag);
    }
}
