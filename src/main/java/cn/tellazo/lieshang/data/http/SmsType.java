/*
 * Implicitly public static final String values for the sms_type request field.
 */
package cn.tellazo.lieshang.data.http;

public interface SmsType {
    String PASS = "pass";
    String GET_BACK = "getback";
    String OAUTH = "oauth";
    String RESET = "reset";
    String BIND = "bind";
}
