/*
 * Runs the network steps for registration, sending SMS codes, verifying codes, checking an inviter
 * and the password flows, and reports each outcome through LiveData that
 * RegisterAndPwdActivity_Providers relays to the activity. Most methods first run input checks
 * from CheckOutEtContentUtil and return without a request when a check returns true. They then set
 * loading to true, enqueue one call from LieShangUtil.api, post a result LiveData in onResponse
 * and set loading to false in onFinish. The @LiveData fields declare the result channels, and the
 * get…() accessors called below are inherited, not declared here.
 */
package cn.tellazo.lieshang.ui;

import android.text.TextUtils;

import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.LoginRegister;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.utils.CheckOutEtContentUtil;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.alibaba.fastjson.JSON;
import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.RegisterAndPwdPresenterViewModel;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;
import lib.common.utils.LogUtil;
import lib.common.utils.ToastUtil;

public class RegisterAndPwdPresenter extends RegisterAndPwdPresenterViewModel implements LoadingInterface {
    /**
     * Holds the phone once the inviter check passes or is skipped.
     */
    @LiveData
    String checkPhoneSrc;

    @LiveData
    String registerSuccess;

    /**
     * Only ever posted as true, after an SMS code request succeeds.
     */
    @LiveData
    Boolean getCode;

    /**
     * Only ever posted as true, after verifyCode logs the user in.
     */
    @LiveData
    Boolean checkCodeForLogin;

    /**
     * Holds the verified code when the verifyCode response carries a scalar.
     */
    @LiveData
    String checkCodeForSetPwd;

    @LiveData
    String getBackPasswordSuccess;

    @LiveData
    String resetWithdrawPwdSuccess;

    @LiveData
    String resetPasswordSuccess;

    /**
     * 新用户注册
     *
     * @param phone
     * @param pwd
     * @param pwdAgain
     * @param smsType
     * @param code
     * @param oauthUuid
     * @param inviteCode
     */
    void register(final String phone, String pwd, String pwdAgain, String smsType, String code, String oauthUuid, String inviteCode) {
        // Checks run in this order: phone, then the password pair, then the code; the first check
        // that returns true ends the call before loading is raised.
        if (CheckOutEtContentUtil.checkPhoneInvalid(phone)) {
            return;
        }
        if (CheckOutEtContentUtil.checkPasswordConfirm(pwd, pwdAgain)) {
            return;
        }
        if (CheckOutEtContentUtil.checkCodeEmpty(code)) {
            return;
        }
        // Loading is raised only after every check passes, so rejected input never leaves loading
        // set to true.
        getLoadingLiveData().setValue(true);
        // The api takes oauthUuid before code, which is not this method's parameter order.
        // inviteCode is sent without any check and may be empty.
        HttpRequest.enqueue(LieShangUtil.api.register(phone, pwd, smsType, oauthUuid, code, inviteCode),
                new RequestCallback<LoginRegister>() {
                    @Override
                    public void onResponse(LoginRegister entity) {
                        // Posts the captured phone parameter; the LoginRegister entity is not
                        // read.
                        getRegisterSuccess().setValue(phone);
                    }

                    @Override
                    public void onFinish() {
                        getLoadingLiveData().setValue(false);
                    }
                });


    }


    /**
     * 获取验证码
     *
     * @param phone
     * @param smsType
     * @param token
     */
    void sendCode(String phone, String smsType, String token) {
        // Only the phone is checked; smsType and token are sent as given.
        if (CheckOutEtContentUtil.checkPhoneInvalid(phone)) {
            return;
        }
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.sendSmsCode(phone, smsType, token),
                new RequestCallback<Scalar>() {
                    @Override
                    public void onResponse(Scalar entity) {
                        getGetCode().setValue(true);
                    }

                    @Override
                    public void onFinish() {
                        getLoadingLiveData().setValue(false);
                    }
                });


    }

    /**
     * 校验验证码
     *
     * @param phone
     * @param code
     * @param smsType
     * @param oauthUuid
     */
    void verifyCode(String phone, String code, String smsType, String oauthUuid) {
        if (CheckOutEtContentUtil.checkPhoneInvalid(phone)) {
            return;
        }
        if (CheckOutEtContentUtil.checkCodeEmpty(code)) {
            return;
        }
        getLoadingLiveData().setValue(true);
        // The code parameter is captured by the callback and posted on the set-password branch.
        HttpRequest.enqueue(LieShangUtil.api.validateSmsCode(phone, code, smsType, oauthUuid),
                new RequestCallback<LoginRegister>() {
                    @Override
                    public void onResponse(LoginRegister entity) {
                        // The response shape picks the flow. A non-null scalar means the code was
                        // checked for setting a password, so the code is posted. Otherwise, info
                        // with both token and user_info logs the user in. Anything else shows an
                        // error toast and logs the whole entity as JSON.
                        if (entity.getScalar() != null) {
                            getCheckCodeForSetPwd().setValue(code);
                        } else if (entity.getInfo() != null && entity.getInfo().getToken() != null && entity.getInfo().getUser_info() != null) {
                            // Login is stored before checkCodeForLogin fires, so its observer
                            // already sees the logged-in user.
                            UserManager.getInstance().login(entity.getInfo().getUser_info(),entity.getInfo().getToken());
                            getCheckCodeForLogin().setValue(true);
                        } else {
                            ToastUtil.showCustomShort("发生未知错误");
                            LogUtil.log("RegisterAndPwdPresenter", "onResponse: " + JSON.toJSONString(entity) );
                        }

                    }

                    @Override
                    public void onFinish() {
                        getLoadingLiveData().setValue(false);
                    }
                });

    }


    /**
     * 发展人加验证
     */
    void checkPhone(String phone, String inviteCode) {
        if (CheckOutEtContentUtil.checkPhoneInvalid(phone)) {
            return;
        }
        // An empty invite code skips the inviter request and advances at once, with no loading
        // shown.
        if (TextUtils.isEmpty(inviteCode)) {
            getCheckPhoneSrc().setValue(phone);
        } else {
            // Loading is raised only on this branch, because only this branch makes a request.
            getLoadingLiveData().setValue(true);
            HttpRequest.enqueue(LieShangUtil.api.checkInviteCode(inviteCode), new RequestCallback<Scalar>() {
                @Override
                public void onResponse(Scalar entity) {
                    // The phone is posted only from onResponse, so a request that gets no success
                    // response does not advance the flow.
                    getCheckPhoneSrc().setValue(phone);
                    // Loading is cleared here and again in onFinish; both set it to false.
                    getLoadingLiveData().setValue(false);
                }

                @Override
                public void onFinish() {
                    getLoadingLiveData().setValue(false);
                }
            });
        }
    }

    /**
     * 忘记密码
     *
     * @param phone
     * @param pwd
     * @param pwdAgain
     * @param code
     */
    void getBackPassword(String phone, String pwd, String pwdAgain, String code) {
        if (CheckOutEtContentUtil.checkPhoneInvalid(phone)) {
            return;
        }
        if (CheckOutEtContentUtil.checkPasswordConfirm(pwd, pwdAgain)) {
            return;
        }
        getLoadingLiveData().setValue(true);
        // Unlike register and verifyCode, the code is sent without an emptiness check.
        HttpRequest.enqueue(LieShangUtil.api.getBackPassword(phone, pwd, code),
                new RequestCallback<Scalar>() {
                    @Override
                    public void onResponse(Scalar entity) {
                        getGetBackPasswordSuccess().setValue(phone);
                    }

                    @Override
                    public void onFinish() {
                        getLoadingLiveData().setValue(false);
                    }
                });

    }

    /**
     * 重置密码
     */
    void resetPassword(String token, String phone, String newPassword, String newPasswordAgain, String code) {
        // Only the password pair is checked; token, phone and code are sent as given.
        if (CheckOutEtContentUtil.checkPasswordConfirm(newPassword, newPasswordAgain)) {
            return;
        }
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.resetPassword(token, phone, newPassword, code),
                new RequestCallback<Scalar>() {
                    @Override
                    public void onResponse(Scalar entity) {
                        // The phone given by the caller is posted, not a value from the response.
                        getResetPasswordSuccess().setValue(phone);
                    }

                    @Override
                    public void onFinish() {
                        getLoadingLiveData().setValue(false);
                    }
                });
    }

    /**
     * 设置提现密码
     */
    void resetWithdrawPassword(String token, String phone, String newPassword, String newPasswordAgain, String code) {
        if (CheckOutEtContentUtil.checkPasswordConfirm(newPassword, newPasswordAgain)) {
            return;
        }
        getLoadingLiveData().setValue(true);
        // Same checks and flow as resetPassword, but it calls resetPayPassword and posts to
        // resetWithdrawPwdSuccess.
        HttpRequest.enqueue(LieShangUtil.api.resetPayPassword(token, phone, newPassword, code),
                new RequestCallback<Scalar>() {
                    @Override
                    public void onResponse(Scalar entity) {
                        // The phone goes back to the activity on success.
                        getResetWithdrawPwdSuccess().setValue(phone);
                    }

                    @Override
                    public void onFinish() {
                        getLoadingLiveData().setValue(false);
                    }
                });
    }

}
