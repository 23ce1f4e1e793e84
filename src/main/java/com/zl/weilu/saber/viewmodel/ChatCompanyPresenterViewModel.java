/*
 * Holds three LiveData values: a list of DataBean entries, a Boolean flag and an Integer total.
 * Each getter creates its holder on first call and returns that same holder afterwards. The set
 * and post methods check the field directly rather than calling the getter, so a write made before
 * the getter runs is discarded.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.http.ChatCommunicationList;

import java.util.List;

public class ChatCompanyPresenterViewModel extends ViewModel {
    private MutableLiveData<List<ChatCommunicationList.DataBeanX.DataBean>> mCommunicationList;
    private MutableLiveData<Boolean> mIsFinishOrFailed;
    private MutableLiveData<Integer> mTotalChatSize;

    public ChatCompanyPresenterViewModel() {

    }

    public MutableLiveData<List<ChatCommunicationList.DataBeanX.DataBean>> getCommunicationList() {
        if (mCommunicationList == null) {
            mCommunicationList = new MutableLiveData<>();
        }
        return this.mCommunicationList;
    }

    public List<ChatCommunicationList.DataBeanX.DataBean> getCommunicationListValue() {
        return getCommunicationList().getValue();
    }

    /**
     * Must run on the main thread because it calls setValue; observers active at that point are
     * notified before it returns.
     */
    public void setCommunicationList(final List<ChatCommunicationList.DataBeanX.DataBean> communicationList) {
        if (this.mCommunicationList == null) {
            return;
        }
        this.mCommunicationList.setValue(communicationList);
    }

    /**
     * Usable from a background thread. Delivery happens later on the main thread, so reading the
     * value right after this call may still return the old list.
     */
    public void postCommunicationList(final List<ChatCommunicationList.DataBeanX.DataBean> communicationList) {
        if(this.mCommunicationList == null) {
            return;
        }
        this.mCommunicationList.postValue(communicationList);
    }

    public MutableLiveData<Integer> getTotalChatSize() {
        if (mTotalChatSize == null) {
            mTotalChatSize = new MutableLiveData<>();
        }
        return this.mTotalChatSize;
    }

    /**
     * Returns null both before any write and after null was written, so the two cases can't be
     * told apart here.
     */
    public Integer getTotalChatSizeValue() {
        return getTotalChatSize().getValue();
    }

    public void setTotalChatSize(final Integer totalChatSize) {
        if (this.mTotalChatSize == null) {
            return;
        }
        this.mTotalChatSize.setValue(totalChatSize);
    }

    public void postTotalChatSize(final Integer totalChatSize) {
        if(this.mTotalChatSize == null) {
            return;
        }
        this.mTotalChatSize.postValue(totalChatSize);
    }

    public MutableLiveData<Boolean> getIsFinishOrFailed() {
        if (mIsFinishOrFailed == null) {
            mIsFinishOrFailed = new MutableLiveData<>();
        }
        return this.mIsFinishOrFailed;
    }

    public Boolean getIsFinishOrFailedValue() {
        return getIsFinishOrFailed().getValue();
    }

    public void setIsFinishOrFailed(final Boolean isFinishOrFailed) {
        if (this.mIsFinishOrFailed == null) {
            return;
        }
        this.mIsFinishOrFailed.setValue(isFinishOrFailed);
    }

    public void postIsFinishOrFailed(final Boolean isFinishOrFailed) {
        if(this.mIsFinishOrFailed == null) {
            return;
        }
        this.mIsFinishOrFailed.postValue(isFinishOrFailed);
    }
}
