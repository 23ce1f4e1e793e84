/*
 * Shows a partial-shadow popup that lists the regions found for a district code and lets the user
 * pick one or switch city. setAdCode, or a city returned from CityLocationActivity, runs
 * findRegionsByDistrict on the io scheduler; the sorted result is copied into cityItems, which the
 * adapter reads directly. The switch row starts CityLocationActivity for a result through
 * AvoidOnResult, hosted by the fragment if one was given, otherwise by an Activity context. A
 * tapped row dismisses the popup and is passed to the listener.
 */
package cn.tellazo.lieshang.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.ui.CityLocationActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lib.common.utils.Utils;
import lib.common.utils.result.ActivityResultInfo;
import lib.common.utils.result.AvoidOnResult;

public class LocationPopupView extends PartShadowPopupView implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * This same list instance is given to the adapter, so setData changes it in place and then
     * notifies the adapter.
     */
    private List<CityItem> cityItems = new ArrayList<>();
    private CommonAdapter<CityItem> adapter;
    /**
     * The fragment may be null; the switch row then needs the context to be an Activity.
     */
    private Fragment fragment;
    private OnItemClickListener itemClickListener;

    public LocationPopupView(@NonNull Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate() {
        super.onCreate();
        View switchView = findViewById(R.id.layout_switch_location);
        switchView.setOnClickListener(this::onSwitchClicked);

        // Data set before onCreate is kept in cityItems and shown here when the adapter is
        // created, since setData skips notifying while adapter is null.
        adapter = new CommonAdapter<CityItem>(getContext(), R.layout.popup_adapter_city_item, cityItems) {
            @Override
            protected void convert(ViewHolder holder, CityItem cityItem, int position) {
                TextView contentView = holder.getView(R.id.tv_content);
                // A row whose city equals its district is shown with the fixed all-areas label
                // instead of its own name.
                if (cityItem.getCity().equals(cityItem.getDistrict_county())) {
                    contentView.setText("全部区域");
                } else {
                    contentView.setText(cityItem.getDistrict_county());
                }
            }
        };
        adapter.setOnItemClickListener(this);
        RecyclerView locationView = findViewById(R.id.rv_location);
        // Padding goes above the first row and below the last; a single row gets both. With three
        // rows, row 0 gets top padding, row 2 gets bottom padding and row 1 gets none.
        locationView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // 在条目顶端或者底端加入一段padding
                int padding = Utils.context.getResources().getDimensionPixelSize(R.dimen.dp_17);
                // A detached view reports -1, which matches neither branch and gets no padding.
                int childPosition = parent.getChildAdapterPosition(view);

                if (cityItems.size() == 1) {
                    outRect.set(0, padding, 0, padding);
                    return;
                }

                if (childPosition == 0) {
                    outRect.set(0, padding, 0, 0);
                } else if (childPosition == cityItems.size() - 1) {
                    outRect.set(0, 0, 0, padding);
                }
            }
        });

        // The switch view is measured before layout so its height can be used as the list's bottom
        // padding.
        Utils.measureView(switchView);
        locationView.setPadding(0, 0, 0, switchView.getMeasuredHeight());
        locationView.setLayoutManager(new LinearLayoutManager(getContext()));

        locationView.setAdapter(adapter);
    }

    /**
     * A fragment host takes priority; with neither a fragment nor an Activity context a
     * RuntimeException is thrown.
     */
    private void onSwitchClicked(View v) {
        AvoidOnResult onResult;
        if (fragment != null) {
            onResult = new AvoidOnResult(fragment);
        } else if (getContext() instanceof Activity) {
            onResult = new AvoidOnResult((Activity) getContext());
        } else {
            throw new RuntimeException("类型错误？");
        }
        // Only RESULT_OK results pass the filter; cancelled results are dropped.
        onResult.startForResult(CityLocationActivity.class)
                .filter(info -> info.getResultCode() == Activity.RESULT_OK)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCityResult);
    }

    private void onCityResult(ActivityResultInfo resultInfo) throws Exception {
        if (resultInfo != null && resultInfo.getData() != null) {
            // The picked city comes from the "EXTRA_PARCELABLE" extra; the listener hears of the
            // switch before the list is reloaded with that city's district code.
            final CityItem normalCityItem = resultInfo.getData().getParcelableExtra("EXTRA_PARCELABLE");
            if (itemClickListener != null) {
                itemClickListener.onSwitchCity(normalCityItem);
            }
            loadCitiesByAdCode(normalCityItem.getDistrict_county_code());
        }
    }

    // 设置条目点击回调
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void setData(List<CityItem> datas) {
        if (cityItems != null) {
            cityItems.clear();
            cityItems.addAll(datas);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The load is asynchronous; the list changes later on the main thread, or not at all on error.
     */
    public void setAdCode(String adCode) {
        loadCitiesByAdCode(adCode);
    }

    @SuppressLint("CheckResult")
    private void loadCitiesByAdCode(String adCode) {
        LieShangUtil.getCityDao()
                .findRegionsByDistrict(adCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((datas, throwable) -> onCitiesByAdCodeLoaded(datas, throwable));
    }

    /**
     * Errors and null lists are ignored, so the previous rows stay shown.
     */
    private void onCitiesByAdCodeLoaded(List<CityItem> datas, Throwable throwable) throws Exception {
        if (throwable != null || datas == null) {
            return;
        }
        LieShangUtil.sortCities(datas);
        setData(datas);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // implements MultiItemTypeAdapter.OnItemClickListener
    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The bounds check skips positions that no longer match cityItems; the popup is dismissed
        // before the listener runs.
        if (itemClickListener != null && position >= 0 && position < cityItems.size()) {
            dismiss();
            itemClickListener.onLocationClick(cityItems.get(position));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_location;
    }

    public void release() {}

    /**
     * onSwitchCity reports a city picked from the switch screen, and onLocationClick reports a
     * tapped row.
     */
    public interface OnItemClickListener {
        void onSwitchCity(CityItem cityItem);
        void onLocationClick(CityItem cityItem);
    }
}
