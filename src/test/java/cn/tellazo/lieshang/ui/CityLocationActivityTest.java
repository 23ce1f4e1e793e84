/*
 * Drives the city picker through its location cell, its 全部 cell, the letter index bar and the
 * search screen. open grants location first, and picked waits for the screen to finish before
 * reading the CityItem it returned under EXTRA_PARCELABLE. The Baidu test location and
 * LocationManager.locationInfo are static, so the @After step clears both to keep one test's fix
 * from reaching the next.
 */
package cn.tellazo.lieshang.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lwkandroid.widget.indexbar.IndexBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.LocationManager;
import cn.tellazo.lieshang.entity.CityItem;

import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CityLocationActivityTest {

    @After
    public void noLocation() {
        LocationClient.setTestLocation(null);
        LocationManager.locationInfo.setValue(null);
    }

    static CityLocationActivity open() {
        Host.allowLocation();
        return Robolectric.buildActivity(CityLocationActivity.class).setup().get();
    }

    static CityItem picked(CityLocationActivity a) {
        waitFor(a::isFinishing);
        return shadowOf(a).getResultIntent().getParcelableExtra("EXTRA_PARCELABLE");
    }

    /** The location cell waits for a fix ("定位中" takes no tap), then names the Baidu fix's city and returns it; 全部 returns -1. */
    @Test
    public void currentLocationAndAll() {
        // Cleared here too, so the first screen opens with no fix at all.
        LocationManager.locationInfo.setValue(null);
        CityLocationActivity failed = open();
        RecyclerView grid = failed.findViewById(R.id.rv_list);
        // Tapping the 定位中 cell must leave the screen open.
        Steps.settle(null);
        Steps.tapText(grid, R.id.tv_city, "定位中");
        assertFalse(failed.isFinishing());
        BDLocation fix = new BDLocation();
        // A fix with city 广州市 and ad code 440106, which the next screen's location cell uses.
        fix.setLocType(61);
        fix.setAdCode("440106");
        fix.setCity("广州市");
        fix.setDistrict("天河区");
        LocationClient.setTestLocation(fix);
        CityLocationActivity located = open();
        RecyclerView cells = located.findViewById(R.id.rv_list);
        // The location cell is the first tv_city row, and it changes from 定位中 to the fix's city
        // only after the fix arrives.
        waitFor(() -> Steps.rows(cells, R.id.tv_city).get(0).equals("广州市"));
        Steps.tapText(cells, R.id.tv_city, "广州市");
        // The returned city code is 440100, not the fix's ad code 440106.
        assertEquals("440100", picked(located).getCity_code());
        CityLocationActivity all = open();
        Steps.tapText(all.findViewById(R.id.rv_list), R.id.tv_city, "全部");
        // 全部 returns a CityItem whose district code is -1.
        assertEquals("-1", picked(all).getDistrict_county_code());
    }

    /** The index bar scrolls the A–Z list to a letter; the search row finds cities by name and its pick is this screen's. */
    @Test
    public void letterIndexAndSearchCity() {
        CityLocationActivity a = open();
        RecyclerView grid = a.findViewById(R.id.rv_list);
        // Z is the last header, so its presence means the whole list is drawn.
        waitFor(() -> Steps.rows(grid, R.id.tv_content).contains("Z"));
        // Two fixed sections come first, then one header per letter that has cities, so letters
        // such as E are absent.
        assertEquals(Arrays.asList("定位城市", "热门城市", "A", "B", "C", "D", "F", "G", "H", "M", "N", "S", "T", "Z"), Steps.rows(grid, R.id.tv_content));
        IndexBar bar = a.findViewById(R.id.index_bar);
        // The bar's inner height is split into 27 equal cells; with an inner height of 540 each
        // cell is 20, and the touch below lands at paddingTop + 50, the middle of the third cell.
        float cell = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 27f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getPaddingTop() + cell * 2.5f, 0));
        // The jump shows only after the next layout, so the grid is laid out before its first
        // child is read.
        Steps.layout(grid);
        assertEquals("B", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        Steps.tapRow(grid, 0, 0);
        SearchCityActivity search = Host.next(SearchCityActivity.class);
        RecyclerView found = search.findViewById(R.id.rv_list);
        Steps.tap(search, R.id.tv_search);
        // An empty search box lists no cities.
        assertEquals(0, Steps.rows(found, R.id.tv_city).size());
        ((EditText) search.findViewById(R.id.et_search)).setText("州");
        Steps.tap(search, R.id.tv_search);
        waitFor(() -> Steps.rows(found, R.id.tv_city).equals(Arrays.asList("广州市", "杭州市", "苏州市")));
        Steps.tapText(found, R.id.tv_city, "苏州市");
        // The search screen's pick comes back through this screen, which finishes with it as its
        // own result.
        Host.back(a, search);
        assertEquals("320500", picked(a).getCity_code());
    }
}
