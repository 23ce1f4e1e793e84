/*
 * Contract for releasing a binding; EMPTY is a shared implementation that does nothing.
 */
package com.zl.weilu.saber.api;

import android.support.annotation.UiThread;

public interface UnBinder {

	UnBinder EMPTY = new UnBinder() {
		@Override
		public void unbind() {

		}
	};

	/**
	 * 解绑。
	 */
	@UiThread
	void unbind();
}
