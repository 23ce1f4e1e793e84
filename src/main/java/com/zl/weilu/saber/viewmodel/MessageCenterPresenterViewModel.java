/*
 * Holds the message list, a single message's detail, a finish-or-failed flag and the position of a
 * deleted message, each in its own LiveData created on the first getter call. The slots are
 * independent. Publishing a deleted position does not change the stored message list, so whatever
 * removes the entry from the list has to do so separately. As in the rest of the class, set and
 * post return silently while the target slot is still null.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.MessageItem;
import cn.tellazo.lieshang.entity.http.MessageDetail;

import java.util.List;

public class MessageCenterPresenterViewModel extends ViewModel {
    private MutableLiveData<List<MessageItem>> mMessageItems;
    private MutableLiveData<MessageDetail>  mMessageDetail;
    private MutableLiveData<Boolean> mIsFinishOrFailed;
    /** 被删除消息的position */
    private MutableLiveData<Integer> mDelPosition;

    public MutableLiveData<List<MessageItem>> getMessageItems() {
        if (mMessageItems == null) {
            this.mMessageItems = new MutableLiveData<>();
        }
        return mMessageItems;
    }

    public List<MessageItem> getMessageItemsValue() {
        return getMessageItems().getValue();
    }

    /**
     * The parameter shadows the field, which is why the null check and the write name
     * this.mMessageItems; without the this prefix they would refer to the argument instead.
     */
    public void setMessageItems(List<MessageItem> mMessageItems) {
        if (this.mMessageItems == null) {
            return;
        }
        this.mMessageItems.setValue(mMessageItems);
    }

    public void postMessageItems(List<MessageItem> mMessageItems) {
        if (this.mMessageItems == null) {
            return;
        }
        this.mMessageItems.postValue(mMessageItems);
    }

    public MutableLiveData<MessageDetail> getMessageDetail() {
        if (mMessageDetail == null) {
            this.mMessageDetail = new MutableLiveData<>();
        }
        return mMessageDetail;
    }

    public MessageDetail getMessageDetailValue() {
        return getMessageDetail().getValue();
    }

    /**
     * Same shadowing as the list setter: this.mMessageDetail is the LiveData and the bare name is
     * the new detail.
     */
    public void setMessageDetail(MessageDetail mMessageDetail) {
        if (this.mMessageDetail == null) {
            return;
        }
        this.mMessageDetail.setValue(mMessageDetail);
    }

    public void postMessageDetail(MessageDetail mMessageDetail) {
        if (this.mMessageDetail == null) {
            return;
        }
        this.mMessageDetail.postValue(mMessageDetail);
    }

    public MutableLiveData<Boolean> getIsFinishOrFailed() {
        if (mIsFinishOrFailed == null) {
            this.mIsFinishOrFailed = new MutableLiveData<>();
        }
        return mIsFinishOrFailed;
    }

    public Boolean getIsFinishOrFailedValue() {
        return getIsFinishOrFailed().getValue();
    }

    public void setIsFinishOrFailed(Boolean isFinishOrFailed) {
        if (this.mIsFinishOrFailed == null) {
            return;
        }
        this.mIsFinishOrFailed.setValue(isFinishOrFailed);
    }

    public void postIsFinishOrFailed(Boolean isFinishOrFailed) {
        if (this.mIsFinishOrFailed == null) {
            return;
        }
        this.mIsFinishOrFailed.postValue(isFinishOrFailed);
    }

    public MutableLiveData<Integer> getDelPosition() {
        if (mDelPosition == null) {
            this.mDelPosition = new MutableLiveData<>();
        }
        return mDelPosition;
    }

    /**
     * Returns null until a position is written and keeps the last position afterwards, so a new
     * observer of getDelPosition also receives that earlier position when it subscribes.
     */
    public Integer getDelPositionValue() {
        return getDelPosition().getValue();
    }

    public void setDelPosition(Integer mDelPosition) {
        if (this.mDelPosition == null) {
            return;
        }
        this.mDelPosition.setValue(mDelPosition);
    }

    /**
     * Can be called from a worker thread; if the same position is posted twice before delivery,
     * observers see it once.
     */
    public void postDelPosition(Integer mDelPosition) {
        if (this.mDelPosition == null) {
            return;
        }
        this.mDelPosition.postValue(mDelPosition);
    }
}
