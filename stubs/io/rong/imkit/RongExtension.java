// Stand-in for RongCloud IMKit's RongExtension: the conversation input bar (built in code by
// ConversationFragment); asks permissions for plugins and shows the failure alert.
package io.rong.imkit;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;

public class RongExtension extends LinearLayout {
    private final Fragment fragment;
    private IPluginModule pendingPlugin;

    public RongExtension(Fragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
        setOrientation(VERTICAL);
    }

    public void requestPermissionForPluginResult(String[] permissions, int requestCode, IPluginModule plugin) {
        pendingPlugin = plugin;
        fragment.requestPermissions(permissions, requestCode);
    }

    /** Called by the fragment with the permission answer; hands it to the plugin that asked. */
    public boolean onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        IPluginModule plugin = pendingPlugin;
        pendingPlugin = null;
        return plugin instanceof IPluginRequestPermissionResultCallback
                && ((IPluginRequestPermissionResultCallback) plugin).onRequestPermissionResult(fragment, this, requestCode, permissions, grantResults);
    }

    public void showRequestPermissionFailedAlter(String content) {
        new AlertDialog.Builder(getContext()).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }
}
