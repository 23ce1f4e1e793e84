/*
 * Holds one ShopDetailModel as observable state. The holder is created only by the first
 * getShopDetail or getShopDetailValue call, and writes made before that are discarded.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.ShopDetailModel;

public class ShopDetailPresenterViewModel extends ViewModel {

    private MutableLiveData<ShopDetailModel> mShopDetail;

    public MutableLiveData<ShopDetailModel> getShopDetail() {
        if (mShopDetail == null)
            mShopDetail = new MutableLiveData<>();
        return mShopDetail;
    }

    /**
     * Returns null if nothing has been stored yet. It also creates the holder, so later writes
     * take effect.
     */
    public  ShopDetailModel getShopDetailValue() {
        return getShopDetail().getValue();
    }

    public void setShopDetail(ShopDetailModel detail) {
        if (mShopDetail == null) {
            return;
        }
        mShopDetail.setValue(detail);
    }

    public void postShopDetail(ShopDetailModel detail) {
        if (mShopDetail == null) {
            return;
        }
        mShopDetail.postValue(detail);
    }
}
