/*
 * Fragment version of the lazily built loading dialog, tied to whatever getActivity() returns when
 * it is first needed. It offers only the message setter and showLoading, where null changes
 * nothing.
 */
package lib.common.ui;

import android.app.ProgressDialog;
import android.support.annotation.CallSuper;

public abstract class LoadingDialogFragment extends BaseFragment {
    protected ProgressDialog progressDialog;

    protected void setLoadingMessage(String message) {
        ensureProgressDialog();
        progressDialog.setMessage(message);
    }

    @CallSuper
    protected void showLoading(Boolean loading) {
        ensureProgressDialog();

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
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中，请稍候...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        }
    }
}
