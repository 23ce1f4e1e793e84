/*
 * Publishes a single Boolean logout result through a lazily created MutableLiveData.
 * setLogoutSuccess and postLogoutSuccess have no effect before the first getLogoutSuccess or
 * getLogoutSuccessValue call.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class SettingsPresenterViewModel extends ViewModel {

    private MutableLiveData<Boolean> mLogoutSuccess;

    public MutableLiveData<Boolean> getLogoutSuccess() {
        if (mLogoutSuccess == null)
            mLogoutSuccess = new MutableLiveData<>();
        return mLogoutSuccess;
    }

    public Boolean getLogoutSuccessValue() {
        return getLogoutSuccess().getValue();
    }

    /**
     * Must run on the main thread. The value stays null, not false, until something is set.
     */
    public void setLogoutSuccess(Boolean detail) {
        if (mLogoutSuccess == null) {
            return;
        }
        mLogoutSuccess.setValue(detail);
    }

    public void postLogoutSuccess(Boolean detail) {
        if (mLogoutSuccess == null) {
            return;
        }
        mLogoutSuccess.postValue(detail);
    }
}
