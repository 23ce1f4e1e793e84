/*
 * Runs the login requests for LoginActivity and reports the outcome through LiveData:
 * getIsLoginSuccess() for a stored session, getOauthUuid() when the QQ or WeChat check returns an
 * oauth uuid, and the loading flag around each request. Password login validates input, calls the
 * login API and saves the session. QQ and WeChat login first fetch the user's profile through the
 * social SDK, then send its ids to the oauth check, which yields an oauth uuid, a full session or
 * a failure toast. Both paths that store a session go through saveLoginInfo.
 */
package cn.tellazo.lieshang.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.LoginRegister;
import cn.tellazo.lieshang.utils.CheckOutEtContentUtil;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.third_party.ThirdPartyUtil;
import cn.tellazo.third_party.entity.ThirdPartyQQUserInfo;
import cn.tellazo.third_party.entity.ThirdPartyWeChatUserInfo;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.LoginPresenterViewModel;

import java.util.Map;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;
import lib.common.utils.LogUtil;
import lib.common.utils.ToastUtil;

public class LoginPresenter extends LoginPresenterViewModel implements LoadingInterface {

    @LiveData
    Boolean isLoginSuccess;

    @LiveData
    String oauthUuid;


    /**
     * 登录
     *
     * @param account  手机号
     * @param password 密码
     */
    @SuppressLint("CheckResult")
    void login(String account, String password) {
        // The method returns when a check reports true, before the loading flag is raised, so
        // rejected input never leaves the spinner on.
        if (CheckOutEtContentUtil.checkPhoneInvalid(account)) {
            return;
        }

        if (CheckOutEtContentUtil.checkPasswordEmpty(password)) {
            return;
        }

        // Raised before enqueueing and lowered only in onFinish, so it stays on for the whole
        // request.
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.login(account, password), new RequestCallback<LoginRegister>() {
            @Override
            public void onResponse(LoginRegister data) {
                // A session needs all three of info, token and user info; a response missing any
                // of them, such as a token with no user info, shows the failure toast instead.
                if (data.getInfo() != null && data.getInfo().getToken() != null && data.getInfo().getUser_info() != null) {
                    saveLoginInfo(data);
                } else {
                    showLoginFailed();
                }
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }

    /**
     * 保存登录信息
     */
    private void saveLoginInfo(LoginRegister data) {
        // The user and token are stored before the success flag is set, because
        // LoginActivity.onLoginSuccess reads the mobile number from UserManager as soon as it sees
        // true.
        UserManager.getInstance().login(data.getInfo().getUser_info(), data.getInfo().getToken());

        getIsLoginSuccess().setValue(true);
    }


    /**
     * QQ登录
     *
     * @param activity activity
     */
    void loginWithQq(Activity activity) {
        // The social SDK calls back on this listener: onStart shows a waiting toast, onCancel only
        // logs, and onError logs and toasts the error message.
        ThirdPartyUtil.fetchQqUserInfo(activity, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                ToastUtil.showCustomShort("\u6b63\u5728\u8c03\u8d77QQ\u767b\u5f55\uff0c\u8bf7\u7a0d\u5019");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The SDK returns a flat string map; writing it to JSON and parsing it back maps
                // its keys onto the fields of the typed info object in one step.
                String json = JSON.toJSONString(data);
                ThirdPartyQQUserInfo info = JSON.parseObject(json, ThirdPartyQQUserInfo.class);
                // the auth data carries access tokens, so it is not logged
                Log.i(LoginPresenter.class.getSimpleName(), "onComplete: qq");
                // A null parse result ends the flow with no request and no toast.
                if (info != null) {
                    loginWithThirdParty(info.getOpenid(), info.getUnionid(), info.getName(), info.getIconurl(), "qq");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                LogUtil.error(ThirdPartyUtil.class.getSimpleName(), "onError: " + platform.getName() + ", action=" + action + ", " + Log.getStackTraceString(throwable));
                ToastUtil.showCustomLong(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.i(ThirdPartyUtil.class.getSimpleName(), "onCancel: " + platform.getName() + ", action=" + action);
            }
        });
    }

    /**
     * 微信登录
     *
     * @param activity activity
     */
    void loginWithWeChat(Activity activity) {
        ThirdPartyUtil.fetchWeChatUserInfo(activity, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                ToastUtil.showCustomShort("\u6b63\u5728\u8c03\u8d77\u5fae\u4fe1\u767b\u5f55\uff0c\u8bf7\u7a0d\u5019");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                String json = JSON.toJSONString(data);
                ThirdPartyWeChatUserInfo info = JSON.parseObject(json, ThirdPartyWeChatUserInfo.class);
                // the auth data carries access tokens, so it is not logged
                Log.i(LoginPresenter.class.getSimpleName(), "onComplete: wechat");
                if (info != null) {
                    // Same flow as the QQ path, with channel "wechat".
                    loginWithThirdParty(info.getOpenid(), info.getUnionid(), info.getName(), info.getIconurl(), "wechat");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                LogUtil.error(ThirdPartyUtil.class.getSimpleName(), "onError: " + platform.getName() + ", action=" + action + ", " + Log.getStackTraceString(throwable));
                ToastUtil.showCustomLong(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.i(ThirdPartyUtil.class.getSimpleName(), "onCancel: " + platform.getName() + ", action=" + action);
            }
        });
    }


    /**
     * 微信或者QQ登录
     *
     * @param openid      openid
     * @param unionid     unionid
     * @param name        昵称
     * @param avatarUrl   头像
     * @param oauthType   登录渠道，QQ或者微信登录
     */
    private void loginWithThirdParty(String openid, String unionid, String name, String avatarUrl, String oauthType) {
        getLoadingLiveData().setValue(true);
        // The API takes the channel first and unionid last. oauthType is the channel name, "qq" or
        // "wechat".
        HttpRequest.enqueue(LieShangUtil.api.validateOauth(oauthType, openid, name, avatarUrl, unionid), new RequestCallback<LoginRegister>() {
            @Override
            public void onResponse(LoginRegister data) {
                // The oauth uuid is checked first, so a response carrying both a uuid and a full
                // session goes to LoginActivity.onThirdParty rather than being saved; an empty or
                // null uuid falls through to the same three-part session check as password login.
                if (!TextUtils.isEmpty(data.getOauth_uuid())) {
                    getOauthUuid().setValue(data.getOauth_uuid());
                } else if (data.getInfo() != null && data.getInfo().getToken() != null && data.getInfo().getUser_info() != null) {
                    saveLoginInfo(data);
                } else {
                    showLoginFailed();
                }
            }

            @Override
            public void onFinish() {
                // Clears the flag raised at the start of this method, as in login().
                getLoadingLiveData().setValue(false);
            }
        });
    }


    private void showLoginFailed() {
        // Used by both password and third-party login when the response has no usable session.
        ToastUtil.showCustomShort("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u5de5\u4f5c\u4eba\u5458");
    }


}
