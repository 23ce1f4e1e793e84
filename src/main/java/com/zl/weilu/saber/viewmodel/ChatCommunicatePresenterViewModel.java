/*
 * Holds five LiveData values: a list of ChatCommunicationList.DataBeanX.DataBean entries, two
 * Integers, a single DataBean and a Boolean. Each holder is created by its getter on first call,
 * and that same holder is returned afterwards. Every set or post method returns without effect
 * while its holder is still null. Reading through a getXValue method also creates the holder and
 * returns null until something is stored.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.http.ChatCommunicationList;

import java.util.List;

public class ChatCommunicatePresenterViewModel extends ViewModel {
    private MutableLiveData<List<ChatCommunicationList.DataBeanX.DataBean>> mCommunicationList;
    private MutableLiveData<Integer> mTotalCommunicateSize;
    private MutableLiveData<Integer> mOperatorPosition;
    private MutableLiveData<ChatCommunicationList.DataBeanX.DataBean> mCommunication;
    private MutableLiveData<Boolean> mIsFinishOrFailed;

    public ChatCommunicatePresenterViewModel() {

    }

    /**
     * Returns the same holder on every later call, so observers attached here receive all later
     * set and post calls.
     */
    public MutableLiveData<List<ChatCommunicationList.DataBeanX.DataBean>> getCommunicationList() {
        if (mCommunicationList == null) {
            mCommunicationList = new MutableLiveData<>();
        }
        return this.mCommunicationList;
    }

    public List<ChatCommunicationList.DataBeanX.DataBean> getCommunicationListValue() {
        return getCommunicationList().getValue();
    }

    public void setCommunicationList(final List<ChatCommunicationList.DataBeanX.DataBean> communicationList) {
        if (this.mCommunicationList == null) {
            return;
        }
        this.mCommunicationList.setValue(communicationList);
    }

    /**
     * Can be called off the main thread. The list reaches observers later on the main thread, and
     * only then does getCommunicationListValue return it.
     */
    public void postCommunicationList(final List<ChatCommunicationList.DataBeanX.DataBean> communicationList) {
        if(this.mCommunicationList == null) {
            return;
        }
        this.mCommunicationList.postValue(communicationList);
    }

    public MutableLiveData<Integer> getTotalCommunicateSize() {
        if (mTotalCommunicateSize == null) {
            mTotalCommunicateSize = new MutableLiveData<>();
        }
        return this.mTotalCommunicateSize;
    }

    public Integer getTotalCommunicateSizeValue() {
        return getTotalCommunicateSize().getValue();
    }

    /**
     * setValue dispatches to active observers synchronously, so this must run on the main thread.
     */
    public void setTotalCommunicateSize(final Integer totalCommunicateSize) {
        if (this.mTotalCommunicateSize == null) {
            return;
        }
        this.mTotalCommunicateSize.setValue(totalCommunicateSize);
    }

    public void postTotalCommunicateSize(final Integer totalCommunicateSize) {
        if(this.mTotalCommunicateSize == null) {
            return;
        }
        this.mTotalCommunicateSize.postValue(totalCommunicateSize);
    }

    public MutableLiveData<Integer> getOperatorPosition() {
        if (mOperatorPosition == null) {
            mOperatorPosition = new MutableLiveData<>();
        }
        return this.mOperatorPosition;
    }

    public Integer getOperatorPositionValue() {
        return getOperatorPosition().getValue();
    }

    /**
     * A null argument is stored and delivered to observers like any other value; it does not
     * remove the holder.
     */
    public void setOperatorPosition(final Integer operatorPosition) {
        if (this.mOperatorPosition == null) {
            return;
        }
        this.mOperatorPosition.setValue(operatorPosition);
    }

    public void postOperatorPosition(final Integer operatorPosition) {
        if(this.mOperatorPosition == null) {
            return;
        }
        this.mOperatorPosition.postValue(operatorPosition);
    }

    public MutableLiveData<ChatCommunicationList.DataBeanX.DataBean> getCommunication() {
        if (mCommunication == null) {
            mCommunication = new MutableLiveData<>();
        }
        return this.mCommunication;
    }

    public ChatCommunicationList.DataBeanX.DataBean getCommunicationValue() {
        return getCommunication().getValue();
    }

    /**
     * Ignored until getCommunication has created the holder; after that, each call replaces the
     * previous entry.
     */
    public void setCommunication(final ChatCommunicationList.DataBeanX.DataBean communication) {
        if (this.mCommunication == null) {
            return;
        }
        this.mCommunication.setValue(communication);
    }

    public void postCommunication(final ChatCommunicationList.DataBeanX.DataBean communication) {
        if(this.mCommunication == null) {
            return;
        }
        this.mCommunication.postValue(communication);
    }

    public MutableLiveData<Boolean> getIsFinishOrFailed() {
        if (mIsFinishOrFailed == null) {
            mIsFinishOrFailed = new MutableLiveData<>();
        }
        return this.mIsFinishOrFailed;
    }

    /**
     * Returns a Boolean object that is null before the first write, so callers treating it as a
     * primitive must check for null first.
     */
    public Boolean getIsFinishOrFailedValue() {
        return getIsFinishOrFailed().getValue();
    }

    public void setIsFinishOrFailed(final Boolean isFinishOrFailed) {
        if (this.mIsFinishOrFailed == null) {
            return;
        }
        this.mIsFinishOrFailed.setValue(isFinishOrFailed);
    }

    /**
     * For background threads. If the flag is posted twice before the main thread runs, only the
     * second value is delivered.
     */
    public void postIsFinishOrFailed(final Boolean isFinishOrFailed) {
        if(this.mIsFinishOrFailed == null) {
            return;
        }
        this.mIsFinishOrFailed.postValue(isFinishOrFailed);
    }
}
