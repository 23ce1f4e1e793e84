/*
 * Handles JPush broadcasts by action and logs every one. A pass-through message or a received
 * notification is forwarded as a new broadcast, JPUSH_MESSAGE_RECEIVED or
 * JPUSH_NOTIFICATION_RECEIVED, carrying all original extras and limited to this app's package.
 * Registration, opened-notification and unknown actions lead to nothing beyond the log.
 */
package cn.tellazo.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("MessageReceiver", "common onReceive: " + intent.getAction());

        // Needed because a switch on a null String throws NullPointerException.
        if (null != intent.getAction()) {
            switch (intent.getAction()) {
                case "cn.jpush.android.intent.REGISTRATION":
                    break;
                // The values read here are not forwarded; an opened notification produces no
                // broadcast.
                case "cn.jpush.android.intent.NOTIFICATION_OPENED": {
                    //点击通知回调
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                        String content = bundle.getString("cn.jpush.android.ALERT");
                        String extra = bundle.getString("cn.jpush.android.EXTRA");
                        int id = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                    }
                    break;
                }
                case "cn.jpush.android.intent.MESSAGE_RECEIVED": {
                    //透传消息
                    Bundle extras = intent.getExtras();
                    // A message without extras is dropped instead of being forwarded empty.
                    if (extras != null) {
                        String title = extras.getString("cn.jpush.android.TITLE");
                        String content = extras.getString("cn.jpush.android.MESSAGE");
                        String extra = extras.getString("cn.jpush.android.EXTRA");
                        String msgId = extras.getString("cn.jpush.android.MSG_ID");

                        Intent msgIntent = new Intent("JPUSH_MESSAGE_RECEIVED");
                        // setPackage limits delivery to receivers inside this app.
                        msgIntent.setPackage(context.getPackageName());
                        // All extras are copied, so listeners read the same JPush keys as here,
                        // such as cn.jpush.android.MESSAGE.
                        msgIntent.putExtras(extras);
                        context.sendBroadcast(msgIntent);
                    }
                    break;
                }
                case "cn.jpush.android.intent.NOTIFICATION_RECEIVED": {
                    //通知回调
                    Bundle notificationExtras = intent.getExtras();
                    if (notificationExtras != null) {
                        String title = notificationExtras.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                        String content = notificationExtras.getString("cn.jpush.android.ALERT");
                        String extra = notificationExtras.getString("cn.jpush.android.EXTRA");
                        int id = notificationExtras.getInt("cn.jpush.android.NOTIFICATION_ID");
                        String html = notificationExtras.getString("cn.jpush.android.HTML_PATH");
                        String bigText = notificationExtras.getString("cn.jpush.android.BIG_TEXT");

                        // The same forwarding as for messages, under a separate action so
                        // listeners can tell notifications from pass-through messages.
                        Intent notificationIntent = new Intent("JPUSH_NOTIFICATION_RECEIVED");
                        notificationIntent.setPackage(context.getPackageName());
                        notificationIntent.putExtras(notificationExtras);
                        context.sendBroadcast(notificationIntent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
