/*
 * Static helpers for finding the current process name and for starting activities. The plain start
 * methods share newIntent, which adapts the intent to the kind of context it is started from.
 */
package lib.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.util.List;

public final class AppUtil {
    private AppUtil() {
    }

    /**
     * Name of the process this code runs in, or null when the system does not list it.
     */
    public static String getCurrentProcessName() {
        ActivityManager manager = (ActivityManager) Utils.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = manager == null ? null : manager.getRunningAppProcesses();
        if (infos != null) {
            int pid = Process.myPid();
            // Finds this process by its pid among the running processes the system reports.
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(newIntent(context, cls));
    }

    public static void startActivityWithExtra(Context context, Class<?> cls, String key, String value) {
        context.startActivity(newIntent(context, cls).putExtra(key, value));
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, String key, String value) {
        // The context here is always an activity, so the intent is built directly and needs no
        // task flag.
        activity.startActivityForResult(new Intent(activity, cls).putExtra(key, value), requestCode);
    }

    private static Intent newIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // A context that is not an activity has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
        // added for the new activity to start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
