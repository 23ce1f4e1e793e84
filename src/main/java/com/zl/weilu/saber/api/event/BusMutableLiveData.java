package com.zl.weilu.saber.api.event;

import android.arch.lifecycle.MutableLiveData;

/**
 * MutableLiveData kept per key by LiveDataBus.
 */
public class BusMutableLiveData<T> extends MutableLiveData<T> {
}
