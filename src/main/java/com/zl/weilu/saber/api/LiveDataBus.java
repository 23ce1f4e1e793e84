/*
 * Process-wide registry that maps string keys to BusMutableLiveData instances, reached through the
 * lazily loaded get() singleton.
 */
package com.zl.weilu.saber.api;

import android.arch.lifecycle.MutableLiveData;

import com.zl.weilu.saber.api.event.BusMutableLiveData;

import java.util.HashMap;
import java.util.Map;

public final class LiveDataBus {
	private final Map<String, BusMutableLiveData<Object>> bus;

	private LiveDataBus() {
		bus = new HashMap<>();
	}

	private static class SingletonHolder {
		private static final LiveDataBus DEFAULT_BUS = new LiveDataBus();
	}

	public static LiveDataBus get() {
		return SingletonHolder.DEFAULT_BUS;
	}

	/**
	 * Creates an entry for an unseen key. The class argument is never checked, so every call with
	 * the same key returns the same instance.
	 */
	@SuppressWarnings("unchecked")
	public <T> MutableLiveData<T> with(String key, Class<T> type) {
		if (!bus.containsKey(key)) {
			bus.put(key, new BusMutableLiveData<Object>());
		}
		return (BusMutableLiveData<T>) bus.get(key);
	}

	public MutableLiveData<Object> with(String key) {
		return with(key, Object.class);
	}
}
