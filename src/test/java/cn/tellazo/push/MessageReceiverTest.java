/*
 * Checks that the app passes a JPush custom message and a received notification on as local
 * broadcasts with their extras, and that an opened notification or a received one without extras
 * passes nothing on. The test listens for both passed-on actions, sends four JPush-style intents,
 * then checks the count, order, actions and extras of what arrives.
 */
package cn.tellazo.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import cn.tellazo.lieshang.AppTestRunner;

import static cn.tellazo.lieshang.Host.app;
import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class MessageReceiverTest {

    /**
     * Builds a JPush-style intent: the JPush action prefix plus the given suffix, with the app's
     * package name as its category.
     */
    private static Intent push(String action) {
        return new Intent("cn.jpush.android.intent." + action).addCategory(app().getPackageName());
    }

    @Test
    public void customMessageAndNotificationAreReBroadcastWithTheirExtras() {
        List<Intent> got = new ArrayList<>();
        IntentFilter filter = new IntentFilter("JPUSH_MESSAGE_RECEIVED");
        filter.addAction("JPUSH_NOTIFICATION_RECEIVED");
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, filter);
        // Both the message text and the JSON extra must come through unchanged.
        app().sendBroadcast(push("MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "hello").putExtra("cn.jpush.android.EXTRA", "{\"k\":1}"));
        // An opened notification is expected to produce neither listened action, so nothing from
        // it reaches got.
        app().sendBroadcast(push("NOTIFICATION_OPENED").putExtra("cn.jpush.android.ALERT", "opened"));
        app().sendBroadcast(push("NOTIFICATION_RECEIVED")); // without extras nothing is passed on
        app().sendBroadcast(push("NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.ALERT", "new job"));
        waitFor(() -> got.size() >= 2);
        assertEquals(2, got.size());
        // The assertions assume arrivals in send order, so index 0 is the message and index 1 the
        // notification that had an alert.
        assertEquals("JPUSH_MESSAGE_RECEIVED", got.get(0).getAction());
        assertEquals("hello", got.get(0).getStringExtra("cn.jpush.android.MESSAGE"));
        assertEquals("{\"k\":1}", got.get(0).getStringExtra("cn.jpush.android.EXTRA"));
        assertEquals("JPUSH_NOTIFICATION_RECEIVED", got.get(1).getAction());
        assertEquals("new job", got.get(1).getStringExtra("cn.jpush.android.ALERT"));
    }
}
