/*
 * A static wrapper around JPush that starts the SDK and binds a device alias. setAlias prefixes
 * the alias and posts it to a main-looper handler, which calls setAliasAndTags with aliasCallback;
 * on result 6002 (timeout) the callback reposts the same alias after 1000 * 60 = 60000 ms,
 * repeating until another result arrives. init must run before that message is handled, since the
 * call uses the stored application context.
 */
package cn.tellazo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public final class PushUtil {
    private static final String logTag = "PushUtil";
    private static Context appContext;
    private static Handler handler;

    private static final int MSG_SET_ALIAS = 1001;

    public static void init(Context applicationContext) {
        appContext = applicationContext;
        JPushInterface.init(applicationContext);
        // true 开启debug模式，false 关闭debug模式
        JPushInterface.setDebugMode(false);
    }

    public static void setAlias(String alias) {
        // Created lazily on the first call; aliasCallback uses it unchecked because it only runs
        // for calls made from this handler.
        if (handler == null) {
            handler = new MyHandler();
        }
        // For example 42 becomes mobile_42; retries repost the prefixed value, so it is never
        // prefixed twice.
        alias = "mobile_" + alias;
        // 调用JPush API设置Alias
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    private final static TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i(logTag, "Set tag and alias success");
                    break;
                case 6002:
                    // 延迟60秒来调用Handler设置别名
                    Log.i(logTag, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e(logTag, "Failed with errorCode = " + code);
            }
        }
    };

    private static class MyHandler extends Handler {
        MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(logTag, "Set alias in handler." + msg.obj);
                    JPushInterface.setAliasAndTags(appContext, (String) msg.obj, null, aliasCallback);
                    break;
                default:
                    Log.i(logTag, "Unhandled msg - " + msg.what);
                    break;
            }
        }
    }
}
