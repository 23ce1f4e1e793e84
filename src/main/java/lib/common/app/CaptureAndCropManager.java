/*
 * Builds intents for the camera, the album picker and the system crop activity, and starts each
 * one for a result. The output file paths are kept in two static fields, set just before each
 * launch and read back later through the getters. So openCamera must run before cropCapturedPhoto,
 * and each new launch replaces the previous path. Files go in an images folder under FileUtil's
 * root directory, named by a prefix and the current time in milliseconds.
 */
package lib.common.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import lib.common.utils.FileUtil;

/**
 * Starts the camera, the album and the system crop screen for a result. Files are passed as
 * file:// URIs (the app relaxes the StrictMode VM policy for this).
 */
public final class CaptureAndCropManager {
    private static File capturedFile;
    private static File croppedFile;

    private CaptureAndCropManager() {
    }

    public static void openCamera(Activity activity, int requestCode) {
        capturedFile = newImageFile("capture_");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to this file instead of returning it in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturedFile));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Square crop of the image at uri into a new file, read back with getCroppedFile().
     */
    public static void cropPhoto(Activity activity, Uri uri, int requestCode) {
        croppedFile = newImageFile("crop_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop activity read the source URI and write its output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("scale", true);
        // No bitmap comes back in the result intent; the 400x400 JPEG is written to croppedFile
        // instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(croppedFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    public static void cropCapturedPhoto(Activity activity, int requestCode) {
        // capturedFile is null unless openCamera ran first.
        cropPhoto(activity, Uri.fromFile(capturedFile), requestCode);
    }

    public static File getCapturedFile() {
        return capturedFile;
    }

    public static File getCroppedFile() {
        return croppedFile;
    }

    private static File newImageFile(String prefix) {
        File dir = new File(FileUtil.getRootDir(), "images");
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}
