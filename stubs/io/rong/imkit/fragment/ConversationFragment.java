// Replacement for RongCloud IMKit's ConversationFragment (views built in code): lists the messages of
// the conversation named by its uri (rong://<pkg>/conversation/<type>?targetId=..), sends typed text
// and shows the registered extension plugins as clickable entries.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private ScrollView scroll;
    private LinearLayout list;
    private RongExtension extension;
    private final Runnable refresher = this::refresh;

    public void setUri(Uri uri) {
        targetId = uri.getQueryParameter("targetId");
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        refresh();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        if (targetId == null && getActivity() != null && getActivity().getIntent().getData() != null) {
            setUri(getActivity().getIntent().getData());
        }
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        scroll = new ScrollView(c);
        list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));

        extension = new RongExtension(this);
        LinearLayout bar = new LinearLayout(c);
        EditText input = new EditText(c);
        Button send = new Button(c);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty() || targetId == null) return;
            RongIM.getInstance().sendMessage(type, targetId, TextMessage.obtain(text), null);
            input.setText("");
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(send);
        extension.addView(bar);
        LinearLayout plugins = new LinearLayout(c);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IPluginModule plugin : module.getPluginModules(type)) {
                TextView entry = new TextView(c);
                entry.setGravity(Gravity.CENTER);
                entry.setText(plugin.obtainTitle(c));
                entry.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(c), null, null);
                entry.setOnClickListener(v -> plugin.onClick(this, extension));
                plugins.addView(entry, new LinearLayout.LayoutParams(0, -2, 1));
            }
        }
        extension.addView(plugins);
        root.addView(extension);
        refresh();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.addMessageObserver(refresher);
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        RongIMClient.removeMessageObserver(refresher);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (extension != null) extension.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    private void refresh() {
        if (list == null || targetId == null) return;
        list.removeAllViews();
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        RongIM.getInstance().getLatestMessages(type, targetId, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                for (int i = messages.size() - 1; i >= 0; i--) addRow(messages.get(i));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
    }

    private void addRow(Message message) {
        Context c = list.getContext();
        UserInfo user = RongIM.getUserInfo(message.getSenderUserId());
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(message.getSentStatus() == Message.SentStatus.RECEIVED ? Gravity.START : Gravity.END);
        TextView name = new TextView(c);
        name.setText(user.getName());
        TextView body = new TextView(c);
        body.setText(message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "[图片]");
        name.setOnClickListener(v -> {
            RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
            if (l != null) l.onUserPortraitClick(c, type, user, targetId);
        });
        body.setOnClickListener(v -> {
            RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
            if (l != null) l.onMessageClick(c, v, message);
        });
        body.setOnLongClickListener(v -> {
            RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
            return l != null && l.onMessageLongClick(c, v, message);
        });
        row.addView(name);
        row.addView(body);
        list.addView(row);
    }
}
