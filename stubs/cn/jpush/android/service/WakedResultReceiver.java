// Stand-in for JPush's WakedResultReceiver: a receiver that reports the wake type of its broadcast.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class WakedResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int wakeType = intent.getIntExtra("wake_type", 0);
        onWake(wakeType);
        onWake(context, wakeType);
    }

    public void onWake(int wakeType) {
    }

    public void onWake(Context context, int wakeType) {
    }
}
