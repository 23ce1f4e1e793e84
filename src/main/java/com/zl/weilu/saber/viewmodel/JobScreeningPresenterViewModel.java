/*
 * Shares a list of JobScreeningGroupItem groups with observers through a LiveData created lazily
 * by getGroupItems. Writes through setGroupItems or postGroupItems are ignored until that getter
 * or getGroupItemsValue has run.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.JobScreeningGroupItem;

import java.util.List;

public class JobScreeningPresenterViewModel extends ViewModel {
    private MutableLiveData<List<JobScreeningGroupItem>> mGroupItems;

    public MutableLiveData<List<JobScreeningGroupItem>> getGroupItems() {
        if (mGroupItems == null) {
            mGroupItems = new MutableLiveData<>();
        }
        return mGroupItems;
    }

    public List<JobScreeningGroupItem> getGroupItemsValue() {
        return getGroupItems().getValue();
    }

    /**
     * Main thread only; passing null is allowed and makes observers receive null.
     */
    public void setGroupItems(List<JobScreeningGroupItem> groupItems) {
        if (mGroupItems == null) {
            return;
        }
        mGroupItems.setValue(groupItems);
    }

    public void postGroupItems(List<JobScreeningGroupItem> groupItems) {
        if (mGroupItems == null) {
            return;
        }
        mGroupItems.postValue(groupItems);
    }
}
