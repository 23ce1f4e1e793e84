/*
 * Carries the results of registration, code checks and password flows as eight separate observable
 * values, five String and three Boolean. The fields have no link to each other: each
 * MutableLiveData is made by its own getX on first use and then reused. getXValue calls getX, so
 * reading a value also creates its holder and yields null until a value arrives. Every setX and
 * postX first checks its field and silently returns while it is null, so the matching getX or
 * getXValue has to run before a result can be stored.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class RegisterAndPwdPresenterViewModel extends ViewModel {

    /**
     * All eight fields stay null until their own getter runs, because no constructor or
     * initializer creates them.
     */
    private MutableLiveData<Boolean> mCheckCodeForLogin;
    private MutableLiveData<String> mCheckPhoneSrc;
    private MutableLiveData<String> mCheckCodeForSetPwd;
    private MutableLiveData<String> mRegisterSuccess;
    private MutableLiveData<Boolean> mGetCode;
    private MutableLiveData<String> mResetWithdrawPwdSuccess;
    private MutableLiveData<String> mGetBackPasswordSuccess;
    private MutableLiveData<String> mResetPasswordSuccess;

    /**
     * Lazy creation with no locking. Later calls return the same instance, so observers registered
     * at different times watch one stream.
     */
    public MutableLiveData<Boolean> getCheckCodeForLogin() {
        if (mCheckCodeForLogin == null)
            mCheckCodeForLogin = new MutableLiveData<>();
        return mCheckCodeForLogin;
    }


    /**
     * Returns null both when nothing was stored and when null itself was stored. As a side effect
     * it creates the holder, after which set and post take effect.
     */
    public Boolean getCheckCodeForLoginValue() {
        return getCheckCodeForLogin().getValue();
    }

    /**
     * The null check returns rather than creating the holder, so a value set before any get is
     * lost. setValue must run on the main thread.
     */
    public void setCheckCodeForLogin(Boolean detail) {
        if (mCheckCodeForLogin == null) {
            return;
        }
        mCheckCodeForLogin.setValue(detail);
    }

    /**
     * Safe to call from a worker thread for delivery purposes: postValue hands the value to the
     * main thread, and of several quick posts only the last reaches observers.
     */
    public void postCheckCodeForLogin(Boolean detail) {
        if (mCheckCodeForLogin == null) {
            return;
        }
        mCheckCodeForLogin.postValue(detail);
    }

    /**
     * Same lazy pattern as the other getters. This one carries a String rather than a flag.
     */
    public MutableLiveData<String> getCheckPhoneSrc() {
        if (mCheckPhoneSrc == null)
            mCheckPhoneSrc = new MutableLiveData<>();
        return mCheckPhoneSrc;
    }

    public String getCheckPhoneSrcValue() {
        return getCheckPhoneSrc().getValue();
    }

    public void setCheckPhoneSrc(String detail) {
        if (mCheckPhoneSrc == null) {
            return;
        }
        mCheckPhoneSrc.setValue(detail);
    }

    public void postCheckPhoneSrc(String detail) {
        if (mCheckPhoneSrc == null) {
            return;
        }
        mCheckPhoneSrc.postValue(detail);
    }

    /**
     * Returns the same holder on every call after the first. Callers that observe it keep
     * receiving each later set or post.
     */
    public MutableLiveData<String> getCheckCodeForSetPwd() {
        if (mCheckCodeForSetPwd == null)
            mCheckCodeForSetPwd = new MutableLiveData<>();
        return mCheckCodeForSetPwd;
    }


    public String getCheckCodeForSetPwdValue() {
        return getCheckCodeForSetPwd().getValue();
    }

    public void setCheckCodeForSetPwd(String detail) {
        if (mCheckCodeForSetPwd == null) {
            return;
        }
        mCheckCodeForSetPwd.setValue(detail);
    }

    public void postCheckCodeForSetPwd(String detail) {
        if (mCheckCodeForSetPwd == null) {
            return;
        }
        mCheckCodeForSetPwd.postValue(detail);
    }


    /**
     * Holds whatever String the caller passes. The code applies no format, and null is stored like
     * any other value.
     */
    public MutableLiveData<String> getRegisterSuccess() {
        if (mRegisterSuccess == null)
            mRegisterSuccess = new MutableLiveData<>();
        return mRegisterSuccess;
    }

    public String getRegisterSuccessValue() {
        return getRegisterSuccess().getValue();
    }

    public void setRegisterSuccess(String detail) {
        if (mRegisterSuccess == null) {
            return;
        }
        mRegisterSuccess.setValue(detail);
    }

    public void postRegisterSuccess(String detail) {
        if (mRegisterSuccess == null) {
            return;
        }
        mRegisterSuccess.postValue(detail);
    }

    /**
     * Created on first call, like each other holder here. Before this, setResetWithdrawPwdSuccess
     * and postResetWithdrawPwdSuccess do nothing.
     */
    public MutableLiveData<String> getResetWithdrawPwdSuccess() {
        if (mResetWithdrawPwdSuccess == null)
            mResetWithdrawPwdSuccess = new MutableLiveData<>();
        return mResetWithdrawPwdSuccess;
    }

    public String getResetWithdrawPwdSuccessValue() {
        return getResetWithdrawPwdSuccess().getValue();
    }

    public void setResetWithdrawPwdSuccess(String detail) {
        if (mResetWithdrawPwdSuccess == null) {
            return;
        }
        mResetWithdrawPwdSuccess.setValue(detail);
    }

    public void postResetWithdrawPwdSuccess(String detail) {
        if (mResetWithdrawPwdSuccess == null) {
            return;
        }
        mResetWithdrawPwdSuccess.postValue(detail);
    }


    /**
     * The doubled "Get" comes from the field name mGetBackPasswordSuccess with a get prefix. It
     * behaves like every other lazy getter here.
     */
    public MutableLiveData<String> getGetBackPasswordSuccess() {
        if (mGetBackPasswordSuccess == null)
            mGetBackPasswordSuccess = new MutableLiveData<>();
        return mGetBackPasswordSuccess;
    }

    public String getGetBackPasswordSuccessValue() {
        return getGetBackPasswordSuccess().getValue();
    }

    public void setGetBackPasswordSuccess(String detail) {
        if (mGetBackPasswordSuccess == null) {
            return;
        }
        mGetBackPasswordSuccess.setValue(detail);
    }

    public void postGetBackPasswordSuccess(String detail) {
        if (mGetBackPasswordSuccess == null) {
            return;
        }
        mGetBackPasswordSuccess.postValue(detail);
    }

    /**
     * Boolean holder. Its value stays null, not false, until something is set or posted.
     */
    public MutableLiveData<Boolean> getGetCode() {
        if (mGetCode == null)
            mGetCode = new MutableLiveData<>();
        return mGetCode;
    }


    public Boolean getGetCodeValue() {
        return getGetCode().getValue();
    }

    public void setGetCode(Boolean detail) {
        if (mGetCode == null) {
            return;
        }
        mGetCode.setValue(detail);
    }

    public void postGetCode(Boolean detail) {
        if (mGetCode == null) {
            return;
        }
        mGetCode.postValue(detail);
    }


    /**
     * Last of the eight lazy getters. It follows the same create-once-then-reuse rule.
     */
    public MutableLiveData<String> getResetPasswordSuccess() {
        if (mResetPasswordSuccess == null)
            mResetPasswordSuccess = new MutableLiveData<>();
        return mResetPasswordSuccess;
    }

    public String getResetPasswordSuccessValue() {
        return getResetPasswordSuccess().getValue();
    }

    public void setResetPasswordSuccess(String detail) {
        if (mResetPasswordSuccess == null) {
            return;
        }
        mResetPasswordSuccess.setValue(detail);
    }

    /**
     * Works from any thread but is ignored until getResetPasswordSuccess or
     * getResetPasswordSuccessValue has created the holder.
     */
    public void postResetPasswordSuccess(String detail) {
        if (mResetPasswordSuccess == null) {
            return;
        }
        mResetPasswordSuccess.postValue(detail);
    }
}
