/*
 * Holds a list of RvItemInterface items as LiveData, created on the first getOtherContentItems
 * call; writes made before that call are discarded.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.util.List;

import lib.common.ui.view.RvItemInterface;

public class ComprehensiveScreeningPresenterViewModel extends ViewModel {
    private MutableLiveData<List<RvItemInterface>> mOtherContentItems;

    public ComprehensiveScreeningPresenterViewModel() {

    }

    public MutableLiveData<List<RvItemInterface>> getOtherContentItems() {
        if (mOtherContentItems == null) {
            mOtherContentItems = new MutableLiveData<>();
        }
        return this.mOtherContentItems;
    }

    public List<RvItemInterface> getOtherContentItemsValue() {
        return getOtherContentItems().getValue();
    }

    /**
     * Replaces the whole list at once on the main thread. Observers are notified even if the same
     * list object is passed again.
     */
    public void setOtherContentItems(final List<RvItemInterface> otherContentItems) {
        if (this.mOtherContentItems == null) {
            return;
        }
        this.mOtherContentItems.setValue(otherContentItems);
    }

    /**
     * Background-thread counterpart of setOtherContentItems; delivery to observers happens later
     * on the main thread.
     */
    public void postOtherContentItems(final List<RvItemInterface> otherContentItems) {
        if(this.mOtherContentItems == null) {
            return;
        }
        this.mOtherContentItems.postValue(otherContentItems);
    }
}
