// Stand-in for Umeng's UMShareAPI: no QQ/WeChat client to sign in with, so a sign-in is cancelled
// unless a test has given the identity the platform returns.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> identities = new HashMap<>();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** Test hook: the user info the platform returns on sign-in (null removes it). */
    public static void setTestIdentity(SHARE_MEDIA platform, Map<String, String> info) {
        if (info == null) identities.remove(platform);
        else identities.put(platform, info);
    }

    /**
     * Umeng's getPlatformInfo opens the QQ or WeChat sign-in and answers later; this stub answers
     * at once, and cancels unless setTestIdentity gave this platform an identity.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> info = identities.get(platform);
        if (info == null) listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
        else listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(info));
    }

    /**
     * Empty in this stub; Umeng's onActivityResult passes the platform's answer on to the pending
     * listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
