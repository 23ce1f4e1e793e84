/*
 * Shows the user's team: a header with the referrer's avatar and phone, three tabs with counts,
 * and a ViewPager holding three MyTeamFragment pages. Tab taps and page swipes both end in
 * selectTab, which recolours the labels, switches the indicator icons and moves the pager, keeping
 * header and pager in step. setShareInfo fills the header and the counts from a TeamShareBean. The
 * bind frame opens BindUpUserActivity, and its result reloads the page currently shown.
 */
package cn.tellazo.lieshang.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.TeamShareBean;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.BaseActivity;
import lib.common.utils.ImageUtil;
import lib.common.utils.LogUtil;
import lib.common.utils.result.ActivityResultInfo;

public class MyTeamActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;
    @BindView(R.id.iv_user_img)
    CircleImageView ivUserImg;
    @BindView(R.id.tv_up_tele)
    TextView tvUpTele;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_directly_user)
    TextView tvDirectlyUser;
    @BindView(R.id.iv_directly_user)
    ImageView ivDirectlyUser;
    @BindView(R.id.tv_indirect_user)
    TextView tvIndirectUser;
    @BindView(R.id.iv_indirect_user)
    ImageView ivIndirectUser;
    @BindView(R.id.frame_bind)
    FrameLayout frame_bind;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.header)
    LinearLayout header;
    /**
     * Created once in initView; the pager adapter returns these same instances, and
     * onBindUserResult casts them to MyTeamFragment.
     */
    private List<Fragment> fragments;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyTeamActivity.class));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }



    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        // The argument matches the tab index used by selectTab.
        fragments.add(MyTeamFragment.getInstance(0));
        fragments.add(MyTeamFragment.getInstance(1));
        fragments.add(MyTeamFragment.getInstance(2));
        pager.setAdapter(new TeamFragmentAdapter(getSupportFragmentManager()));
        // Swipes reach selectTab through onPageSelected.
        pager.setOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps every other page alive from any position, so
        // switching tabs does not destroy and rebuild pages.
        pager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // No loop arises: when selectTab calls setCurrentItem on the page already selected, the
        // pager returns without reporting a new selection.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The clicked view is matched by identity against the bound labels; any other view changes
     * nothing.
     */
    @OnClick({R.id.tv_all, R.id.tv_directly_user, R.id.tv_indirect_user})
    public void changeViewPagerPos(View view) {
        LogUtil.log("changeViewPagerPos", view.toString());
        if (view == tvAll) {
            selectTab(0);
        } else if (view == tvDirectlyUser) {
            selectTab(1);
        } else if (view == tvIndirectUser) {
            selectTab(2);
        }
    }

    @OnClick(R.id.frame_bind)
    public void bindUser() {
        // onBindUserResult is passed as the handler for the bind screen's result.
        BindUpUserActivity.startActivity(this, this::onBindUserResult);
    }


    private class TeamFragmentAdapter extends FragmentPagerAdapter {

        TeamFragmentAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Reloads only the page on screen and ignores the result's content; the cast holds because
     * every page is a MyTeamFragment.
     */
    private void onBindUserResult(ActivityResultInfo result) throws Exception {
        ((MyTeamFragment) (fragments.get(pager.getCurrentItem()))).initData();
    }

    /**
     * Indices outside 0 to 2 change nothing. For example, a tap on the direct-user label calls
     * selectTab(1), which turns that label to colorSelect and the others to color99, shows only
     * its indicator and moves the pager to page 1.
     */
    private void selectTab(int indicator) {
        switch (indicator) {
            case 0:
                tvAll.setTextColor(getResources().getColor(R.color.colorSelect));
                tvDirectlyUser.setTextColor(getResources().getColor(R.color.color99));
                tvIndirectUser.setTextColor(getResources().getColor(R.color.color99));
                ivAll.setVisibility(View.VISIBLE);
                ivDirectlyUser.setVisibility(View.GONE);
                ivIndirectUser.setVisibility(View.GONE);
                pager.setCurrentItem(0);
                break;
            case 1:
                tvAll.setTextColor(getResources().getColor(R.color.color99));
                tvDirectlyUser.setTextColor(getResources().getColor(R.color.colorSelect));
                tvIndirectUser.setTextColor(getResources().getColor(R.color.color99));
                ivAll.setVisibility(View.INVISIBLE);
                ivDirectlyUser.setVisibility(View.VISIBLE);
                ivIndirectUser.setVisibility(View.INVISIBLE);
                pager.setCurrentItem(1);

                break;
            case 2:
                tvAll.setTextColor(getResources().getColor(R.color.color99));
                tvDirectlyUser.setTextColor(getResources().getColor(R.color.color99));
                tvIndirectUser.setTextColor(getResources().getColor(R.color.colorSelect));
                ivAll.setVisibility(View.INVISIBLE);
                ivDirectlyUser.setVisibility(View.INVISIBLE);
                ivIndirectUser.setVisibility(View.VISIBLE);
                pager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    public void setShareInfo(TeamShareBean data) {
        // Null data resets the header to the no-referrer state: default image, fixed text, visible
        // bind frame and zero counts.
        if (data == null) {
            ivUserImg.setImageResource(R.drawable.ic_mine_noreferee);
            tvUpTele.setText("暂无推荐人");
            frame_bind.setVisibility(View.VISIBLE);
            tvAll.setText("全部(0)");
            tvDirectlyUser.setText("直属用户(0)");
            tvIndirectUser.setText("间接用户(0)");
        } else {
            // Counts are appended to the labels as given; an all_count of 12 makes the first label
            // end in (12).
            tvAll.setText("全部(" + data.getAll_count() + ")");
            tvDirectlyUser.setText("直属用户(" + data.getOne_count() + ")");
            tvIndirectUser.setText("间接用户(" + data.getTwo_count() + ")");
            // Without an avatar the current image stays; the launcher icon is passed only as the
            // placeholder for the load.
            if (!TextUtils.isEmpty(data.getAvatar())) {
                ImageUtil.loadImageWithPlaceholder(this, QiNiuUtil.toFullUrl(data.getAvatar()), ivUserImg, R.mipmap.ic_launcher);
            }
            // A mobile number marks a bound referrer, so the bind frame is hidden; without one the
            // frame stays available and the phone text is left unchanged.
            if (!TextUtils.isEmpty(data.getMobile())) {
                frame_bind.setVisibility(View.GONE);
                tvUpTele.setText(data.getMobile());
            } else {
                frame_bind.setVisibility(View.VISIBLE);
            }
        }

    }
}
