/*
 * A ViewModel that keeps the list's page index and publishes each fetched team page through the
 * team LiveData. refresh sets the index to 1 and loadmore adds 1 before the shared request runs,
 * so the request carries the page being asked for. A successful response posts its model. A failed
 * later page steps the index back and posts null.
 */
package cn.tellazo.lieshang.ui.mine;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.MyTeamModel;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.MyTeamPresenterViewModel;

import lib.common.connection.http.HttpRequest;

public class MyTeamPresenter extends MyTeamPresenterViewModel{

    private int pageIndex = 1;

    public int getPageIndex() {
        return pageIndex;
    }

    @LiveData
    MyTeamModel teamModel;

    private int pageCount;

    private void requestTeam(String accessToken, int memberShipType) {
        HttpRequest.enqueue(LieShangUtil.api.getMyTeam(
                accessToken, memberShipType, pageIndex, Constants.DEFAULT_SIZE
        ), new RequestCallback<MyTeamModel>() {
            @Override
            public void onResponse(MyTeamModel data) {
                getTeamModel().setValue(data);
            }

            @Override
            public void onFailure(Throwable t, String code, String errorMsg) {
                super.onFailure(t, code, errorMsg);
                // A failed page is asked for again on the next load-more, and null tells the
                // list that it failed.
                if (pageIndex > 1) {
                    // For example, going from page 2 to page 3 and failing sets the index back to
                    // 2, so the next loadmore asks for page 3 again. A failed page 1 posts
                    // nothing.
                    pageIndex--;
                    getTeamModel().setValue(null);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void refresh(String token, int type) {
        pageIndex = 1;
        requestTeam(token, type);
    }

    public void loadmore(String token, int type) {
        pageIndex++;
        requestTeam(token, type);
    }
}
