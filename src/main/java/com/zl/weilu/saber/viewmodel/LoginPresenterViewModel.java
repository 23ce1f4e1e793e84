/*
 * Carries the outcome of a login attempt as a Boolean and a separate oauth uuid string, each in
 * its own lazily created LiveData. The two slots share no state and are updated independently, so
 * an observer that needs both must read the other slot itself. Writes to either slot are dropped
 * until that slot's getter has run.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class LoginPresenterViewModel extends ViewModel {
    private MutableLiveData<Boolean> mIsLoginSuccess;
    private MutableLiveData<String> mOauthUuid;

    public MutableLiveData<Boolean> getIsLoginSuccess() {
        if (mIsLoginSuccess == null) {
            mIsLoginSuccess = new MutableLiveData<>();
        }
        return mIsLoginSuccess;
    }

    public Boolean getIsLoginSuccessValue() {
        return getIsLoginSuccess().getValue();
    }

    public void setIsLoginSuccess(Boolean isLoginSuccess) {
        if (mIsLoginSuccess == null) {
            return;
        }
        mIsLoginSuccess.setValue(isLoginSuccess);
    }

    public void postIsLoginSuccess(Boolean isLoginSuccess) {
        if (mIsLoginSuccess == null) {
            return;
        }
        mIsLoginSuccess.postValue(isLoginSuccess);
    }

    public MutableLiveData<String> getOauthUuid() {
        if (mOauthUuid == null) {
            mOauthUuid = new MutableLiveData<>();
        }
        return mOauthUuid;
    }

    /**
     * Null until a uuid has been written; the getter call inside also creates the slot.
     */
    public String getOauthUuidValue() {
        return getOauthUuid().getValue();
    }

    public void setOauthUuid(String oauthUuid) {
        if (mOauthUuid == null) {
            return;
        }
        mOauthUuid.setValue(oauthUuid);
    }

    /**
     * Several posts made before the main thread runs collapse into the last one.
     */
    public void postOauthUuid(String oauthUuid) {
        if (mOauthUuid == null) {
            return;
        }
        mOauthUuid.postValue(oauthUuid);
    }
}
