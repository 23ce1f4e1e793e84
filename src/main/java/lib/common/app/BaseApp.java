/*
 * Application base class that records the screen size in static fields and points Utils.context at
 * the application at startup. In the main process only, which is the process whose name equals the
 * package name, it registers one receiver for clock and connectivity broadcasts and then calls the
 * subclass hook onMainProcessCreated. The receiver turns those broadcasts into EventBus events: a
 * NetWorkEvent for each connectivity change, and a shared DateTimeEvent for time changes, sent at
 * most once every 30 seconds.
 */
package lib.common.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.CallSuper;

import lib.common.event.DateTimeEvent;
import lib.common.event.NetWorkEvent;
import lib.common.utils.AppUtil;
import lib.common.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseApp extends Application {
    /**
     * Pixel sizes are captured once in onCreate. They stay 0 until then, and they are not
     * refreshed on rotation.
     */
    private static int screenHeight;
    private static int screenWidth;

    @Override
    @CallSuper
    public final void onCreate() {
        super.onCreate();
        // Set before anything else so that code reached from the subclass hook can already use the
        // application context.
        Utils.context = this;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        String currentProcessName = AppUtil.getCurrentProcessName();
        // 只在主进程中执行
        if (Utils.context.getPackageName().equals(currentProcessName)) {
            // 注册网络监听广播
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            registerReceiver(connectivityReceiver, filter);
            // Runs after the receiver is registered, so subclasses receive events from this point
            // on.
            onMainProcessCreated(this);
        }
    }

    protected abstract void onMainProcessCreated(Application mainApp);


    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        // Starts at the receiver's creation time, so any time event within the first 30 s after
        // startup is dropped as well.
        private long lastEventTime = System.currentTimeMillis();
        // A single instance is reused for every time event, so subscribers receive the same object
        // each time.
        private DateTimeEvent dateTimeEvent = new DateTimeEvent();

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = conn == null ? null : conn.getActiveNetworkInfo();
                    // With no active network nothing is posted, so this path never reports a
                    // disconnection.
                    if (networkInfo == null) return;
                    EventBus.getDefault().post(new NetWorkEvent(networkInfo.isAvailable(), networkInfo.getType()));
                    break;
                default: // 时间相关的广播
                    // Example: with the last event sent at 0 s, an event at 20 s is dropped and
                    // one at 31 s is posted and becomes the new baseline. Manual clock and time
                    // zone changes share this window too.
                    if (System.currentTimeMillis() - lastEventTime < 30000) {
                    /*
                     为防止频繁收到通知, 减少发送给订阅者的事件, 因此最多30s发送一次
                     */
                        return;
                    }
                    lastEventTime = System.currentTimeMillis();
                    EventBus.getDefault().post(dateTimeEvent);
                    break;
            }
        }
    };

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        return screenWidth;
    }
}
