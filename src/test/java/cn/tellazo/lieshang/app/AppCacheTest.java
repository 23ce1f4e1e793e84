/*
 * Runs the app's startup work again inside one JVM through restart. restart clears the user and ad
 * state and AppCache's initialized flag, then calls Application.onCreate a second time. The first
 * test checks that the region database is copied and that a district code resolves to its city.
 * The second checks that a saved login, the ad image and the QiNiu preferences come back after a
 * restart.
 */
package cn.tellazo.lieshang.app;

import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.util.ReflectionHelpers;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.utils.ACache;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.Host.app;
import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AppCacheTest {

    /** Starts the app again as a new process would (earlier tests in this JVM started it already). */
    private static void restart() {
        UserManager user = UserManager.getInstance();
        // Cleared by reflection, so onCreate has to restore the user from storage instead of
        // finding it in memory.
        ReflectionHelpers.setField(user, "token", null);
        ReflectionHelpers.setField(user, "userInfo", null);
        user.getUserInfoLiveData().setValue(null);
        AdManager.getAdValue().setValue(null);
        // Without this, the flag left by an earlier start would make waits on isInitialized pass
        // at once.
        ReflectionHelpers.setStaticField(AppCache.class, "initialized", false);
        app().onCreate();
    }

    @Test
    public void startCopiesRegionDbAndFindsCityOfDistrict() {
        restart();
        waitFor(AppCache::isInitialized);
        assertTrue(app().getDatabasePath("region.db").exists());
        // The query runs on io while blockingGet waits on the test thread; district 440305 must
        // map to city 440300.
        CityItem city = LieShangUtil.getCityDao().findCityByDistrict("440305").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("440300", city.getCity_code());
    }

    @Test
    public void restartRestoresTheSavedUserAndPreloadsAdAndQiniu() {
        Host.login("13800000001", "123456");
        // Waits until the login is persisted in ACache, which restart restores from.
        waitFor(() -> ACache.get(app()).getString(UserManager.userInfoKey) != null);
        // Cleared so that its return shows restart fetched it again.
        app().getSharedPreferences("QiNiu", 0).edit().clear().commit();
        restart();
        UserManager user = UserManager.getInstance();
        waitFor(() -> user.getUserInfoLiveData().getValue() != null && AdManager.getAdValue().getValue() != null
                && app().getSharedPreferences("QiNiu", 0).getString("QiNiu", null) != null);
        assertEquals("13800000001", user.getUserInfoLiveData().getValue().getMobile());
        assertTrue(user.isLoggedIn());
        // The ad value must be a path ending in the files directory's ad.png.
        assertTrue(AdManager.getAdValue().getValue().endsWith("/files/ad.png"));
        // Startup must also finish, so its work does not run into the next test.
        waitFor(AppCache::isInitialized);
    }
}
