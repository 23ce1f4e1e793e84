/*
 * Shows a bottom popup with three linked wheels for province, city and district, filled from the
 * city DAO. onCreate wires the wheels and starts loadProvinces; each load queries on the io
 * scheduler, handles the result on the main thread, sorts it, fills its wheel and then starts the
 * next level, so one province load cascades down to districts. Turning the province wheel reloads
 * cities, and turning the city wheel reloads districts. The preset items from the constructor are
 * each matched once and then cleared. Confirm reads the current wheel positions and reports them
 * with a joined address string.
 */
package cn.tellazo.lieshang.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The Disposables returned by subscribe are not kept, so the unused-result lint check is silenced
 * for the class.
 */
@SuppressLint("CheckResult")
public class Location2PopupView extends BottomPopupView implements WheelPicker.OnItemSelectedListener {

    private WheelPicker provincePicker;
    private WheelPicker cityPicker;
    private WheelPicker areaPicker;
    private OnConfirmListener confirmListener;

    /**
     * Each list holds the same sorted items as its wheel's labels, so a wheel position is used
     * directly as an index into it.
     */
    private List<CityItem> provinces = new ArrayList<>();
    private List<CityItem> cities = new ArrayList<>();
    private List<CityItem> areas = new ArrayList<>();
    /**
     * Preset selections, null when none; each is set back to null once matched, so it only steers
     * the first load of its level and later reloads start at index 0.
     */
    private CityItem selectedProvince;
    private CityItem selectedCity;
    private CityItem selectedArea;

    public Location2PopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * The arguments are cast to CityItem, so any other non-null type fails here with
     * ClassCastException.
     */
    public Location2PopupView(@NonNull Context context, Object selectedProvince, Object selectedCity, Object selectedArea) {
        super(context);
        this.selectedProvince = (CityItem) selectedProvince;
        this.selectedCity = (CityItem) selectedCity;
        this.selectedArea = (CityItem) selectedArea;
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClicked);

        // The wheels must be found before loadProvinces, because its callback writes to them.
        provincePicker = findViewById(R.id.wheel_picker_province);
        cityPicker = findViewById(R.id.wheel_picker_city);
        areaPicker = findViewById(R.id.wheel_picker_area);

        provincePicker.setOnItemSelectedListener(this);
        cityPicker.setOnItemSelectedListener(this);
        areaPicker.setOnItemSelectedListener(this);

        loadProvinces();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * The popup is dismissed first, then the result is built from the current wheel positions. An
     * empty lower list falls back to the level above: with no districts, areaItem becomes the city
     * item, and with no cities both become the province item. The address is joined from
     * areaItem's province, city and district fields, so it comes from the lowest item available.
     */
    private void onConfirmClicked(View v) {
        dismiss();
        // Nothing is reported while provinces have not loaded yet.
        if (confirmListener != null && !provinces.isEmpty()) {
            CityItem provinceItem = provinces.get(provincePicker.getCurrentItemPosition());
            CityItem cityItem = cities.isEmpty() ? null : cities.get(cityPicker.getCurrentItemPosition());
            CityItem areaItem = areas.isEmpty() ? null : areas.get(areaPicker.getCurrentItemPosition());
            if (cityItem == null) {
                cityItem = provinceItem;
            }

            if (areaItem == null) {
                areaItem = cityItem;
            }

            confirmListener.onConfirm(provinceItem, cityItem, areaItem, LieShangUtil.joinStrings(areaItem.getProvince(),
                    areaItem.getCity(), areaItem.getDistrict_county()));
        }
    }

    private void loadProvinces() {
        LieShangUtil.getCityDao()
                .findProvinces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cityItems, throwable) -> onProvincesLoaded(cityItems, throwable));
    }

    /**
     * On an error or a null list the method returns and the wheel keeps its old data.
     */
    private void onProvincesLoaded(List<CityItem> provinces, Throwable throwable) throws Exception {
        if (throwable != null || provinces == null) {
            return;
        }
        // Sorting comes before building labels so that labels and this.provinces share one order.
        LieShangUtil.sortCities(provinces);
        List<String> pickerDataList = new ArrayList<>();
        int selectedIndex = 0;
        for (int i = 0; i < provinces.size(); i++) {
            CityItem provinceItem = provinces.get(i);
            pickerDataList.add(provinceItem.getProvince());

            // 选定当前默认的省级地区索引值
            if (selectedProvince != null) {
                // Matching is by province code; clearing the preset stops later rows from
                // matching, so the first match wins, e.g. a match at row 4 gives selectedIndex 4.
                if (provinceItem.getProvince_code().equals(selectedProvince.getProvince_code())) {
                    selectedProvince = null;
                    selectedIndex = i;
                }
            }
        }
        // The field list is refilled in place, not replaced.
        this.provinces.clear();
        this.provinces.addAll(provinces);
        provincePicker.setData(pickerDataList);
        provincePicker.setSelectedItemPosition(selectedIndex);

        // Cities are loaded only after the position is set, so they follow the province just
        // selected.
        loadCities();
    }

    private void loadCities() {
        if (provinces.isEmpty()) {
            provincePicker.setData(new ArrayList<>());
            cities.clear();
            cityPicker.setData(new ArrayList<>());
        } else {
            LieShangUtil.getCityDao()
                    .findCitiesInProvince(provinces.get(provincePicker.getCurrentItemPosition()).getDistrict_county_code())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((cityItems, throwable) -> onCitiesLoaded(cityItems, throwable));
        }
    }

    private void onCitiesLoaded(List<CityItem> citys, Throwable throwable) throws Exception {
        if (throwable != null || citys == null) {
            return;
        }
        LieShangUtil.sortCities(citys);
        List<String> pickerDataList = new ArrayList<>();
        int selectedIndex = 0;
        for (int i = 0; i < citys.size(); i++) {
            CityItem cityItem = citys.get(i);
            pickerDataList.add(cityItem.getCity());

            // 选定当前默认的市级地区索引值
            if (selectedCity != null) {
                // Cities are matched by city code, in the same first-match-once way as provinces.
                if (cityItem.getCity_code().equals(selectedCity.getCity_code())) {
                    selectedCity = null;
                    selectedIndex = i;
                }
            }
        }
        this.cities.clear();
        this.cities.addAll(citys);
        cityPicker.setData(pickerDataList);
        cityPicker.setSelectedItemPosition(selectedIndex);

        // This step chains the district load for the city now selected.
        loadAreas();
    }

    private void loadAreas() {
        if (cities.isEmpty()) {
            cityPicker.setData(new ArrayList<>());
            areas.clear();
            areaPicker.setData(new ArrayList<>());
        } else {
            LieShangUtil.getCityDao()
                    .findDistrictsInCity(cities.get(cityPicker.getCurrentItemPosition()).getDistrict_county_code())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((cityItems, throwable) -> onAreasLoaded(cityItems, throwable));
        }
    }

    private void onAreasLoaded(List<CityItem> areas, Throwable throwable) throws Exception {
        if (throwable != null || areas == null) {
            return;
        }
        LieShangUtil.sortCities(areas);
        List<String> pickerDataList = new ArrayList<>();
        int selectedIndex = 0;
        for (int i = 0; i < areas.size(); i++) {
            CityItem areaItem = areas.get(i);
            pickerDataList.add(areaItem.getDistrict_county());

            // 选定当前默认的区县级地区索引值
            if (selectedArea != null) {
                // Districts are matched by district/county code; this is the last level, so
                // nothing further is loaded.
                if (areaItem.getDistrict_county_code().equals(selectedArea.getDistrict_county_code())) {
                    selectedArea = null;
                    selectedIndex = i;
                }
            }
        }
        this.areas.clear();
        this.areas.addAll(areas);
        areaPicker.setData(pickerDataList);
        areaPicker.setSelectedItemPosition(selectedIndex);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == provincePicker) {
            loadCities();
        } else if (picker == cityPicker) {
            loadAreas();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dlg_choose_location;
    }

    public interface OnConfirmListener {
        /**
         * selectedAddress is the province, city and district names joined by
         * LieShangUtil.joinStrings.
         */
        void onConfirm(CityItem provinceItem, CityItem cityItem, CityItem areaItem, String selectedAddress);
    }
}
