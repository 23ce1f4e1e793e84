// Stand-in for Umeng's WXCallbackActivity: the WeChat callback screen; with no WeChat answer to pass
// on it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Umeng's WXCallbackActivity hands WeChat's answer to the SDK before closing; here there
        // is no answer, so it only finishes.
        finish();
    }
}
