// Stand-in for JMLink's JMLinkAPI: routes a link uri in process to the callback registered under its
// key (the uri's last path segment), else to the default callback, with the uri's query parameters.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class JMLinkAPI {
    private static final JMLinkAPI instance = new JMLinkAPI();
    private final Map<String, JMLinkCallback> callbacks = new HashMap<>();
    private JMLinkCallback defaultCallback;

    public static JMLinkAPI getInstance() {
        return instance;
    }

    /**
     * Does nothing in this stub, unlike the JMLink SDK, whose init starts the SDK.
     */
    public void init(Context context) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void register(String key, JMLinkCallback callback) {
        callbacks.put(key, callback);
    }

    public void registerDefault(JMLinkCallback callback) {
        defaultCallback = callback;
    }

    public void router(Uri uri) {
        JMLinkCallback callback = callbacks.get(uri.getLastPathSegment());
        if (callback == null) callback = defaultCallback;
        if (callback == null) return;
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
        callback.execute(params, uri);
    }
}
