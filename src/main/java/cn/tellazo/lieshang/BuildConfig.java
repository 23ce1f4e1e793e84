package cn.tellazo.lieshang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "cn.tellazo.lieshang";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 117;
  public static final String versionName = "1.3.4";
}
