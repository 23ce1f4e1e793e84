/*
 * File helpers built on the static context in Utils. They copy an asset out, pick cache and files
 * directories with an internal fallback, find the shared pictures folder, and ask for gallery
 * scans. They also resolve a picked image Uri to a path through MediaStore, and delete or measure
 * folders recursively. getPathFromUri hands every query to queryDataColumn, which logs failures
 * and returns null instead of throwing.
 */
package lib.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Copies the asset assetName into destDir (created when missing) under the same name.
     */
    public static void copyFile(String destDir, String assetName) throws IOException {
        File dir = new File(destDir);
        // An existing directory skips creation; failure is only when mkdirs returns false and the
        // folder is still missing.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + destDir);
        }
        // try-with-resources closes both streams even when a read or write throws; an existing
        // file of the same name is overwritten.
        try (InputStream in = Utils.context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(new File(dir, assetName))) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end; only the n bytes actually read are written, so a short
            // last chunk never writes stale buffer bytes.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * The app's external cache directory, or the internal one when there is no external storage.
     */
    public static File getCacheDir() {
        File dir = Utils.context.getExternalCacheDir();
        return dir != null ? dir : Utils.context.getCacheDir();
    }

    /**
     * The app's external files directory, or the internal one when there is no external storage.
     */
    public static File getRootDir() {
        File dir = Utils.context.getExternalFilesDir(null);
        return dir != null ? dir : Utils.context.getFilesDir();
    }

    /**
     * Where images the user saves go: the shared pictures directory.
     */
    public static String getSaveDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    /**
     * Lets the media scanner add a saved file to the gallery.
     */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * File path of a picked file:// or content:// image, or null when it cannot be resolved.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // Media document ids have the form type:id, such as image:42; the part after the colon
            // is the row id looked up in the external images table.
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        // Any other Uri is queried for its DATA column as it stands.
        return queryDataColumn(context, uri, null, null);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            // A null cursor or an empty result falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            LogUtil.error("FileUtil", "getPathFromUri: " + e);
        }
        return null;
    }

    /**
     * Deletes everything inside path, and path itself when deleteRoot is true.
     */
    public static void deleteFolder(String path, boolean deleteRoot) {
        File folder = new File(path);
        // listFiles is null for a plain file or a missing path, which ends the recursion there.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are always deleted along with their own root, so the whole subtree is
                // gone before the folder itself is deleted; a folder must be empty for File.delete
                // to succeed.
                deleteFolder(child.getAbsolutePath(), true);
            }
        }
        if (deleteRoot) {
            folder.delete();
        }
    }

    /**
     * Total size of a file or folder, in MB.
     */
    public static double getFolderSize(File file) {
        // Bytes divided by 1024², so 3145728 bytes gives 3.0.
        return sizeInBytes(file) / (1024.0 * 1024.0);
    }

    private static long sizeInBytes(File file) {
        // A null listing means a file or a missing path (length 0), whose own length counts; the
        // folder's own entry adds nothing.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeInBytes(child);
        }
        return size;
    }
}
