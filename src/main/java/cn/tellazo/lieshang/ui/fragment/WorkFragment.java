/*
 * Job list screen that shows pages of HomeItem from WorkPresenter, filtered by keyword, location
 * code, job category and a list of combined filters. The filter state lives in view tags:
 * btnLocation holds the location code string, tvJobScreening a JobScreeningChildItem and
 * tvComprehensiveScreening an ArrayList. loadData reads all of them on each request. Results come
 * back through the @OnChange methods, which WorkFragment_Providers subscribes to the presenter's
 * LiveData. initView has to run before initData, because initData's first location update already
 * calls loadData, which uses loadMoreAdapter.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.aspectj.singelclick.SingleClick;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.JobScreeningChildItem;
import cn.tellazo.lieshang.ui.ComprehensiveScreeningActivity;
import cn.tellazo.lieshang.ui.JobScreeningActivity;
import cn.tellazo.lieshang.ui.SearchActivity;
import cn.tellazo.lieshang.ui.WorkDetailActivity;
import cn.tellazo.lieshang.ui.view.LocationPopupView;
import cn.tellazo.lieshang.utils.DialogUtil;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.quameren.location.LocationInfo;
import com.quameren.location.LocationUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.LoadingDialogFragment;
import lib.common.utils.AppUtil;
import lib.common.utils.LogUtil;
import lib.common.utils.SystemUIUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;
import lib.common.utils.result.ActivityResultInfo;
import lib.common.utils.result.AvoidOnResult;

/**
 * 描述    : 职位
 */

public class WorkFragment extends LoadingDialogFragment implements LocationPopupView.OnItemClickListener, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Argument key for the search-bar mode; a missing key counts as static mode.
     */
    private static final String useStaticSearchKey = "isUseStaticSearch";
    @BindViewModel
    WorkPresenter presenter;
    @BindView(R.id.rv_work)
    RecyclerView rvWork;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tv_job_screening)
    TextView tvJobScreening;
    @BindView(R.id.tv_comprehensive_screening)
    TextView tvComprehensiveScreening;
    @BindView(R.id.btn_location)
    CheckBox btnLocation;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_stub_static_search)
    ViewStub viewStubStaticSearch;
    @BindView(R.id.view_stub_dynamic_search)
    ViewStub viewStubDynamicSearch;

    /**
     * Found only in static mode with arguments; when set, it is sized to the status bar height.
     */
    private View statusBarView;
    /**
     * Non-null only in dynamic mode; otherwise loadData sends a null keyword.
     */
    private EditText searchEdit;
    /**
     * Initial keyword from the arguments, placed into the edit box in dynamic mode.
     */
    private String content;


    private CommonAdapter<HomeItem> workAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private LocationPopupView locationPopup;

    /**
     * Stays false when there are no arguments, even though the static bar is then inflated, so
     * initData asks the presenter to show loading on the first load.
     */
    private boolean useStaticSearch;

    /**
     * The keyword in content is used only when useStaticSearch is false.
     */
    public static WorkFragment newInstance(boolean useStaticSearch, String content) {
        Bundle args = new Bundle();
        args.putBoolean(useStaticSearchKey, useStaticSearch);
        args.putString("content", content);
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static WorkFragment newInstance(boolean useStaticSearch) {
        return newInstance(useStaticSearch, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView() {
        // This inflates exactly one search ViewStub. A ViewStub can be inflated
        // only once, so this must run once per view.
        initSearchBar();

        initAdapter();
        // Pull-to-refresh always reloads from the first page with the current filters.
        refresh.setOnRefreshListener(() -> refreshData());
    }

    private void refreshData() {
        loadData(true);
    }

    /**
     * Picks one of two ViewStubs. Static mode wires layout_search to open SearchActivity. Dynamic
     * mode fills et_search with the given keyword and wires tv_search to reload. With no
     * arguments, the static stub is inflated but gets no click listener and no status-bar padding.
     */
    private void initSearchBar() {


        Bundle bundle = getArguments();
        if (bundle != null) {
            useStaticSearch = bundle.getBoolean(useStaticSearchKey, true);
            if (useStaticSearch) {
                viewStubStaticSearch.inflate();
                statusBarView = getView().findViewById(R.id.view_status_bar);
                getView().findViewById(R.id.layout_search).setOnClickListener(this::onClick);
            } else {
                viewStubDynamicSearch.inflate();
                searchEdit = getView().findViewById(R.id.et_search);
                content = bundle.getString("content");
                searchEdit.setText(content);
                getView().findViewById(R.id.tv_search).setOnClickListener(this::onClick);
            }
        } else {
            viewStubStaticSearch.inflate();
        }

        if (statusBarView != null) {
            SystemUIUtil.setHeightWithStatusBar(statusBarView, 0);
        }
    }

    private void initAdapter() {

        // Starts with an empty list; rows are added only by onWorkListChanged.
        workAdapter = new CommonAdapter<HomeItem>(context, R.layout.layout_home_item, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder holder, HomeItem item, int position) {
                LieShangUtil.bindHomeItem(item, holder.getConvertView());
                TextView tvSignUp = holder.getView(R.id.tv_sign_up);
                // The tag carries the row's item to onClick, which needs it for the sign-up
                // request.
                tvSignUp.setTag(item);

                tvSignUp.setOnClickListener(WorkFragment.this::onClick);
            }
        };
        rvWork.setLayoutManager(new LinearLayoutManager(context));
        rvWork.setAdapter(workAdapter);
        // Wraps the list adapter with footers for loading, no more and failed states, and calls
        // loadMore when the list scrolls to its end. The no-more footer is hidden until a load
        // fails.
        loadMoreAdapter = LoadMoreWrapper.with(workAdapter).setShowNoMoreEnabled(false).setNoMoreView(R.layout.rv_no_load_more).setLoadFailedView(R.layout.rv_load_more_falied)
                .setFooterView(R.layout.rv_load_more)
                .setListener(enabled -> loadMore(enabled)).into(rvWork);
        workAdapter.setOnItemClickListener(this);
    }

    /**
     * The Enabled handle is not used; this only asks for the next page.
     */
    private void loadMore(LoadMoreAdapter.Enabled enabled) {
        loadData(false);
    }

    @Override
    protected void initData() {
        // The presenter becomes a lifecycle observer of this fragment.
        getLifecycle().addObserver(presenter);
        // The loading indicator is shown on the first load only when useStaticSearch is false.
        presenter.setIsShowLoadingWhenInit(!useStaticSearch);
        // This applies the "-1"/全部 default location, which already triggers the first reload.
        // startLocation then asks the host for the real location.
        initLocation();
        startLocation();
    }

    /**
     * Request code that onActivityResult checks before reading combined-filter results.
     */
    public static final int HOME_FILTER = 17;

    /**
     * Passes the current filters to the presenter; a cleared tag is passed as null. A reload turns
     * load-more back on, because onFinishOrFailed turns it off once every page has loaded, and
     * then asks for the first page. Otherwise it asks for the next page.
     */
    private void loadData(boolean reload) {

        String adCode = (String) btnLocation.getTag();
        String keyword = searchEdit == null ? null : searchEdit.getText().toString();

        JobScreeningChildItem job = (JobScreeningChildItem) tvJobScreening.getTag();
        ArrayList compList = (ArrayList) tvComprehensiveScreening.getTag();

        if (reload) {
            loadMoreAdapter.setLoadMoreEnabled(true);
            presenter.reload(keyword, adCode, job, compList);
        } else {
            presenter.load(keyword, adCode, job, compList);
        }
    }

    /**
     * Shows "全部" with the location code "-1" and loads the list once before any real location
     * arrives.
     */
    private void initLocation() {
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setAdCode("-1");
        locationInfo.setCity("全部");
        locationInfo.setDistrict("全部");
        onLocationChange(locationInfo);
    }

    /**
     * When presenter.isSecondPage() is true, the old rows are dropped before the new list is
     * appended. A null list changes no rows and only refreshes the view.
     */
    @OnChange
    void onWorkListChanged(List<HomeItem> homeItems) {
        if (presenter.isSecondPage()) {
            workAdapter.getDatas().clear();
        }

        if (homeItems != null) {
            workAdapter.getDatas().addAll(homeItems);
        }
        workAdapter.notifyDataSetChanged();
    }

    /**
     * The Boolean is ignored; the empty placeholder follows the adapter's row count at the moment
     * of the call.
     */
    @OnChange
    void updateEmptyView(Boolean notUse) {
        if (workAdapter.getItemCount() == 0) {
            LieShangUtil.showEmptyView(getView(), R.mipmap.pic_bitmap_1, "暂无当前职位哦～");
        } else {
            LieShangUtil.removeEmptyView(getView());
        }
    }

    @OnChange
    void onSignUpStatusChanged(Boolean success) {
        if (success) {
            ToastUtil.showCustomShort("报名成功");
        }
    }

    /**
     * A null value only stops the pull-to-refresh spinner. True means every page has loaded:
     * load-more is turned off and the no-more footer stays hidden. False means the load failed:
     * the failed footer is shown. Non-null values leave the spinner as it is.
     */
    @OnChange
    void onFinishOrFailed(Boolean finished) {
        if (finished == null) {
            refresh.setRefreshing(false);
            return;
        }

        if (finished) {
            loadMoreAdapter.setShowNoMoreEnabled(false);
            loadMoreAdapter.setLoadMoreEnabled(false);
        } else {
            loadMoreAdapter.setShowNoMoreEnabled(true);
            loadMoreAdapter.setLoadFailed(true);
        }

        workAdapter.notifyDataSetChanged();
    }

    @Override
    @OnChange // re-declared so that the loading state is also bound for this fragment
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }

    /**
     * Reached from initLocation and from the presenter's location LiveData. A null value is
     * replaced by the "-1"/"全部" default. A value with an empty district or code is only logged and
     * then applied as it is. Every call updates the button and the open popup, then reloads the
     * list.
     */
    @OnChange
    public void onLocationChange(LocationInfo locationInfo) {
        if (locationInfo == null || TextUtils.isEmpty(locationInfo.getDistrict()) || TextUtils.isEmpty(locationInfo.getAdCode())) {
            LogUtil.debug("Location", "onLocationChange: locationInfo=" + JSON.toJSONString(locationInfo)
                    + ", trace=" + Utils.getStackTraceInfo());
            if (locationInfo == null) {
                locationInfo = new LocationInfo();
                locationInfo.setAdCode("-1");
                locationInfo.setCity("全部");
                locationInfo.setDistrict("全部");
            }
        } else {
            LogUtil.debug("Location", "onLocationChange\t" + locationInfo.getDistrict() + "\t" + locationInfo.getAdCode());
        }

        btnLocation.setText(locationInfo.getDistrict());
        btnLocation.setTag(locationInfo.getAdCode());

        if (locationPopup != null) {
            locationPopup.setAdCode(locationInfo.getAdCode());
        }
        loadData(true);
    }

    /**
     * Set by applyCity when a different code is picked, and cleared by the popup's dismiss
     * handler, which then reloads once.
     */
    private boolean cityChanged = false;

    /**
     * Also receives clicks from listeners set in code: layout_search, tv_search and each row's
     * tv_sign_up.
     */
    @OnClick({R.id.layout_job_screening, R.id.layout_comprehensive_screening, R.id.layout_location, R.id.btn_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search:
                AppUtil.startActivity(context, SearchActivity.class);
                break;
            case R.id.tv_search:
                loadData(true);
                break;
            case R.id.tv_sign_up:
                HomeItem tag = (HomeItem) v.getTag();
                // Sign-up goes out only after the user confirms the resume dialog.
                DialogUtil.showConfirmResumeDialog(context, v1 -> sendResume(tag, v1));
                break;
            case R.id.layout_job_screening:
                // The current selection is sent to the screen. The result is handled without
                // checking the result code, so a result with no data clears the job filter.
                new AvoidOnResult(this).startForResult(new Intent(context, JobScreeningActivity.class)
                        .putExtra("EXTRA_PARCELABLE", (JobScreeningChildItem) tvJobScreening.getTag()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onJobScreeningResult);
                break;
            case R.id.layout_comprehensive_screening:
                // Any open popup is closed first. Only RESULT_OK results go on to
                // onComprehensiveResult.
                XPopup.get(context).dismiss();
                new AvoidOnResult(this).startForResult(new Intent(context, ComprehensiveScreeningActivity.class)
                        .putParcelableArrayListExtra("EXTRA_PARCELABLE_LIST", (ArrayList) tvComprehensiveScreening.getTag()))
                        .filter(WorkFragment::isResultOk)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onComprehensiveResult);
                break;

            case R.id.btn_location:
                // The checkbox state decides the action: checked builds the popup around the
                // current code and shows it under viewLine; unchecked dismisses whatever popup is
                // showing.
                if (btnLocation.isChecked()) {
                    locationPopup = new LocationPopupView(context, this);
                    locationPopup.setAdCode((String) btnLocation.getTag());
                    locationPopup.setOnItemClickListener(this);
                    XPopup.get(context)
                            .asCustom(locationPopup)
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onShow() {
                                    btnLocation.setChecked(true);
                                }

                                @Override
                                public void onDismiss() {
                                    // On dismiss the popup is released and dropped. The list
                                    // reloads only if a different city was applied while it was
                                    // open.
                                    btnLocation.setChecked(false);
                                    if (locationPopup != null) {
                                        locationPopup.release();
                                        locationPopup = null;
                                    }
                                    if (cityChanged) {
                                        cityChanged = false;
                                        loadData(true);
                                    }

                                }
                            })
                            .atView(viewLine)
                            .show();
                } else {
                    XPopup.get(context)
                            .dismiss();
                }
                break;
            case R.id.layout_location:
                // performClick flips the checkbox's checked state, so onClick(btnLocation) then
                // takes the show or dismiss branch for that new state.
                btnLocation.performClick();
                onClick(btnLocation);
                break;
        }
    }

    /**
     * Sends the user's access token with the row's company and position ids; the outcome arrives
     * through onSignUpStatusChanged.
     */
    private void sendResume(HomeItem item, View v) {
        presenter.sendResume(
                UserManager.getInstance().getAccessToken(),
                item.getCompany_uuid(), item.getPosition_uuid());
    }

    /**
     * Data with an item applies that item as the job filter. No data resets the filter and its
     * label. Data without the item changes nothing.
     */
    private void onJobScreeningResult(ActivityResultInfo resultInfo) {
        if (resultInfo.getData() != null) {
            JobScreeningChildItem item = resultInfo.getData().getParcelableExtra("EXTRA_PARCELABLE");
            if (item != null) {
                tvJobScreening.setTag(item);
                tvJobScreening.setText(item.getName());
                loadData(true);
            }
        } else {
            tvJobScreening.setTag(null);
            tvJobScreening.setText("职位筛选");
            loadData(true);
        }
    }

    private static boolean isResultOk(ActivityResultInfo resultInfo) {
        return resultInfo.getResultCode() == Activity.RESULT_OK;
    }

    /**
     * With no data, the current combined filters are kept and nothing reloads.
     */
    private void onComprehensiveResult(ActivityResultInfo resultInfo) {
        if (resultInfo.getData() != null) {
            ArrayList childItems = resultInfo.getData().getParcelableArrayListExtra("EXTRA_PARCELABLE_LIST");
            tvComprehensiveScreening.setTag(childItems);
            loadData(true);
        }
    }

    @Override
    @SingleClick(1000)
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        LogUtil.debug("WorkDetailActivity", "onItemClick");
        // Opens the detail screen for the row's position id.
        WorkDetailActivity.start(getActivity(), workAdapter.getDatas().get(position).getPosition_uuid(), null);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }

    /**
     * Only the label and the code tag change here; the reload waits until the popup is dismissed.
     */
    @Override
    public void onLocationClick(CityItem cityItem) {
        LogUtil.debug("Location", "onLocationClick\t" + cityItem.toString());
        btnLocation.setText(cityItem.getDistrict_county());
        applyCity(cityItem);

    }

    /**
     * Dismissing the popup runs its dismiss callback, which reloads if applyCity marked a change.
     */
    @Override
    public void onSwitchCity(CityItem city) {
        btnLocation.setText(city.getCity());
        applyCity(city);
        if (locationPopup != null) {
            locationPopup.dismiss();
        }
    }

    /**
     * A city with an empty code or name is logged but still applied. The presenter is told that
     * the city was chosen by hand. cityChanged is set only when the new code differs from the tag:
     * from "-1" to any other code sets it, while picking the current code again leaves it unset,
     * so no reload follows.
     */
    private void applyCity(CityItem city) {
        if (TextUtils.isEmpty(city.getDistrict_county_code())
                || TextUtils.isEmpty(city.getCity())
                || TextUtils.isEmpty(city.getDistrict_county())) {
            LogUtil.debug("Location", "setLocationInfo: item=" + JSON.toJSONString(city)
                    + ", trace=" + Utils.getStackTraceInfo());
        }

        presenter.setIsManualChooseCity(true);
        // TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(city.getDistrict_county_code(), (String) btnLocation.getTag())){
            cityChanged = true;
        }
        btnLocation.setTag(city.getDistrict_county_code());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK result for HOME_FILTER with data replaces the combined filters and
        // reloads.
        if (requestCode == HOME_FILTER && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList childItems = data.getParcelableArrayListExtra("EXTRA_PARCELABLE_LIST");
            tvComprehensiveScreening.setTag(childItems);
            loadData(true);
        }
    }

    private void startLocation() {
        // Also hosted by SearchWorkActivity, so the location starts from whichever activity holds it.
        LocationUtil.start(getActivity());
    }
}
