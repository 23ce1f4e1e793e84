/*
 * Holds four independent LiveData slots for a home screen: an Integer new-message value, a list of
 * HomeItem, a list of banner entries, and a Boolean finish-or-failed flag. Each slot follows the
 * same pattern. Its getter creates it on first use, its value reader goes through that getter, and
 * its set and post methods return silently while it is still null. Observers therefore have to be
 * registered through the getters before any result is written, or the write is lost.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.http.HomeBanner;

import java.util.List;

public class HomePresenterViewModel extends ViewModel {
    private MutableLiveData<Integer> mHasNewMsg;
    private MutableLiveData<List<HomeItem>> mRecommend;
    private MutableLiveData<List<HomeBanner.DataBean>> mBanners;
    private MutableLiveData<Boolean> mIsFinishOrFailed;

    public MutableLiveData<Integer> getHasNewMsg() {
        if (mHasNewMsg == null) {
            mHasNewMsg = new MutableLiveData<>();
        }
        return mHasNewMsg;
    }

    /**
     * Goes through the getter, so calling it also creates the slot and lets later writes take
     * effect; the result is null until something has been written.
     */
    public Integer getHasNewMsgValue() {
        return getHasNewMsg().getValue();
    }

    public void setHasNewMsg(Integer hasNewMsg) {
        if (mHasNewMsg == null) {
            return;
        }
        mHasNewMsg.setValue(hasNewMsg);
    }

    public void postHasNewMsg(Integer hasNewMsg) {
        if (mHasNewMsg == null) {
            return;
        }
        mHasNewMsg.postValue(hasNewMsg);
    }

    public MutableLiveData<List<HomeItem>> getRecommend() {
        if (mRecommend == null) {
            mRecommend = new MutableLiveData<>();
        }
        return mRecommend;
    }

    public List<HomeItem> getRecommendValue() {
        return getRecommend().getValue();
    }

    /**
     * The list reference is stored as given. Later changes the caller makes to that list are seen
     * by anyone reading the value, but observers are notified only on a set or post.
     */
    public void setRecommend(List<HomeItem> recommend) {
        if (mRecommend == null) {
            return;
        }
        mRecommend.setValue(recommend);
    }

    public void postRecommend(List<HomeItem> recommend) {
        if (mRecommend == null) {
            return;
        }
        mRecommend.postValue(recommend);
    }

    public MutableLiveData<List<HomeBanner.DataBean>> getBanners() {
        if (mBanners == null) {
            mBanners = new MutableLiveData<>();
        }
        return mBanners;
    }

    public List<HomeBanner.DataBean> getBannersValue() {
        return getBanners().getValue();
    }

    public void setBanners(List<HomeBanner.DataBean> banners) {
        if (mBanners == null) {
            return;
        }
        mBanners.setValue(banners);
    }

    public void postBanners(List<HomeBanner.DataBean> banners) {
        if (mBanners == null) {
            return;
        }
        mBanners.postValue(banners);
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

    public void setIsFinishOrFailed(Boolean finishOrFailed) {
        if (mIsFinishOrFailed == null) {
            return;
        }
        mIsFinishOrFailed.setValue(finishOrFailed);
    }

    public void postIsFinishOrFailed(Boolean finishOrFailed) {
        if (mIsFinishOrFailed == null) {
            return;
        }
        mIsFinishOrFailed.postValue(finishOrFailed);
    }
}
