/*
 * Converts server timestamps in one fixed pattern to milliseconds or to the date some days later,
 * and formats a millisecond span as days, hours, minutes and seconds. All parsing goes through
 * parse, which turns null or unparsable input into null. Each public caller then picks its own
 * fallback: 0, or the unchanged input.
 */
package lib.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server dates are "yyyy-MM-dd HH:mm:ss".
 */
public final class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    /**
     * Milliseconds of a server date, or 0 when it is missing or malformed.
     */
    public static long parseMillis(String dateTime) {
        Date date = parse(dateTime);
        return date == null ? 0 : date.getTime();
    }

    /**
     * A remaining time as "d天h小时m分s秒"; negative values count as 0.
     */
    public static String formatRemaining(long millis) {
        // Whole seconds, truncated; the clamp to 0 comes after the division. For example, 90061500
        // ms gives 90061 s, which prints as 1天1小时1分1秒.
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.getDefault(), "%d天%d小时%d分%d秒",
                seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * The date ("yyyy-MM-dd") days after a server date; the input itself when it cannot be parsed.
     */
    public static String getDateAfterDays(String dateTime, int days) {
        Date date = parse(dateTime);
        if (date == null) {
            return dateTime;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    private static Date parse(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        try {
            // A new formatter on each call means concurrent callers never share one
            // SimpleDateFormat.
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
    }
}
