/*
 * Holds two Boolean LiveData values, each created on the first call to its getter. The set and
 * post methods write only after that getter has run. Before then they return without storing
 * anything, so the value is lost.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class AddBankCardPresenterViewModel extends ViewModel {
    private MutableLiveData<Boolean> mGetCode;
    private MutableLiveData<Boolean> mIsSuccess;

    public AddBankCardPresenterViewModel() {

    }

    /**
     * Creates the holder lazily. getGetCodeValue also calls this, so reading creates the holder
     * and returns null until a value arrives.
     */
    public MutableLiveData<Boolean> getGetCode() {
        if (mGetCode == null) {
            mGetCode = new MutableLiveData<>();
        }
        return this.mGetCode;
    }

    public Boolean getGetCodeValue() {
        return getGetCode().getValue();
    }

    public void setGetCode(final Boolean getCode) {
        if (this.mGetCode == null) {
            return;
        }
        this.mGetCode.setValue(getCode);
    }

    /**
     * postValue hands the value to the main thread, so this can be called from a background
     * thread.
     */
    public void postGetCode(final Boolean getCode) {
        if(this.mGetCode == null) {
            return;
        }
        this.mGetCode.postValue(getCode);
    }

    public MutableLiveData<Boolean> getIsSuccess() {
        if (mIsSuccess == null) {
            mIsSuccess = new MutableLiveData<>();
        }
        return this.mIsSuccess;
    }

    public Boolean getIsSuccessValue() {
        return getIsSuccess().getValue();
    }

    public void setIsSuccess(final Boolean isSuccess) {
        if (this.mIsSuccess == null) {
            return;
        }
        this.mIsSuccess.setValue(isSuccess);
    }

    public void postIsSuccess(final Boolean isSuccess) {
        if(this.mIsSuccess == null) {
            return;
        }
        this.mIsSuccess.postValue(isSuccess);
    }
}
