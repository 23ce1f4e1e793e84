/*
 * Runs a consumer once, either on RxJava's io scheduler or on the Android main thread, by emitting
 * one placeholder object there; the object carries no data. Anything the work throws goes to
 * logError, which logs the stack trace, so it never reaches RxJava's global error handler.
 */
package lib.common.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a piece of work once on another thread; errors are logged.
 */
public final class RxUtil {
    private RxUtil() {
    }

    public static void runInBackground(Consumer<Object> work) {
        Observable.just(new Object()).observeOn(Schedulers.io()).subscribe(work, RxUtil::logError);
    }

    public static void runOnUiThread(Consumer<Object> work) {
        Observable.just(new Object()).observeOn(AndroidSchedulers.mainThread()).subscribe(work, RxUtil::logError);
    }

    private static void logError(Throwable t) {
        LogUtil.error("RxUtil", android.util.Log.getStackTraceString(t));
    }
}
