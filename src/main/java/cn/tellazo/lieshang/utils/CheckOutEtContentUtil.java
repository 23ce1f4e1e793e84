/*
 * Form validators for password, confirmation, phone number and verification code. Each returns
 * true when the input fails and shows a toast explaining why, so callers stop on true and continue
 * on false.
 */
package cn.tellazo.lieshang.utils;

import lib.common.utils.ToastUtil;

public class CheckOutEtContentUtil {
    /**
     * 密码是否为空
     */
    public static boolean checkPasswordEmpty(String password) {
        // A null argument throws NullPointerException, and only the empty string counts as empty,
        // so a string of spaces passes.
        if (password.isEmpty()) {
            ToastUtil.showCustomShort("请输入密码");
            return true;
        }

        return false;
    }

    /**
     * 密码确认
     */
    public static boolean checkPasswordConfirm(String password, String passwordConfirm) {
        if (passwordConfirm.isEmpty()) {
            ToastUtil.showCustomShort("请再次输入密码");
            return true;
        }

        if (!passwordConfirm.equals(password)) {
            ToastUtil.showCustomShort("密码不一致，请确认");
            return true;
        }

        return false;
    }

    /**
     * 手机号码是否不合法
     */
    public static boolean checkPhoneInvalid(String mobile) {
        if (mobile.isEmpty()) {
            ToastUtil.showCustomShort("请输入您的手机号码");
            return true;
        }

        // Only the length is checked: any 11 characters pass, such as 12345678901, while 10 or 12
        // characters fail.
        if (mobile.length() != 11) {
            ToastUtil.showCustomShort("请输入正确的手机号码");
            return true;
        }

        return false;
    }

    /**
     * 验证码是否为空
     */
    public static boolean checkCodeEmpty(String checkCode) {
        if (checkCode.isEmpty()) {
            ToastUtil.showCustomShort("请输入验证码");
            return true;
        }

        return false;
    }

}
