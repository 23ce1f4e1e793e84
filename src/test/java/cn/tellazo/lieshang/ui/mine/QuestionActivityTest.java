/*
 * Tests the help questions screen, reached from Mine through Settings. It covers the full list, a
 * search with no match that shows the empty view, a search with one match, and opening that answer
 * in a web view. search types the text, taps search and waits until the adapter holds the given
 * number of rows.
 */
package cn.tellazo.lieshang.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;

import static cn.tellazo.lieshang.ui.mine.MineSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class QuestionActivityTest {

    private static QuestionActivity open() {
        return MineSteps.open(MineSteps.open(Host.mine("13800000000"), R.id.iv_settings, SettingsActivity.class), R.id.layout_question, QuestionActivity.class);
    }

    private static void search(QuestionActivity q, String text, int rows) {
        ((EditText) q.findViewById(R.id.et_search)).setText(text);
        tap(q, R.id.tv_search);
        RecyclerView rv = q.findViewById(R.id.rv_list);
        Host.waitFor(() -> rv.getAdapter().getItemCount() == rows);
    }

    @Test
    public void listsSearchesAndOpensAnAnswerAndShowsTheEmptyViewForNoMatch() {
        QuestionActivity q = open();
        RecyclerView rv = q.findViewById(R.id.rv_list);
        Host.waitFor(() -> rv.getAdapter().getItemCount() == 6);
        // While rows exist the empty layout is absent from the hierarchy, so the lookup returns
        // null.
        assertNull(q.findViewById(R.id.layout_empty));
        search(q, "没有这个问题", 0);
        Host.waitFor(() -> q.findViewById(R.id.layout_empty) != null);
        assertEquals("暂无数据", text(q, R.id.tv_empty));
        search(q, "提现", 1);
        // Waits for both the single child and the empty view's removal, since the adapter count
        // can change before the layout does.
        Host.waitFor(() -> rv.getChildCount() == 1 && q.findViewById(R.id.layout_empty) == null);
        assertEquals("如何提现？", text(rv.getChildAt(0), R.id.tv_content));
        rv.getChildAt(0).performClick();
        WebView web = Host.next(CommonWebViewActivity.class).findViewById(R.id.webView);
        // The answer is passed to loadDataWithBaseURL, whose data the shadow records. The test
        // waits for it because loading happens asynchronously.
        Host.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("单笔不少于50元"));
    }
}
