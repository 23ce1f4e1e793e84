/*
 * Chat plugin titled 相册 that opens the photo album from a conversation. A click opens the album at
 * once if both storage permissions are held. Otherwise it asks the Rong extension for them with
 * request code 255, and onRequestPermissionResult then either opens the album or shows the denial
 * message. Both paths open the album with request code 400, so the activity receiving the result
 * must match on 400.
 */
package cn.tellazo.lieshang.utils;

import android.Manifest.permission;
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

public class PickImgPlugin extends BaseRongCloudPlugin implements IPluginRequestPermissionResultCallback {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.pic_chat_photo);
    }

    @Override
    public String obtainTitle(Context context) {
        return "相册";
    }

    @Override
    public void onConversationClick(ConversationActivity activity, RongExtension extension) {
        String[] permissions = new String[]{permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE};

        if (PermissionCheckUtil.checkPermissions(activity, permissions)) {
            CaptureAndCropManager.openAlbum(activity, 400);
        } else {
            extension.requestPermissionForPluginResult(permissions, 255, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Rechecks the real permission state instead of reading grantResults, which are only used
        // to build the denial message.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            CaptureAndCropManager.openAlbum(fragment.getActivity(), 400);
        } else {
            extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(), permissions, grantResults));
        }

        return true;
    }
}
