/*
 * Singleton that holds the logged-in user's token and profile. The token is saved as JSON in
 * private SharedPreferences under "token". The profile is saved as JSON in ACache under user_info.
 * login, updateUserInfo and the cache read all go through setSession, which sets the in-memory
 * fields and posts the profile to a LiveData on the UI thread. logout clears both stores and the
 * chat session. checkAuthAndLogout does this at most once until setRefreshing(false) is called.
 */
package cn.tellazo.lieshang.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.Token;
import cn.tellazo.lieshang.entity.http.UserInfo;
import cn.tellazo.lieshang.entity.http.UserInfoBean;
import cn.tellazo.lieshang.ui.LoginActivity;
import cn.tellazo.lieshang.utils.ACache;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.rongcloud_kit.RongCloudKitUtil;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import lib.common.app.AppActivityManager;
import lib.common.connection.http.HttpRequest;
import lib.common.utils.LogUtil;
import lib.common.utils.RxUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

/**
 * 管理用户、令牌信息
 * Token和UserInfo提供读取机制，不对外提供实体赋值功能，通过login/updateUserInfo这两个公共方法实现。
 */

public final class UserManager {
    private static final String tokenKey = "token";
    public static final String userInfoKey = "user_info";

    /**
     * 内部使用
     */
    private ACache cache;
    /**
     * Volatile because the cache read in loadUserInfo and RxUtil background work can touch these
     * fields off the main thread.
     */
    private volatile Token token;
    private volatile UserInfo userInfo;
    /**
     * Acts as a one-shot latch for auth failures; nothing in this class resets it, only
     * setRefreshing does.
     */
    private volatile boolean refreshing = false;

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    private MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();

    private UserManager() {

    }

    public static UserManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * Built lazily and thread-safely by the class loader when getInstance() first touches the
         * holder.
         */
        private static final UserManager instance = new UserManager();
    }

    /**
     * 鉴权失败时退出登录并跳转登录页
     */
    public void checkAuthAndLogout() {
        // Example: three requests that fail auth at the same moment each call this. Only the first
        // logs out and opens the login screen, and the rest return here.
        if (refreshing) {
            return;
        }

        refreshing = true;
        logout();
        // The toast and the activity start must run on the UI thread, while this method may be
        // called from a network callback.
        RxUtil.runOnUiThread(o -> onAuthFailed(o));
    }

    private static void onAuthFailed(Object o) throws Exception {
        ToastUtil.showCustomShort("鉴权失败，请重新登录");

        // Opens login from the top activity if there is one; otherwise it starts from the
        // application context.
        Activity activity = AppActivityManager.getTopActivity();
        if (activity != null) {
            LoginActivity.start(activity, true);
        } else {
            LoginActivity.start(Utils.context, true, true);
        }
    }

    /**
     * 刷新本地用户数据
     */
    public void loadUserInfo() {
        // 初始化缓存
        cache = ACache.get(LieShangApplication.getApplication());

        // Must run before login, logout or any user-info save, since those use the cache assigned
        // just above.
        // Reads the cache on a new thread, but get() blocks the caller until it finishes. Failures
        // are only printed.
        FutureTask<Integer> task = new FutureTask<>(() -> readCachedUserInfo());
        new Thread(task).start();
        try {
            task.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        // Called after the cached profile is in place, so observers see local data first and the
        // server copy later.
        refreshUserInfo();
    }

    private Integer readCachedUserInfo() throws Exception {
        // Without a token holding both an access token and a uuid, the cached profile is ignored.
        if (isLoggedIn()) {
            String userInfoStr = cache.getString(userInfoKey);
            if (!TextUtils.isEmpty(userInfoStr)) {
                // getToken() reloads the token from preferences if the field is still null.
                setSession(JSON.parseObject(userInfoStr, UserInfo.class), getToken());
            }
        }
        return null;
    }

    /**
     * 刷新远程用户数据
     */
    public void refreshUserInfo() {
        // Only the field is checked, not getToken(), so with no prior session or cache load,
        // nothing is requested.
        if (token == null) {
            return;
        }

        HttpRequest.enqueue(
                LieShangUtil.api.getUserInfo(token.getAccess_token()),
                new RequestCallback<UserInfoBean>() {
                    @Override
                    public void onResponse(UserInfoBean userInfoBean) {
                        handleUserInfo(userInfoBean);
                    }

                    private void handleUserInfo(UserInfoBean userInfoBean) {
                        // A profile without a chat token is dropped, so the local session keeps
                        // its previous profile.
                        if (userInfoBean.getUser_info() == null
                                || userInfoBean.getUser_info().getRongcloud_token() == null) {
                            return;
                        }

                        updateUserInfo(userInfoBean.getUser_info());
                    }

                    @Override
                    @SuppressLint("MissingSuperCall")
                    public void onFailure(Throwable throwable, String errorCode, String errorMsg) {
                        super.handleFailure(throwable, errorCode, errorMsg, false);
                        Log.i(UserManager.class.getSimpleName(), "onFailure: "
                                + errorMsg
                                + "，\n堆栈="
                                + Utils.getStackTraceInfo());
                    }
                });
    }

    /**
     * 判断用户是否已登录
     */
    public boolean isLoggedIn() {
        Token token = getToken();
        // Example: a token with an access token but an empty uuid counts as logged out; login()
        // fills the uuid for that reason.
        return token != null
                && !TextUtils.isEmpty(token.getAccess_token())
                && !TextUtils.isEmpty(token.getUuid());
    }

    /**
     * 获取令牌信息
     */
    public Token getToken() {
        // Preferences are read only while the field is null. After logout, saveToken(null) clears
        // both, so the next call reads the cleared preferences again.
        if (token == null) {
            token = Utils.parseObject(
                    Utils.context
                            .getSharedPreferences(tokenKey, Context.MODE_PRIVATE)
                            .getString(tokenKey, null),
                    Token.class);
        }
        return token;
    }

    /**
     * 获取接口调用凭证token
     */
    public String getAccessToken() {
        // Calls getToken() twice, but after the first call the field is loaded, so the second call
        // reads no preferences.
        return getToken() == null ? null : getToken().getAccess_token();
    }

    public MutableLiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * 用户信息为空时先加载本地用户数据
     */
    public UserInfo getUserInfo() {
        // A null profile makes this call block on the cache read and start a remote refresh; it
        // can still return null when nobody is logged in.
        if (userInfo == null) {
            loadUserInfo();
        }

        return userInfo;
    }

    private void saveToken(Token token) {
        SharedPreferences sp = Utils.context.getSharedPreferences(tokenKey, Context.MODE_PRIVATE);
        if (token == null) {
            // commit() writes at once, so a process that dies right after login or logout keeps
            // the new state.
            sp.edit().clear().commit();
        } else {
            sp.edit().putString(tokenKey, JSON.toJSONString(token)).commit();
        }
        this.token = token;
    }

    /**
     * 保存系统/第三方登录凭证和用户信息
     */
    public void login(UserInfo userInfo, Token token) {
        // Copies the uuid from the profile before saving, so isLoggedIn() sees both required
        // fields.
        token.setUuid(userInfo.getUuid());
        saveToken(token);
        setSession(userInfo, token);

        // The profile is written to disk in the background; a crash before that write leaves only
        // the token saved.
        RxUtil.runInBackground(o -> saveUserInfoAsync(userInfo, o));
    }

    private void saveUserInfoAsync(UserInfo userInfo, Object o) throws Exception {
        cache.put(userInfoKey, JSON.toJSONString(userInfo));
    }

    /**
     * 保存用户信息
     */
    public void updateUserInfo(UserInfo userInfo) {
        // Keeps the current token field unchanged; a null field stays null in the session.
        setSession(userInfo, this.token);

        RxUtil.runInBackground(o -> saveUserInfo(userInfo, o));
    }

    private void saveUserInfo(UserInfo userInfo, Object o) throws Exception {
        cache.put(userInfoKey, JSON.toJSONString(userInfo));
    }

    public void logout() {
        // 清空登录凭证
        saveToken(null);

        // Clears every entry in this cache, not only user_info.
        cache.clear();// 清空用户信息

        userInfoLiveData.setValue(null);
        userInfo = null;

        RongCloudKitUtil.logout2();
    }

    private void setSession(UserInfo newUserInfo, Token newToken) {
        // Token and profile are replaced together, so a reader never sees a new profile paired
        // with the old token.
        token = newToken;
        userInfo = newUserInfo;
        // newUserInfo must be non-null, because its mobile is read here.
        LogUtil.debug("UserManager", userInfo.getMobile());

        // Sent through the UI thread because setSession also runs on the cache-read worker thread,
        // and LiveData.setValue may only be called on the main thread.
        RxUtil.runOnUiThread(o -> postUserInfo(newUserInfo, o));
    }

    private void postUserInfo(UserInfo userInfo, Object o) throws Exception {
        userInfoLiveData.setValue(userInfo);
    }
}
