/*
 * Holds the process-wide application Context that the other utilities read, plus assorted static
 * helpers. These cover null-tolerant collection checks, call stack dumps, fastjson parsing that
 * returns null on failure, zero padding, dp/px conversion, view measuring, lenient double parsing
 * and a running-service check. isServiceRunning relies on getProcessUid to match services to this
 * app's uid.
 */
package lib.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.util.Collection;
import java.util.List;

public final class Utils {

    private static final String TAG = "Utils";

    public static final boolean isRelease = "release".equals("release");
    /**
     * Assigned outside this class; dpToPx, pxToDp and the other utility classes dereference it, so
     * it must be set before they run.
     */
    public static Context context;

    ///////////////////////////////////////////////////////////////////////////
    // Collection
    ///////////////////////////////////////////////////////////////////////////
    public static <E> boolean isEmpty(Collection<E> collection) {
        return collection == null || collection.isEmpty();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Other 调用栈/JSON对象相互转换
    ///////////////////////////////////////////////////////////////////////////

    // 获取调用栈
    public static String getStackTraceInfo() {
        // A new Throwable captures the current stack, with this method itself at index 0.
        StackTraceElement[] trace = new Throwable().getStackTrace();

        if (trace == null || trace.length == 0) {
            return "getStackTrace";
        }

        int folds = 0;
        StringBuilder builder = new StringBuilder();
        // Walks from the outermost caller down to index 0 (folds is 0), so the output reads
        // top-down and ends with this method.
        for (int i = trace.length - 1; i >= folds; i--) {
            StackTraceElement traceElement = trace[i];
            builder.append("fileName=").append(traceElement.getFileName()).append("\n");
            builder.append("info=").append(traceElement.getClassName()).append(" - ")
                    .append(traceElement.getMethodName()).append("\n");
            builder.append("\n");
        }
        return builder.toString();
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        // Returns null when fastjson throws, after logging the class name and raw text, so callers
        // must check for null.
        T object = null;
        try {
            object = JSON.parseObject(text, clazz);
        } catch (Exception e) {
            LogUtil.error(TAG, "###JSON解析出错，类名：" + clazz.getName() + "###，字符串是：" + text);
            e.printStackTrace();
        }
        return object;
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        // Same contract as parseObject: null on any parse exception.
        List<T> object = null;
        try {
            object = JSON.parseArray(text, clazz);
        } catch (Exception e) {
            LogUtil.error(TAG, "###JSON数组解析出错，类名：" + clazz.getName() + "###，字符串是：" + text);
            e.printStackTrace();
        }
        return object;
    }

    public static boolean isApi23OrLater() {
        // SDK_INT above LOLLIPOP_MR1 (22) means API 23 or higher.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /** 左补0 */
    public static String padLeft(String inputStr, int length) {
        if (inputStr.length() >= length) {
            return inputStr;
        }
        final StringBuilder sb = new StringBuilder();
        // Prepends length minus input length zeros: "7" with length 3 gives "007"; input already
        // that long or longer is returned unchanged.
        for (int i = 0; i < length - inputStr.length(); i++) {
            sb.append("0");
        }
        sb.append(inputStr);
        return sb.toString();
    }

    /** 右补0 */
    public static String padRight(String inputStr, int length) {
        int strLen = inputStr.length();
        // Only an exact match returns early, but a longer input also comes back unchanged because
        // the loop count is then negative; "7" with length 3 gives "700".
        if (strLen == length) {
            return inputStr;
        }
        for (int i = 0; i < length - strLen; i++) {
            inputStr = inputStr.concat("0");
        }
        return inputStr;

    }

    ///////////////////////////////////////////////////////////////////////////
    // Unit
    ///////////////////////////////////////////////////////////////////////////

    public static int dpToPx(float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(float px) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Same rounding: 100px at density 3 gives 33.33 + 0.5, truncated to 33dp.
        return (int) (px / density + 0.5f);
    }

    /** 返回view 的 宽高数组. int[0] width int[1] height */
    public static int[] measureView(View v) {

        int size = 0;
        // UNSPECIFIED lets the view report its desired size with no limit from a parent; the size
        // 0 is ignored in that mode.
        int w = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);

        int[] wh = new int[2];
        wh[0] = v.getMeasuredWidth();
        wh[1] = v.getMeasuredHeight();

        return wh;
    }

    ///////////////////////////////////////////////////////////////////////////
    // For App
    ///////////////////////////////////////////////////////////////////////////
    public static double safeParseDouble(String value) {
        double d = 0.0;
        try {
            // A malformed string yields 0.0; null makes Double.parseDouble throw
            // NullPointerException, which is not caught here.
            d =  Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static boolean isServiceRunning(Context context, Class<?> cls) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        List<ActivityManager.RunningServiceInfo> infos = manager.getRunningServices(Integer.MAX_VALUE);
        if (infos == null || infos.isEmpty()) {
            return false;
        }

        for (ActivityManager.RunningServiceInfo info : infos) {
            // A match needs both this app's uid, fetched through getProcessUid on each pass, and
            // the exact fully qualified class name.
            if (Utils.getProcessUid(context) == info.uid
                    && cls.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static int getProcessUid(Context context) {
        if (context == null) {
            return -1;
        }

        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return -1;
        }

        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        if (infos == null || infos.isEmpty()) {
            return -1;
        }
        // Finds this process by pid among running app processes; -1 means no context, no
        // ActivityManager or no matching entry.
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : infos) {
            if (runningAppProcess.pid == pid) {
                return runningAppProcess.uid;
            }
        }
        return -1;
    }
}
