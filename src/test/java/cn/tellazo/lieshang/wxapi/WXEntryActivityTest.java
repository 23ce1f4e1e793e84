package cn.tellazo.lieshang.wxapi;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.tellazo.lieshang.AppTestRunner;

import static cn.tellazo.lieshang.Host.app;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatCallbackScreenIsExportedWhereWeChatLooksAndOpens() throws Exception {
        // WeChat answers to <package>.wxapi.WXEntryActivity, started from outside the app.
        ActivityInfo info = app().getPackageManager().getActivityInfo(
                new ComponentName(app().getPackageName(), app().getPackageName() + ".wxapi.WXEntryActivity"), 0);
        assertTrue(info.exported);
        Robolectric.buildActivity(WXEntryActivity.class).setup();
    }
}
