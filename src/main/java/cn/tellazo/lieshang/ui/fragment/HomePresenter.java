package cn.tellazo.lieshang.ui.fragment;

import android.annotation.SuppressLint;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.HomeDataBanner;
import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.MessageDataList;
import cn.tellazo.lieshang.entity.MessageItem;
import cn.tellazo.lieshang.entity.http.HomeBanner;
import cn.tellazo.lieshang.entity.http.HomeRecommend;
import cn.tellazo.lieshang.ui.function.SendResumeInterface;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.HomePresenterViewModel;

import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.utils.Utils;

/**
 * Presenter of the home tab: banners, recommended positions page by page, and the count of unread
 * messages behind the message entry's dot.
 */
public class HomePresenter extends HomePresenterViewModel implements SendResumeInterface {

    @LiveData
    Integer hasNewMsg;
    @LiveData
    List<HomeItem> recommend;
    @LiveData
    List<HomeBanner.DataBean> banners;
    /** true: no more pages, false: the request failed, null: the request ended. */
    @LiveData
    Boolean isFinishOrFailed;

    /** Next recommend page; it only goes up after a successful response. */
    private Integer page = 1;

    /** True right after the first page of a reload has arrived. */
    boolean isFirstPage() {
        return page == 2;
    }

    void loadBanners(String token) {
        HttpRequest.enqueue(LieShangUtil.api.getHomeBanner(token, "1", Constants.DEFAULT_SIZE.toString()), new RequestCallback<HomeDataBanner>() {
            @Override
            public void onResponse(HomeDataBanner response) {
                getBanners().setValue(response.getData());
            }
        });
    }

    void reloadRecommend(String token) {
        page = 1;
        loadRecommend(token);
    }

    void loadRecommend(String token) {
        int sent = page; // two loads of one page (the reload and the list footer's) leave one copy
        HttpRequest.enqueue(LieShangUtil.api.getHomeRecommend(token, page.toString(), Constants.DEFAULT_SIZE.toString()), new RequestCallback<HomeRecommend>() {
            @Override
            public void onResponse(HomeRecommend response) {
                page = sent + 1;
                getRecommend().setValue(response.getData());
                if (Utils.isEmpty(response.getData()) || response.getData().size() < Constants.DEFAULT_SIZE) {
                    getIsFinishOrFailed().setValue(true);
                }
            }

            @Override
            public void onFailure(Throwable t, String code, String errorMsg) {
                super.onFailure(t, code, errorMsg);
                getIsFinishOrFailed().setValue(false);
            }

            @Override
            public void onFinish() {
                getIsFinishOrFailed().setValue(null);
            }
        });
    }

    /**
     * Counts the unread messages of the first page of all messages (no type); a failure is silent.
     */
    void checkNewMsg(String token) {
        HttpRequest.enqueue(LieShangUtil.api.getMessageList(token, null, "1", Constants.DEFAULT_SIZE.toString()), new RequestCallback<MessageDataList>() {
            @Override
            public void onResponse(MessageDataList response) {
                int count = 0;
                if (response.getLists() != null && response.getLists().getData() != null) {
                    for (MessageItem item : response.getLists().getData()) {
                        if (item.getIs_read() == 0) count++;
                    }
                }
                getHasNewMsg().setValue(count);
            }

            @SuppressLint("MissingSuperCall")
            @Override
            public void onFailure(Throwable t, String code, String errorMsg) {
                super.handleFailure(t, code, errorMsg, false);
            }
        });
    }
}
