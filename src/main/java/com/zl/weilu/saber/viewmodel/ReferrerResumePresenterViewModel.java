/*
 * Holds four independent observable values for a referrer resume screen: a share URL string, a
 * list of resume items, and two Boolean flags. Each MutableLiveData is created lazily by its getX
 * method, and getXValue goes through that getter, so it creates the holder too and returns null
 * until something is stored. The setX and postX methods return without effect while their holder
 * is still null, so a screen must call getX, usually to observe, before any result is written. set
 * delivers on the main thread; post may be called from any thread.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.ReferrerResumeItem;

import java.util.List;

public class ReferrerResumePresenterViewModel extends ViewModel {


    private MutableLiveData<String> mShareResumeUrl;
    private MutableLiveData<List<ReferrerResumeItem>> mReferrerResumeItems;
    private MutableLiveData<Boolean> mIsFinishOrFailed;
    private MutableLiveData<Boolean> mIsReferrer;

    /**
     * The first call creates the holder and later calls return the same instance, so every
     * observer of this ViewModel shares one stream per field.
     */
    public MutableLiveData<String> getShareResumeUrl() {
        if (mShareResumeUrl == null)
            mShareResumeUrl = new MutableLiveData<>();
        return mShareResumeUrl;
    }

    public String getShareResumeUrlValue() {
        return getShareResumeUrl().getValue();
    }

    public void setShareResumeUrl(String detail) {
        if (mShareResumeUrl == null) {
            return;
        }
        mShareResumeUrl.setValue(detail);
    }

    /**
     * postValue queues delivery to the main thread. If several posts land before it runs,
     * observers see only the last one.
     */
    public void postShareResumeUrl(String detail) {
        if (mShareResumeUrl == null) {
            return;
        }
        mShareResumeUrl.postValue(detail);
    }

    public MutableLiveData<List<ReferrerResumeItem>> getReferrerResumeItems() {
        if (mReferrerResumeItems == null)
            mReferrerResumeItems = new MutableLiveData<>();
        return mReferrerResumeItems;
    }

    public List<ReferrerResumeItem> getReferrerResumeItemsValue() {
        return getReferrerResumeItems().getValue();
    }

    public void setReferrerResumeItems(List<ReferrerResumeItem> detail) {
        if (mReferrerResumeItems == null) {
            return;
        }
        mReferrerResumeItems.setValue(detail);
    }

    public void postReferrerResumeItems(List<ReferrerResumeItem> detail) {
        if (mReferrerResumeItems == null) {
            return;
        }
        mReferrerResumeItems.postValue(detail);
    }

    public MutableLiveData<Boolean> getIsFinishOrFailed() {
        if (mIsFinishOrFailed == null)
            mIsFinishOrFailed = new MutableLiveData<>();
        return mIsFinishOrFailed;
    }

    public Boolean getIsFinishOrFailedValue() {
        return getIsFinishOrFailed().getValue();
    }

    public void setIsFinishOrFailed(Boolean detail) {
        if (mIsFinishOrFailed == null) {
            return;
        }
        mIsFinishOrFailed.setValue(detail);
    }

    public void postIsFinishOrFailed(Boolean detail) {
        if (mIsFinishOrFailed == null) {
            return;
        }
        mIsFinishOrFailed.postValue(detail);
    }

    public MutableLiveData<Boolean> getIsReferrer() {
        if (mIsReferrer == null)
            mIsReferrer = new MutableLiveData<>();
        return mIsReferrer;
    }

    public Boolean getIsReferrerValue() {
        return getIsReferrer().getValue();
    }

    public void setIsReferrer(Boolean detail) {
        if (mIsReferrer == null) {
            return;
        }
        mIsReferrer.setValue(detail);
    }

    public void postIsReferrer(Boolean detail) {
        if (mIsReferrer == null) {
            return;
        }
        mIsReferrer.postValue(detail);
    }
}
