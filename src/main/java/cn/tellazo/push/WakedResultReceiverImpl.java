/*
 * Both onWake overloads only log the wake type they get, the context variant noting that a context
 * came with it.
 */
package cn.tellazo.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.service.WakedResultReceiver;

public class WakedResultReceiverImpl extends WakedResultReceiver {

    @Override
    public void onWake(int wakeType) {
        Log.i("WakedResultReceiverImpl", "common onWake: " + wakeType);
    }

    @Override
    public void onWake(Context context, int wakeType) {
        Log.i("WakedResultReceiverImpl", "common onWake: context, " + wakeType);
    }
}
