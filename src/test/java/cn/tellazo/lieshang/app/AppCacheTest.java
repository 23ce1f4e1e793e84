package cn.tellazo.lieshang.app;

import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.data.LieShangAppDatabase;
import lib.common.room.RoomUtil;
import cn.tellazo.lieshang.entity.CityItem;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AppCacheTest {

    @Test
    public void startCopiesRegionDbAndFindsCityOfDistrict() {
        waitFor(AppCache::isInitialized);
        // The first start copies region.db; the opened database is that file (statics outlive a test here).
        String path = RoomUtil.getDatabase(LieShangAppDatabase.class).getOpenHelper().getReadableDatabase().getPath();
        assertTrue(path.endsWith("region.db") && new File(path).exists());
        CityItem city = LieShangUtil.getCityDao().findCityByDistrict("440305").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("440300", city.getCity_code());
    }
}
