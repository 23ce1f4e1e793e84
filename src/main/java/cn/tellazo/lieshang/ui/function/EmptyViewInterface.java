/*
 * Gives any FunctionLiveDataManager a Boolean LiveData, kept under the key "emptyView", for
 * empty-view state.
 */
package cn.tellazo.lieshang.ui.function;

import android.arch.lifecycle.MutableLiveData;

import lib.common.ui.FunctionLiveDataManager;

public interface EmptyViewInterface extends FunctionLiveDataManager {
    default MutableLiveData<Boolean> getEmptyViewStatus(){
        return getOrCreateLiveData("emptyView");
    }
}
