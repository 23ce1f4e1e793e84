// Replacement for RongCloud IMLib's RongIMClient: no RongCloud service; conversations and their
// messages are kept in this process (static, in memory) per connected user and target id.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {
    public enum ErrorCode { PARAMETER_ERROR }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient instance = new RongIMClient();
    private static final Map<String, List<Message>> messages = new HashMap<>();
    private static final Map<String, Integer> unread = new HashMap<>();
    private static final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private static OnReceiveMessageListener receiveListener;
    private static String currentUserId;

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Without a RongCloud server the token carries the user id it was issued for, before its '@'. */
    public static void connect(String token, ConnectCallback callback) {
        int at = token == null ? -1 : token.indexOf('@');
        currentUserId = at > 0 ? token.substring(0, at) : null;
        if (callback == null) return;
        if (token == null || token.isEmpty()) callback.onError(ErrorCode.PARAMETER_ERROR);
        else if (currentUserId == null) callback.onTokenIncorrect();
        else callback.onSuccess(currentUserId);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void logout() {
        currentUserId = null;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Test hook: delivers an incoming private message from targetId; stores it and calls the receive listener. */
    public static Message receiveMessage(String targetId, MessageContent content) {
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
        message.setSenderUserId(targetId);
        message.setSentTime(System.currentTimeMillis());
        message.setReceivedTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.RECEIVED);
        synchronized (RongIMClient.class) {
            Integer count = unread.get(key(targetId));
            unread.put(key(targetId), count == null ? 1 : count + 1);
        }
        storeMessage(message);
        OnReceiveMessageListener listener = receiveListener;
        if (listener != null) listener.onReceived(message, 0);
        return message;
    }

    /** Keeps a message in its conversation and tells open conversation screens. */
    public static void storeMessage(Message message) {
        synchronized (RongIMClient.class) {
            List<Message> list = messages.get(key(message.getTargetId()));
            if (list == null) messages.put(key(message.getTargetId()), list = new ArrayList<>());
            list.add(message);
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable observer : observers) main.post(observer);
    }

    /** The store's key of the conversation with targetId: the connected user's, as the service keeps them. */
    private static String key(String targetId) {
        return currentUserId + "/" + targetId;
    }

    public static void addMessageObserver(Runnable observer) {
        observers.add(observer);
    }

    public static void removeMessageObserver(Runnable observer) {
        observers.remove(observer);
    }

    /** The newest count messages, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (RongIMClient.class) {
            List<Message> list = messages.get(key(targetId));
            for (int i = list == null ? -1 : list.size() - 1; i >= 0 && result.size() < count; i--) result.add(list.get(i));
        }
        callback.onSuccess(result);
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        synchronized (RongIMClient.class) {
            Integer count = unread.get(key(targetId));
            return count == null ? 0 : count;
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (RongIMClient.class) {
            unread.remove(key(targetId));
        }
    }
}
