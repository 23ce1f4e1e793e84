/*
 * Wraps one ResumeDetail object in a lazily created MutableLiveData. getResumeDetail or
 * getResumeDetailValue must run before setResumeDetail or postResumeDetail, which otherwise return
 * without storing anything.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.http.ResumeDetail;

public class ResumeDetailPresenterViewModel extends ViewModel {

    private MutableLiveData<ResumeDetail> mResumeDetail;

    public MutableLiveData<ResumeDetail> getResumeDetail() {
        if (mResumeDetail == null)
            mResumeDetail = new MutableLiveData<ResumeDetail>();
        return mResumeDetail;
    }

    public ResumeDetail getResumeDetailValue() {
        return getResumeDetail().getValue();
    }

    public void setResumeDetail(ResumeDetail detail) {
        if (mResumeDetail == null) {
            return;
        }
        mResumeDetail.setValue(detail);
    }

    /**
     * May be called off the main thread. The value reaches observers later, on the main thread.
     */
    public void postResumeDetail(ResumeDetail detail) {
        if (mResumeDetail == null) {
            return;
        }
        mResumeDetail.postValue(detail);
    }
}
