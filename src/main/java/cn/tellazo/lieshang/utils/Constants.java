/*
 * Shared constants for sharing text and URL templates and the default page size. They also hold a
 * map from application-status labels to status codes, used by isRejectedStatus; the position-share
 * URL is chosen at class load from the build type.
 */
package cn.tellazo.lieshang.utils;

import android.util.ArrayMap;

import cn.tellazo.lieshang.BuildConfig;

import java.util.Arrays;

/**
 * 一些常用的常量
 */

public class Constants {
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;

    public static final String APP_CODE = "lpjcls";

    public static final String SHARE_POSITION_KEY = "share_position";
    public static final String REGISTER_LINK_TYPE = "register";
    /**
     * It holds a single %s placeholder for the data value, and its link_type matches
     * REGISTER_LINK_TYPE.
     */
    public static final String REGISTER_SHARE_URL_FORMAT = "https://applink.example/register?link_type=register&data=%s";

    public static final String SHARE_TITLE = "聘享，中国灵活用工服务平台";
    public static final String SHARE_DESCRIPTION = "兼职工，小时工，临时工，季节工，长期工总有一个岗位适合你就业。。。。。";

    public static final Integer DEFAULT_SIZE = 20;
    /**
     * The map is keyed by the display label, not the code, and is filled once in the static block
     * below.
     */
    public static final ArrayMap<String, String> APPLY_STATUS_MAP = new ArrayMap<>();

    static {
        APPLY_STATUS_MAP.put("报名中", "0");
        APPLY_STATUS_MAP.put("企业已查看", "1");
        APPLY_STATUS_MAP.put("邀请面试", "2");
        APPLY_STATUS_MAP.put("拒绝面试", "3");
        APPLY_STATUS_MAP.put("邀请入职", "4");
        APPLY_STATUS_MAP.put("入职成功", "5");
        APPLY_STATUS_MAP.put("企业拒绝面试", "6");
        APPLY_STATUS_MAP.put("拒绝入职", "7");
        APPLY_STATUS_MAP.put("企业未查看", "8");
        APPLY_STATUS_MAP.put("取消报名", "9");
        APPLY_STATUS_MAP.put("面试中", "10");
        APPLY_STATUS_MAP.put("重新提交简历", "11");
    }

    public static boolean isRejectedStatus(String status) {
        // The label is looked up and its code checked against 3, 6, 7 and 9: "拒绝面试" maps to 3 and
        // returns true, "邀请面试" maps to 2 and returns false, and an unknown label maps to null and
        // returns false.
        return Arrays.asList("3", "6", "7", "9").contains(APPLY_STATUS_MAP.get(status));
    }

    public static final String POSITION_SHARE_URL = "release".equals(BuildConfig.BUILD_TYPE) ? "https://m.jobs.example/position" : "http://share-test.example/position";
}
