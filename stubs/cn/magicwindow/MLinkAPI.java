// Stand-in for MagicWindow's MLinkAPI: without its service no deferred link is ever pending.
package cn.magicwindow;

public class MLinkAPI {
    public void deferredRouter() {
    }
}
