/*
 * Sets up the Rong chat UI. It swaps the first registered DefaultExtensionModule for
 * MyExtensionModule so that chats use the app's plugins. It also installs a conversation-list
 * listener whose callbacks all return false. If no DefaultExtensionModule is registered, the
 * module list is left as it is.
 */
package cn.tellazo.lieshang.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RongCloudConfig {

    public static void configure() {
        List<IExtensionModule> list = RongExtensionManager.getInstance().getExtensionModules();
        if (list != null) {
            IExtensionModule module = null;
            for(IExtensionModule extensionModule : list){
                // MyExtensionModule is itself a DefaultExtensionModule, so calling configure again
                // finds and replaces it rather than adding a second one.
                if (extensionModule instanceof DefaultExtensionModule) {
                    module = extensionModule;
                    break;
                }
            }
            if (module != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(module);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }


        // All four callbacks return false without acting, so this listener adds no behavior of its
        // own.
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            @SuppressLint("CheckResult")
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }
        });


    }
}
