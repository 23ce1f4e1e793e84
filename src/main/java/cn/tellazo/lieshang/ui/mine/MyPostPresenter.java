/*
 * ViewModel behind MyPostActivity that issues three HTTP requests and publishes their results as
 * LiveData: the user's own posts in one call, a member's posts one page at a time, and the detail
 * of one post. Results go out through getMyPost and getPositionInfo, alongside loading and
 * empty-view flags, and the activity observes all four.
 */
package cn.tellazo.lieshang.ui.mine;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.PostItem;
import cn.tellazo.lieshang.entity.http.MyPositionList;
import cn.tellazo.lieshang.entity.http.PositionInfo;
import cn.tellazo.lieshang.ui.function.EmptyViewInterface;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.MyPostPresenterViewModel;

import java.util.ArrayList;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;

public class MyPostPresenter extends MyPostPresenterViewModel implements EmptyViewInterface, LoadingInterface {
    @LiveData
    List<PostItem> myPost;

    @LiveData
    PositionInfo positionInfo;

    /**
     * Last page requested; starting at 0 makes the first loadNextPage ask for page 1, the next one
     * page 2, and so on.
     */
    private int page = 0;


    void loadMyPosts(String token){
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.getMyPositions(token),
                new RequestCallback<MyPositionList>() {
            @Override
            public void onResponse(MyPositionList myPositionList) {
                // Missing data becomes an empty list, so observers never receive null.
                if(null == myPositionList.getData()) myPositionList.setData(new ArrayList<>());
                getMyPost().setValue(myPositionList.getData());
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
                // Posted in onFinish; the activity then checks its own row count rather than this
                // value.
                getEmptyViewStatus().setValue(true);
            }
        });
    }

    void loadNextPage(String token, String memberUUID) {
        page++;
        // Pages leave the loading flag untouched, so no loading dialog appears between them.
        HttpRequest.enqueue(LieShangUtil.api.getMyPositionList(token, memberUUID, page, Constants.DEFAULT_SIZE),
                new RequestCallback<MyPositionList>() {
                    @Override
                    public void onResponse(MyPositionList myPositionList) {
                        if(null == myPositionList.getData()) myPositionList.setData(new ArrayList<>());
                        getMyPost().setValue(myPositionList.getData());
                    }

                    @Override
                    public void onFailure(Throwable t, String code, String errorMsg) {
                        super.onFailure(t, code, errorMsg);
                        // A failed page is asked for again on the next call.
                        page--;
                    }

                    @Override
                    public void onFinish() {
                        getEmptyViewStatus().setValue(true);
                    }
                });

    }

    void loadPositionDetail(String token, String positionUUID){
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.getPositionInfo(token, positionUUID),
                new RequestCallback<PositionInfo>() {
            @Override
            public void onResponse(PositionInfo positionInfo) {
                // Only a successful response posts a detail, which the activity turns into opening
                // the detail screen.
                getPositionInfo().setValue(positionInfo);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }


}
