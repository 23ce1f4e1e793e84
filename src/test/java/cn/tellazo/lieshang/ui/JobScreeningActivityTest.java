/*
 * Tests the 职位筛选 picker opened from the work tab, which shows job groups on the left and the
 * chosen group's classes on the right. open waits for the four groups, and groups and children
 * read the two lists. work reads the titles of the work tab's list, which the chosen class
 * filters.
 */
package cn.tellazo.lieshang.ui;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.fragment.WorkFragment;

import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class JobScreeningActivityTest {

    static JobScreeningActivity open(MainActivity main) {
        Steps.tap(Steps.fragment(main, WorkFragment.class).getView().findViewById(R.id.layout_job_screening));
        JobScreeningActivity js = Host.next(JobScreeningActivity.class);
        waitFor(() -> groups(js).size() == 4);
        return js;
    }

    static List<String> groups(JobScreeningActivity js) {
        return Steps.rows(js.findViewById(R.id.rv_left), R.id.btn_content);
    }

    static List<String> children(JobScreeningActivity js) {
        return Steps.rows(js.findViewById(R.id.rv_right), R.id.tv_content);
    }

    static List<String> work(MainActivity main) {
        return Steps.rows(Steps.fragment(main, WorkFragment.class).getView().findViewById(R.id.rv_work), R.id.tv_title);
    }

    /** Work tab → 职位筛选: group, then child; the list keeps that job class. */
    @Test
    public void pickJobClass() {
        MainActivity main = Steps.main("13800000000");
        Steps.tap(main, R.id.rb_work);
        JobScreeningActivity js = open(main);
        // The first group is selected on open, so its classes show.
        assertEquals(Arrays.asList("普工", "操作工", "质检员", "电焊工"), children(js));
        // Selecting the second group swaps the right-hand list.
        Steps.tapRow(js.findViewById(R.id.rv_left), 1, 0);
        assertEquals(Arrays.asList("司机", "快递员", "仓库管理员"), children(js));
        Steps.tapRow(js.findViewById(R.id.rv_right), 0, 0);
        Host.back(main, js);
        // The chosen class becomes the label of the work tab's entry.
        assertEquals("司机", ((TextView) main.findViewById(R.id.tv_job_screening)).getText().toString());
        waitFor(() -> work(main).equals(Arrays.asList("货车司机", "网约车司机", "配送司机")));
    }

    /** Reopened, the picker shows the chosen class's group; the text filters groups and children; back clears the filter. */
    @Test
    public void preselectFilterAndBack() {
        MainActivity main = Steps.main("13800000000");
        Steps.tap(main, R.id.rb_work);
        JobScreeningActivity js = open(main);
        EditText search = js.findViewById(R.id.et_search);
        search.setText("服");
        // The search text keeps the groups whose name or classes contain it; 工 appears only in
        // 生产制造's classes, yet that group stays.
        assertEquals(Arrays.asList("餐饮服务", "销售客服"), groups(js));
        search.setText("工");
        assertEquals(Arrays.asList("生产制造"), groups(js));
        // Classes are filtered too, so 质检员 drops out and index 2 is now 电焊工.
        assertEquals(Arrays.asList("普工", "操作工", "电焊工"), children(js));
        Steps.tapRow(js.findViewById(R.id.rv_right), 2, 0);
        Host.back(main, js);
        waitFor(() -> work(main).equals(Arrays.asList("电焊工")));
        JobScreeningActivity again = open(main);
        // Reopened, the filter is gone and the chosen class's group shows all its classes again.
        assertEquals(Arrays.asList("普工", "操作工", "质检员", "电焊工"), children(again));
        Steps.tapRow(again.findViewById(R.id.rv_left), 3, 0);
        assertEquals(Arrays.asList("销售", "客服", "店员"), children(again));
        // The title bar's left button leaves without a pick, and that clears the chosen class.
        Steps.tap(again.findViewById(R.id.layout_title_bar).findViewById(R.id.layout_bar_left));
        Host.back(main, again);
        assertEquals("职位筛选", ((TextView) main.findViewById(R.id.tv_job_screening)).getText().toString());
        // Unfiltered, the list holds at least 20 positions again.
        waitFor(() -> work(main).size() >= 20);
    }
}
