/*
 * Runs one-time app startup work. It copies the bundled region database when needed, opens it, and
 * starts upload, push, user, third-party and location services. The region work runs on an RxJava
 * io thread and reports back on the main thread. The initialized flag is set only when that work
 * emits, so isInitialized() tells callers whether the region data is ready.
 */
package cn.tellazo.lieshang.app;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.tellazo.lieshang.utils.ACache;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;
import cn.tellazo.push.PushUtil;
import cn.tellazo.third_party.ThirdPartyUtil;

import com.quameren.location.LocationUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import lib.common.utils.FileUtil;
import lib.common.utils.LogUtil;
import lib.common.utils.Utils;

/**
 * 预加载数据
 */

public class AppCache {
    /**
     * Written from the main-thread observer and read from any thread, hence volatile.
     */
    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    @SuppressLint("CheckResult")
    public static void init() {
        // The flag turns true only after the background preload emits, so a second call made
        // before then runs every step again.
        if (initialized) {
            return;
        }

        preloadRegionData();

        LogUtil.i("a0a7509130");
        QiNiuUtil.initUploader();

        PushUtil.init(Utils.context);
        UserManager.getInstance().loadUserInfo();

        ThirdPartyUtil.init(Utils.context);

        LocationManager.init();
        LocationUtil.init(Utils.context);
    }

    private static void preloadRegionData() {
        // The copy decision depends on a version marker saved in ACache. With no database file or
        // no marker, the database is copied. Example: stored "104" parses to 104, which is less
        // than 105, so it is recopied and the marker is set to "105". Stored "105" keeps the
        // existing file. A non-numeric marker makes parseInt throw, and the error goes to onError.
        Observable.create(emitter -> {
            File dbFile = Utils.context.getDatabasePath("region.db");
            if (!dbFile.exists()) {
                // 本地数据库不存在时复制区域数据库
                FileUtil.copyFile(dbFile.getParentFile().getAbsolutePath(), "region.db");
                ACache.get(LieShangApplication.getApplication()).put("region_version", "105");
            } else {
                String regionVersion = ACache.get(LieShangApplication.getApplication()).getString("region_version");
                if (TextUtils.isEmpty(regionVersion)) {
                    FileUtil.copyFile(dbFile.getParentFile().getAbsolutePath(), "region.db");
                    ACache.get(LieShangApplication.getApplication()).put("region_version", "105");
                } else {
                    if (Integer.parseInt(regionVersion) < 105) {
                        FileUtil.copyFile(dbFile.getParentFile().getAbsolutePath(), "region.db");
                        ACache.get(LieShangApplication.getApplication()).put("region_version", "105");
                    }
                }
            }

            // Opens the database only after any copy is finished, so it never opens a half-written
            // file.
            LieShangUtil.initDatabase();
            Thread.sleep(1000);
            emitter.onNext(true);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtil.debug("LOAD CITYDAO", "onSubscribe");
            }

            @Override
            public void onNext(Object o) {
                // Set only here. If the copy, parse or database init fails, onError only logs and
                // the flag stays false.
                initialized = true;
                LogUtil.debug("LOAD CITYDAO", "onNext");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.debug("LOAD CITYDAO", e.getMessage());
            }

            @Override
            public void onComplete() {
                LogUtil.debug("LOAD CITYDAO", "onComplete");
            }
        });
    }
}
