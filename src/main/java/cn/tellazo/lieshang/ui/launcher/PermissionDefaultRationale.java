/*
 * Shows a dialog that names the requested permissions before AndPermission asks again, and lets
 * the user either continue the request or quit the app.
 */
package cn.tellazo.lieshang.ui.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import cn.tellazo.lieshang.R;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

import lib.common.app.AppActivityManager;

/**
 * 申请权限的弹窗对话框
 */
public final class PermissionDefaultRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context,
                              List<String> permissions,
                              RequestExecutor executor) {
        // Permission names become readable labels, one per line, which are inserted into the
        // rationale message.
        String text = context.getString(R.string.message_permission_rationale,
                TextUtils.join("\n", Permission.transformText(context, permissions)));

        // The dialog cannot be cancelled, so the user must press one of the two buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.tips)
                .setMessage(text)
                .setPositiveButton(R.string.go_on, (dialog, which) -> onGoOnClicked(executor, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onCancelClicked(executor, dialog, which))
                .show();
    }

    private static void onGoOnClicked(RequestExecutor executor, DialogInterface dialog, int which) {
        dialog.dismiss();
        executor.execute();
    }

    private static void onCancelClicked(RequestExecutor executor, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Declining cancels the pending request and then closes the app.
        executor.cancel();
        AppActivityManager.exitApp();
    }
}
