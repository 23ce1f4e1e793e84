/*
 * Checks the home tab and the screens it opens. The first test pages the recommended list, reads
 * the banners and the message dot, then follows search, messages and the combined filter, which
 * switches the main pager to the work tab with the filter applied. Other tests cover applying and
 * opening from a home row, the header's alpha and a later screen's button pixels under native
 * graphics, and the web page a banner opens from the test server.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.CommonWebViewActivity;
import cn.tellazo.lieshang.ui.ComprehensiveScreeningActivity;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.ui.MessageCenterActivity;
import cn.tellazo.lieshang.ui.SearchActivity;
import cn.tellazo.lieshang.ui.WorkDetailActivity;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.Steps;
import cn.tellazo.lieshang.ui.mine.WithdrawActivity;

import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HomeFragmentTest {

    /** Home: banners, recommended positions, the message dot; search, messages and the filter reach the work list. */
    @Test
    public void homeTab() {
        MainActivity main = Steps.main("13800000000");
        RecyclerView rv = main.findViewById(R.id.rv_home);
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() >= 20);
        Steps.tapRow(rv, rv.getAdapter().getItemCount() - 1, -1);
        // The first page gives at least 20 rows, and tapping the last item loads the rest, 26
        // titles in all.
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() == 26);
        assertEquals("电子厂普工", Steps.rows(rv, R.id.tv_title).get(0)); // A's desired job class first
        // The banner pager's adapter holds three banners.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_banner)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_msg_point).getVisibility());
        Steps.tap(main, R.id.layout_msg);
        Host.started(MessageCenterActivity.class);
        Steps.tap(main, R.id.layout_search);
        Host.started(SearchActivity.class);
        Steps.tap(main, R.id.tv_filter);
        ComprehensiveScreeningActivity filter = Host.next(ComprehensiveScreeningActivity.class);
        Steps.tapText(filter.findViewById(R.id.rv_comprehensive_screening), R.id.btn_content, "派遣招聘");
        Steps.tap(filter, R.id.tv_confirm);
        Host.back(main, filter);
        // Confirming the filter returns to the main screen on the work tab, whose list shows only
        // the five positions of the chosen type.
        assertEquals(MainActivity.POSITION_WORK, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        RecyclerView work = Steps.fragment(main, WorkFragment.class).getView().findViewById(R.id.rv_work);
        waitFor(() -> Steps.rows(work, R.id.tv_title).equals(Arrays.asList("品质检验员", "快递员", "保洁员", "在线客服", "包装工")));
    }

    /** No unread message: no dot. 报名 from a recommended row; a row opens its detail. */
    @Test
    public void noDotApplyAndOpen() {
        Host.newUser(null);
        MainActivity main = Steps.settle(Steps.main(UserManager.getInstance().getUserInfo().getMobile()));
        // A new user has no unread message, so the dot stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.view_msg_point).getVisibility());
        Steps.saveResume();
        RecyclerView rv = main.findViewById(R.id.rv_home);
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() >= 20);
        Steps.tapRow(rv, 2, R.id.tv_sign_up);
        // Sign-up asks for confirmation in a dialog; tapping its confirm button submits the
        // application.
        Steps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("报名成功", Host.lastToast());
        Steps.tapRow(rv, 3, 0);
        // Adapter position 3 opens the detail screen with the id p02.
        assertEquals("p02", Host.started(WorkDetailActivity.class).getStringExtra("id"));
    }

    /** The home tab's header fades in as the list scrolls; the withdraw screen's purple 提现 opened after it still draws opaque. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void purpleButtonOpaqueAfterHomeTab() {
        MainActivity main = Host.mine("13800000001");
        // The header is the third child of the list's parent.
        View header = ((ViewGroup) main.findViewById(R.id.rv_home).getParent()).getChildAt(2);
        assertEquals(0, header.getBackground().getAlpha()); // the list at its top: the header's own background faded out
        main.findViewById(R.id.tv_withdrawal).performClick();
        View submit = Host.next(WithdrawActivity.class).findViewById(R.id.btn_submit);
        // The bitmap takes the button's laid-out size, and pixel (2, 2) is sampled just inside its
        // corner.
        Bitmap drawn = Bitmap.createBitmap(submit.getWidth(), submit.getHeight(), Bitmap.Config.ARGB_8888);
        submit.draw(new Canvas(drawn));
        // The alpha byte FF shows the fill drew fully opaque, even after the home header's
        // background had been faded to alpha 0.
        assertEquals(0xFF3B30B4, drawn.getPixel(2, 2));
    }

    /** A banner's tap opens its page, which the replacement serves, in the web view. */
    @Test
    public void bannerOpensItsPage() {
        MainActivity main = Steps.main("13800000000");
        ViewPager banners = main.findViewById(R.id.vp_banner);
        waitFor(() -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        WebView web = Host.next(CommonWebViewActivity.class).findViewById(R.id.webView);
        // The banner page loads from the test server's rich-text path on its current port, keyed
        // by the banner.
        assertEquals("http://127.0.0.1:" + AppTestRunner.SERVER.port() + "/rich-text?key=banner1", shadowOf(web).getLastLoadedUrl());
    }
}
