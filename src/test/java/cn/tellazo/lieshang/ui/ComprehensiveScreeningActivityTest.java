/*
 * Tests the 综合筛选 screen opened from the work tab. open taps the filter entry and waits for the
 * server's tags, pick taps buttons by label, and confirm applies the choice, returns to
 * MainActivity and reads the work list's titles once they settle. Steps.checked lists every
 * checked button in screen order, group by group, which is how the assertions show each group's
 * state.
 */
package cn.tellazo.lieshang.ui;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.fragment.WorkFragment;

import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class ComprehensiveScreeningActivityTest {
    /**
     * Seven groups, each starting with only 全部 checked.
     */
    static final List<String> DEFAULT = Collections.nCopies(7, "全部");

    static RecyclerView open(MainActivity main) {
        Steps.tap(Steps.fragment(main, WorkFragment.class).getView().findViewById(R.id.layout_comprehensive_screening));
        RecyclerView rv = Host.next(ComprehensiveScreeningActivity.class).findViewById(R.id.rv_comprehensive_screening);
        waitFor(() -> Steps.rows(rv, R.id.btn_content).contains("包吃住")); // 其他: the server's tags
        return rv;
    }

    static void pick(RecyclerView rv, String... labels) {
        for (String l : labels) Steps.tapText(rv, R.id.btn_content, l);
    }

    static List<String> confirm(MainActivity main, RecyclerView rv) {
        // Confirm comes before going back, so the work list read afterwards reflects the picks.
        Steps.tap(((android.app.Activity) rv.getContext()).findViewById(R.id.tv_confirm));
        Host.back(main, (android.app.Activity) rv.getContext());
        RecyclerView work = Steps.fragment(main, WorkFragment.class).getView().findViewById(R.id.rv_work);
        return Steps.settle(Steps.rows(work, R.id.tv_title));
    }

    static MainActivity workTab() {
        MainActivity main = Steps.main("13800000000");
        Steps.tap(main, R.id.rb_work);
        return main;
    }

    /** Work tab → 综合筛选: education, salary, nature and a tag narrow the list; reopened, the choice is kept. */
    @Test
    public void filterTheList() {
        MainActivity main = workTab();
        RecyclerView rv = open(main);
        assertEquals(DEFAULT, Steps.checked(rv, R.id.btn_content));
        pick(rv, "大专", "5000-10000", "企业直聘", "周末双休");
        // Only the positions matching all four picks remain.
        assertEquals(Arrays.asList("售后客服专员", "客服代表"), confirm(main, rv));
        RecyclerView again = open(main);
        // Reopening shows the saved choice, with the three untouched groups back on 全部.
        assertEquals(Arrays.asList("大专", "全部", "5000-10000", "全部", "企业直聘", "全部", "周末双休"), Steps.checked(again, R.id.btn_content));
    }

    /** Checking a choice unchecks 全部, single-choice groups keep one, the last uncheck or 全部 restores it; reset; 应届生 and 无悬赏币. */
    @Test
    public void toggleRulesResetAndValues() {
        MainActivity main = workTab();
        RecyclerView rv = open(main);
        pick(rv, "初中及以下", "高中", "3000以内", "3000-5000", "长期工", "兼职工");
        // The education and nature groups keep both of their picks, while the salary group keeps
        // only 3000-5000, because a second choice there replaces the first.
        assertEquals(Arrays.asList("初中及以下", "高中", "全部", "3000-5000", "长期工", "兼职工", "全部", "全部", "全部"), Steps.checked(rv, R.id.btn_content));
        // Unchecking both education choices leaves that group empty, so its 全部 comes back.
        pick(rv, "初中及以下", "高中");
        Steps.tapRow(rv, 24, R.id.btn_content); // 工种's 全部
        assertEquals(Arrays.asList("全部", "全部", "3000-5000", "全部", "全部", "全部", "全部"), Steps.checked(rv, R.id.btn_content));
        Steps.tap(((android.app.Activity) rv.getContext()).findViewById(R.id.tv_reset));
        // Reset returns every group to 全部.
        assertEquals(DEFAULT, Steps.checked(rv, R.id.btn_content));
        pick(rv, "应届生", "派遣招聘", "无悬赏币");
        assertEquals(Arrays.asList("保洁员"), confirm(main, rv));
    }
}
