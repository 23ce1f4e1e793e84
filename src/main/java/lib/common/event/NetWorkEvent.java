/*
 * Immutable event reporting whether the network is connected and an integer network type; the
 * NetworkType annotation only marks the ints that hold that type and is discarded at compile time.
 */
package lib.common.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetWorkEvent {

    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {
    }

    private boolean connected;
    private int networkType;

    public NetWorkEvent(boolean connected, @NetworkType int networkType) {
        this.connected = connected;
        this.networkType = networkType;
    }

    @NetworkType
    public int getNetworkType() {
        return networkType;
    }

    public boolean isConnected() {
        return connected;
    }
}
