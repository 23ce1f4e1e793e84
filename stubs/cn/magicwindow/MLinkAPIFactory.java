// Stand-in for MagicWindow's MLinkAPIFactory: makes the (service-less) MLinkAPI.
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {
    public static MLinkAPI createAPI(Context context) {
        return new MLinkAPI();
    }
}
