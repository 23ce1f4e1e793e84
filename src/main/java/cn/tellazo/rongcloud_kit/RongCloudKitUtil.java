/*
 * Thin static wrapper over RongIM. init registers the application with an app key, connect opens
 * the IM link for a user token, and logout2 ends the session through the RongIM instance. connect
 * returns nothing and takes no callback, so callers never learn whether the connection succeeded.
 * Any reaction to a failed connection has to be built outside this class.
 */
package cn.tellazo.rongcloud_kit;

import android.app.Application;
import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The app's entry to RongCloud IM: set-up with the app key, connecting the logged-in user, logout.
 */
public class RongCloudKitUtil {
    private static final String TAG = "RongCloudKitUtil";

    public static void init(Application application, String appKey) {
        RongIM.init(application, appKey);
    }

    /**
     * Connects with the user's RongCloud token; the outcome is only logged.
     */
    public static void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "connect: token incorrect");
            }

            @Override
            public void onSuccess(String userId) {
                Log.i(TAG, "connect: success, userId=" + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "connect: error=" + errorCode);
            }
        });
    }

    /**
     * Disconnects and stops receiving messages for the user (called on app logout).
     */
    public static void logout2() {
        RongIM.getInstance().logout();
    }
}
