/*
 * Holds one Integer status as LiveData that its getter creates on first call; setStatus and
 * postStatus are ignored until then.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class BeAgentPresenterViewModel extends ViewModel {
    private MutableLiveData<Integer> mStatus;

    public BeAgentPresenterViewModel() {

    }

    public MutableLiveData<Integer> getStatus() {
        if (mStatus == null) {
            mStatus = new MutableLiveData<>();
        }
        return this.mStatus;
    }

    public Integer getStatusValue() {
        return getStatus().getValue();
    }

    /**
     * Drops the value if getStatus has not run yet. Otherwise it sets the value immediately and
     * must be called on the main thread.
     */
    public void setStatus(final Integer status) {
        if (this.mStatus == null) {
            return;
        }
        this.mStatus.setValue(status);
    }

    public void postStatus(final Integer status) {
        if(this.mStatus == null) {
            return;
        }
        this.mStatus.postValue(status);
    }
}
