/*
 * Holds the paging state for the followed-jobs list and sends the list and unfollow requests. It
 * reports results, loading, and end or failure through LiveData. The list pages forward from 1 and
 * is never reset here. deleteAttention sends its caller's ticket back through delAttentionPosition
 * on success.
 */
package cn.tellazo.lieshang.ui.mine;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.MyAttentionList;
import cn.tellazo.lieshang.entity.http.Status;
import cn.tellazo.lieshang.ui.function.EmptyViewInterface;
import cn.tellazo.lieshang.ui.function.SendResumeInterface;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.MyAttentionPresenterViewModel;

import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.utils.Utils;

public class MyAttentionPresenter extends MyAttentionPresenterViewModel implements EmptyViewInterface, SendResumeInterface {

    @LiveData
    List<MyAttentionList.DataBean> attentionList;

    @LiveData
    Boolean emptyViewStatus;

    /**
     * Despite its name, this carries the caller's delete ticket, not a list position.
     */
    @LiveData
    Integer delAttentionPosition;

    private Integer page = 1;

    void loadAttentionList(String token) {
        HttpRequest.enqueue(LieShangUtil.api.getMyAttentionList(token, page.toString(), Constants.DEFAULT_SIZE.toString()) , new RequestCallback<MyAttentionList>() {
            @Override
            public void onResponse(MyAttentionList response) {
                page++;
                // Null data is published as it is, and the activity's appendItems skips a null
                // page.
                getAttentionList().setValue(response.getData());

                // An empty or short page ends paging. A full page leaves the flag alone, so the
                // next call fetches the following page.
                boolean isFinished = Utils.isEmpty(response.getData()) || response.getData().size() < Constants.DEFAULT_SIZE;
                if (isFinished) getIsFinishOrFailed().setValue(true);
            }

            @Override
            public void onFailure(Throwable throwable, String errorCode, String errorMsg) {
                super.onFailure(throwable, errorCode, errorMsg);

                getIsFinishOrFailed().setValue(false);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);

                //刷新 empty view
                getEmptyViewStatus().setValue(true);
            }
        });
    }

    /**
     * ticket is passed back unchanged on success, so the activity removes the row it stands for.
     */
    void deleteAttention(String token, String attentionUuid, final int ticket) {
        // Loading is turned on here, whereas loadAttentionList only turns it off in onFinish.
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.updateFollow(token, attentionUuid), new RequestCallback<Status>() {
            @Override
            public void onResponse(Status response) {
                // Only success is handled here. A failed unfollow runs the base callback's failure
                // handling and onFinish, and the ticket stays in the activity's pending map.
                getDelAttentionPosition().setValue(ticket);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }
}
