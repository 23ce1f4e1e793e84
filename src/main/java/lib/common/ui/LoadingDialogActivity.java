/*
 * Activity base that shows and hides one lazily built ProgressDialog. Every method builds it
 * first, so the setters override its defaults: a generic waiting message, no dismissal on an
 * outside touch, and cancel by back.
 */
package lib.common.ui;

import android.app.ProgressDialog;
import android.support.annotation.CallSuper;

public abstract class LoadingDialogActivity extends BaseActivity {
    protected ProgressDialog progressDialog;

    protected void setLoadingMessage(String message) {
        ensureProgressDialog();
        progressDialog.setMessage(message);
    }

    protected void setLoadingCancelable(boolean cancelable) {
        ensureProgressDialog();
        progressDialog.setCancelable(cancelable);
    }

    protected void setLoadingCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        ensureProgressDialog();
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @CallSuper
    protected void showLoading(Boolean loading) {
        ensureProgressDialog();

        // A null value, which a Boolean LiveData can deliver, leaves the dialog as it is, though
        // it is still created.
        if (loading != null) {
            if (loading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }
    }

    private void ensureProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中，请稍候...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        }
    }
}
