/*
 * Replaces the default chat input plugins, for every conversation type, with four of the app's own
 * in this order: camera, album, sign-up and complaints. It clears the list the superclass returns
 * and refills that same list.
 */
package cn.tellazo.lieshang.utils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = super.getPluginModules(conversationType);
        plugins.clear();
        plugins.add(new CameraImgPlugin());
        plugins.add(new PickImgPlugin());
        plugins.add(new SignUpImgPlugin());
        plugins.add(new ComplaintsPlugin());
        return plugins;
    }
}
