/*
 * Exposes a list of MoneyLists.DataBean entries as observable state, created on the first getList
 * or getListValue call. Writes before that are dropped.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.http.MoneyLists;

import java.util.List;

public class RewardCoinDetailPresenterViewModel extends ViewModel {


    private MutableLiveData<List<MoneyLists.DataBean>> mList;

    public MutableLiveData<List<MoneyLists.DataBean>> getList() {
        if (mList == null)
            mList = new MutableLiveData<>();
        return mList;
    }

    public List<MoneyLists.DataBean> getListValue() {
        return getList().getValue();
    }

    public void setList(List<MoneyLists.DataBean> detail) {
        if (mList == null) {
            return;
        }
        mList.setValue(detail);
    }

    /**
     * postValue hands the list to the main thread. Of several posts made before delivery, only the
     * last is seen.
     */
    public void postList(List<MoneyLists.DataBean> detail) {
        if (mList == null) {
            return;
        }
        mList.postValue(detail);
    }
}
