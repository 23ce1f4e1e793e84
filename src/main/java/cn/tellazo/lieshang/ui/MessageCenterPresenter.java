/*
 * Wraps the message-center requests and publishes each outcome through observable fields: paged
 * message lists, a flag for end of list or failure, the position of a deleted row, and a loaded
 * message detail. Each method queues one HTTP call through HttpRequest.enqueue and reacts in its
 * callback. The page counter is the only state kept between calls. It starts at 1 and advances
 * after each response that carries a list, so repeated loadMessageList calls walk forward page by
 * page. Delete and detail requests show the loading indicator before the call and hide it in
 * onFinish.
 */
package cn.tellazo.lieshang.ui;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.MessageDataList;
import cn.tellazo.lieshang.entity.MessageItem;
import cn.tellazo.lieshang.entity.http.MessageDetail;
import cn.tellazo.lieshang.entity.http.MessageList;
import cn.tellazo.lieshang.entity.http.Scalar;
import cn.tellazo.lieshang.ui.function.EmptyViewInterface;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.MessageCenterPresenterViewModel;

import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;
import lib.common.utils.ToastUtil;
import lib.common.utils.Utils;

public class MessageCenterPresenter extends MessageCenterPresenterViewModel implements EmptyViewInterface, LoadingInterface {

    @LiveData
    List<MessageItem> messageItems;
    @LiveData
    Boolean isFinishOrFailed;
    @LiveData
    Integer delPosition;
    @LiveData
    MessageDetail messageDetail;

    /**
     * Next page number to request, sent as a string along with the default page size.
     */
    private Integer page = 1;



    void loadMessageList(String token, String messageType) {
        HttpRequest.enqueue(LieShangUtil.api.getMessageList(token, messageType,
                page.toString(), Constants.DEFAULT_SIZE.toString()), new RequestCallback<MessageDataList>() {
            @Override
            public void onResponse(MessageDataList message) {
                if (message.getLists() != null) {
                    // Advances only when the response carries a list, so a response without one
                    // leaves the next call on the same page.
                    page++;
                    MessageList messageList = message.getLists();
                    // Publishes only this page's items; nothing here merges them with earlier
                    // pages.
                    getMessageItems().setValue(messageList.getData());
                    boolean isFinish = true;
                    // A full page means more may follow. A short or empty page ends the list: with
                    // a page size of 20, a page of 7 items is the last.
                    if (!Utils.isEmpty(messageList.getData()) && messageList.getData().size() >= Constants.DEFAULT_SIZE) {
                        isFinish = false;
                    }
                    if (isFinish) {
                        getIsFinishOrFailed().setValue(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String code, String errorMsg) {
                super.onFailure(e, code, errorMsg);
                // False marks a failed load, while true marks the end of the list.
                getIsFinishOrFailed().setValue(false);
            }

            @Override
            public void onFinish() {
                // Sets the empty-view status to true once the request finishes.
                getEmptyViewStatus().setValue(true);
            }
        });
    }

    void deleteMessage(String token, String uuid, int position) {
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.deleteMessage(token, uuid), new RequestCallback<Scalar>() {
            @Override
            public void onResponse(Scalar scalar) {
                // The row index given by the caller comes back only after a successful delete, so
                // the view can drop that row.
                getDelPosition().setValue(position);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }

    void loadMessageDetail(String token,String messageId){
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.getMessageDetail(token,messageId), new RequestCallback<MessageDetail>() {
            @Override
            public void onResponse(MessageDetail detail) {
                // A detail without data or content is not published; a toast naming the message id
                // is shown instead.
                if (detail.getData() == null || detail.getData().getContent() == null) {
                    ToastUtil.showCustomShort("获取详情失败，请联系工作人员，" + messageId);
                    return;
                }
                getMessageDetail().setValue(detail);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }
}
