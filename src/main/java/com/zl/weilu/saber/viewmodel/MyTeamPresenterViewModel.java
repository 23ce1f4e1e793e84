/*
 * Shares one MyTeamModel with observers through a LiveData created lazily by getTeamModel or
 * getTeamModelValue; setTeamModel and postTeamModel return silently while it does not exist.
 */
package com.zl.weilu.saber.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.tellazo.lieshang.entity.MyTeamModel;

public class MyTeamPresenterViewModel extends ViewModel {

    private MutableLiveData<MyTeamModel> mTeamModel;

    public MutableLiveData<MyTeamModel> getTeamModel() {
        if (mTeamModel == null) {
            mTeamModel = new MutableLiveData<>();
        }
        return mTeamModel;
    }

    public MyTeamModel getTeamModelValue() {
        return getTeamModel().getValue();
    }

    public void setTeamModel(MyTeamModel teamModel) {
        if (mTeamModel == null) {
            return;
        }
        mTeamModel.setValue(teamModel);
    }

    /**
     * Off-main-thread variant of setTeamModel; several pending posts collapse into the last one.
     */
    public void postTeamModel(MyTeamModel teamModel) {
        if (mTeamModel == null) {
            return;
        }
        mTeamModel.postValue(teamModel);
    }
}
