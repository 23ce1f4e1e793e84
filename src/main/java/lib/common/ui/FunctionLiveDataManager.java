/*
 * Gives each implementing object named MutableLiveData instances kept in one process-wide map,
 * keyed by the object's toString() plus the name. They are removed, along with the owner's
 * observers, when the observed lifecycle reaches ON_DESTROY.
 */
package lib.common.ui;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;
import android.util.ArrayMap;

import java.util.Iterator;

public interface FunctionLiveDataManager extends LifecycleObserver {
    /**
     * Interface fields are implicitly static, so this single map is shared by every implementer.
     */
    ArrayMap<String, MutableLiveData<Object>> liveDataCache = new ArrayMap<>();

    @SuppressWarnings("unchecked")
    default <T> T getOrCreateLiveData(String key) {
        // If toString() returns "A@1", the name "loading" is stored as "A@1 - loading"; repeated
        // calls with that name return the same instance.
        String liveDataKey = this.toString() + " - " + key;
        MutableLiveData<Object> liveData = liveDataCache.get(liveDataKey);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            liveDataCache.put(liveDataKey, liveData);
        }
        return (T) liveData;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    default void onDestroy(@NonNull LifecycleOwner owner) {
        //销毁时，移除当前对象创建的所有LiveData的订阅
        String prefix = this.toString();
        Iterator<String> keyIt = liveDataCache.keySet().iterator();
        while (keyIt.hasNext()) {
            String key = keyIt.next();
            if (key.startsWith(prefix)) {
                MutableLiveData<Object> liveData = liveDataCache.get(key);
                if (liveData != null) {
                    liveData.removeObservers(owner);
                    keyIt.remove();
                }
            }
        }
    }
}
