/*
 * Lists the user's job applications with three filters: a search name, an area code kept as
 * btnLocation's tag, and a status label shown in tvStatus. requestData reads all three and asks
 * the presenter for either a fresh first page or the next page. A LoadMoreWrapper around the
 * adapter triggers next-page loads on scroll. Location changes reach applyCity either from the
 * city picker activity or from the LocationPopupView; applyCity flags a reload, and
 * onLocationPickerClosed performs it. Results come back through @OnChange methods that replace or
 * append rows, toggle the empty view and adjust the load-more footer.
 */
package cn.tellazo.lieshang.ui.mine;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.entity.http.ApplyItem;
import cn.tellazo.lieshang.ui.CityLocationActivity;
import cn.tellazo.lieshang.ui.view.CommonOneWheelPickerPopupView;
import cn.tellazo.lieshang.ui.view.LocationPopupView;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;
import cn.tellazo.lieshang.utils.QiNiuUtil;

import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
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
import java.util.Set;

import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.ImageUtil;
import lib.common.utils.Utils;
import lib.common.utils.result.ActivityResultInfo;
import lib.common.utils.result.AvoidOnResult;

public class MyApplyActivity extends LoadingDialogActivity implements LocationPopupView.OnItemClickListener, MultiItemTypeAdapter.OnItemClickListener {
    @BindView(R.id.btn_location)
    CheckBox btnLocation;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.view_line)
    View viewLine;

    @BindViewModel
    MyApplyPresenter presenter;

    private CommonAdapter<ApplyItem> adapter;
    private LoadMoreAdapter loadMoreAdapter;

    private LocationPopupView locationPopup;
    /**
     * Set when the chosen area code differs from the current one. It is consumed by
     * onLocationPickerClosed, so each change causes exactly one first-page reload.
     */
    private boolean pendingRefresh = false;

    @Override
    protected void initView() {
        adapter = new CommonAdapter<ApplyItem>(this, R.layout.layout_apply_item, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder holder, ApplyItem item, int position) {
                // Rows whose status is "已离职" collapse their content layout but stay in the list,
                // so the item count and the empty-view check still include them.
                if ("已离职".equals(item.getApply_status())) {
                    holder.getView(R.id.cl_layout).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.cl_layout).setVisibility(View.VISIBLE);
                    // This screen hides the sign-up label and the top divider of the shared item
                    // layout.
                    holder.getView(R.id.tv_sign_up).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.view_line_top).setVisibility(View.GONE);

                    TextView tvTitle = holder.getView(R.id.tv_title);
                    TextView tvSalary = holder.getView(R.id.tv_salary);
                    TextView tvType = holder.getView(R.id.tv_type);
                    TextView tvReward = holder.getView(R.id.tv_reward);
                    TextView tvName = holder.getView(R.id.tv_name);
                    TextView tvInfo = holder.getView(R.id.tv_info);
                    ImageView ivLogo = holder.getView(R.id.iv_logo);

                    tvTitle.setText(item.getName());
                    tvSalary.setText(Utils.context.getString(R.string.salary_interval, item.getSalary_min(), item.getSalary_max()));
                    //显示兼职or全职
                    if (TextUtils.isEmpty(item.getNature())) {
                        tvType.setVisibility(View.GONE);
                    } else {
                        tvType.setVisibility(View.VISIBLE);
                        tvType.setText(item.getNature());
                    }
                    //显示是否有介绍奖励
                    if (Utils.safeParseDouble(item.getReward_member_money()) == 0) {
                        tvReward.setVisibility(View.GONE);
                    } else {
                        tvReward.setVisibility(View.VISIBLE);
                        tvReward.setText(Utils.context.getString(R.string.reward, item.getReward_member_money()));
                    }

                    // City, county, age range and gender are combined into one line through the
                    // work_info format.
                    tvInfo.setText(Utils.context.getString(R.string.work_info, item.getCity(), item.getCounty(),
                            item.getAge_min(), item.getAge_max(), item.getGender()));

                    if (item.getCompany() != null) {
                        tvName.setText(item.getCompany().getName());
                        ImageUtil.loadImage(Utils.context, QiNiuUtil.toFullUrl(item.getCompany().getImg_src()), ivLogo);
                    }

                    //职位
                    holder.setText(R.id.tv_resume_name, item.getProfession_name());
                    //谁申请的
                    if (item.getList_resume() != null) {
                        // The applicant's name is set only when a resume is attached.
                        holder.setText(R.id.tv_personal, item.getList_resume().getName());
                    }

                    // The status text is shown as is; it is the same string the "已离职" check above
                    // compares.
                    holder.setText(R.id.tv_post_status, item.getApply_status());
                }
            }
        };

        // The wrapper built below is attached to rvList with footer views for loading, failure and
        // no-more. The no-more footer starts disabled until onRefreshStateChanged enables it.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        //加载更多
        loadMoreAdapter = LoadMoreWrapper.with(adapter)
                .setShowNoMoreEnabled(false)
                .setNoMoreView(R.layout.rv_no_load_more)
                .setLoadFailedView(R.layout.rv_load_more_falied)
                .setFooterView(R.layout.rv_load_more)
                .setListener(this::onLoadMore)
                .into(rvList);

        // A tap on a row opens ApplyDetailActivity with that application's uuid.
        adapter.setOnItemClickListener(this);
    }

    /**
     * The footer's argument is ignored; each trigger requests the next page with the current
     * filters.
     */
    private void onLoadMore(LoadMoreAdapter.Enabled enabled) {
        requestData(false);
    }

    @Override
    protected void initData() {
        // Only the lifecycle registration happens here. This activity itself first calls
        // requestData from a search, status or location action.
        getLifecycle().addObserver(presenter);
    }

    private void requestData(boolean isFirstPage) {
        String name = etSearch.getText().toString().trim();

        // An empty search box is sent as null, so the presenter gets no name filter instead of an
        // empty one.
        if (name.isEmpty()) {
            name = null;
        }

        if (isFirstPage) {
            // Turns paging back on, since onRefreshStateChanged may have switched it off, so a new
            // query can page again.
            loadMoreAdapter.setLoadMoreEnabled(true);

            presenter.refresh(UserManager.getInstance().getAccessToken(),
                    name, (String) btnLocation.getTag(),
                    tvStatus.getText().toString());
        } else {
            presenter.loadApplies(UserManager.getInstance().getAccessToken(),
                    name, (String) btnLocation.getTag(),
                    tvStatus.getText().toString());
        }
    }

    @OnChange
    void updateEmptyState(Boolean value) {
        // The value is ignored; only the adapter's current item count decides, so hidden "已离职"
        // rows count as content.
        if (adapter.getItemCount() == 0) {
            LieShangUtil.showEmptyView(this, R.mipmap.pic_bitmap_6, "暂无申请哦～");
        } else {
            LieShangUtil.removeEmptyView(this);
        }
    }

    @OnChange
    void onApplyListChanged(List<ApplyItem> list) {
        // When isSecondPage() is true, the existing rows are cleared and the received list
        // replaces them; otherwise it is appended after them. A null list adds nothing but the
        // view is still refreshed.
        if (presenter.isSecondPage()) {
            adapter.getDatas().clear();
        }

        if (list != null) {
            adapter.getDatas().addAll(list);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        ApplyDetailActivity.start(context, adapter.getDatas().get(position).getUuid());
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        requestData(true);
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.layout_status, R.id.layout_location, R.id.btn_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_location:
                // Sends a tap on the surrounding layout through the checkbox, so the checked state
                // and the btn_location branch apply to the whole area.
                btnLocation.performClick();
                onClick(btnLocation);

                break;
            case R.id.btn_location:
                // With no tag, no area has been chosen yet, so the full city picker opens instead
                // of the popup. The checkbox toggle from the tap is undone first, because no popup
                // will show.
                if (btnLocation.getTag() == null) {
                    btnLocation.setChecked(!btnLocation.isChecked());

                    new AvoidOnResult(this)
                            .startForResult(CityLocationActivity.class)
                            .filter(MyApplyActivity::isResultOk)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onCityResult);
                } else {
                    // The tap has already toggled the checkbox, so checked means open the area
                    // popup and unchecked means close the one that is open.
                    if (btnLocation.isChecked()) {
                        locationPopup = new LocationPopupView(context, null);
                        // The current code is passed in so the popup can start from the chosen
                        // area.
                        locationPopup.setAdCode(btnLocation.getTag() == null ? null : btnLocation.getTag().toString());
                        locationPopup.setOnItemClickListener(MyApplyActivity.this);
                        XPopup.get(context).asCustom(locationPopup)
                                .setPopupCallback(new XPopupCallback() {
                                    @Override
                                    public void onShow() {
                                        btnLocation.setChecked(true);
                                    }

                                    @Override
                                    public void onDismiss() {
                                        // Every dismissal, including the one onSwitchCity
                                        // triggers, ends in onLocationPickerClosed, which unchecks
                                        // the box and runs any pending reload.
                                        onLocationPickerClosed();
                                    }
                                })
                                .atView(viewLine)
                                .show();
                    } else {
                        XPopup.get(context).dismiss();
                    }
                }

                break;
            case R.id.layout_status:
                // The status choices are the keys of APPLY_STATUS_MAP, and the current label is
                // passed in as the initial selection.
                Set<String> keys = Constants.APPLY_STATUS_MAP.keySet();

                XPopup.get(this)
                        .asCustom(new CommonOneWheelPickerPopupView(context, "选择申请状态", keys.toArray(new String[keys.size()]), tvStatus.getText().toString(),
                                this::onStatusSelected))
                        .show();

                break;
        }
    }

    private static boolean isResultOk(ActivityResultInfo result) throws Exception {
        // Lets only RESULT_OK results from CityLocationActivity reach onCityResult, so a cancelled
        // pick changes nothing.
        return result.getResultCode() == RESULT_OK;
    }

    private void onCityResult(ActivityResultInfo result) throws Exception {
        // The picked city arrives under "EXTRA_PARCELABLE". onLocationPickerClosed then performs the
        // reload flagged by applyCity.
        if (result != null && result.getData() != null) {
            onSwitchCity(result.getData().getParcelableExtra("EXTRA_PARCELABLE"));
            onLocationPickerClosed();
        }
    }

    private void onStatusSelected(String value) {
        // Picking the status that is already shown does not reload.
        if (!tvStatus.getText().toString().equals(value)) {
            tvStatus.setText(value);

            requestData(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_apply;
    }

    private void onLocationPickerClosed() {
        // Unchecking here keeps the checkbox in step with the popup, however the popup was closed.
        btnLocation.setChecked(false);

        if (locationPopup != null) {
            // The popup is released and the field cleared, so the next open builds a new popup.
            locationPopup.release();
            locationPopup = null;
        }

        if (pendingRefresh) {
            pendingRefresh = false;

            requestData(true);
        }
    }

    @OnChange
    void onRefreshStateChanged(Boolean value) {
        // A true value turns off paging and hides the no-more footer; a false value shows no-more
        // and puts the footer into its failed state.
        if (value) {
            loadMoreAdapter.setShowNoMoreEnabled(false);
            loadMoreAdapter.setLoadMoreEnabled(false);
        } else {
            loadMoreAdapter.setShowNoMoreEnabled(true);
            loadMoreAdapter.setLoadFailed(true);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    @OnChange
    protected void showLoading(Boolean loading) {
        super.showLoading(loading);
    }

    @Override
    public void onLocationClick(CityItem item) {
        // The area popup shows the district name here, while onSwitchCity shows the city name.
        btnLocation.setText(item.getDistrict_county());

        applyCity(item);
    }

    @Override
    public void onSwitchCity(CityItem item) {
        btnLocation.setText(item.getCity());

        applyCity(item);

        // Dismissing the popup triggers its onDismiss, which runs onLocationPickerClosed.
        if (locationPopup != null) {
            locationPopup.dismiss();
        }
    }

    private void applyCity(CityItem item) {
        // The tag is compared before it is overwritten, so only a real change flags a reload. For
        // example, a tag of null or "A" with a picked code "B" sets pendingRefresh, while picking
        // "B" again leaves it unset.
        if (!item.getDistrict_county_code().equals(btnLocation.getTag())) {
            pendingRefresh = true;
        }

        btnLocation.setTag(item.getDistrict_county_code());
    }
}
