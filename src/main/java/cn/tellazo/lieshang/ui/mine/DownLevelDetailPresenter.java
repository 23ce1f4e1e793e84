/*
 * Loads the downline list page by page for a member uuid and publishes the results through two
 * LiveData values. refresh and loadmore only set pageIndex and then call requestData, which sends
 * the access token, the uuid, the current page and DEFAULT_SIZE. A response becomes the new model,
 * a failure on a later page undoes the increment, and every completion posts true to isFinish.
 */
package cn.tellazo.lieshang.ui.mine;

import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.DownLevelDetailModel;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.DownLevelDetailPresenterViewModel;

import lib.common.connection.http.HttpRequest;

public class DownLevelDetailPresenter extends DownLevelDetailPresenterViewModel  {

    /**
     * Starting at 0 means a first loadmore asks for page 1.
     */
    private int pageIndex = 0;

    @LiveData
    DownLevelDetailModel downLevelDetailModel;

    @LiveData
    Boolean isFinish;


    public int getPageIndex() {
        return pageIndex;
    }

    private void requestData(String uuid) {
        HttpRequest.enqueue(LieShangUtil.api.getDownLevelList(UserManager.getInstance().getAccessToken(), uuid, pageIndex, Constants.DEFAULT_SIZE),
                new RequestCallback<DownLevelDetailModel>() {
                    @Override
                    public void onResponse(DownLevelDetailModel data) {
                        // Null data is passed on as is; the activity then only turns load-more off
                        // and redraws.
                        getDownLevelDetailModel().setValue(data);
                    }

                    @Override
                    public void onFailure(Throwable t, String code, String errorMsg) {
                        super.onFailure(t, code, errorMsg);
                        // A failed page is asked for again on the next load-more, and false
                        // tells the list that it failed.
                        if (pageIndex > 1) {
                            pageIndex--;
                            getIsFinish().setValue(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        getIsFinish().setValue(true);
                    }
                });
    }

    public void refresh(String uuid) {
        pageIndex = 1;
        requestData(uuid);
    }

    public void loadmore(String uuid) {
        pageIndex++;
        requestData(uuid);
    }
}
