/*
 * Holds search state for SearchActivity in two LiveData fields declared by annotation. history is
 * a mediator fed by the DAO query for type-0 cache rows, and hot holds the keyword list from the
 * hot-search request. Inserts and deletes are handed to RxUtil.runInBackground, and history
 * reflects them when its source query emits again.
 */
package cn.tellazo.lieshang.ui;

import android.annotation.SuppressLint;

import cn.tellazo.lieshang.data.CommonCacheDao;
import cn.tellazo.lieshang.data.LieShangAppDatabase;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.CommonCacheItem;
import cn.tellazo.lieshang.entity.http.HotSearch;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.annotation.LiveDataType;
import com.zl.weilu.saber.viewmodel.SearchPresenterViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.room.RoomUtil;
import lib.common.utils.RxUtil;

public class SearchPresenter extends SearchPresenterViewModel {

    /**
     * The mediator type lets loadHistory attach the DAO query as a source without replacing the
     * LiveData instance the activity already observes.
     */
    @LiveData(type = LiveDataType.MEDIATOR)
    List<CommonCacheItem> history;

    @LiveData
    List<String> hot;

    private CommonCacheDao dao;

    public SearchPresenter() {
        // The DAO is fetched from the app database at construction, so it is ready before any load
        // or save call.
        dao = RoomUtil.getDatabase(LieShangAppDatabase.class).getCommonCacheDao();
    }

    void loadHistory() {
        // Each value from the type-0 query is copied into history. The source stays attached, so
        // later inserts and deletes can show up without calling this again.
        getHistory().addSource(dao.queryByType(0), getHistory()::setValue);
    }

    void saveHistory(CommonCacheItem commonCacheItem) {
        // The type 0 inside the item is what puts it in the history query above.
        RxUtil.runInBackground(o -> dao.insert(commonCacheItem));
    }

    @SuppressLint("CheckResult")
    void loadHotSearch() {
        // Only the key of each returned entry is kept, in response order. When getData() is null,
        // hot keeps its old value and no update reaches the activity.
        HttpRequest.enqueue(LieShangUtil.api.getHotSearch("1", "20"), new RequestCallback<HotSearch>() {
            @Override
            public void onResponse(HotSearch data) {
                if (data.getData() != null) {
                    List<String> list = new ArrayList<>();
                    for (HotSearch.DataBean dataBean : data.getData()) {
                        list.add(dataBean.getKey());
                    }
                    getHot().setValue(list);
                }
            }
        });

    }

    void clearHistory() {
        // Deletes only type-0 rows, the same type that loadHistory and saveHistory use.
        RxUtil.runInBackground(o -> dao.deleteByType(0));
    }
}
