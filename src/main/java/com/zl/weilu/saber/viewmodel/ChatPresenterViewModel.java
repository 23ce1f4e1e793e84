/*
 * Holds one Integer unread count as LiveData, created lazily by its getter; writes made before the
 * getter's first call are dropped.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class ChatPresenterViewModel extends ViewModel {
    private MutableLiveData<Integer> mChatUnreadCount;

    public ChatPresenterViewModel() {

    }

    public MutableLiveData<Integer> getChatUnreadCount() {
        if (mChatUnreadCount == null) {
            mChatUnreadCount = new MutableLiveData<>();
        }
        return this.mChatUnreadCount;
    }

    /**
     * Null until a count is set, so unboxing the result to int needs a null check first.
     */
    public Integer getChatUnreadCountValue() {
        return getChatUnreadCount().getValue();
    }

    public void setChatUnreadCount(final Integer chatUnreadCount) {
        if (this.mChatUnreadCount == null) {
            return;
        }
        this.mChatUnreadCount.setValue(chatUnreadCount);
    }

    /**
     * For background threads; the count reaches observers once the main thread processes it.
     */
    public void postChatUnreadCount(final Integer chatUnreadCount) {
        if(this.mChatUnreadCount == null) {
            return;
        }
        this.mChatUnreadCount.postValue(chatUnreadCount);
    }
}
