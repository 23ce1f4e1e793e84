/*
 * A load first looks up the city code in the local district table on an IO thread. It turns the
 * match into province, city and district filters, then sends the paged request. Results,
 * end-of-list or failure, the loading flag and an empty-view refresh all reach the screen through
 * LiveData. The page counter moves only on success. Call refresh to restart from page 1, or
 * loadApplies to fetch the page after the last one that loaded.
 */
package cn.tellazo.lieshang.ui.mine;

import android.annotation.SuppressLint;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.entity.http.ApplyItem;
import cn.tellazo.lieshang.entity.http.MyApplyList;
import cn.tellazo.lieshang.ui.function.EmptyViewInterface;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.MyApplyPresenterViewModel;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;
import lib.common.utils.Utils;

/**
 * Loads the user's applications page by page, filtered by keyword, city and status, and
 * publishes the results through LiveData.
 */
public class MyApplyPresenter extends MyApplyPresenterViewModel implements EmptyViewInterface, LoadingInterface {

    @LiveData
    List<ApplyItem> myApply;

    @LiveData
    Boolean emptyViewStatus;

    /**
     * This is the next page to request, starting at 1. A failed request leaves it unchanged, so a
     * retry asks for the same page.
     */
    private Integer page = 1;

    /**
     * A success on page 1 moves the counter to 2, so this is true right after the first page has
     * loaded.
     */
    boolean isSecondPage() {
        return page == 2;
    }

    void refresh(String accessToken, String keyword, String cityCode, String statusLabel) {
        page = 1;

        loadApplies(accessToken, keyword, cityCode, statusLabel);
    }

    @SuppressLint("CheckResult")
    void loadApplies(String accessToken, String keyword, String cityCode, String statusLabel) {
        // Only the first page turns the loading indicator on, while onFinish turns it off after
        // every page.
        if (page == 1) {
            getLoadingLiveData().setValue(true);
        }

        //查询城市
        LieShangUtil.getCityDao()
                .findDistrict(cityCode)
                .subscribeOn(Schedulers.io())//在合适线程中处理
                .subscribe((CityItem item, Throwable e) -> {
                    String city = null;
                    String district = null;
                    String province = null;
                    // A missing match leaves all three filters null. A level whose name equals its
                    // parent's is sent as null. For example, province "A", city "A" and district
                    // "B" send province A, city null and district B.
                    if (item != null) {
                        province = item.getProvince();
                        city = item.getProvince().equalsIgnoreCase(item.getCity()) ? null : item.getCity();
                        district = item.getCity().equalsIgnoreCase(item.getDistrict_county()) ? null : item.getDistrict_county();
                    }

                    // The status label is mapped to a server code through APPLY_STATUS_MAP. Page
                    // and size go out as strings.
                    HttpRequest.enqueue(
                            LieShangUtil.api.getMyApplyList(
                                    accessToken, keyword, province, city, district,
                                    Constants.APPLY_STATUS_MAP.get(statusLabel),
                                    page.toString(), Constants.DEFAULT_SIZE.toString()),
                            new RequestCallback<MyApplyList>() {

                                @Override
                                public void onResponse(MyApplyList response) {
                                    // The counter advances before the list is published, so an
                                    // observer that calls isSecondPage already sees the new value.
                                    page++;

                                    if (response.getData() == null) {
                                        // Null data becomes an empty list, so observers and the
                                        // size check below never get null.
                                        response.setData(new ArrayList<>());
                                    }

                                    getMyApply().setValue(response.getData());

                                    // A page shorter than DEFAULT_SIZE is the last one. If the
                                    // size were 10, a page of 7 items would end paging. A full
                                    // page leaves the flag untouched.
                                    boolean isFinished = Utils.isEmpty(response.getData()) || response.getData().size() < Constants.DEFAULT_SIZE;

                                    if (isFinished) getIsFinishOrFailed().setValue(true);
                                }

                                @Override
                                public void onFailure(Throwable throwable, String errorCode, String errorMsg) {
                                    super.onFailure(throwable, errorCode, errorMsg);

                                    // Failure reuses the same LiveData as the end-of-list signal,
                                    // with false instead of true.
                                    getIsFinishOrFailed().setValue(false);
                                }

                                @Override
                                public void onFinish() {
                                    getLoadingLiveData().setValue(false);

                                    //刷新 empty view
                                    getEmptyViewStatus().setValue(true);
                                }
                            });
                });
    }
}
