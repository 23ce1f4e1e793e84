/*
 * Keeps one static list of activities, and every method except exitApp locks on the class while
 * using it. Callers add and remove entries. The lookup skips activities that are finishing. The
 * finish methods only request finish and leave removal to the activities themselves.
 */
package lib.common.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities, in start order; BaseActivity adds and removes itself.
 */
public final class AppActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently added activity still alive, or null when there is none.
     */
    public static synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static synchronized void finishAllExcept(Activity keep) {
        // Loops over a copy, so the list can change while activities are being finished without
        // breaking the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }

    public static synchronized void finishAllActivities() {
        // null matches no activity, so every activity is finished.
        finishAllExcept(null);
    }

    public static void exitApp() {
        finishAllActivities();
        // Kills this process right after the finish calls, without waiting for the activities to
        // finish.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
