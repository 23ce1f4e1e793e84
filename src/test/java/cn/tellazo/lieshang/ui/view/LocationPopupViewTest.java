/*
 * Tests the location filter on the work tab. Choosing a city through the area popup and the city
 * list reloads the positions for that city. Opening the popup again then lists that city's
 * districts, and picking one narrows the positions further. The popup helper finds the filter
 * popup in the main window's decor view, and returns null once the popup has been dismissed.
 */
package cn.tellazo.lieshang.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.CityLocationActivity;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.ui.Steps;
import cn.tellazo.lieshang.ui.fragment.WorkFragment;

import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class LocationPopupViewTest {

    /**
     * Searches the decor children from first to last and returns the first LocationPopupView. Null
     * means that no such popup is currently attached.
     */
    static LocationPopupView popup(MainActivity main) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof LocationPopupView) return (LocationPopupView) decor.getChildAt(i);
        return null;
    }

    /** Work tab → area → 切换城市 → a hot city: its positions; the area popup then lists its districts, one narrows further. */
    @Test
    public void cityThenDistrict() {
        MainActivity main = Steps.main("13800000000");
        Steps.tap(main, R.id.rb_work);
        View work = Steps.fragment(main, WorkFragment.class).getView();
        RecyclerView list = work.findViewById(R.id.rv_work);
        CheckBox area = work.findViewById(R.id.btn_location);
        assertEquals("全部", area.getText().toString());
        Steps.tap(area);
        Steps.tap(popup(main).findViewById(R.id.layout_switch_location));
        CityLocationActivity cities = Host.next(CityLocationActivity.class);
        RecyclerView grid = cities.findViewById(R.id.rv_list);
        Steps.tapText(grid, R.id.tv_city, "深圳");
        // Picking a city finishes the city list with its result, which is delivered to the main
        // screen when the test goes back.
        waitFor(cities::isFinishing);
        Host.back(main, cities);
        // Coming back with a city closes the area popup.
        assertNull(popup(main));
        assertEquals("深圳市", area.getText().toString());
        // The positions are reloaded for the chosen city; the list must match these six titles in
        // this order.
        waitFor(() -> Steps.rows(list, R.id.tv_title).equals(Arrays.asList("电子厂普工", "SMT操作工", "品质检验员", "电焊工", "仓库管理员", "售后客服专员")));
        Steps.tap(area);
        RecyclerView districts = popup(main).findViewById(R.id.rv_location);
        // The area popup now loads the districts of the chosen city, so the test waits until the
        // list holds more than just a few rows.
        waitFor(() -> Steps.rows(districts, R.id.tv_content).size() > 3);
        List<String> shown = Steps.rows(districts, R.id.tv_content);
        assertEquals("全部区域", shown.get(0));
        Steps.tapText(districts, R.id.tv_content, "南山区");
        assertNull(popup(main));
        assertEquals("南山区", area.getText().toString());
        // The district narrows the list to a subset of the city's positions, with their order
        // kept.
        waitFor(() -> Steps.rows(list, R.id.tv_title).equals(Arrays.asList("电子厂普工", "SMT操作工", "仓库管理员")));
    }
}
