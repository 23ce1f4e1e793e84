/*
 * Handles failed requests for typed callbacks, with onFailure handing off to handleFailure with
 * toasts enabled. It logs the failure with a stack trace. Only when the throwable's message equals
 * StatusCode.errorTypeName, ignoring case, does it parse errorMsg as an ErrorEntity. A parsed
 * error whose message is non-null runs the logout check for code "401" and shows that message.
 * Otherwise, with toasts on, it shows a generic network-error toast.
 */
package cn.tellazo.lieshang.data.http;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.util.Log;

import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.ErrorEntity;

import lib.common.connection.http.CommonRequestCallback;
import lib.common.connection.http.StatusCode;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

public abstract class RequestCallback<T> extends CommonRequestCallback<T> {
    @SuppressLint("MissingSuperCall")
    @CallSuper
    @Override
    public void onFailure(Throwable t, String code, String errorMsg) {
        handleFailure(t, code, errorMsg, true);
    }

    /**
     * Passing false for showToast keeps the log line and the 401 logout check but shows no toast
     * of either kind.
     */
    protected final void handleFailure(Throwable t, String code, String errorMsg, boolean showToast) {
        Log.i("RequestCallback", "onFailure: " + t + ", code" + "=" + code + ", errorMsg" + "=" + errorMsg + "，\n" + "堆栈" + "=" +
                Utils.getStackTraceInfo());

        if (t != null && StatusCode.errorTypeName.equalsIgnoreCase(t.getMessage())) {
            ErrorEntity errorEntity = Utils.parseObject(errorMsg, ErrorEntity.class);

            if (errorEntity != null && errorEntity.getError() != null && errorEntity.getError().getMessage() != null) {
                if ("401".equals(code)) {
                    UserManager.getInstance().checkAuthAndLogout();
                }

                if (!TextUtils.isEmpty(errorEntity.getError().getMessage()) && showToast) {
                    ToastUtil.showCustomShort(errorEntity.getError().getMessage());
                }
                return;
            }

        }

        if (showToast) {
            ToastUtil.showCustomShort("网络错误，请检查网络");
        }
    }
}
