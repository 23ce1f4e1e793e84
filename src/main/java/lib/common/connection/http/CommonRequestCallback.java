/*
 * Callback base used by the HttpRequest enqueue helpers: onStart runs before the call is queued,
 * and onFinish runs after the outcome callback. Only onResponse must be overridden, and onFailure
 * overrides have to call super so the failure still gets logged.
 */
package lib.common.connection.http;

import android.support.annotation.CallSuper;
import android.util.Log;

import lib.common.utils.LogUtil;

public abstract class CommonRequestCallback<T> {
    public void onStart() {

    }

    public abstract void onResponse(T data);


    /**
     * 异常返回的回调
     * @param e 异常
     * @param errorCode 自己设定的错误代码
     * @param errorMsg 错误信息
     */
    @CallSuper
    public void onFailure(Throwable e, String errorCode, String errorMsg) {
        // Logs the full stack trace together with the code and message through LogUtil.
        LogUtil.log("CommonRequestCallback", "onFailure: " + Log.getStackTraceString(e) + "\n" + "code=" + errorCode + ", msg=" + errorMsg);
    }

    public void onFinish() {

    }
}
