/*
 * Holds an update-success string, the user info, and a Boolean for whether a withdraw password has
 * been set, each created on the first getter call. The user info lives in a MediatorLiveData so
 * that other LiveData can feed it. addSource and removeSource forward to it, and, like set and
 * post, they do nothing until getUserInfo or getUserInfoValue has created it.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import cn.tellazo.lieshang.entity.http.UserInfo;

public class MinePresenterViewModel extends ViewModel {
    private MutableLiveData<String> mUpdateSuccess;
    private MediatorLiveData<UserInfo> mUserInfo;
    private MutableLiveData<Boolean> mIsHaveWithdrawPwd;

    public MutableLiveData<String> getUpdateSuccess() {
        if (mUpdateSuccess == null) {
            mUpdateSuccess = new MutableLiveData<>();
        }
        return mUpdateSuccess;
    }

    public String getUpdateSuccessValue() {
        return getUpdateSuccess().getValue();
    }

    public void setUpdateSuccess(String updateSuccess) {
        if (mUpdateSuccess == null) {
            return;
        }
        mUpdateSuccess.setValue(updateSuccess);
    }

    public void postUpdateSuccess(String updateSuccess) {
        if (mUpdateSuccess == null) {
            return;
        }
        mUpdateSuccess.postValue(updateSuccess);
    }

    /**
     * Returns the mediator type rather than MutableLiveData, so callers can also attach sources
     * directly.
     */
    public MediatorLiveData<UserInfo> getUserInfo() {
        if (mUserInfo == null) {
            mUserInfo = new MediatorLiveData<>();
        }
        return mUserInfo;
    }

    public UserInfo getUserInfoValue() {
        return getUserInfo().getValue();
    }

    public void setUserInfo(UserInfo userInfo) {
        if (mUserInfo == null) {
            return;
        }
        mUserInfo.setValue(userInfo);
    }

    public void postUserInfo(UserInfo userInfo) {
        if (mUserInfo == null) {
            return;
        }
        mUserInfo.postValue(userInfo);
    }

    /**
     * Must run on the main thread. The mediator observes the source only while it has active
     * observers of its own, and calls onChanged on each change of the source. Adding the same
     * source again with a different observer throws IllegalArgumentException.
     */
    @MainThread
    public <S> void addSource(@NonNull LiveData<S> source, @NonNull Observer<S> onChanged) {
        if (mUserInfo == null) {
            return;
        }
        mUserInfo.addSource(source, onChanged);
    }

    /**
     * Main thread only; removing a source that was never added has no effect.
     */
    @MainThread
    public <S> void removeSource(@NonNull  LiveData<S> toRemote) {
        if (mUserInfo == null) {
            return;
        }
        mUserInfo.removeSource(toRemote);
    }

    /**
     * 是否已经设置提现密码
     * */
    public MutableLiveData<Boolean> getIsHaveWithdrawPwd() {
        if (mIsHaveWithdrawPwd == null) {
            mIsHaveWithdrawPwd = new MutableLiveData<>();
        }
        return mIsHaveWithdrawPwd;
    }

    public Boolean getIsHaveWithdrawPwdValue() {
        return getIsHaveWithdrawPwd().getValue();
    }

    public void setIsHaveWithdrawPwd(Boolean isHaveWithdrawPwd) {
        if (mIsHaveWithdrawPwd == null) {
            return;
        }
        mIsHaveWithdrawPwd.setValue(isHaveWithdrawPwd);
    }

    /**
     * Usable off the main thread; the flag reaches observers on a later main-thread pass.
     */
    public void postIsHaveWithdrawPwd(Boolean isHaveWithdrawPwd) {
        if (mIsHaveWithdrawPwd == null) {
            return;
        }
        mIsHaveWithdrawPwd.postValue(isHaveWithdrawPwd);
    }
}
