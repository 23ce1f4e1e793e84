/*
 * Base for chat-extension plugins that work inside ConversationActivity. onClick resolves the
 * hosting activity from the fragment and hands it, with the extension, to the subclass's
 * onConversationClick; an error toast is shown when there is no fragment or activity.
 */
package cn.tellazo.lieshang.utils;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.tellazo.lieshang.ui.ConversationActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import lib.common.utils.ToastUtil;

public abstract class BaseRongCloudPlugin implements IPluginModule {
    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
        if (currentFragment != null && currentFragment.getActivity() != null) {
            // The cast assumes the host is a ConversationActivity; any other host would throw
            // ClassCastException.
            ConversationActivity activity = (ConversationActivity) currentFragment.getActivity();
            if (activity == null) {
                ToastUtil.showCustomShort("发生错误");
                return;
            }

            onConversationClick(activity, extension);
        } else {
            ToastUtil.showCustomShort("发生错误，请联系开发人员");
        }
    }

    public abstract void onConversationClick(ConversationActivity activity, RongExtension extension);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
