// Stand-in for Umeng's PlatformConfig: the platform keys (nothing uses them without the platforms).
package com.umeng.socialize;

public class PlatformConfig {
    /**
     * The keys given to these setters are ignored in this stub; Umeng's PlatformConfig stores them
     * for its platform clients.
     */
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
