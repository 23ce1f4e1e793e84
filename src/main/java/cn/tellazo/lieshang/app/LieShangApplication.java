/*
 * Application class that sets up the main process. It stores the application for static access,
 * sets the default title bar and toast styles, and picks the API host and chat SDK init by build
 * type. A lieshang.api system property can override the host. It then configures chat, preloads
 * the ad and user data, and starts the deep-link SDK. attachBaseContext installs MultiDex before
 * anything else runs.
 */
package cn.tellazo.lieshang.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.view.Gravity;

import cn.tellazo.lieshang.BuildConfig;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.lieshang.utils.RongCloudConfig;
import cn.tellazo.rongcloud_kit.RongCloudKitUtil;
import cn.jiguang.jmlinksdk.api.JMLinkAPI;

import lib.common.app.BaseApp;
import lib.common.connection.http.HttpRequest;
import lib.common.utils.ImageUtil;
import lib.common.utils.ToastUtil;

import okhttp3.HttpUrl;

/**
 * Application for LieShang.
 */

public class LieShangApplication extends BaseApp {
    private static Application application;

    @Override
    protected void onMainProcessCreated(Application application) {
        // Must come first: AppCache and UserManager reach the cache through getApplication(),
        // which returns null until this is set.
        LieShangApplication.application = application;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Replaces the VM policy with an empty one, so no VM-level StrictMode checks stay
            // active.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }

        configureTitleBar();
        ImageUtil.init(getResources(), R.drawable.pic_details_5);

        // Any build type other than "release", such as debug, uses the development host and the
        // development chat key.
        if ("release".equals(BuildConfig.BUILD_TYPE)) {
            HttpRequest.setHost("https://api.example/v1/");

            RongCloudKitUtil.init(this, "YOUR_RONGCLOUD_APP_KEY");// release
        } else {
            HttpRequest.setHost("https://api-dev.example/v1/");

            RongCloudKitUtil.init(this, "YOUR_RONGCLOUD_DEV_APP_KEY");// develop
        }
        // The setting lieshang.api (e.g. http://127.0.0.1:8080/v1/) points the app at another backend,
        // its web pages (CommonWebViewActivity's rich-text pages) too.
        if (System.getProperty("lieshang.api") != null) {
            HttpRequest.setHost(System.getProperty("lieshang.api"));
            // Resolving "/" keeps only the scheme, host and port of the override, so the web pages
            // load from the site root rather than from the API path.
            CommonWebViewActivity.pageHost = HttpUrl.get(System.getProperty("lieshang.api")).resolve("/").toString();
        }

        ToastUtil.setCustomLayout(R.layout.custom_toast);
        ToastUtil.setCustomMsgId(R.id.tv_msg);
        ToastUtil.setGravity(Gravity.BOTTOM);
        ToastUtil.setYOffset(getResources().getDimensionPixelOffset(R.dimen.dp_43));

        RongCloudConfig.configure();
        AdManager.loadAd(); // 预加载广告
        // Runs after the host is final, because it loads user info, which sends a remote request
        // through HttpRequest.
        AppCache.init();

        JMLinkAPI.getInstance().setDebugMode(true);// 开启 jmlink 调试日志
        //注册极光链路
        JMLinkAPI.getInstance().init(getApplicationContext());
    }

    private void configureTitleBar() {
        CommonTitleBar.setDefBgRes(android.R.color.white);
        CommonTitleBar.setTitleColor(getResources().getColor(android.R.color.black));
        CommonTitleBar.setLeftTextColor(getResources().getColor(R.color.textColor_141414));
        CommonTitleBar.setRightTextColor(getResources().getColor(R.color.textColor_141414));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes from secondary dex files
        // can be loaded later in startup.
        MultiDex.install(this);
    }

    public static Application getApplication() {
        return application;
    }
}
