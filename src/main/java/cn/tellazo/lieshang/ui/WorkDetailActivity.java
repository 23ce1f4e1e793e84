/*
 * Runs the detail screen for one job position: a header bound from a WorkDetail, a RecyclerView of
 * section rows, a tab bar that follows and jumps between sections, a countdown to the closing
 * time, and buttons to follow, share, apply, chat and recommend people. Data arrives from
 * WorkDetailPresenter, injected with @BindViewModel, through the @OnChange methods. showDetail
 * stores the detail in a shared field and appends marker rows in a fixed order. Each registered
 * ItemViewDelegate matches one marker class with instanceof and reads that shared field when it
 * binds. The scroll listener and clickTab both work from those fixed row positions, shifted by one
 * when the offline shop row is present.
 */
package cn.tellazo.lieshang.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.HomeFixed2Item;
import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.WorkDetailAccommodationCatering;
import cn.tellazo.lieshang.entity.WorkDetailAccommodationCateringDes;
import cn.tellazo.lieshang.entity.WorkDetailCompanyIntro;
import cn.tellazo.lieshang.entity.WorkDetailCompanyIntroDes;
import cn.tellazo.lieshang.entity.WorkDetailJobDes;
import cn.tellazo.lieshang.entity.WorkDetailJobDesc;
import cn.tellazo.lieshang.entity.WorkDetailOffline;
import cn.tellazo.lieshang.entity.WorkDetailOtherInfo;
import cn.tellazo.lieshang.entity.WorkDetailRecruitRequirement;
import cn.tellazo.lieshang.entity.WorkDetailRecruitRequirementDesc;
import cn.tellazo.lieshang.entity.WorkDetailRewardDetail;
import cn.tellazo.lieshang.entity.WorkDetailRewardDetailDes;
import cn.tellazo.lieshang.entity.WorkDetailSalary;
import cn.tellazo.lieshang.entity.WorkDetailSalaryDes;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;
import cn.tellazo.lieshang.entity.http.WorkDetail;
import cn.tellazo.lieshang.ui.mine.ReferrerResumeActivity;
import cn.tellazo.lieshang.ui.view.HomeFixed2ItemViewDelegate;
import cn.tellazo.lieshang.ui.view.HomeItemViewDelegate;
import cn.tellazo.lieshang.ui.view.SharePopupView;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.DialogUtil;
import cn.tellazo.lieshang.utils.GridImageAdapter;
import cn.tellazo.lieshang.utils.ImageAdapter;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;
import cn.tellazo.lieshang.utils.SizeUtils;
import cn.tellazo.third_party.ThirdPartyUtil;

import com.lxj.xpopup.XPopup;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.common.ui.LoadingDialogActivity;
import lib.common.ui.view.MyListView;
import lib.common.ui.view.RvItemInterface;
import lib.common.utils.DateUtil;
import lib.common.utils.ImageUtil;
import lib.common.utils.SystemUIUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;
import lib.common.utils.result.ActivityResultInfo;
import lib.common.utils.result.AvoidOnResult;

public class WorkDetailActivity extends LoadingDialogActivity {
    @SuppressLint("CheckResult")
    public static void start(Activity activity, String uuid, Consumer<? super ActivityResultInfo> consume) {
        Intent intent = new Intent(activity, WorkDetailActivity.class);
        intent.putExtra("id", uuid);
        if (consume == null) {
            activity.startActivity(intent);
        } else {
            new AvoidOnResult(activity).startForResult(intent).filter(WorkDetailActivity::isResultOk).subscribe(consume);
        }
    }

    /**
     * Holds every list row in display order: the section markers from showDetail first, then
     * header and HomeItem rows appended by showOtherPositions and showRecommended.
     */
    private MultiItemTypeAdapter<RvItemInterface> adapter;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.btn_collect)
    CheckBox btnCollect;
    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindViewModel
    WorkDetailPresenter presenter;

    /**
     * True while the offline shop row sits at position 1. Both the scroll listener and clickTab
     * add it as a base offset, so the salary row is at index 2 with the shop row and at index 1
     * without it.
     */
    private boolean hasOfflineShops = false;

    @BindView(R.id.view_status_bar)
    View viewStatusBar;
    @BindView(R.id.xzdyTab)
    RelativeLayout xzdyTab;
    @BindView(R.id.zpyqTab)
    RelativeLayout zpyqTab;
    @BindView(R.id.xsmxTab)
    RelativeLayout xsmxTab;
    @BindView(R.id.qyjjTab)
    RelativeLayout qyjjTab;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tabsFrame)
    LinearLayout tabsFrame;
    /**
     * Kept in a field so clickTab can detach this exact instance and restoreScrollListener can
     * attach it again.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Running total, in pixels, of every dy the listener has received. It does not change while
     * clickTab has the listener detached.
     */
    private int scrollOffset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_detail;
    }

    @Override
    protected void initView() {
        // Lays the content out under the status bar; the next line sizes the placeholder view to
        // the status bar height so the header still starts below it.
        SystemUIUtil.setFullScreenOnly(getWindow().getDecorView());
        SystemUIUtil.setHeightWithStatusBar(viewStatusBar, 0);
        // The list starts empty and mutable because showDetail and the recommendation callbacks
        // append to getDatas() directly.
        adapter = new MultiItemTypeAdapter<>(this, new ArrayList<>());
        // Only delegates added here are consulted when a row is bound, and each one matches a
        // single marker class by instanceof.
        adapter.addItemViewDelegate(new OtherInfoItemViewDelegate());
        adapter.addItemViewDelegate(new OfflineDescItemViewDelegate());
        adapter.addItemViewDelegate(new SalaryDesItemViewDelegate());
        adapter.addItemViewDelegate(new RecruitRequirementDesItemViewDelegate());
        adapter.addItemViewDelegate(new JobDescItemViewDelegate());
        adapter.addItemViewDelegate(new AccommodationCateringDesItemViewDelegate());
        adapter.addItemViewDelegate(new RewardDetailDesItemViewDelegate());
        adapter.addItemViewDelegate(new CompanyIntroDesItemViewDelegate());
        adapter.addItemViewDelegate(new HomeFixed2ItemViewDelegate());
        // HomeItem rows get two handlers: tapping the row opens another detail screen, and the
        // sign-up button asks to send a resume for that row's position.
        HomeItemViewDelegate homeItemDelegate = new HomeItemViewDelegate();
        homeItemDelegate.setOnItemClickListener(this::openPositionDetail);
        homeItemDelegate.setOnSignUpClickListener(this::showSendResumeDialog);
        adapter.addItemViewDelegate(homeItemDelegate);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // This listener does two jobs on every scroll event: it slides the list down by changing
        // its top margin, and it shows, hides and selects the tab bar.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset = scrollOffset + dy;
                // Converts 100 dp to pixels for the current screen; at a density of 3 this gives
                // bottomPos = 300.
                int bottomPos = SizeUtils.dp2px(WorkDetailActivity.this, 100f);
                // Between 300 px and bottomPos + 300 px of total scroll, the top margin follows
                // the overshoot past 300. With bottomPos = 300 and scrollOffset = 450, the margin
                // becomes 150.
                if (scrollOffset > 300 && scrollOffset < bottomPos + 300) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) rvList.getLayoutParams();
                    layoutParams.setMargins(0, scrollOffset - 300, 0, 0);
                    rvList.setLayoutParams(layoutParams);
                } else if (scrollOffset >= bottomPos + 300) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) rvList.getLayoutParams();
                    if (layoutParams.topMargin < 300 + bottomPos) {
                        layoutParams.setMargins(0, bottomPos, 0, 0);
                        rvList.setLayoutParams(layoutParams);
                    }
                }
                // the offline shop item, when shown, shifts every section down by one
                int tbTabBarBaseIndex = hasOfflineShops ? 1 : 0;
                // The cast holds because initView installs a LinearLayoutManager on rvList.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The tab bar stays hidden while row 0 or row 1 is the first visible row, and
                // appears from row 2 onward.
                if (firstVisibleItemPosition > 1) {
                    tabsFrame.setVisibility(View.VISIBLE);
                    // Maps the position in firstVisibleItemPosition to a tab. Base + 1 and base + 2
                    // select xzdyTab and zpyqTab (salary and recruit requirement items). Base + 5
                    // and base + 6 select xsmxTab and qyjjTab (reward and company intro items).
                    // Any other position keeps the current selection.
                    if (firstVisibleItemPosition == tbTabBarBaseIndex + 1) {
                        resetTabs();
                        xzdyTab.setSelected(true);
                    } else if (firstVisibleItemPosition == tbTabBarBaseIndex + 2) {
                        resetTabs();
                        zpyqTab.setSelected(true);
                    } else if (firstVisibleItemPosition == tbTabBarBaseIndex + 5) {
                        resetTabs();
                        xsmxTab.setSelected(true);
                    } else if (firstVisibleItemPosition == tbTabBarBaseIndex + 6) {
                        resetTabs();
                        qyjjTab.setSelected(true);
                    }
                } else {
                    tabsFrame.setVisibility(View.GONE);
                }
            }
        };
        rvList.addOnScrollListener(scrollListener);
        // Starts with the first tab selected so a tab is highlighted before any scrolling happens.
        xzdyTab.setSelected(true);
    }

    /**
     * Used as the RxJava filter predicate in start; the throws clause matches that functional
     * interface.
     */
    private static boolean isResultOk(ActivityResultInfo activityResultInfo) throws Exception {
        return activityResultInfo.getResultCode() == Activity.RESULT_OK;
    }

    @Override
    protected void initData() {
        // The presenter is registered as a lifecycle observer before the first load request, so it
        // follows this activity's lifecycle from the start.
        getLifecycle().addObserver(presenter);
        // The uuid comes from the "id" extra that start puts into the intent.
        presenter.loadDetail(UserManager.getInstance().getAccessToken(), getIntent().getStringExtra("id"));
    }

    @OnChange
    void showDetail(WorkDetail detail) {
        // Cleared before the null check so the flag is false on every path, including the one that
        // finishes.
        hasOfflineShops = false;
        if (detail == null) {
            finish();
            return;
        }
        // Stored before the adapter is refreshed, because every delegate's convert reads this
        // field and returns early while it is null.
        this.detail = detail;
        bindDetail(detail);
        // Row order is fixed: 0 is other info, 1 is the optional offline shop, then from base + 1
        // come salary, recruit requirement, job description, accommodation, reward and company
        // intro. The tab code depends on this exact order.
        adapter.getDatas().add(new WorkDetailOtherInfo());
        // The offline shop row is added only when is_regional_partners equals 1; that is also the
        // only case that sets the offset flag.
        if (this.detail.getIs_regional_partners() == 1) {
            adapter.getDatas().add(new WorkDetailOffline());
            hasOfflineShops = true;
        }
        adapter.getDatas().add(new WorkDetailSalaryDes());
        adapter.getDatas().add(new WorkDetailRecruitRequirementDesc());
        adapter.getDatas().add(new WorkDetailJobDesc());
        adapter.getDatas().add(new WorkDetailAccommodationCateringDes());
        adapter.getDatas().add(new WorkDetailRewardDetailDes());
        adapter.getDatas().add(new WorkDetailCompanyIntroDes());
        // A single full refresh after all section rows are appended, instead of one notification
        // per row.
        adapter.notifyDataSetChanged();
        // Recommendations are requested with the position, company and second-level profession ids
        // of this detail. Rows added later by the recommendation callbacks land after the
        // sections, so the tab positions stay valid.
        presenter.loadWorkRecommendations(this.detail.getUuid(), this.detail.getCompany_uuid(), this.detail.getProfession_second_uuid());
    }

    /**
     * Clears all four tabs so the caller can then mark exactly one of them selected.
     */
    private void resetTabs() {
        xzdyTab.setSelected(false);
        zpyqTab.setSelected(false);
        xsmxTab.setSelected(false);
        qyjjTab.setSelected(false);
    }

    @OnClick({R.id.xzdyTab, R.id.zpyqTab, R.id.xsmxTab, R.id.qyjjTab})
    public void clickTab(View view) {
        int tbTabBarBaseIndex = hasOfflineShops ? 1 : 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
        resetTabs();
        // Each case does the same work with a different target: detach the listener, select the
        // tab, scroll to base + 1, 2, 5 or 6, then schedule re-attachment.
        switch (view.getId()) {
            case R.id.xzdyTab:
                // Detached so the scroll events from this programmatic jump cannot reselect a
                // different tab or change the list margin while the jump runs.
                rvList.removeOnScrollListener(scrollListener);
                xzdyTab.setSelected(true);
                rvList.scrollToPosition(tbTabBarBaseIndex + 1);
                // With an offset of 0, the target row's top edge lines up with the top of the
                // list. scrollToPosition on its own only brings the row into view.
                layoutManager.scrollToPositionWithOffset(tbTabBarBaseIndex + 1, 0);
                scheduleScrollRestore();
                break;
            case R.id.zpyqTab:
                rvList.removeOnScrollListener(scrollListener);
                zpyqTab.setSelected(true);
                rvList.scrollToPosition(tbTabBarBaseIndex + 2);
                layoutManager.scrollToPositionWithOffset(tbTabBarBaseIndex + 2, 0);
                scheduleScrollRestore();
                break;
            case R.id.xsmxTab:
                rvList.removeOnScrollListener(scrollListener);
                xsmxTab.setSelected(true);
                rvList.scrollToPosition(tbTabBarBaseIndex + 5);
                layoutManager.scrollToPositionWithOffset(tbTabBarBaseIndex + 5, 0);
                scheduleScrollRestore();
                break;
            case R.id.qyjjTab:
                rvList.removeOnScrollListener(scrollListener);
                qyjjTab.setSelected(true);
                rvList.scrollToPosition(tbTabBarBaseIndex + 6);
                layoutManager.scrollToPositionWithOffset(tbTabBarBaseIndex + 6, 0);
                scheduleScrollRestore();
                break;
        }
    }

    /**
     * Re-attaches the scroll listener 200 ms after a tab jump, once the jump's scroll events have
     * been delivered.
     */
    private void scheduleScrollRestore() {
        rvList.postDelayed(this::restoreScrollListener, 200);
    }

    private void restoreScrollListener() {
        rvList.addOnScrollListener(scrollListener);
    }

    /**
     * Fills the fixed header views from the detail and then picks between a live countdown and a
     * closed-status message.
     */
    private void bindDetail(WorkDetail detail) {
        ImageUtil.loadImage(this, QiNiuUtil.toFullUrl(detail.getImg_src()), ivCompanyLogo);
        // Checked means followed: an is_follow value of 1 checks the box, and any other value
        // leaves it unchecked.
        btnCollect.setChecked(detail.getIs_follow() == 1);
        tvTitle.setText(detail.getName());
        // The salary_interval string resource receives the minimum and maximum salary as its two
        // format arguments.
        tvSalary.setText(Utils.context.getString(R.string.salary_interval, detail.getSalary_min(), detail.getSalary_max()));
        // An empty or null nature hides the type label, so no blank chip is left in the header.
        if (TextUtils.isEmpty(detail.getNature())) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(detail.getNature());
        }
        // A reward amount that parses to zero hides the reward label. Any other value is shown
        // through the reward string resource.
        if (Utils.safeParseDouble(detail.getReward_member_money()) == 0) {
            tvReward.setVisibility(View.GONE);
        } else {
            tvReward.setVisibility(View.VISIBLE);
            tvReward.setText(Utils.context.getString(R.string.reward, detail.getReward_member_money()));
        }
        tvName.setText(detail.getCompany_name());
        // Format arguments for work_info are city, county, minimum age, maximum age and gender, in
        // that order.
        tvInfo.setText(Utils.context.getString(R.string.work_info, detail.getCity(), detail.getCounty(), detail.getAge_min(), detail.getAge_max(), detail.getGender()));
        tvNum.setText(getString(R.string.surplus_count, detail.getSurplus_count()));
        // A null status or "1" counts as open and starts a countdown to end_time. Any other status
        // goes to showStatusMessage. For example, an end_time 90 minutes ahead gives 5,400,000 ms
        // remaining.
        if (detail.getStatus() == null || "1".equals(detail.getStatus())) {
            // The first text is set here because the countdown's first tick comes only one second
            // later.
            tvTime.setText(getString(R.string.work_finish_time, DateUtil.formatRemaining(DateUtil.parseMillis(detail.getEnd_time()) - System.currentTimeMillis())));
            startCountdown(DateUtil.parseMillis(detail.getEnd_time()) - System.currentTimeMillis());
        } else {
            showStatusMessage(detail.getStatus());
        }
    }

    /**
     * Switches the bottom and header views to the closed state. Callers always pass a non-null
     * status: bindDetail checks for null before calling, and the countdown passes "2".
     */
    private void showStatusMessage(String status) {
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        // INVISIBLE keeps the count view's space in the layout, while tv1 and tv2 are removed
        // entirely with GONE.
        tvNum.setVisibility(View.INVISIBLE);
        // Only "2", "3" and "4" replace the time text with the discontinued message. Any other
        // status leaves tvTime showing whatever it already had.
        switch (status) {
            case "2":
            case "3":
            case "4":
                tvTime.setText(Utils.context.getString(R.string.recruitment_for_this_position_has_been_discontinued));
                break;
        }
    }

    /**
     * Handle to the running countdown, or null when no countdown is running.
     */
    private Disposable countdownDisposable;

    /**
     * Counts down from a remaining time that was measured once, at bind time; each tick subtracts
     * elapsed whole seconds rather than reading the clock again.
     */
    private void startCountdown(long remainingMillis) {
        // Disposes any earlier timer first so two countdowns never write to tvTime at the same
        // time.
        cancelCountdown();
        // interval emits 0, 1, 2 and so on, starting one second after subscription, on the io
        // scheduler. observeOn moves each tick to the main thread before it touches any view.
        countdownDisposable = Observable.interval(1000L, TimeUnit.MILLISECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // With remainingMillis = 2500, ticks 0, 1 and 2 show 2500, 1500 and 500 ms. Tick 3
            // gives -500, which switches to the closed message and stops the timer.
            long left = remainingMillis - aLong * 1000L;
            if (left <= 0) {
                showStatusMessage("2");
                cancelCountdown();
            } else {
                tvTime.setText(getString(R.string.work_finish_time, DateUtil.formatRemaining(left)));
            }
        });
    }

    /**
     * Safe to call repeatedly: after disposing, the field is set back to null, so a second call
     * does nothing.
     */
    private void cancelCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer when the activity is destroyed, so no tick tries to update views of a
        // destroyed activity.
        cancelCountdown();
    }

    @Override
    @OnChange
    protected void showLoading(Boolean b) {
        super.showLoading(b);
    }

    @OnChange
    void showOtherPositions(List<HomeItem> list) {
        if (!Utils.isEmpty(list)) {
            adapter.getDatas().add(new HomeFixed2Item("其他才位"));
            adapter.getDatas().addAll(list);
        }
        // A full refresh, because rows were appended straight to the adapter's backing list.
        adapter.notifyDataSetChanged();
    }

    @OnChange
    void showRecommended(List<HomeItem> list) {
        if (!Utils.isEmpty(list)) {
            adapter.getDatas().add(new HomeFixed2Item("为您推荐"));
            adapter.getDatas().addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    // while collecting success
    @OnChange
    void onCollectToggled(Boolean b) {
        if (b) {
            // The box flips only after the presenter reports success. This is the counterpart to
            // onClick, which undoes the CheckBox's own toggle.
            btnCollect.setChecked(!btnCollect.isChecked());
            // After the flip, unchecked means the user just unfollowed. The screen then returns
            // RESULT_OK with the position id, which is the only result that the consumer passed to
            // start ever receives.
            if (!btnCollect.isChecked()) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("id", detail.getUuid()));
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
        }
    }

    @OnChange
    void openChat(ChatCommunicationList.DataBeanX.DataBean data) {
        // Opens a conversation with the chat account of the company carried in the returned data.
        LieShangUtil.startConversation(context, data.getCompany().getRongcloud_account(), data);
    }

    @OnChange
    void onApplySuccess(Boolean b) {
        if (b) {
            tv2.setVisibility(View.GONE);
            ToastUtil.showCustomShort("申请成功");
        }
    }

    @OnChange
    void onReferSuccess(Boolean b) {
        if (b) {
            ToastUtil.showCustomShort("推荐成功");
        }
    }

    /**
     * Null until showDetail receives a non-null detail. Every delegate returns early while it is
     * null, and the share button checks it before building share links.
     */
    private WorkDetail detail;

    @OnChange
    void openReferrerResume(Integer type) {
        if (type == 1) {
            ReferrerResumeActivity.start(this, detail.getUuid(), true, this::onResumeSelected);
        } else
            ToastUtil.showCustomShort("只有经纪人才能推荐人才哦");
    }

    /**
     * Handles the picker's result. It reads the "boolean_1" flag, which defaults to false, and the
     * uuid list from the "data" extra.
     */
    private void onResumeSelected(ActivityResultInfo activityResultInfo) throws Exception {
        boolean isBan = activityResultInfo.getData().getBooleanExtra("boolean_1", false);
        ArrayList<String> resumeUuids = activityResultInfo.getData().getStringArrayListExtra("data");
        // The selected resume uuids are recommended for this screen's company and position ids.
        presenter.recommendPeople(UserManager.getInstance().getAccessToken(), detail.getCompany_uuid(), detail.getUuid(), isBan, resumeUuids);
    }

    /**
     * The HomeItem comes from the clicked view's tag. Confirming sends a resume to that row's
     * company and position, not to this screen's position.
     */
    private void showSendResumeDialog(View view) {
        HomeItem homeItem = (HomeItem) view.getTag();
        DialogUtil.showConfirmResumeDialog(context, v -> sendResumeTo(homeItem, v));
    }

    private void sendResumeTo(HomeItem homeItem, View v) {
        // The clicked view passed by the dialog is not used; only the HomeItem captured from the
        // row decides where the resume goes.
        presenter.sendResume(UserManager.getInstance().getAccessToken(), homeItem.getCompany_uuid(), homeItem.getPosition_uuid());
    }

    /**
     * Opens a nested detail screen for the tapped row with a null consumer, so nothing that
     * happens there reports back to this screen.
     */
    private void openPositionDetail(View view) {
        HomeItem homeItem = (HomeItem) view.getTag();
        start(WorkDetailActivity.this, homeItem.getPosition_uuid(), null);
    }

    @OnClick(R.id.btn_collect)
    public void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        checkBox.setChecked(!checkBox.isChecked());
        // The request is sent with the position uuid; the presenter's outcome comes back through
        // onCollectToggled.
        presenter.changeAttention(UserManager.getInstance().getAccessToken(), detail.getUuid());
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @OnClick({R.id.layout_share, R.id.layout_return})
    public void onClick2(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.layout_share:
                // Sharing is offered only after a detail is loaded, because each share method
                // reads the uuid, image and company name from it.
                if (detail != null) {
                    // The same fixed description text is passed to all four share targets.
                    String shareText = "推荐非常棒的工作机会给您，在线直聊面试+入职（还有就业赏金领）\n点击查看岗位";
                    // Each of the four popup callbacks passes the shared text to its own share
                    // method; the clicked view they receive is not used.
                    XPopup.get(this).asCustom(new SharePopupView(context,
                            v -> shareToWeixin(shareText, v),
                            v -> shareToWeixinCircle(shareText, v),
                            v -> shareToQQ(shareText, v),
                            v -> shareToQzone(shareText, v))).show();
                }
                break;
        }
    }

    /**
     * The link is POSITION_SHARE_URL + "?uuid=" + the position uuid; for a uuid "abc" it ends in
     * "?uuid=abc". The image is the full URL of img_src, the title is the company name, and the
     * description is the shared text.
     */
    private void shareToWeixin(String shareText, View view) {
        ThirdPartyUtil.shareWebWithImageUrlToWeixin(
                this
                , Constants.POSITION_SHARE_URL + "?uuid=" + detail.getUuid()
                , QiNiuUtil.toFullUrl(detail.getImg_src())
                , detail.getCompany_name()
                , shareText
                , null);
    }

    /**
     * Same link, image, title and text as the first share method, sent through its own
     * ThirdPartyUtil call.
     */
    private void shareToWeixinCircle(String shareText, View view) {
        ThirdPartyUtil.shareWebWithImageUrlToWeixinCircle(
                this
                , Constants.POSITION_SHARE_URL + "?uuid=" + detail.getUuid()
                , QiNiuUtil.toFullUrl(detail.getImg_src())
                , detail.getCompany_name()
                , shareText
                , null);
    }

    /**
     * Same link, image, title and text as the first share method, sent through its own
     * ThirdPartyUtil call.
     */
    private void shareToQQ(String shareText, View view) {
        ThirdPartyUtil.shareWebWithImageUrlToQQ(
                this
                , Constants.POSITION_SHARE_URL + "?uuid=" + detail.getUuid()
                , QiNiuUtil.toFullUrl(detail.getImg_src())
                , detail.getCompany_name()
                , shareText
                , null);
    }

    /**
     * Same link, image, title and text as the first share method, sent through its own
     * ThirdPartyUtil call.
     */
    private void shareToQzone(String shareText, View view) {
        ThirdPartyUtil.shareWebWithImageUrlToQzone(
                this
                , Constants.POSITION_SHARE_URL + "?uuid=" + detail.getUuid()
                , QiNiuUtil.toFullUrl(detail.getImg_src())
                , detail.getCompany_name()
                , shareText
                , null);
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void onClickBottom(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                // Only the access token is sent; the status check is not tied to this position.
                presenter.checkStatus(UserManager.getInstance().getAccessToken());
                break;
            case R.id.tv_2:
                // Shows a confirmation dialog first; the resume is sent only from the dialog's
                // callback.
                DialogUtil.showConfirmResumeDialog(context, this::sendResumeToCompany);
                break;
            case R.id.tv_3:
                // Asks the presenter to open a chat about this position with its company.
                presenter.startChat(UserManager.getInstance().getAccessToken(), detail.getCompany_uuid(), detail.getUuid());
                break;
        }
    }

    /**
     * Unlike sendResumeTo, this sends the resume to the position shown on this screen.
     */
    private void sendResumeToCompany(View view) {
        presenter.sendResume(UserManager.getInstance().getAccessToken(), detail.getCompany_uuid(), detail.getUuid());
    }

    /**
     * Binds row 0: the profession name, publish date and the general tag list.
     */
    private class OtherInfoItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailOtherInfo;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_other_info;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            // Every delegate starts with this guard because rows can be bound only while the
            // shared detail field is set.
            if (detail == null) {
                return;
            }
            TextView tvValue = holder.getView(R.id.tv_work_type_value);
            if (detail.getProfession_second_name() != null) {
                // Names longer than 9 characters are cut to their first 9 characters followed by
                // "...". A 12-character name shows 9 characters and the ellipsis; a name of 9
                // characters or fewer is shown in full.
                if (detail.getProfession_second_name().length() > 9) {
                    tvValue.setText(detail.getProfession_second_name().substring(0, 9) + "...");
                } else {
                    tvValue.setText(detail.getProfession_second_name());
                }
            }
            holder.setText(R.id.tv_publish_date_value, detail.getCreate_time());
            // The tag layout is filled only when both the tag container and its tag list are
            // non-null.
            if (detail.getTag() != null && detail.getTag().getTag() != null) {
                TagFlowLayout tagFlowLayout = holder.getView(R.id.rv_work_label);
                tagFlowLayout.setAdapter(new TagAdapter<WorkDetail.TagBean>(detail.getTag().getTag()) {
                    @Override
                    public View getView(FlowLayout parent, int position, WorkDetail.TagBean tagBean) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_tv, null);
                        ((TextView) view.findViewById(R.id.tv)).setText(tagBean.getName());
                        return view;
                    }
                });
            }
        }
    }

    private class JobDesItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailJobDes;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_job_des;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }
            TextView tvJobDes = holder.getView(R.id.tv_job_des);
            ListView rvJobDes = holder.getView(R.id.rv_job_des);
            TextView tvEnvironment = holder.getView(R.id.tv_environment);
            MyListView rvEnvironment = holder.getView(R.id.rv_environment);

            if (detail.getWork_img() != null && !detail.getWork_img().isEmpty()) {
                tvJobDes.setVisibility(View.VISIBLE);
                rvJobDes.setVisibility(View.VISIBLE);
                ImageAdapter imageAdapter = new ImageAdapter(WorkDetailActivity.this);
                rvJobDes.setAdapter(imageAdapter);
                imageAdapter.setItems(detail.getWork_img());
                imageAdapter.notifyDataSetChanged();
            } else {
                tvJobDes.setVisibility(View.GONE);
                rvJobDes.setVisibility(View.GONE);
            }

            if (detail.getLife_img() != null && !detail.getLife_img().isEmpty()) {
                tvEnvironment.setVisibility(View.VISIBLE);
                rvEnvironment.setVisibility(View.VISIBLE);
                ImageAdapter imageAdapter = new ImageAdapter(WorkDetailActivity.this);
                rvEnvironment.setAdapter(imageAdapter);
                imageAdapter.setItems(detail.getLife_img());
                imageAdapter.notifyDataSetChanged();

            } else {
                tvEnvironment.setVisibility(View.GONE);
                rvEnvironment.setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_work_des, detail.getWork_info());
            holder.setText(R.id.tv_post_des, detail.getWork_remark());
            holder.setText(R.id.tv_work_type, detail.getWork_classify());
        }
    }

    /**
     * Binds the job description row: two 3-column image grids and a work description that can be
     * collapsed.
     */
    private class JobDescItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailJobDesc;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_job_desc;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }
            TextView tvJobDes = holder.getView(R.id.tv_job_des);
            RecyclerView rvJobDes = holder.getView(R.id.rv_job_des);
            // Each bind installs a new 3-column vertical grid manager for the work images, and the
            // next lines do the same for the environment images.
            rvJobDes.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false));

            TextView tvEnvironment = holder.getView(R.id.tv_environment);
            RecyclerView rvEnvironment = holder.getView(R.id.rv_environment);
            rvEnvironment.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false));

            // A null or empty image list hides both the section title and its grid, so no empty
            // header is left behind.
            if (detail.getWork_img() != null && !detail.getWork_img().isEmpty()) {
                tvJobDes.setVisibility(View.VISIBLE);
                rvJobDes.setVisibility(View.VISIBLE);
                GridImageAdapter imageAdapter = new GridImageAdapter(WorkDetailActivity.this, detail.getWork_img());
                rvJobDes.setAdapter(imageAdapter);
            } else {
                tvJobDes.setVisibility(View.GONE);
                rvJobDes.setVisibility(View.GONE);
            }

            if (detail.getLife_img() != null && !detail.getLife_img().isEmpty()) {
                tvEnvironment.setVisibility(View.VISIBLE);
                rvEnvironment.setVisibility(View.VISIBLE);
                GridImageAdapter imageAdapter = new GridImageAdapter(WorkDetailActivity.this, detail.getLife_img());
                rvEnvironment.setAdapter(imageAdapter);
            } else {
                tvEnvironment.setVisibility(View.GONE);
                rvEnvironment.setVisibility(View.GONE);
            }

            // Descriptions longer than 100 characters show only the first 100 and reveal the more
            // button. For a 250-character text, 100 characters are shown until the button is
            // pressed.
            if (detail.getWork_info().length() > 100) {
                holder.setText(R.id.intro, detail.getWork_info().substring(0, 100));
                holder.setVisible(R.id.moreBtn, true);
            } else {
                holder.setText(R.id.intro, detail.getWork_info());
                holder.setVisible(R.id.moreBtn, false);
            }
            holder.setText(R.id.type, detail.getWork_classify());
            // The listener is set again on each bind so it always expands the text in the holder
            // currently in use.
            holder.setOnClickListener(R.id.moreBtn, view -> expandWorkInfo(holder, view));
        }

        /**
         * Shows the full work description and hides the more button; nothing turns the text back
         * to its collapsed form until the row is bound again.
         */
        private void expandWorkInfo(ViewHolder viewHolder, View view) {
            viewHolder.setText(R.id.intro, detail.getWork_info());
            viewHolder.setVisible(R.id.moreBtn, false);
        }
    }

    private class AccommodationCateringItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailAccommodationCatering;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_accommodation_catering;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }
            TextView tvEnvironment = holder.getView(R.id.tv_environment);
            MyListView rvEnvironment = holder.getView(R.id.rv_environment);
            if (detail.getRoom_img() != null && !detail.getRoom_img().isEmpty()) {
                tvEnvironment.setVisibility(View.VISIBLE);
                rvEnvironment.setVisibility(View.VISIBLE);
                ImageAdapter imageAdapter = new ImageAdapter(WorkDetailActivity.this);
                rvEnvironment.setAdapter(imageAdapter);
                imageAdapter.setItems(detail.getRoom_img());
                imageAdapter.notifyDataSetChanged();
            } else {
                tvEnvironment.setVisibility(View.GONE);
                rvEnvironment.setVisibility(View.GONE);
            }

            if (detail.getTag() != null) {
                WorkDetail.TagDataBean tagBean = detail.getTag();
                if (tagBean.getRoom_food() != null) {
                    TagFlowLayout tagFlowLayout = holder.getView(R.id.rv_room_food);
                    tagFlowLayout.setAdapter(new TagAdapter<WorkDetail.TagBean>(tagBean.getRoom_food()) {
                        @Override
                        public View getView(FlowLayout parent, int position, WorkDetail.TagBean tagBean) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_tv, null);
                            ((TextView) view.findViewById(R.id.tv)).setText(tagBean.getName());
                            return view;
                        }
                    });
                }
                if (tagBean.getRoom_condition() != null) {
                    TagFlowLayout tagFlowLayout = holder.getView(R.id.rv_room_condition);
                    tagFlowLayout.setAdapter(new TagAdapter<WorkDetail.TagBean>(tagBean.getRoom_condition()) {
                        @Override
                        public View getView(FlowLayout parent, int position, WorkDetail.TagBean tagBean) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_tv, null);
                            ((TextView) view.findViewById(R.id.tv)).setText(tagBean.getName());
                            return view;
                        }
                    });
                }
                if (tagBean.getOther_fee() != null) {
                    TagFlowLayout tagFlowLayout = holder.getView(R.id.rv_other_fee);
                    tagFlowLayout.setAdapter(new TagAdapter<WorkDetail.TagBean>(tagBean.getOther_fee()) {
                        @Override
                        public View getView(FlowLayout parent, int position, WorkDetail.TagBean tagBean) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_tv, null);
                            ((TextView) view.findViewById(R.id.tv)).setText(tagBean.getName());
                            return view;
                        }
                    });
                }
            }
        }
    }

    /**
     * Binds the accommodation row: a 3-column grid of room images plus three lines of joined tag
     * names.
     */
    private class AccommodationCateringDesItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailAccommodationCateringDes;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_accommodation_catering_des;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }
            TextView tvEnvironment = holder.getView(R.id.tv_environment);
            RecyclerView rvEnvironment = holder.getView(R.id.rv_environment);
            rvEnvironment.setLayoutManager(new GridLayoutManager(WorkDetailActivity.this, 3, RecyclerView.VERTICAL, false));
            // A null or empty room image list hides both the title and the grid.
            if (detail.getRoom_img() != null && !detail.getRoom_img().isEmpty()) {
                tvEnvironment.setVisibility(View.VISIBLE);
                rvEnvironment.setVisibility(View.VISIBLE);
                GridImageAdapter imageAdapter = new GridImageAdapter(WorkDetailActivity.this, detail.getRoom_img());
                rvEnvironment.setAdapter(imageAdapter);
            } else {
                tvEnvironment.setVisibility(View.GONE);
                rvEnvironment.setVisibility(View.GONE);
            }

            // Each of the three tag lists fills its own text view only when that list is non-null.
            // Names are joined with a full-width semicolon, so A, B and C become "A；B；C".
            if (detail.getTag() != null) {
                WorkDetail.TagDataBean tagBean = detail.getTag();
                if (tagBean.getRoom_food() != null) {
                    TextView zscy = holder.getView(R.id.zscy);
                    StringBuilder str = new StringBuilder("");
                    for (WorkDetail.TagBean tag : tagBean.getRoom_food()) {
                        // The first name is appended without a separator; later names get the
                        // separator in front of them.
                        if (str.toString().equals("")) {
                            str.append(tag.getName());
                            continue;
                        }
                        str.append("；" + tag.getName());
                    }
                    zscy.setText(str.toString());
                }
                if (tagBean.getRoom_condition() != null) {
                    TextView zstj = holder.getView(R.id.zstj);

                    StringBuilder str = new StringBuilder("");
                    for (WorkDetail.TagBean tag : tagBean.getRoom_condition()) {
                        if (str.toString().equals("")) {
                            str.append(tag.getName());
                            continue;
                        }
                        str.append("；" + tag.getName());
                    }
                    zstj.setText(str.toString());
                }
                if (tagBean.getOther_fee() != null) {
                    TextView fee = holder.getView(R.id.fee);
                    StringBuilder str = new StringBuilder("");
                    for (WorkDetail.TagBean tag : tagBean.getOther_fee()) {
                        if (str.toString().equals("")) {
                            str.append(tag.getName());
                            continue;
                        }
                        str.append("；" + tag.getName());
                    }
                    fee.setText(str.toString());
                }
            }
        }
    }

    private class RewardDetailItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailRewardDetail;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_reward_detail;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }
            if (!Utils.isEmpty(detail.getReward())) {
                StringBuilder str = new StringBuilder();
                for (int j = 0; j < detail.getReward().size(); j++) {
                    WorkDetail.RewardBean rewardBean = detail.getReward().get(j);
                    str.append(getString(R.string.reward_detail, rewardBean.getDay(), rewardBean.getReward()));

                    if (j != detail.getReward().size() - 1) {
                        str.append("，");
                    }
                }
                holder.setText(R.id.tv_reward_detail, str.toString());
            }
        }
    }


    /**
     * Binds the reward row from the reward list. When Utils.isEmpty reports the list empty, the
     * text view is left as it is.
     */
    private class RewardDetailDesItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailRewardDetailDes;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_reward_detail_des;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }
            if (!Utils.isEmpty(detail.getReward())) {
                StringBuilder str = new StringBuilder();
                // Each entry is formatted through the reward_detail string with its day and reward
                // values.
                for (int j = 0; j < detail.getReward().size(); j++) {
                    WorkDetail.RewardBean rewardBean = detail.getReward().get(j);
                    str.append(getString(R.string.reward_detail, rewardBean.getDay(), rewardBean.getReward()));

                    // A full-width comma goes between entries but not after the last one, so two
                    // entries give "first，second".
                    if (j != detail.getReward().size() - 1) {
                        str.append("，");
                    }
                }
                holder.setText(R.id.reward, str.toString());
            }
        }
    }

    private class CompanyIntroItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailCompanyIntro;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_company_intro;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }
            holder.setText(R.id.tv_address, detail.getCompany_address());
            holder.setText(R.id.tv_intro, detail.getIntro());
        }
    }

    /**
     * Binds the company intro row: a collapsible intro and the company address.
     */
    private class CompanyIntroDesItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailCompanyIntroDes;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_company_intro_des;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }
            // Same 100-character rule as the work description: longer intros are cut to 100
            // characters and the more button appears.
            if (detail.getIntro().length() > 100) {
                holder.setText(R.id.intro, detail.getIntro().substring(0, 100));
                holder.setVisible(R.id.moreBtn, true);
            } else {
                holder.setText(R.id.intro, detail.getIntro());
                holder.setVisible(R.id.moreBtn, false);
            }
            holder.setText(R.id.address, detail.getCompany_address());
            holder.setOnClickListener(R.id.moreBtn, view -> expandIntro(holder, view));
        }

        /**
         * Shows the full intro and hides the more button for this holder.
         */
        private void expandIntro(ViewHolder viewHolder, View view) {
            viewHolder.setText(R.id.intro, detail.getIntro());
            viewHolder.setVisible(R.id.moreBtn, false);
        }
    }

    private class RecruitRequirementItemViewDelegate implements ItemViewDelegate<RvItemInterface> {

        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailRecruitRequirement;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_recruit_requirement;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }
            holder.setText(R.id.tv_sex, detail.getGender());
            holder.setText(R.id.tv_age, detail.getAge_min() + " - " + detail.getAge_max());
            holder.setText(R.id.tv_education, detail.getEducation());
            holder.setText(R.id.tv_tattoo_scars, detail.getTattoo());
            holder.setText(R.id.tv_vision, detail.getEyesight());
            if (detail.getTag() != null) {
                WorkDetail.TagDataBean tagBean = detail.getTag();
                if (tagBean.getInterview_request() != null) {
                    TagFlowLayout tagFlowLayout = holder.getView(R.id.rv_interview);
                    tagFlowLayout.setMaxSelectCount(-1);
                    tagFlowLayout.setAdapter(new TagAdapter<WorkDetail.TagBean>(tagBean.getInterview_request()) {
                        @Override
                        public View getView(FlowLayout parent, int position, WorkDetail.TagBean tagBean) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_tv, null);
                            ((TextView) view.findViewById(R.id.tv)).setText(tagBean.getName());
                            return view;
                        }
                    });
                }
                if (tagBean.getIdcard() != null) {
                    TagFlowLayout tagFlowLayout = holder.getView(R.id.rv_id_card);
                    tagFlowLayout.setMaxSelectCount(-1);
                    tagFlowLayout.setAdapter(new TagAdapter<WorkDetail.TagBean>(tagBean.getIdcard()) {
                        @Override
                        public View getView(FlowLayout parent, int position, WorkDetail.TagBean tagBean) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_tv, null);
                            ((TextView) view.findViewById(R.id.tv)).setText(tagBean.getName());
                            return view;
                        }
                    });
                }

                if (tagBean.getTip() != null) {
                    TagFlowLayout tagFlowLayout = holder.getView(R.id.rv_tips);
                    tagFlowLayout.setMaxSelectCount(-1);
                    tagFlowLayout.setAdapter(new TagAdapter<WorkDetail.TagBean>(tagBean.getTip()) {
                        @Override
                        public View getView(FlowLayout parent, int position, WorkDetail.TagBean tagBean) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_tv, null);
                            ((TextView) view.findViewById(R.id.tv)).setText(tagBean.getName());
                            return view;
                        }
                    });
                }
                if (tagBean.getInterview_data() != null) {
                    TagFlowLayout tagFlowLayout = holder.getView(R.id.rv_interview_data);
                    tagFlowLayout.setMaxSelectCount(-1);
                    tagFlowLayout.setAdapter(new TagAdapter<WorkDetail.TagBean>(tagBean.getInterview_data()) {
                        @Override
                        public View getView(FlowLayout parent, int position, WorkDetail.TagBean tagBean) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_tv, null);
                            ((TextView) view.findViewById(R.id.tv)).setText(tagBean.getName());
                            return view;
                        }
                    });
                }
                if (tagBean.getInterview_fee() != null) {
                    TagFlowLayout tagFlowLayout = holder.getView(R.id.rv_interview_fee);
                    tagFlowLayout.setMaxSelectCount(-1);
                    tagFlowLayout.setAdapter(new TagAdapter<WorkDetail.TagBean>(tagBean.getInterview_fee()) {
                        @Override
                        public View getView(FlowLayout parent, int position, WorkDetail.TagBean tagBean) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_tv, null);
                            ((TextView) view.findViewById(R.id.tv)).setText(tagBean.getName());
                            return view;
                        }
                    });
                }
            }
        }
    }

    /**
     * Binds the recruit requirement row: gender, age range, education and other plain fields, then
     * four joined tag lists.
     */
    private class RecruitRequirementDesItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailRecruitRequirementDesc;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_recruit_requirement_des;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }

            holder.setText(R.id.gender, detail.getGender());
            // The age range is joined with "~", so a minimum of 18 and a maximum of 45 show as
            // "18~45".
            holder.setText(R.id.age, detail.getAge_min() + "~" + detail.getAge_max());
            holder.setText(R.id.edu, detail.getEducation());
            holder.setText(R.id.wsyb, detail.getTattoo());
            holder.setText(R.id.slyq, detail.getEyesight());
            // The msfy view shows the integrity_money value.
            holder.setText(R.id.msfy, detail.getIntegrity_money());


            // Each tag list fills its own view only when that list is non-null. Names are joined
            // with ",", so A and B give "A,B".
            if (detail.getTag() != null) {
                WorkDetail.TagDataBean tagBean = detail.getTag();
                if (tagBean.getInterview_request() != null) {
                    StringBuilder str = new StringBuilder("");
                    for (WorkDetail.TagBean tag : tagBean.getInterview_request()) {
                        if (TextUtils.isEmpty(str.toString())) {
                            str.append(tag.getName());
                        } else {
                            str.append(",").append(tag.getName());
                        }
                    }

                    holder.setText(R.id.msyq, str.toString());
                }
                if (tagBean.getIdcard() != null) {
                    StringBuilder str = new StringBuilder("");
                    for (WorkDetail.TagBean tag : tagBean.getIdcard()) {
                        if (TextUtils.isEmpty(str.toString())) {
                            str.append(tag.getName());
                        } else {
                            str.append(",").append(tag.getName());
                        }
                    }
                    holder.setText(R.id.sfz, str.toString());
                }

                if (tagBean.getInterview_data() != null) {
                    StringBuilder str = new StringBuilder("");
                    for (WorkDetail.TagBean tag : tagBean.getInterview_data()) {
                        if (TextUtils.isEmpty(str.toString())) {
                            str.append(tag.getName());
                        } else {
                            str.append(",").append(tag.getName());
                        }
                    }

                    holder.setText(R.id.mscl, str.toString());
                }
                if (tagBean.getTip() != null) {
                    StringBuilder str = new StringBuilder("");
                    for (WorkDetail.TagBean tag : tagBean.getTip()) {
                        if (TextUtils.isEmpty(str.toString())) {
                            str.append(tag.getName());
                        } else {
                            str.append(",").append(tag.getName());
                        }
                    }
                    holder.setText(R.id.wxts, str.toString());
                }
            }
        }
    }

    private class SalaryItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailSalary;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_salary;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }
            holder.setText(R.id.tv_basic_salary, detail.getBasic_salary());
            if (detail.getTag() != null && detail.getTag().getOvertime_fee() != null) {
                TagFlowLayout tagFlowLayout = holder.getView(R.id.rv_overtime_fee);
                tagFlowLayout.setAdapter(new TagAdapter<WorkDetail.TagBean>(detail.getTag().getOvertime_fee()) {
                    @Override
                    public View getView(FlowLayout parent, int position, WorkDetail.TagBean tagBean) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_tv, null);
                        ((TextView) view.findViewById(R.id.tv)).setText(tagBean.getName());
                        return view;
                    }
                });
            }
            holder.setText(R.id.tv_salary_issue, detail.getSalary_issue());
            holder.setText(R.id.tv_special_remark, detail.getSpecial_remark());
        }

    }

    /**
     * Binds the salary row: base salary, joined overtime fee tags, payment method and special
     * remark.
     */
    private class SalaryDesItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailSalaryDes;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_salary_des;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            if (detail == null) {
                return;
            }
            holder.setText(R.id.dixin, detail.getBasic_salary());
            if (detail.getTag() != null && detail.getTag().getOvertime_fee() != null) {
                StringBuilder stringBuilder = new StringBuilder("");
                for (WorkDetail.TagBean tag : detail.getTag().getOvertime_fee()) {
                    // The comma is written before every name except the first, so A, B and C give
                    // "A,B,C".
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(tag.getName());
                }
                holder.setText(R.id.jbf, stringBuilder.toString());
            }
            holder.setText(R.id.gzff, detail.getSalary_issue());
            holder.setText(R.id.tssm, detail.getSpecial_remark());
        }
    }

    /**
     * Binds the optional offline shop row: shop name, phone number and the first shop image, plus
     * a link to the shop's detail screen.
     */
    private class OfflineDescItemViewDelegate implements ItemViewDelegate<RvItemInterface> {
        @Override
        public boolean isForViewType(RvItemInterface item, int position) {
            return item instanceof WorkDetailOffline;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.layout_work_detail_item_offline;
        }

        @Override
        public void convert(ViewHolder holder, RvItemInterface rvItemInterface, int i) {
            // Shop fields are filled only when a detail is present; the phone number is shown
            // after a fixed text prefix.
            if (detail != null) {
                holder.setText(R.id.tv_shop_name, detail.getShop_name());
                holder.setText(R.id.tv_shop_tele, "电话：" + detail.getShop_mobile());
                // Only the first image of a non-empty image list is loaded; any further images are
                // not shown in this row.
                if (detail.getShop_img_src() != null && detail.getShop_img_src().size() > 0) {
                    ImageUtil.loadImage(WorkDetailActivity.this, QiNiuUtil.toFullUrl(detail.getShop_img_src().get(0)), holder.getView(R.id.iv_offline_shop));
                }
            }
            // The click listener is set even when no detail is loaded; the check inside makes a
            // tap do nothing in that case.
            holder.setOnClickListener(R.id.tv_look_detail, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the shop detail screen for this position's company, passed in the
                    // "company_uuid" extra.
                    if (detail != null) {
                        Intent intent = new Intent(WorkDetailActivity.this, ShopDetailActivity.class);
                        intent.putExtra("company_uuid", detail.getCompany_uuid());
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
