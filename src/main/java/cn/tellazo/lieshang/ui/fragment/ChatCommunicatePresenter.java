/*
 * Pages through the user's chat requests and lets the user accept or refuse one. pageIndex starts
 * at 1, is reset to 1 by refreshList and is advanced by each successful loadList response. A
 * response turns each item's create_time into a short display label, then posts the list, the
 * total and, on the last page, a finished flag. onFinish always posts a null finished flag and an
 * empty-view signal last. Accepting or refusing posts the row position so the fragment can remove
 * it.
 */
package cn.tellazo.lieshang.ui.fragment;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;
import cn.tellazo.lieshang.event.ReloadChatListEvent;
import cn.tellazo.lieshang.ui.function.EmptyViewInterface;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.ChatCommunicatePresenterViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import lib.common.connection.http.HttpRequest;
import lib.common.ui.LoadingInterface;
import lib.common.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class ChatCommunicatePresenter extends ChatCommunicatePresenterViewModel implements EmptyViewInterface, LoadingInterface {

    private Integer pageIndex = 1;

    /**
     * Checked after a response has advanced the index, so true means the page just received was
     * page 1.
     */
    boolean isSecondPage() {
        return pageIndex == 2;
    }

    @LiveData
    Integer operatorPosition;
    @LiveData
    List<ChatCommunicationList.DataBeanX.DataBean> communicationList;
    @LiveData
    ChatCommunicationList.DataBeanX.DataBean communication;
    @LiveData
    Integer totalCommunicateSize;
    @LiveData
    Boolean isFinishOrFailed;

    void refreshList(String accessToken, String userType) {
        this.pageIndex = 1;
        loadList(accessToken, userType);
    }

    void loadList(String accessToken, String userType) {
        // The page number is sent as a string. The index is advanced only on success, so a failed
        // page is requested again on the next load.
        HttpRequest.enqueue(LieShangUtil.api.getChatList(accessToken, pageIndex.toString(), userType), new RequestCallback<ChatCommunicationList>() {
            @Override
            public void onResponse(ChatCommunicationList list) {
                pageIndex++;
                if (list.getData() != null) {
                    if (!Utils.isEmpty(list.getData().getData())) {
                        final SimpleDateFormat time = new SimpleDateFormat("HH:mm");
                        final SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                        final SimpleDateFormat fullTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        for (ChatCommunicationList.DataBeanX.DataBean item : list.getData().getData()) {
                            // Midnight of today and of yesterday are recomputed for each item,
                            // relative to the current clock. These two boundaries choose the
                            // label.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            long startToday = calendar.getTimeInMillis();
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                            long startYesterday = calendar.getTimeInMillis();
                            long messageTime = 0;
                            try {
                                messageTime = fullTime.parse(item.getCreate_time()).getTime();
                                // For a message at 09:15 today the label is "09:15". For one
                                // during yesterday it is "昨天". For anything older it is the
                                // yyyy-MM-dd date. A message exactly at yesterday's midnight fails
                                // the strict > test and gets the date.
                                if (messageTime < startToday) {
                                    if (messageTime > startYesterday) {
                                        item.setLatestMsgTime("昨天");
                                    } else {
                                        item.setLatestMsgTime(date.format(messageTime));
                                    }
                                } else {
                                    item.setLatestMsgTime(time.format(messageTime));
                                }
                            } catch (ParseException e) {
                                // On a parse error the item keeps no label but is still posted
                                // with the rest.
                                e.printStackTrace();
                            }
                        }
                        // The list is posted only when it is non-empty. An empty page leaves the
                        // fragment's current items in place.
                        getCommunicationList().setValue(list.getData().getData());
                    }
                    getTotalCommunicateSize().setValue(list.getData().getTotal());
                } else {
                    getTotalCommunicateSize().setValue(null);
                }
                boolean hasMore = true;
                // A missing, empty or short page, meaning fewer than Constants.DEFAULT_SIZE items,
                // is treated as the last page.
                if (list.getData() == null || Utils.isEmpty(list.getData().getData()) || list.getData().getData().size() < Constants.DEFAULT_SIZE) {
                    hasMore = false;
                }
                if (!hasMore) {
                    getIsFinishOrFailed().setValue(true);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String code, String message) {
                super.onFailure(throwable, code, message);
                // False tells the fragment to show the load-failed footer. The total is cleared
                // because no count is known.
                getIsFinishOrFailed().setValue(false);
                getTotalCommunicateSize().setValue(null);
            }

            @Override
            public void onFinish() {
                // Posted after the success or failure values, so the fragment stops its refresh
                // spinner and rechecks the empty view last.
                getIsFinishOrFailed().setValue(null);
                getEmptyViewStatus().setValue(true);
            }
        });
    }

    /**
     * Sends status "1" for the request. Only a response that carries a company with a chat account
     * opens the conversation, notifies other chat lists through EventBus and removes the row.
     * Otherwise the row stays.
     */
    void acceptRequest(String accessToken, String id, int position) {
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.updateChatStatus(accessToken, id, "1"), new RequestCallback<ChatCommunicationList.DataBeanX.DataBean>() {
            @Override
            public void onResponse(ChatCommunicationList.DataBeanX.DataBean data) {
                if (data.getCompany() == null || data.getCompany().getRongcloud_account() == null) {
                    return;
                }
                getCommunication().setValue(data);
                EventBus.getDefault().post(new ReloadChatListEvent());
                getOperatorPosition().setValue(position);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }

    /**
     * Sends status "2". Any successful response removes the row at the given position.
     */
    void refuseRequest(String accessToken, String id, int position) {
        getLoadingLiveData().setValue(true);
        HttpRequest.enqueue(LieShangUtil.api.updateChatStatus(accessToken, id, "2"), new RequestCallback<ChatCommunicationList.DataBeanX.DataBean>() {
            @Override
            public void onResponse(ChatCommunicationList.DataBeanX.DataBean data) {
                getOperatorPosition().setValue(position);
            }

            @Override
            public void onFinish() {
                getLoadingLiveData().setValue(false);
            }
        });
    }

}
