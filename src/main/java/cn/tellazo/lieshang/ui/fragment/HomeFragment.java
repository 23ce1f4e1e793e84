package cn.tellazo.lieshang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.HomeFixed2Item;
import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.http.HomeBanner;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;
import cn.tellazo.lieshang.ui.ComprehensiveScreeningActivity;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.ui.MessageCenterActivity;
import cn.tellazo.lieshang.ui.SearchActivity;
import cn.tellazo.lieshang.ui.WorkDetailActivity;
import cn.tellazo.lieshang.ui.view.HomeFixed2ItemViewDelegate;
import cn.tellazo.lieshang.ui.view.HomeItemViewDelegate;
import cn.tellazo.lieshang.utils.DialogUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.LoadingDialogFragment;
import lib.common.ui.view.RvItemInterface;
import lib.common.utils.AppUtil;
import lib.common.utils.ImageUtil;
import lib.common.utils.SystemUIUtil;
import lib.common.utils.ToastUtil;

/**
 * 首页 (tab 0 of MainActivity): banners, the search bar (search, filter, messages) that
 * HomeSearchBehavior fades in while scrolling, and the recommended positions.
 */
public class HomeFragment extends LoadingDialogFragment {

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.view_msg_point)
    View viewMsgPoint;

    @BindViewModel
    HomePresenter presenter;

    private final List<HomeBanner.DataBean> banners = new ArrayList<>();
    private MultiItemTypeAdapter<RvItemInterface> adapter;
    private LoadMoreAdapter loadMoreAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        SystemUIUtil.setHeightWithStatusBar(viewStatusBar, 0);
        vpBanner.setAdapter(new BannerAdapter());

        adapter = new MultiItemTypeAdapter<>(context, new ArrayList<>());
        adapter.addItemViewDelegate(new HomeFixed2ItemViewDelegate());
        HomeItemViewDelegate itemDelegate = new HomeItemViewDelegate();
        itemDelegate.setOnItemClickListener(this::openPositionDetail);
        itemDelegate.setOnSignUpClickListener(this::showSendResumeDialog);
        adapter.addItemViewDelegate(itemDelegate);
        rvHome.setLayoutManager(new LinearLayoutManager(context));
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setShowNoMoreEnabled(false)
                .setNoMoreView(R.layout.rv_no_load_more)
                .setLoadFailedView(R.layout.rv_load_more_falied)
                .setFooterView(R.layout.rv_load_more)
                .setListener(enabled -> presenter.loadRecommend(UserManager.getInstance().getAccessToken()))
                .into(rvHome);
    }

    @Override
    protected void initData() {
        getLifecycle().addObserver(presenter);
        String token = UserManager.getInstance().getAccessToken();
        presenter.loadBanners(token);
        presenter.reloadRecommend(token);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also refreshes the dot after returning from the message center.
        presenter.checkNewMsg(UserManager.getInstance().getAccessToken());
    }

    @OnChange
    void onBannersChanged(List<HomeBanner.DataBean> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        vpBanner.getAdapter().notifyDataSetChanged();
    }

    @OnChange
    void onRecommendChanged(List<HomeItem> items) {
        // The first page of a reload replaces the list, under the slogan and the 为您推荐 header.
        if (presenter.isFirstPage()) {
            adapter.getDatas().clear();
            adapter.getDatas().add(new HomeFixed2Item("中国灵活用工服务平台\n创业就业直通车"));
            adapter.getDatas().add(new HomeFixed2Item("为您推荐"));
        }
        if (items != null) {
            adapter.getDatas().addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @OnChange
    void onFinishOrFailed(Boolean finished) {
        if (finished == null) return;
        if (finished) {
            loadMoreAdapter.setLoadMoreEnabled(false);
        } else {
            loadMoreAdapter.setLoadFailed(true);
        }
    }

    @OnChange
    void onNewMsgChanged(Integer count) {
        viewMsgPoint.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
    }

    @OnChange
    void onSignUpStatusChanged(Boolean success) {
        if (success != null && success) {
            ToastUtil.showCustomShort("报名成功");
        }
    }

    @OnChange
    @Override
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }

    @OnClick({R.id.layout_search, R.id.tv_filter, R.id.layout_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                AppUtil.startActivity(context, SearchActivity.class);
                break;
            case R.id.tv_filter:
                startActivityForResult(new Intent(context, ComprehensiveScreeningActivity.class), WorkFragment.HOME_FILTER);
                break;
            case R.id.layout_msg:
                AppUtil.startActivity(context, MessageCenterActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The filter applies to the work list: MainActivity switches to it and hands the result on.
        if (requestCode == WorkFragment.HOME_FILTER && resultCode == Activity.RESULT_OK && data != null
                && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).OnFilterResult(requestCode, resultCode, data);
        }
    }

    private void openPositionDetail(View view) {
        HomeItem item = (HomeItem) view.getTag();
        WorkDetailActivity.start(getActivity(), item.getPosition_uuid(), null);
    }

    private void showSendResumeDialog(View view) {
        HomeItem item = (HomeItem) view.getTag();
        DialogUtil.showConfirmResumeDialog(context, v -> presenter.sendResume(
                UserManager.getInstance().getAccessToken(), item.getCompany_uuid(), item.getPosition_uuid()));
    }

    private void onBannerClick(HomeBanner.DataBean banner) {
        if (!TextUtils.isEmpty(banner.getUrl())) {
            CommonWebViewActivity.url(context, banner.getTitle(), banner.getUrl());
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            HomeBanner.DataBean banner = banners.get(position);
            imageView.setOnClickListener(v -> onBannerClick(banner));
            ImageUtil.loadImage(context, QiNiuUtil.toFullUrl(banner.getImg_src()), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuilds every page when the banner list changes.
            return POSITION_NONE;
        }
    }
}
