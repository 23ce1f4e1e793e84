/*
 * Chat plugin that opens the camera. If CAMERA is already granted it calls
 * CaptureAndCropManager.openCamera directly; otherwise it asks the extension to request the
 * permission and finishes in onRequestPermissionResult, which either opens the camera or shows the
 * extension's denial alert.
 */
package cn.tellazo.lieshang.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.ConversationActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.utilities.PermissionCheckUtil;

import lib.common.app.CaptureAndCropManager;

public class CameraImgPlugin extends BaseRongCloudPlugin implements IPluginRequestPermissionResultCallback {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.pic_chat_camera);
    }

    @Override
    public void onConversationClick(ConversationActivity activity, RongExtension extension) {

        String[] cameraPermis = new String[]{Manifest.permission.CAMERA};
        // 已有相机权限时直接拍照，否则先请求权限
        if (PermissionCheckUtil.checkPermissions(activity, cameraPermis)) {
            // Request code 200 is the same on both paths, so the capture result arrives with one
            // code however the permission was obtained.
            CaptureAndCropManager.openCamera(activity, 200);
        } else {
            // 0xff is the request code of the permission request, and this plugin is passed as the
            // callback that receives the outcome.
            extension.requestPermissionForPluginResult(cameraPermis, 0xff, this);
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permissions are re-checked here instead of read from grantResults, which is used only to
        // build the denial message.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            CaptureAndCropManager.openCamera(fragment.getActivity(), 200);
        } else {
            rongExtension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(), permissions, grantResults));
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
