/*
 * Holds the platform identifier strings for WeChat and QQ third-party login.
 */
package cn.tellazo.lieshang.app;

public final class OauthManager {
    public static final String wechatPlatform = "wechat";
    public static final String qqPlatform = "qq";
}
