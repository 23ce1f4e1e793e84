/*
 * Handles Qiniu cloud storage: fetching upload credentials, caching them in memory and in
 * SharedPreferences, turning stored keys into full URLs, and uploading files. initUploader fetches
 * the info and builds the UploadManager. uploadFiles fetches fresh info before each batch, uploads
 * on an IO thread and reports a map of file paths to keys on the main thread. toFullUrl reads the
 * cached info, loading it from preferences while memory holds none.
 */
package cn.tellazo.lieshang.utils;

import android.net.Uri;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.ArrayMap;
import android.util.Log;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.QiNiuInfo;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lib.common.connection.http.HttpRequest;
import lib.common.utils.LogUtil;
import lib.common.utils.Utils;

/****************************
 * 七牛云上传工具类
 ***************************/
public final class QiNiuUtil {
    /**
     * Serves both as the preferences file name and as the key of the single JSON entry inside it.
     */
    private static final String prefsName = "QiNiu";
    /**
     * Null until initUploader runs, and emitUploads uses it, so initUploader must come before
     * uploadFiles.
     */
    private static UploadManager uploadManager;
    /**
     * Last fetched credentials, set by saveInfo and filled lazily from preferences by toFullUrl.
     */
    private static QiNiuInfo qiNiuInfo;

    @WorkerThread
    public static void initUploader() {
        HttpRequest.enqueue(LieShangUtil.api.getQiniuInfo(), new RequestCallback<QiNiuInfo>() {
            @Override
            public void onResponse(QiNiuInfo body) {
                handleInfo(body);
            }

            private void handleInfo(QiNiuInfo info) {
                saveInfo(info);
            }

            @Override
            @SuppressLint("MissingSuperCall")
            public void onFailure(Throwable t, String errorCode, String msg) {
                handleFailure(t, errorCode, msg, false);
                Log.i("QiNiuUtil", "onFailure: " + msg + "，\n堆栈=" + Utils.getStackTraceInfo());
            }
        });

        String api = System.getProperty("lieshang.api");
        uploadManager = api == null ? new UploadManager() : new UploadManager(new Configuration.Builder().useHttps(false)
                .zone(new FixedZone(new String[]{Uri.parse(api).getAuthority()})).build());
    }

    public static String toFullUrl(String url) {
        if (url != null && (url.startsWith("https://") || url.startsWith("http://")))
            return url;

        // Reloads from preferences only while the cached info is null. If preferences hold
        // nothing, the fixed fallback prefix is used and the lookup repeats on the next call.
        if (qiNiuInfo == null) {
            SharedPreferences sp = Utils.context.getSharedPreferences(prefsName, 0);
            qiNiuInfo = Utils.parseObject(sp.getString(prefsName, null), QiNiuInfo.class);
        }

        return qiNiuInfo == null ? "https://cdn.example/" + url : qiNiuInfo.getBucket_domain() + "/" + url;
    }

    public static void uploadFile(final File file, final OnUploadListener listener) {
        final List<File> files = new ArrayList<>();
        files.add(file);
        uploadFiles(files, listener);
    }

    public static void uploadFiles(final List<File> files, @NonNull final OnUploadListener listener) {
        // With no files, the listener gets an empty map at once and no request is made.
        if (Utils.isEmpty(files)) {
            listener.onSuccess(new ArrayMap<>());
            return;
        }

        // Each batch fetches fresh credentials first, so the upload token used below comes from
        // this response.
        HttpRequest.enqueue(LieShangUtil.api.getQiniuInfo(), new RequestCallback<QiNiuInfo>() {
            @Override
            @SuppressLint("CheckResult")
            public void onResponse(QiNiuInfo body) {
                handleInfo(body);
            }

            @SuppressLint("CheckResult")
            private void handleInfo(QiNiuInfo info) {
                saveInfo(info);

                // subscribeOn(io) keeps the blocking syncPut calls off the main thread.
                // observeOn(main) delivers onSuccess and onFailed on the main thread.
                Observable.create((ObservableOnSubscribe<ArrayMap<String, String>>) emitter -> {
                    emitUploads(files, emitter);
                }).subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()
                ).subscribe(listener::onSuccess,
                        e -> notifyFailed(listener, e));
            }

            private void emitUploads(List<File> files, ObservableEmitter<ArrayMap<String, String>> emitter) throws Exception {
                ArrayMap<String, String> keyAndValues = new ArrayMap<>();
                for (File file : files) {
                    // The key is "Android_", a random UUID, "_", the millisecond timestamp and
                    // then the file name with no separator, so keys differ even for files with the
                    // same name.
                    String key = "Android_" + UUID.randomUUID().toString() + "_" + System.currentTimeMillis() + file.getName();
                    ResponseInfo response = uploadManager.syncPut(file, key, qiNiuInfo.getToken(), null);
                    if (response.isOK()) {
                        // The result maps each file's absolute path to its uploaded key.
                        keyAndValues.put(file.getAbsolutePath(), key);
                    } else {
                        String error = response.error + "-json=" + JSON.toJSONString(response);
                        // The first failed file stops the batch. The error carries the response's
                        // error text and its JSON form, and keys uploaded before it are not
                        // reported.
                        emitter.onError(new Throwable(error));
                        emitter.onComplete();
                        LogUtil.error("QiNiuUtils", "onFailed: 上传错误=" + error);
                        return;
                    }
                }

                emitter.onNext(keyAndValues);
                emitter.onComplete();
            }

            private void notifyFailed(@NonNull OnUploadListener listener, Throwable e) throws Exception {
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onFailure(Throwable t, String errorCode, String msg) {
                super.onFailure(t, errorCode, msg);
                listener.onFailed(msg);
            }
        });
    }

    private static void saveInfo(QiNiuInfo info) {
        qiNiuInfo = info;
        // commit writes synchronously, so the info is stored before the method returns.
        Utils.context.getSharedPreferences(prefsName, 0).edit().putString(prefsName, JSON.toJSONString(info)).commit();
    }

    public interface OnUploadListener {

        void onSuccess(ArrayMap<String, String> keyAndValues);

        void onFailed(String message);
    }
}
