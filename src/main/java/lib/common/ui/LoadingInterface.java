/*
 * Adds a per-object Boolean LiveData stored under the fixed name "loading".
 */
package lib.common.ui;

import android.arch.lifecycle.MutableLiveData;

public interface LoadingInterface extends FunctionLiveDataManager {
    default MutableLiveData<Boolean> getLoadingLiveData() {
        return getOrCreateLiveData("loading");
    }
}
