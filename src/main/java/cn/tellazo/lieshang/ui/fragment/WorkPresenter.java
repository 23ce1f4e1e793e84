/*
 * Loads paged job search results for the work list and exposes them as LiveData. load first
 * resolves the city name to a CityItem on an io thread. requestWorkList then turns that city, the
 * chosen job category and the selected filter items into request parameters and enqueues the
 * search. The response publishes the page's items, advances the page counter and signals when the
 * last page arrives. Separately, location updates from LocationManager flow into locationInfo
 * unless a city was chosen by hand.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.annotation.SuppressLint;

import cn.tellazo.lieshang.app.LocationManager;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.entity.ComprehensiveScreeningContentItem;
import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.JobScreeningChildItem;
import cn.tellazo.lieshang.entity.http.SearchWorkList;
import cn.tellazo.lieshang.ui.function.EmptyViewInterface;
import cn.tellazo.lieshang.ui.function.SendResumeInterface;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.alibaba.fastjson.JSON;
import com.quameren.location.LocationInfo;
import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.annotation.LiveDataType;
import com.zl.weilu.saber.viewmodel.WorkPresenterViewModel;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.utils.Utils;

public class WorkPresenter extends WorkPresenterViewModel implements EmptyViewInterface,SendResumeInterface {

    /**
     * A mediator so it can follow LocationManager.locationInfo through onLocationChanged.
     */
    @LiveData(type = LiveDataType.MEDIATOR)
    LocationInfo locationInfo;

    @LiveData
    List<HomeItem> workList;

    /**
     * Set to true after the last page arrives and to false on failure, then set back to null in
     * onFinish.
     */
    @LiveData
    Boolean isFinishOrFailed;

    /**
     * When true, load shows the loading indicator; reload clears it, so only loads made before the
     * first reload can show it.
     */
    private boolean showLoadingWhenInit;

    /**
     * Next page to request, starting at 1; only a successful response moves it forward.
     */
    private Integer page = 1;
    /**
     * While true, location updates are ignored so a hand-picked city is not overwritten.
     */
    private boolean manualChooseCity = false;

    public WorkPresenter() {
        super();
        // drop any earlier observer of the source before adding it again
        getLocationInfo().removeSource(LocationManager.locationInfo);
        getLocationInfo().addSource(LocationManager.locationInfo, this::onLocationChanged);
    }

    public void setIsShowLoadingWhenInit(boolean isShowLoadingWhenInit) {
        this.showLoadingWhenInit = isShowLoadingWhenInit;
    }

    /**
     * True once exactly one page has been received: a successful page 1 leaves the field at 2.
     */
    boolean isSecondPage() {
        return page == 2;
    }

    /**
     * Starts again from page 1; the caller passes the full filter state each time, since none is
     * kept here.
     */
    public void reload(String keyWord, String city, JobScreeningChildItem jobScreeningChildItem, ArrayList<ComprehensiveScreeningContentItem> dynamicScreeningItemList) {
        page = 1;
        showLoadingWhenInit = false;
        load(keyWord, city, jobScreeningChildItem, dynamicScreeningItemList);
    }

    /**
     * Null updates are skipped, so the last known location stays in place.
     */
    private void onLocationChanged(LocationInfo locationInfo) {
        if (!manualChooseCity) {
            if (locationInfo != null) {
                getLocationInfo().setValue(locationInfo);
            }
        }
    }

    public void setIsManualChooseCity(boolean manualChooseCity) {
        this.manualChooseCity = manualChooseCity;
    }

    /**
     * The Disposable returned by subscribe is not kept, which the CheckResult suppression covers.
     * The callback receives either the found CityItem or an error, and requestWorkList never reads
     * the error, so a failed lookup searches with no city.
     */
    @SuppressLint("CheckResult")
    public void load(String keyWord, String city, JobScreeningChildItem jobScreeningChildItem, ArrayList<ComprehensiveScreeningContentItem> dynamicScreeningItemList) {
        if (showLoadingWhenInit) {
            getLoadingLiveData().setValue(true);
        }

        LieShangUtil.getCityDao().findDistrict(city).subscribeOn(Schedulers.io())
                .subscribe((cityItem, throwable) -> requestWorkList(jobScreeningChildItem, dynamicScreeningItemList, keyWord, cityItem, throwable));
    }

    /**
     * Builds the search parameters; any filter left null is passed to searchPosition as null.
     */
    private void requestWorkList(JobScreeningChildItem jobScreeningChildItem, ArrayList<ComprehensiveScreeningContentItem> dynamicScreeningItemList, String keyWord, CityItem cityItem, Throwable throwable) throws Exception {
        String city = null;
        String districtCounty = null;
        String groupUuid = null;
        String uuid = null;
        if (cityItem != null) {
            city = cityItem.getCity();
            // the district is only sent when it differs from the city
            if (!cityItem.getCity().equalsIgnoreCase(cityItem.getDistrict_county())) {
                districtCounty = cityItem.getDistrict_county();
            }
        }

        if (jobScreeningChildItem != null) {
            groupUuid = jobScreeningChildItem.getGroupUuid();
            uuid = jobScreeningChildItem.getUuid();
        }


        String welfare = null;
        String scheduled = null;
        String workType = null;
        String industry = null;
        String demand = null;
        String releaseDate = null;
        String upSalary = null;
        String lowSalary = null;
        // The page is read now. The field moves past it once the response arrives, so two loads of
        // the same page (the first reload and the list footer's) leave one copy.
        String page = String.valueOf(this.page);

        String size = Constants.DEFAULT_SIZE.toString();
        // Items are grouped by type: types 0, 1, 3 and 6 fill lists sent as JSON arrays, type 2
        // sets the salary range, and types 4 and 5 set one value each. An item marked isAll adds
        // nothing, and for types 4 and 5 it clears the value. A later item of type 2, 4 or 5
        // overwrites an earlier one.
        if (!Utils.isEmpty(dynamicScreeningItemList)) {
            List<String> welfareList = new ArrayList<>();
            List<String> workTypeList = new ArrayList<>();
            List<String> scheduledList = new ArrayList<>();
            List<String> industryList = new ArrayList<>();

            for (ComprehensiveScreeningContentItem item : dynamicScreeningItemList) {
                switch (item.getType()) {
                    case 0:
                        if (!item.isAll()) {
                            welfareList.add(item.getContent());
                        }
                        break;
                    case 1:
                        if (!item.isAll()) {
                            // For types 1 and 6 the first extra value, when present, is sent
                            // instead of the display content.
                            if (item.getExtra().isEmpty()) {
                                workTypeList.add(item.getContent());
                            } else {
                                workTypeList.add(item.getExtra().get(0));
                            }
                        }
                        break;
                    case 2:
                        if (!item.isAll()) {
                            // Expects extra to hold at least two values, low first and then high.
                            lowSalary = item.getExtra().get(0);
                            upSalary = item.getExtra().get(1);
                        }
                        break;
                    case 3:
                        if (!item.isAll()) {
                            scheduledList.add(item.getContent());
                        }
                        break;
                    case 4:
                        demand = item.isAll() ? null : item.getContent();
                        break;
                    case 5:
                        releaseDate = item.isAll() ? null : item.getExtra().get(0);
                        break;
                    case 6:
                        if (!item.isAll()) {
                            if (item.getExtra().isEmpty()) {
                                industryList.add(item.getContent());
                            } else {
                                industryList.add(item.getExtra().get(0));
                            }
                        }
                        break;
                }
            }
            // Empty lists stay null rather than becoming "[]"; welfare items a and b become
            // ["a","b"].
            if (!welfareList.isEmpty()) {
                welfare = JSON.toJSONString(welfareList);
            }
            if (!workTypeList.isEmpty()) {
                workType = JSON.toJSONString(workTypeList);
            }
            if (!scheduledList.isEmpty()) {
                scheduled = JSON.toJSONString(scheduledList);
            }
            if (!industryList.isEmpty()) {
                industry = JSON.toJSONString(industryList);
            }
        }

        HttpRequest.enqueue(LieShangUtil.api.searchPosition(keyWord, city, districtCounty, groupUuid, uuid, welfare,
                workType, lowSalary, upSalary, scheduled, releaseDate, demand, industry, page, size), new RequestCallback<SearchWorkList>() {
            @Override
            public void onResponse(SearchWorkList searchWorkListItems) {
                // Derived from the page this request sent, not from the current field: a response
                // for page 3 sets the field to 4.
                WorkPresenter.this.page = Integer.parseInt(page) + 1;
                getWorkList().setValue(searchWorkListItems.getData());
                // A short page ends paging: a full page of DEFAULT_SIZE items leaves more to load,
                // while one item fewer, or none, marks the last page.
                boolean lastPage = Utils.isEmpty(searchWorkListItems.getData())
                        || searchWorkListItems.getData().size() < Constants.DEFAULT_SIZE;
                if (lastPage) {
                    getIsFinishOrFailed().setValue(true);
                }
            }

            @Override
            public void onFailure(Throwable exception, String error_code, String message) {
                super.onFailure(exception, error_code, message);
                // false tells observers that this load failed, as opposed to the true that marks
                // the last page.
                getIsFinishOrFailed().setValue(false);
            }

            @Override
            public void onFinish() {
                // Clears the flag, hides the loading indicator and sets the empty-view status to
                // true.
                getIsFinishOrFailed().setValue(null);
                getLoadingLiveData().setValue(false);
                getEmptyViewStatus().setValue(true);
            }
        });
    }

}
