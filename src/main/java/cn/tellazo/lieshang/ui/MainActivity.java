/*
 * Hosts the app's four main tabs (home, work, chat, mine) in a ViewPager, with a row of radio
 * buttons kept in step with the pager in both directions. When no user info is stored, initView
 * asks UserManager to check auth and log out, then returns before the pager is set up. A logged-in
 * user with no province, city or county sees a tips dialog that leads to BaseInfoActivity. A back
 * press exits only when it comes within two seconds of the previous one. Results for the work
 * tab's filter request code are passed on to the work fragment.
 */
package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.UserInfo;
import cn.tellazo.lieshang.ui.fragment.ChatFragment;
import cn.tellazo.lieshang.ui.fragment.HomeFragment;
import cn.tellazo.lieshang.ui.fragment.MineFragment;
import cn.tellazo.lieshang.ui.fragment.WorkFragment;
import cn.tellazo.lieshang.ui.mine.BaseInfoActivity;
import cn.tellazo.lieshang.ui.view.CommonDialog;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.quameren.location.LocationUtil;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.BaseActivity;
import lib.common.ui.BaseFragment;
import lib.common.utils.AppUtil;
import lib.common.utils.SystemUIUtil;
import lib.common.utils.ToastUtil;

public class MainActivity extends BaseActivity {
    public static final int POSITION_HOME = 0;
    public static final int POSITION_WORK = 1;
    public static final int POSITION_CHAT = 2;
    public static final int POSITION_MINE = 3;

    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_work)
    RadioButton rbWork;
    @BindView(R.id.rb_chat)
    RadioButton rbChat;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;

    private List<BaseFragment> fragments = new ArrayList<>();
    private long lastBackPressTime = 0;
    private CommonDialog dialog = null;

    @Override
    protected void initView() {
        // The user info is read once and reused below for the region check.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no user info the method returns before any fragment is added or the pager gets an
        // adapter, so the pager and its tab listener are left unset.
        if (userInfo == null) {
            UserManager.getInstance().checkAuthAndLogout();
            return;
        }

        SystemUIUtil.setFullScreen(getWindow().getDecorView());
        SystemUIUtil.setFullScreenOnly(getWindow().getDecorView());

        // The add order must match the POSITION_ constants, because the adapter and
        // onActivityResult both index this list by those values.
        fragments.add(new HomeFragment());
        fragments.add(WorkFragment.newInstance(true));
        fragments.add(new ChatFragment());
        fragments.add(new MineFragment());
        vpMain.setAdapter(new MainAdapter(getSupportFragmentManager()));
        vpMain.addOnPageChangeListener(new MainPageChange());
        // A limit of 4 keeps every other page alive on either side of the current one, so no tab
        // is torn down when the user swipes away from it.
        vpMain.setOffscreenPageLimit(4);

        // 登录状态下显示
        if (UserManager.getInstance().isLoggedIn()
                && LieShangUtil.joinStrings(userInfo.getProvince(), userInfo.getCity(), userInfo.getCounty())
                .trim().isEmpty()) {
            showBaseInfoTips();
        }
    }

    /**
     * The dialog is stored in a field so that both click handlers below can dismiss it.
     */
    private void showBaseInfoTips() {
        dialog = new CommonDialog(context, R.layout.dlg_show_base_info_tips, true, true);
        dialog.show();
        dialog.setClickListener(R.id.iv_close, this::onTipsDismissClick);
        dialog.setClickListener(R.id.tv_ok, this::onGoToInfoClick);
    }

    private void onTipsDismissClick(View view) {
        dialog.dismiss();
    }

    /**
     * The tip closes before the base-info screen opens, so the dialog is gone when the user comes
     * back.
     */
    private void onGoToInfoClick(View view) {
        dialog.dismiss();
        AppUtil.startActivity(context, BaseInfoActivity.class);
    }

    @Override
    protected void initData() {
    }

    /**
     * A tap only moves the pager. MainPageChange then checks the matching button, so taps and
     * swipes end in the same state.
     */
    @OnClick({R.id.rb_home, R.id.rb_work, R.id.rb_chat, R.id.rb_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_home:
                vpMain.setCurrentItem(POSITION_HOME);
                break;
            case R.id.rb_work:
                vpMain.setCurrentItem(POSITION_WORK);
                break;
            case R.id.rb_chat:
                vpMain.setCurrentItem(POSITION_CHAT);
                break;
            case R.id.rb_mine:
                vpMain.setCurrentItem(POSITION_MINE);
                break;
        }
    }

    /**
     * Lets code that holds this activity switch tabs. The page listener then updates the radio
     * buttons and the system UI.
     */
    public void setCurrentItem(int item) {
        vpMain.setCurrentItem(item);
    }

    @Override
    public void onBackPressed() {
        // 两次按键退出app
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showCustomShort(getString(R.string.quit_tips));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Shows the work tab first, then sends the result through onActivityResult, which passes it to
     * the work fragment when the request code is HOME_FILTER.
     */
    public void OnFilterResult(int requestCode, int resultCode, Intent data) {
        vpMain.setCurrentItem(POSITION_WORK);
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the filter request is passed on by hand, and it always goes to the fragment stored
        // at POSITION_WORK.
        if (requestCode == WorkFragment.HOME_FILTER) {
            fragments.get(POSITION_WORK).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 主界面的ViewPager控制器
     */
    private class MainAdapter extends FragmentPagerAdapter {

        MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initView instead of creating new fragments, so the
            // activity and the pager share the same objects.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * MainActivity中ViewPager的Listener
     */
    private class MainPageChange extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Every tab except "mine" uses the full-screen-only system UI. The "mine" tab switches
            // to a light status bar.
            switch (position) {
                case POSITION_HOME:
                    SystemUIUtil.setFullScreenOnly(getWindow().getDecorView());
                    rbHome.setChecked(true);
                    break;

                case POSITION_WORK:
                    rbWork.setChecked(true);
                    SystemUIUtil.setFullScreenOnly(getWindow().getDecorView());
                    break;

                case POSITION_CHAT:
                    rbChat.setChecked(true);
                    SystemUIUtil.setFullScreenOnly(getWindow().getDecorView());
                    break;

                case POSITION_MINE:
                    rbMine.setChecked(true);
                    SystemUIUtil.setLightStatusBar(getWindow().getDecorView());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes this activity to LocationUtil to begin a location request.
     */
    public void startLocation() {
        //开始定位
        LocationUtil.start(this);
    }
}
