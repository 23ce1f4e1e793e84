/*
 * Declares the app's custom push-message permission name as one constant.
 */
package cn.tellazo.lieshang;

public final class Manifest {

    public static final class permission {

        public static final String jpushMessage = "cn.tellazo.lieshang.permission.JPUSH_MESSAGE";
    }
}
