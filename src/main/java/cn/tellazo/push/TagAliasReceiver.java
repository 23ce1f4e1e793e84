/*
 * Logs the action of each broadcast it receives under the TagAliasReceiver tag and does nothing
 * else.
 */
package cn.tellazo.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TagAliasReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("TagAliasReceiver", "common onReceive: " + intent.getAction());
    }
}
