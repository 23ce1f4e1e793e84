/*
 * Holds the followed-item list, a finish-or-failed flag, and the position of an entry whose follow
 * was cancelled, each in its own LiveData made on the first getter call. The position slot carries
 * only an Integer; the list in mAttentionList is not altered when a position is published, so
 * removing the entry is left to whatever reacts to it. Set and post calls on a slot that has not
 * been created return without effect.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.http.MyAttentionList;

import java.util.List;

public class MyAttentionPresenterViewModel extends ViewModel {
    private MutableLiveData<List<MyAttentionList.DataBean>> mAttentionList;
    private MutableLiveData<Boolean> mIsFinishOrFailed;
    /***
     * 记录取消收藏的位置
     * */
    private MutableLiveData<Integer> mDelAttentionPosition;

    public MutableLiveData<Integer> getDelAttentionPosition() {
        if (mDelAttentionPosition == null) {
            mDelAttentionPosition = new MutableLiveData<>();
        }
        return mDelAttentionPosition;
    }

    /**
     * Null until a position is written; afterwards it keeps the last one, which a newly attached
     * observer also receives.
     */
    public Integer getDelAttentionPositionValue() {
        return getDelAttentionPosition().getValue();
    }

    /**
     * Main thread only; writing the same position twice notifies observers twice.
     */
    public void setDelAttentionPosition(Integer delAttentionPosition) {
        if (mDelAttentionPosition == null) {
            return;
        }
        mDelAttentionPosition.setValue(delAttentionPosition);
    }

    public void postDelAttentionPosition(Integer delAttentionPosition) {
        if (mDelAttentionPosition == null) {
            return;
        }
        mDelAttentionPosition.postValue(delAttentionPosition);
    }

    public MutableLiveData<List<MyAttentionList.DataBean>> getAttentionList() {
        if (mAttentionList == null) {
            mAttentionList = new MutableLiveData<>();
        }
        return mAttentionList;
    }

    public List<MyAttentionList.DataBean> getAttentionListValue() {
        return getAttentionList().getValue();
    }

    public void setAttentionList(List<MyAttentionList.DataBean> attentionList) {
        if (mAttentionList == null) {
            return;
        }
        mAttentionList.setValue(attentionList);
    }

    /**
     * Callable from background threads; only the latest pending list is delivered.
     */
    public void postAttentionList(List<MyAttentionList.DataBean> attentionList) {
        if (mAttentionList == null) {
            return;
        }
        mAttentionList.postValue(attentionList);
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

    public void setIsFinishOrFailed(Boolean isFinishOrFailed) {
        if (mIsFinishOrFailed == null) {
            return;
        }
        mIsFinishOrFailed.setValue(isFinishOrFailed);
    }

    public void postIsFinishOrFailed(Boolean isFinishOrFailed) {
        if (mIsFinishOrFailed == null) {
            return;
        }
        mIsFinishOrFailed.postValue(isFinishOrFailed);
    }
}
