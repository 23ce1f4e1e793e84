/*
 * Runs the splash screen: it gets storage and location permissions, waits for the app cache and
 * any ad, then opens registration, work detail, login or the main screen. Once permissions are
 * granted, a one-second poll runs on an io thread. Each tick may show a pending ad URL stored as a
 * view tag, and once adFinished is true it routes any link in the intent. Unless a link callback
 * queued a jump, the tick then queues the login/main jump. Every jump is a Message to
 * messageHandler, which starts the target screen on the main thread and finishes this activity.
 */
package cn.tellazo.lieshang.ui.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.WorkerThread;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.AdManager;
import cn.tellazo.lieshang.app.AppCache;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.LoginActivity;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.ui.RegisterAndPwdActivity;
import cn.tellazo.lieshang.ui.WorkDetailActivity;
import cn.tellazo.push.PushUtil;
import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkCallback;

import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lib.common.app.AppActivityManager;
import lib.common.ui.BaseActivity;
import lib.common.utils.AppUtil;
import lib.common.utils.ImageUtil;
import lib.common.utils.LogUtil;
import lib.common.utils.RxUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

/**
 * 软件启动界面
 */

public class LauncherActivity extends BaseActivity {
    // 跳转到注册界面，跳转逻辑对应
    public final static int CODE_MLINK_JUMP_REGISTER = 1;

    // 跳转到作品详情页
    public final static int CODE_MLINK_JUMP_WORK_DETAIL = 2;


    // 跳转到登录或者首界面
    public final static int CODE_ORIGIN_JUMP = 3;

    /**
     * Runtime permissions requested on API 23 and later, and checked again in onActivityResult
     * after the settings screen returns; filled in by initView.
     */
    private String[] permissions;

    /**
     * Request code for the app settings screen opened after a permanent denial; onActivityResult
     * matches on it.
     */
    private static final int DEFAULT_PERMISSION_REQUEST_CODE = 1;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.group_ad)
    Group groupAd;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    /**
     * 处理业务事件的Handler
     */
    private Handler messageHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates this activity,
        // which is the main thread, so jumps queued from the io-thread tick or from link callbacks
        // start activities on the main thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 跳转至注册界面
                case CODE_MLINK_JUMP_REGISTER:
                    // msg.obj is the link's data value, or null when a logged-out share_position
                    // link sent an empty message.
                    RegisterAndPwdActivity.registerByCode(LauncherActivity.this, (String) msg.obj, null);
                    finish();
                    break;
                // 跳转到产品详情
                case CODE_MLINK_JUMP_WORK_DETAIL:
                    WorkDetailActivity.start(LauncherActivity.this, msg.obj.toString(), null);
                    finish();
                    break;
                // 原程跳转
                case CODE_ORIGIN_JUMP:
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity.start(LauncherActivity.this, true);
                    } else {
                        // Before a logged-in user enters the main screen, the push alias is set to
                        // the user's mobile number.
                        PushUtil.setAlias(UserManager.getInstance().getUserInfo().getMobile());
                        AppUtil.startActivity(LauncherActivity.this, MainActivity.class);
                    }
                    // Each case finishes the launcher, so pressing back from the next screen does
                    // not return to the splash.
                    finish();
            }


        }
    };
    /**
     * The launcher poll, started once permissions are granted; it is disposed by the tick that
     * routes, or in onDestroy.
     */
    private Disposable timerDisposable;
    /**
     * The ad countdown on the main thread; it is replaced for each new ad and disposed on skip, at
     * the last count, or in onDestroy.
     */
    private Disposable adCountdownDisposable;
    /**
     * Becomes true when there is no ad (a null URL), when the ad is skipped, or when its countdown
     * ends; volatile makes these main-thread writes visible to the io-thread tick.
     */
    private volatile boolean adFinished = false;
    /**
     * Holds the return value of Handler.sendMessage from a link callback, so it is true when a
     * link jump was queued; the tick then skips the default route.
     */
    private boolean linkHandled = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {

        // The callbacks are registered before the permission flow, so they exist before any tick
        // routes the launch link.
        registerJumpLinks(this);
        permissions = new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        };
        initViewsAndData();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets a later tick read the newer link through getIntent.
        setIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            // A link delivered to the running launcher is routed right away.
            JMLinkAPI.getInstance().router(uri);
        }
    }

    private void initViewsAndData() {
        // Below API 23, permissions are granted at install, so polling starts without asking.
        if (Utils.isApi23OrLater()) {
            // If running on Android 6 and above, requires permission check dynamically.
            AndPermission.with(this)
                    .runtime()
                    .permission(permissions)
                    .rationale(new PermissionDefaultRationale())
                    .onGranted(this::onPermissionGranted)
                    .onDenied(this::onPermissionDenied)
                    .start();
        } else {
            startTimer();
        }
    }

    private void onPermissionGranted(List<String> permissions) {
        startTimer();
    }

    private void onPermissionDenied(List<String> permissions) {
        // On a permanent denial the user is sent to app settings, and the result comes back in
        // onActivityResult; a plain denial exits the app.
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            ToastUtil.showCustomLong("您已多次拒绝授权，请手动授权");
            AndPermission.with(this)
                    .runtime()
                    .setting()
                    .start(DEFAULT_PERMISSION_REQUEST_CODE);
        } else {
            AppActivityManager.exitApp();
        }
    }

    private void registerJumpLinks(final Context context) {
        // The default callback and the one registered under "lpjcls" apply the same rules to the
        // link_type and data parameters.
        JMLinkAPI.getInstance().registerDefault(new JMLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri) {
                LogUtil.log("registerDefault", params.toString());
                // Only a link that sends a jump sets linkHandled; any other link falls back to the
                // default route in onCountdownTick.
                if (params.containsKey("link_type")) {
                    String linkType = params.get("link_type");
                    String data = params.get("data");

                    // A link_type key with an empty value leaves the link unhandled.
                    if (TextUtils.isEmpty(linkType)) {
                        return;
                    }
                    // A register link for a user who is already logged in takes the default route.
                    if (linkType.equals("register")) {
                        if (!UserManager.getInstance().isLoggedIn()) {
                            Message msg = Message.obtain();
                            msg.what = CODE_MLINK_JUMP_REGISTER;
                            msg.obj = data;
                            linkHandled = messageHandler.sendMessage(msg);
                        }
                    }
                    else if (linkType.equals("share_position")) { //通过收到的分享作品进入app
                        if (UserManager.getInstance().isLoggedIn()) {
                            Message msg = Message.obtain();
                            msg.what = CODE_MLINK_JUMP_WORK_DETAIL;
                            msg.obj = data;
                            linkHandled = messageHandler.sendMessage(msg);
                        } else {
                            // A logged-out user who follows a shared work goes to registration
                            // with no code, because sendEmptyMessage leaves msg.obj null.
                            linkHandled = messageHandler.sendEmptyMessage(CODE_MLINK_JUMP_REGISTER);
                        }

                    }
                }
            }
        });

        // Same rules as the default callback, for links carrying this key.
        JMLinkAPI.getInstance().register("lpjcls", new JMLinkCallback() {
            @Override
            public void execute(Map<String, String> params, Uri uri) {
                LogUtil.log("registerKey", params.toString());
                if (params.containsKey("link_type")) {
                    String linkType = params.get("link_type");
                    String data = params.get("data");

                    if (TextUtils.isEmpty(linkType)) {
                        return;
                    }
                    if (linkType.equals("register")) {
                        if (!UserManager.getInstance().isLoggedIn()) {
                            Message msg = Message.obtain();
                            msg.what = CODE_MLINK_JUMP_REGISTER;
                            msg.obj = data;
                            linkHandled = messageHandler.sendMessage(msg);
                        }
                    }
                    else if (linkType.equals("share_position")) { //通过收到的分享作品进入app
                        if (UserManager.getInstance().isLoggedIn()) {
                            Message msg = Message.obtain();
                            msg.what = CODE_MLINK_JUMP_WORK_DETAIL;
                            msg.obj = data;
                            linkHandled = messageHandler.sendMessage(msg);
                        } else {
                            linkHandled = messageHandler.sendEmptyMessage(CODE_MLINK_JUMP_REGISTER);
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DEFAULT_PERMISSION_REQUEST_CODE: {
                // Back from the settings screen, polling continues only if every requested
                // permission is now granted; otherwise the app exits.
                if (AndPermission.hasPermissions(this, permissions)) {
                    startTimer();
                } else {
                    AppActivityManager.exitApp();
                }
                break;
            }
        }
    }

    @Override
    protected void initData() {
        // Each ad URL value is passed to setAdTag; a null value means there is no ad.
        AdManager.getAdValue().observe(this, this::setAdTag);
    }

    private void setAdTag(String url) {
        if (url == null) {
            adFinished = true;
        }
        // The URL waits in the image view's tag until a later tick picks it up in showPendingAd.
        ivAd.setTag(R.id.tag_id_1, url);
    }

    @WorkerThread
    private void startTimer() {
        // Fires every second after a one-second delay on an io thread, so the first check runs at
        // about 1 s.
        timerDisposable = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe(this::onCountdownTick);
    }

    private void onCountdownTick(Long second) throws Exception {
        // Nothing happens until the app cache is ready; the next tick, one second later, tries
        // again.
        if (!AppCache.isInitialized()) {
            return;
        }
        if (ivAd.getTag(R.id.tag_id_1) != null) {
            showPendingAd();
        }
        // While no ad value has arrived yet, or an ad is still counting down, polling continues
        // without routing.
        if (!adFinished) {
            return;
        }

        // A link URI is dispatched to the registered callbacks; when no jump came of it, the
        // login/main route runs.
        if (getIntent().getData() != null) {
            JMLinkAPI.getInstance().router(getIntent().getData());
        }
        if (!linkHandled) {
            messageHandler.sendEmptyMessage(CODE_ORIGIN_JUMP);
        }
        // Disposing stops the poll here, so routing runs only once.
        timerDisposable.dispose();

    }

    private void showPendingAd() {
        // Returns if the tag has already been cleared.
        if ((ivAd.getTag(R.id.tag_id_1)) == null) {
            return;
        }
        String adUrl = (String) ivAd.getTag(R.id.tag_id_1);
        // Clearing the tag makes each URL show only once, even though the tick keeps firing.
        ivAd.setTag(R.id.tag_id_1, null);
        // View work moves to the main thread, because the tick runs on an io thread.
        RxUtil.runOnUiThread(o -> showAdImage(adUrl, o));
    }

    private void showAdImage(String adUrl, Object o) throws Exception {
        // With no context, the ad is treated as skipped so that routing can go ahead.
        if (context == null) {
            onJumpAd();
            return;
        }
        ImageUtil.loadImage(context, adUrl, ivAd);
        groupAd.setVisibility(View.VISIBLE);
        // Cancelling any earlier countdown keeps a single countdown running if a second ad URL
        // arrives.
        if (adCountdownDisposable != null) {
            adCountdownDisposable.dispose();
        }
        // Ticks at 1 s, 2 s and 3 s deliver counts 0, 1 and 2.
        adCountdownDisposable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //同时切换到主线程, 开始下一步操作
                .subscribe(this::updateAdCountdown);
    }

    private void updateAdCountdown(Long count) throws Exception {
        Log.i("LauncherActivity", "showAd: " + count);
        // The label shows 3 - count: count 0 shows 3, count 1 shows 2 and count 2 shows 1, after
        // which the ad ends about three seconds after it appeared.
        tvJump.setText(getString(R.string.jumb_, 3 - count));
        if (count >= 2) {
            onJumpAd();
            adCountdownDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (adCountdownDisposable != null) {
            adCountdownDisposable.dispose();
        }
        // Pending jump messages are dropped, so no screen starts after the launcher is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Called by the skip button and as an internal fallback; it stops the countdown so the next
     * launcher tick routes.
     */
    @OnClick(R.id.tv_jump)
    public void onJumpAd() {
        if (adCountdownDisposable != null) {
            adCountdownDisposable.dispose();
        }
        adFinished = true;
    }



}
