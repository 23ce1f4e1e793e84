/*
 * Holds one CompanyDetail as LiveData, created lazily by getCompanyDetail; setCompanyDetail and
 * postCompanyDetail store nothing until that getter has run.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.http.CompanyDetail;

public class CompanyDetailPresenterViewModel extends ViewModel {
    private MutableLiveData<CompanyDetail> mCompanyDetail;

    public CompanyDetailPresenterViewModel() {

    }

    public MutableLiveData<CompanyDetail> getCompanyDetail() {
        if (mCompanyDetail == null) {
            mCompanyDetail = new MutableLiveData<>();
        }
        return this.mCompanyDetail;
    }

    /**
     * Returns null until a detail is stored; calling it is enough to create the holder.
     */
    public CompanyDetail getCompanyDetailValue() {
        return getCompanyDetail().getValue();
    }

    public void setCompanyDetail(final CompanyDetail companyDetail) {
        if (this.mCompanyDetail == null) {
            return;
        }
        this.mCompanyDetail.setValue(companyDetail);
    }

    /**
     * Usable from a background thread; observers receive the detail later on the main thread.
     */
    public void postCompanyDetail(final CompanyDetail companyDetail) {
        if(this.mCompanyDetail == null) {
            return;
        }
        this.mCompanyDetail.postValue(companyDetail);
    }
}
