/*
 * Exposes a list of PostItem entries and a single PositionInfo through two separate LiveData
 * slots, each created by its getter on first use. Nothing links the two, so setting one never
 * updates the other. Writes through set or post are discarded while the target slot is still null.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.PostItem;
import cn.tellazo.lieshang.entity.http.PositionInfo;

import java.util.List;

public class MyPostPresenterViewModel extends ViewModel {
    private MutableLiveData<List<PostItem>> mMyPost;
    private MutableLiveData<PositionInfo> mPositionInfo;

    public MutableLiveData<List<PostItem>> getMyPost() {
        if (mMyPost == null) {
            mMyPost = new MutableLiveData<>();
        }
        return mMyPost;
    }

    public List<PostItem> getMyPostValue() {
        return getMyPost().getValue();
    }

    public void setMyPost(List<PostItem> myPost) {
        if (mMyPost == null) {
            return;
        }
        mMyPost.setValue(myPost);
    }

    /**
     * May be called off the main thread; observers get the list on a later main-thread pass.
     */
    public void postMyPost(List<PostItem> myPost) {
        if (mMyPost == null) {
            return;
        }
        mMyPost.postValue(myPost);
    }

    public MutableLiveData<PositionInfo> getPositionInfo() {
        if (mPositionInfo == null) {
            mPositionInfo = new MutableLiveData<>();
        }
        return mPositionInfo;
    }

    /**
     * Creates the slot if needed and returns null until a PositionInfo has been written.
     */
    public PositionInfo getPositionInfoValue() {
        return getPositionInfo().getValue();
    }

    public void setPositionInfo(PositionInfo positionInfo) {
        if (mPositionInfo == null) {
            return;
        }
        mPositionInfo.setValue(positionInfo);
    }

    public void postPositionInfo(PositionInfo positionInfo) {
        if (mPositionInfo == null) {
            return;
        }
        mPositionInfo.postValue(positionInfo);
    }
}
