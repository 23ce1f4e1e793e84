/*
 * Holds observable state for a work detail page: the WorkDetail itself, two HomeItem lists for
 * other and recommended work, and two Boolean flags. Each of the five MutableLiveData fields is
 * created by its own getX on first use and reused afterwards. getXValue goes through getX, so it
 * creates the holder and returns null until a value is stored. setX and postX return without
 * effect while their holder is null, so the page must call the getter, usually to observe, before
 * results are delivered.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.http.WorkDetail;

import java.util.List;

public class WorkDetailPresenterViewModel extends ViewModel {

    /**
     * All five fields start null and are filled only by their getters. No field depends on
     * another.
     */
    private MutableLiveData<WorkDetail> mWorkDetail;
    private MutableLiveData<List<HomeItem>> mOtherWork;
    private MutableLiveData<List<HomeItem>> mRecommendWork;
    private MutableLiveData<Boolean> mAttentionStatus;
    private MutableLiveData<Boolean> mRecommendStatus;

    /**
     * The first call creates the holder and later calls return it. Observers of other and
     * recommended work use separate holders, even though both carry HomeItem lists.
     */
    public MutableLiveData<List<HomeItem>> getOtherWork() {
        if (mOtherWork == null)
            mOtherWork = new MutableLiveData<>();
        return mOtherWork;
    }

    public List<HomeItem> getOtherWorkValue() {
        return getOtherWork().getValue();
    }

    /**
     * setValue requires the main thread. A list set before getOtherWork has run is lost and is not
     * replayed to later observers.
     */
    public void setOtherWork(List<HomeItem> detail) {
        if (mOtherWork == null) {
            return;
        }
        mOtherWork.setValue(detail);
    }

    public void postOtherWork(List<HomeItem> detail) {
        if (mOtherWork == null) {
            return;
        }
        mOtherWork.postValue(detail);
    }

    /**
     * Boolean holder that reads null, not false, until a value is set or posted.
     */
    public MutableLiveData<Boolean> getAttentionStatus() {
        if (mAttentionStatus == null)
            mAttentionStatus = new MutableLiveData<>();
        return mAttentionStatus;
    }

    public Boolean getAttentionStatusValue() {
        return getAttentionStatus().getValue();
    }

    public void setAttentionStatus(Boolean detail) {
        if (mAttentionStatus == null) {
            return;
        }
        mAttentionStatus.setValue(detail);
    }

    public void postAttentionStatus(Boolean detail) {
        if (mAttentionStatus == null) {
            return;
        }
        mAttentionStatus.postValue(detail);
    }

    /**
     * Lazily created like the other holders. postWorkDetail from a network thread works only after
     * this has run once.
     */
    public MutableLiveData<WorkDetail> getWorkDetail() {
        if (mWorkDetail == null)
            mWorkDetail = new MutableLiveData<>();
        return mWorkDetail;
    }

    public WorkDetail getWorkDetailValue() {
        return getWorkDetail().getValue();
    }

    public void setWorkDetail(WorkDetail detail) {
        if (mWorkDetail == null) {
            return;
        }
        mWorkDetail.setValue(detail);
    }

    /**
     * postValue delivers on the main thread. If several posts arrive before delivery, only the
     * last WorkDetail reaches observers.
     */
    public void postWorkDetail(WorkDetail detail) {
        if (mWorkDetail == null) {
            return;
        }
        mWorkDetail.postValue(detail);
    }


    /**
     * A separate holder from the other-work list. Setting one does not change the other.
     */
    public MutableLiveData<List<HomeItem>> getRecommendWork() {
        if (mRecommendWork == null)
            mRecommendWork = new MutableLiveData<>();
        return mRecommendWork;
    }

    public List<HomeItem> getRecommendWorkValue() {
        return getRecommendWork().getValue();
    }

    public void setRecommendWork(List<HomeItem> detail) {
        if (mRecommendWork == null) {
            return;
        }
        mRecommendWork.setValue(detail);
    }

    public void postRecommendWork(List<HomeItem> detail) {
        if (mRecommendWork == null) {
            return;
        }
        mRecommendWork.postValue(detail);
    }

    /**
     * Created on first call. setRecommendStatus and postRecommendStatus are ignored before then.
     */
    public MutableLiveData<Boolean> getRecommendStatus() {
        if (mRecommendStatus == null)
            mRecommendStatus = new MutableLiveData<>();
        return mRecommendStatus;
    }

    public Boolean getRecommendStatusValue() {
        return getRecommendStatus().getValue();
    }

    public void setRecommendStatus(Boolean detail) {
        if (mRecommendStatus == null) {
            return;
        }
        mRecommendStatus.setValue(detail);
    }

    public void postRecommendStatus(Boolean detail) {
        if (mRecommendStatus == null) {
            return;
        }
        mRecommendStatus.postValue(detail);
    }
}
