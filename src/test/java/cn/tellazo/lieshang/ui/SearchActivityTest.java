/*
 * Tests the keyword search. It covers entering from the work tab, results shown in
 * SearchWorkActivity's WorkFragment, history kept in SearchActivity's list, hot-keyword chips,
 * deleting history and searching again from the results screen. The helpers read rows by binding
 * them off screen through Steps.rows, so assertions see every row, not only the visible ones.
 */
package cn.tellazo.lieshang.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.fragment.WorkFragment;

import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SearchActivityTest {

    static List<String> results(SearchWorkActivity found) {
        // Waits until at least one title is bound, then settles so that a later answer can land
        // before the titles are read again.
        RecyclerView rv = Steps.fragment(found, WorkFragment.class).getView().findViewById(R.id.rv_work);
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() > 0);
        return Steps.settle(Steps.rows(rv, R.id.tv_title));
    }

    static ViewGroup chips(RecyclerView rv) {
        // The list is laid out again so the holder at position 1, the row holding the hot-search
        // chips, exists before it is read.
        Steps.layout(rv);
        return rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_hot_search);
    }

    static List<String> history(SearchActivity search) {
        return Steps.rows(search.findViewById(R.id.rv_list), R.id.tv_search_content);
    }

    /** Work tab's search bar → keyword → the positions that match it; the keyword is kept in history. */
    @Test
    public void searchShowsMatchesAndKeepsHistory() {
        MainActivity main = Steps.main("13800000000");
        Steps.tap(main, R.id.rb_work);
        Steps.tap(Steps.fragment(main, WorkFragment.class).getView().findViewById(R.id.layout_search));
        SearchActivity search = Host.next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("司机");
        Steps.tap(search, R.id.tv_search);
        assertEquals(Arrays.asList("货车司机", "网约车司机", "配送司机"), results(Host.next(SearchWorkActivity.class)));
        // A fresh SearchActivity loads history anew, showing the keyword was stored beyond the
        // first instance.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> history(again).contains("司机"));
    }

    /** Empty keyword: the toast; a hot keyword and a history row search too; the bin clears history; the results screen searches again. */
    @Test
    public void hotHistoryClearAndSearchAgain() {
        Host.login("13800000000", "123456");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView rv = search.findViewById(R.id.rv_list);
        Steps.tap(search, R.id.tv_search);
        assertEquals("请输入职位关键字", Host.lastToast());
        // An empty keyword must not start any activity.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        // The chips load asynchronously, so the test polls until all eight are there.
        waitFor(() -> chips(rv).getChildCount() == 8);
        Steps.tap(chips(rv).getChildAt(6)); // 快递员
        assertEquals(Arrays.asList("快递员"), results(Host.next(SearchWorkActivity.class)));
        waitFor(() -> history(search).contains("快递员"));
        Steps.tapText(rv, R.id.tv_search_content, "快递员");
        SearchWorkActivity found = Host.next(SearchWorkActivity.class);
        assertEquals("快递员", found.getIntent().getStringExtra("content"));
        results(found); // its own search lands first, else it may answer after the next one
        ((EditText) found.findViewById(R.id.et_search)).setText("厨师");
        Steps.tap(found, R.id.tv_search);
        waitFor(() -> results(found).equals(Arrays.asList("中餐厨师")));
        // The delete icon in row 2 of rv_list opens a confirm dialog. After confirming, the whole
        // history is expected to be empty.
        Steps.tapRow(rv, 2, R.id.iv_del);
        Steps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> history(search).isEmpty());
    }
}
