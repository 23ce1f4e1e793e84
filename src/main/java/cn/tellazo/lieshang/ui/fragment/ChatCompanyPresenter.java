package cn.tellazo.lieshang.ui.fragment;

import cn.tellazo.lieshang.data.http.RequestCallback;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;
import cn.tellazo.lieshang.ui.function.EmptyViewInterface;
import cn.tellazo.lieshang.utils.Constants;
import cn.tellazo.lieshang.utils.LieShangUtil;

import com.zl.weilu.saber.annotation.LiveData;
import com.zl.weilu.saber.viewmodel.ChatCompanyPresenterViewModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import lib.common.connection.http.HttpRequest;
import lib.common.utils.Utils;

public class ChatCompanyPresenter extends ChatCompanyPresenterViewModel implements EmptyViewInterface {

    private Integer page = 1;
    @LiveData
    Integer totalChatSize;
    @LiveData
    List<ChatCommunicationList.DataBeanX.DataBean> communicationList;
    @LiveData
    Boolean emptyViewStatus;
    private int expectedCount;
    private AtomicInteger completedCount = new AtomicInteger();

    boolean isRefreshing() {
        return page == 2;
    }

    void reloadList(String token, String type) {
        page = 1;
        fetchList(token, type);
    }

    void fetchList(String token, String type) {
        HttpRequest.enqueue(LieShangUtil.api.getChatList(token, page.toString(), type), new RequestCallback<ChatCommunicationList>() {
            @Override
            public void onResponse(ChatCommunicationList response) {
                page += 1;
                int fetchedSize = 0;
                if (response.getData() != null) {
                    if (!Utils.isEmpty(response.getData().getData())) {
                        fetchedSize = response.getData().getData().size();
                        Iterator<ChatCommunicationList.DataBeanX.DataBean> iterator = response.getData().getData().iterator();
                        while (iterator.hasNext()) {
                            ChatCommunicationList.DataBeanX.DataBean bean = iterator.next();
                            if (bean == null || bean.getCompany() == null || bean.getCompany().getRongcloud_account() == null) {
                                iterator.remove();
                                response.getData().setTotal(response.getData().getTotal() - 1);
                            }
                        }
                        loadLatestMessages(response.getData().getData());
                        getCommunicationList().setValue(response.getData().getData());
                    }
                    getTotalChatSize().setValue(response.getData().getTotal());
                } else {
                    getTotalChatSize().setValue(null);
                }

                boolean isFinish = response.getData() == null || fetchedSize < Constants.DEFAULT_SIZE;
                if (isFinish) {
                    getIsFinishOrFailed().setValue(true);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String code, String error) {
                super.onFailure(throwable, code, error);
                getIsFinishOrFailed().setValue(false);
                getTotalChatSize().setValue(null);
            }

            @Override
            public void onFinish() {
                getIsFinishOrFailed().setValue(null);
                getEmptyViewStatus().setValue(true);
            }
        });
    }

    public void refreshLatest() {
        loadLatestMessages(getCommunicationListValue());
    }

    private void loadLatestMessages(List<ChatCommunicationList.DataBeanX.DataBean> communicationList) {
        if (Utils.isEmpty(communicationList)) {
            return;
        }
        expectedCount = communicationList.size();
        completedCount.set(0);
        for (ChatCommunicationList.DataBeanX.DataBean bean : communicationList) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, bean.getCompany().getRongcloud_account(), 1, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    markDone();
                    if (Utils.isEmpty(messages)) {
                        return;
                    }
                    for (Message message : messages) {
                        if (message.getContent() instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) message.getContent();
                            bean.setLatestMessages(textMessage.getContent());
                        } else if (message.getContent() instanceof ImageMessage) {
                            bean.setLatestMessages("[图片]");
                        }
                        long converseTime = message.getSentTime();
                        switch (message.getSentStatus()) {
                            case RECEIVED:
                                converseTime = message.getReceivedTime();
                                break;
                            default:
                                break;
                        }
                        //计算今天零点
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        long todayTime = calendar.getTimeInMillis();

                        //计算昨天零点
                        calendar.add(Calendar.DATE, -1);
                        long yesterdayTime = calendar.getTimeInMillis();
                        if (converseTime < todayTime) {
                            if (converseTime > yesterdayTime) {
                                bean.setLatestMsgTime("昨天");
                            } else {
                                bean.setLatestMsgTime(dateFormat.format(converseTime));
                            }
                        } else {
                            bean.setLatestMsgTime(timeFormat.format(converseTime));
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    markDone();
                }

                private void markDone() {
                    completedCount.incrementAndGet();
                    if (completedCount.get() >= expectedCount) {
                        getCommunicationList().setValue(communicationList);
                    }
                }
            });
        }
    }

    ChatCommunicationList.DataBeanX.DataBean findByAccount(String account) {
        if (getCommunicationListValue() == null) {
            return null;
        }
        for (ChatCommunicationList.DataBeanX.DataBean dataBean : getCommunicationListValue()) {
            if (dataBean.getCompany() != null && dataBean.getCompany().getRongcloud_account().equalsIgnoreCase(account)) {
                return dataBean;
            }
        }
        return null;
    }
}
