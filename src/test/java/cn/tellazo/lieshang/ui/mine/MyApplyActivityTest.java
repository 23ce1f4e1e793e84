/*
 * Checks the My Applications list opened from Mine for an applicant with 21 applications. The
 * tests cover paging past 20 rows, opening a row's detail, a keyword search padded with spaces, a
 * status filter chosen from a picker, and an area filter. The area filter takes a city from the
 * city screen and then a district from a drop-down. Each test waits for more than 20 adapter items
 * before acting, so its filters and checks do not race the first load.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.CityLocationActivity;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.ui.mine.ResumeSteps.*;
import static cn.tellazo.lieshang.ui.mine.Steps.*;
import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class MyApplyActivityTest {

    private static String title(RecyclerView rv, int i) {
        // Reads the title text of the row that item returns for position i.
        return ((TextView) item(rv, i).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void applicationsPageAndOpenTheirDetail() {
        MyApplyActivity apply = tap(Host.mine(applicant(21)), R.id.layout_apply, MyApplyActivity.class);
        RecyclerView rv = apply.findViewById(R.id.rv_list);
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 20);
        assertEquals("电话销售", title(rv, 0));
        // Scrolling to position 20 lays out the 21st row so its title can be read. rows is given
        // the expected count of 21.
        rv.scrollToPosition(20);
        rows(rv, 21);
        assertEquals("电子厂普工", title(rv, 20));
        assertEquals("报名中", ((TextView) item(rv, 0).findViewById(R.id.tv_post_status)).getText().toString());
        item(rv, 0).performClick();
        ApplyDetailActivity detail = Host.next(ApplyDetailActivity.class);
        // The detail gets the application's id as its id extra. The first row shown is
        // application(0).
        assertEquals(application(0), detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void keywordAndStatusFilter() {
        String me = applicant(21);
        // Before the screen opens, application 19 is set to status 9 through the API, so exactly
        // one application differs in status for the filters below.
        call(LieShangUtil.api.updateApplyStatus(token(), application(19), "9"));
        MyApplyActivity apply = tap(Host.mine(me), R.id.layout_apply, MyApplyActivity.class);
        RecyclerView rv = apply.findViewById(R.id.rv_list);
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 20);
        ((EditText) apply.findViewById(R.id.et_search)).setText(" SMT ");
        click(apply, R.id.tv_search);
        rows(rv, 1);
        assertEquals("SMT操作工", title(rv, 0));
        ((EditText) apply.findViewById(R.id.et_search)).setText(" ");
        click(apply, R.id.layout_status);
        pick(apply, "报名中");
        Host.waitFor(() -> "电话销售".equals(title(rv, 0)));
        click(apply, R.id.layout_status);
        // The cancelled status matches only the application changed through the API above, and the
        // status label shows the choice.
        pick(apply, "取消报名");
        rows(rv, 1);
        assertEquals("SMT操作工", title(rv, 0));
        assertEquals("取消报名", text(apply, R.id.tv_status));
    }

    /** The first area comes from the city screen, then districts of that city from the drop-down. */
    @Test
    public void areaFilterByCityThenDistrict() {
        MyApplyActivity apply = tap(Host.mine(applicant(21)), R.id.layout_apply, MyApplyActivity.class);
        RecyclerView rv = apply.findViewById(R.id.rv_list);
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 20);
        click(apply, R.id.btn_location);
        CityLocationActivity city = Host.next(CityLocationActivity.class);
        RecyclerView cities = city.findViewById(R.id.rv_list);
        // City row 8 is tapped, and Host.back then returns to the applications screen with that
        // choice.
        item(cities, 8).findViewById(R.id.tv_city).performClick();
        Host.back(apply, city);
        assertEquals("深圳市", text(apply, R.id.btn_location));
        // Six applications match the city. The same button now opens a district popup instead of
        // the city screen.
        rows(rv, 6);
        click(apply, R.id.btn_location);
        RecyclerView districts = (RecyclerView) pop(apply, R.id.rv_location);
        Host.waitFor(() -> districts.getAdapter().getItemCount() > 0);
        // The district's position is not fixed, so every row is scanned and the one whose text
        // matches is clicked.
        for (int i = 0; i < districts.getAdapter().getItemCount(); i++) {
            TextView d = item(districts, i).findViewById(R.id.tv_content);
            if ("福田区".equals(d.getText().toString())) item(districts, i).performClick();
        }
        assertEquals("福田区", text(apply, R.id.btn_location));
        // Two applications match the district.
        rows(rv, 2);
        assertEquals("售后客服专员", title(rv, 0));
    }
}
