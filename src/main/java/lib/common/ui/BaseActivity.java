/*
 * Base activity that fixes the setup order for subclasses: onCreate registers with
 * AppActivityManager, runs onPreCreate, then sets the layout from getLayoutId, and setContentView
 * binds ButterKnife, sets up the toolbar, runs initView, binds Saber and runs initData. It also
 * offers an optional toolbar wrapper, Parcelable passing under fixed extra keys and system bar
 * flag helpers. onDestroy undoes the registration and any EventBus subscription.
 */
package lib.common.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zl.weilu.saber.api.Saber;

import java.util.ArrayList;

import lib.common.R;
import lib.common.app.AppActivityManager;
import lib.common.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * BaseFragment uses the same key strings, so extras written by either class are read by the
     * other's getters.
     */
    private static final String EXTRA_PARCELABLE = "EXTRA_PARCELABLE";
    private static final String EXTRA_PARCELABLE_LIST = "EXTRA_PARCELABLE_LIST";

    protected LinearLayout contentLayout;
    protected Toolbar toolbar;
    /**
     * Holds the restore bundle only until initViewsAndData finishes, so subclasses can read it in
     * onPreCreate, initView and initData; afterwards it is null.
     */
    protected Bundle savedInstanceState;
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        context = this;

        // 添加Activity到堆栈
        AppActivityManager.addActivity(this);

        onPreCreate();

        // Goes through the overridden setContentView below, which is what triggers view binding
        // and the init hooks.
        setContentView(getLayoutId());
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 用于在setContentView之前做一些操作，例如获取Intent传递过来的值，
     * 防止因Activity的重建导致传递的值丢失，如果不需要在这个函数中进行的操作，请放在initData()中进行
     */
    protected void onPreCreate() {
    }

    /**
     * 使用{@link ButterKnife#bind(Activity)} 后调用该函数
     */
    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // With wrapping on, the toolbar is inflated first and the subclass layout is appended into
        // the same vertical container, so the toolbar sits on top.
        if (isWrapContentEnabled()) {
            wrapWithToolbar();
            LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
        } else {
            super.setContentView(layoutResID);
        }
        initViewsAndData();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViewsAndData();
    }

    /**
     * Binding comes before initView so bound fields are ready there. An exception from either hook
     * is logged and swallowed, so the other hook still runs and onCreate completes.
     */
    private void initViewsAndData() {
        ButterKnife.bind(this);
        initToolbar();

        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("BaseActivity", "setContentViewAfter: initView = " + Log.getStackTraceString(e));
        }

        Saber.bind(this);

        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("BaseActivity", "setContentViewAfter: initData = " + Log.getStackTraceString(e));
        }

        // Cleared once setup has used it, so a later setContentView call runs initView and
        // initData with a null bundle.
        this.savedInstanceState = null;
    }

    private void wrapWithToolbar() {
        // Empties the platform content frame before the vertical container is added.
        ViewGroup content = findViewById(android.R.id.content);
        content.removeAllViews();

        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(contentLayout);
        LayoutInflater.from(this).inflate(R.layout.common_toolbar, contentLayout, true);
    }

    protected boolean isWrapContentEnabled() {
        return false;
    }

    private void initToolbar() {
        // A toolbar is found only if the wrapper or the subclass layout contains this id.
        toolbar = findViewById(R.id.toolbar_common);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setTitle(getTitleStr());
        }
        // Any action bar, including one from the theme, gets the up arrow, which
        // onOptionsItemSelected turns into finish().
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected <T extends BaseActivity> void launchWithParcelable(Class<T> clazz, Parcelable parcelable) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(EXTRA_PARCELABLE, parcelable);
        startActivity(intent);
    }

    protected <T extends BaseActivity> void launchWithParcelableList(Class<T> clazz, ArrayList<? extends Parcelable> dataList) {
        Intent intent = new Intent(this, clazz);
        intent.putParcelableArrayListExtra(EXTRA_PARCELABLE_LIST, dataList);
        startActivity(intent);
    }

    protected <T extends Parcelable> T getParcelable() {
        return getIntent().getParcelableExtra(EXTRA_PARCELABLE);
    }

    protected <T extends Parcelable> ArrayList<T> getParcelableList() {
        return getIntent().getParcelableArrayListExtra(EXTRA_PARCELABLE_LIST);
    }

    public String getTitleStr() {
        return getString(R.string.app_name);
    }

    /**
     * 让布局延伸到状态栏和导航栏区域
     */
    protected void enableFullScreenLayout() {
        // ORs into the current flags so earlier system UI settings stay in effect.
        getWindow().getDecorView().setSystemUiVisibility(
                getWindow().getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    protected void setStatusBarColorRes(@ColorRes int colorRes) {
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
    }

    protected void setLightStatusBar() {
        // The light status bar flag needs API 23 and the light navigation bar flag below needs API
        // 26; older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 设置导航按钮为亮色
     */
    protected void setLightNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing does not consume the event; super still receives it and its result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        context = null;

        // Drops an EventBus subscription a subclass may have made, so the bus stops holding this
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // 将销毁后activity从堆栈移除
        AppActivityManager.removeActivity(this);
    }
}
