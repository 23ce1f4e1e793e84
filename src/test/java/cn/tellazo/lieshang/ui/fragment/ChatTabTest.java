/*
 * Exercises the chat tab's two pages: company chats at page 0 and chat requests at page 1.
 * Conversations are created on the server by posting startChat with a position_uuid, or by the
 * server's requestChat. Incoming messages are injected through RongIMClient.receiveMessage. The
 * Chats helpers open the tab, return a page's list and find rows by company name. The tests check
 * the tab's count label, unread badge and dots, message previews, the conversation screen that a
 * row opens, and that one account's chat state does not show under the next account.
 */
package cn.tellazo.lieshang.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.Chats;
import cn.tellazo.lieshang.ui.CompanyDetailActivity;
import cn.tellazo.lieshang.ui.ConversationActivity;
import cn.tellazo.lieshang.ui.MainActivity;
import cn.tellazo.lieshang.ui.mine.BaseInfoActivity;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import static cn.tellazo.lieshang.ui.Chats.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ChatTabTest {
    /**
     * The company name shown on rows whose conversation target is company_c2.
     */
    private static final String C2 = "北京顺达物流有限公司";

    @Test
    public void companyChats() {
        Host.newUser(null);
        Chats.post("app/user/startChat", "position_uuid", "p01");
        Chats.post("app/user/startChat", "position_uuid", "p07");
        // Logging out first makes the tab connect again, and the next assertion checks that it
        // connects as the user's own rongcloud account.
        RongIMClient.getInstance().logout();
        MainActivity main = Chats.chatTab();
        assertEquals(UserManager.getInstance().getUserInfo().getRongcloud_account(), RongIMClient.getInstance().getCurrentUserId());
        RecyclerView list = Chats.list(main, 0);
        TextView tab = main.findViewById(R.id.btn_chat_company);
        // The tab label carries the number of company chats in parentheses; two startChat posts
        // give (2).
        Host.waitFor(() -> "企业直聊(2)".equals(tab.getText().toString()) && row(list, C2) != null);

        RongIMClient.receiveMessage("company_c2", TextMessage.obtain("明天来面试"));
        Host.waitFor(() -> "明天来面试".equals(((TextView) row(list, C2).findViewById(R.id.tv_des)).getText().toString()));
        // An incoming message replaces the row's preview and shows its unread dot.
        assertEquals(View.VISIBLE, row(list, C2).findViewById(R.id.iv_is_read).getVisibility());

        row(list, C2).performClick();
        ConversationActivity chat = Chats.nextConversation();
        // A row opens the conversation whose targetId query parameter names the same company
        // target that received the message.
        assertEquals("company_c2", chat.getIntent().getData().getQueryParameter("targetId"));
        assertTrue(Chats.texts(chat.getWindow().getDecorView()).contains("明天来面试"));
    }

    /** Three messages from two companies: the tab's badge reads 3; with one chat open, its next message is read and the badge counts the other's. */
    @Test
    public void unreadBadge() {
        Host.newUser(null);
        Chats.post("app/user/startChat", "position_uuid", "p07");
        Chats.post("app/user/startChat", "position_uuid", "p24");
        MainActivity main = Chats.chatTab();
        RecyclerView list = Chats.list(main, 0);
        TextView badge = main.findViewById(R.id.tv_unread_company);
        RongIMClient.receiveMessage("company_c2", TextMessage.obtain("明天来面试"));
        RongIMClient.receiveMessage("company_c2", TextMessage.obtain("带上身份证"));
        RongIMClient.receiveMessage("company_c5", TextMessage.obtain("您好"));
        // Two messages from company_c2 plus one from company_c5 make the badge read 3.
        Host.waitFor(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()) && row(list, C2) != null);
        row(list, C2).performClick();
        Chats.nextConversation();
        RongIMClient.receiveMessage("company_c2", TextMessage.obtain("九点到"));
        Host.waitFor(() -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void secondAccountSeesNoneOfTheFirstsChats() {
        Host.newUser(null);
        Chats.post("app/user/startChat", "position_uuid", "p07");
        RecyclerView first = Chats.list(Chats.chatTab(), 0);
        RongIMClient.receiveMessage("company_c2", TextMessage.obtain("明天来面试"));
        // The first account leaves an unread message and a visible dot for the company_c2 row.
        Host.waitFor(() -> row(first, C2) != null && row(first, C2).findViewById(R.id.iv_is_read).getVisibility() == View.VISIBLE);

        Host.newUser(null);
        Chats.post("app/user/startChat", "position_uuid", "p07");
        RecyclerView list = Chats.list(Chats.chatTab(), 0);
        Host.waitFor(() -> row(list, C2) != null);
        // The second account sees the same company row with an empty preview and no dot, so
        // history and unread state are kept per account.
        assertEquals("", ((TextView) row(list, C2).findViewById(R.id.tv_des)).getText().toString());
        assertEquals(View.GONE, row(list, C2).findViewById(R.id.iv_is_read).getVisibility());
    }

    @Test
    public void portraitsAndNames() {
        Host.newUser(null);
        ConversationActivity chat = Chats.openChat("p13", "上海味享餐饮管理有限公司");
        // Names and portraits are looked up inside the conversation fragment's own view.
        View screen = chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        String me = UserManager.getInstance().getUserInfo().getName();
        Chats.input(screen).setText("你好");
        Chats.find(screen, "发送").performClick();
        RongIMClient.receiveMessage("company_c3", TextMessage.obtain("您好"));
        // Both names appear only after one message is sent and one is received, so the test waits
        // for both before tapping them.
        Host.waitFor(() -> Chats.find(screen, "上海味享餐饮管理有限公司") != null && Chats.find(screen, me) != null);

        Chats.find(screen, "上海味享餐饮管理有限公司").performClick();
        Intent company = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        // Tapping the company's name opens its detail with id c3, the company part of the target
        // company_c3.
        assertEquals("c3", company.getStringExtra("id"));
        Chats.find(screen, me).performClick();
        // Tapping the user's own name opens their base info screen.
        assertEquals(BaseInfoActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagingAndRefresh() {
        Host.newUser(null);
        // Position ids p01 to p21 come from zero-padded formatting, so the 21 chats fill more than
        // one page.
        for (int i = 1; i <= 21; i++) Chats.post("app/user/startChat", "position_uuid", String.format("p%02d", i));
        MainActivity main = Chats.chatTab();
        RecyclerView list = Chats.list(main, 0);
        TextView tab = main.findViewById(R.id.btn_chat_company);
        // The label counts all 21 chats while the list is waited on for at least its first 20
        // rows.
        Host.waitFor(() -> "企业直聊(21)".equals(tab.getText().toString()) && list.getAdapter().getItemCount() >= 20);
        list.scrollToPosition(20);
        // Scrolling to position 20 must bring in the 21st row, loaded from the next page.
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(20) != null
                && list.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.tv_name) != null);

        Chats.post("app/user/startChat", "position_uuid", "p22");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // and called as a pull would call it. The chat added just before should raise the count to
        // 22.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        Host.waitFor(() -> "企业直聊(22)".equals(tab.getText().toString()));
    }

    @Test
    public void chatRequests() {
        String mobile = Host.newUser(null);
        AppTestRunner.SERVER.requestChat(mobile, "p02");
        AppTestRunner.SERVER.requestChat(mobile, "p20");
        MainActivity main = Chats.chatTab();
        ((ViewPager) main.findViewById(R.id.vp_chat)).setCurrentItem(1);
        RecyclerView requests = Chats.list(main, 1);
        Host.waitFor(() -> row(requests, "广州联创客服外包有限公司") != null && row(requests, "深圳华越电子有限公司") != null);

        row(requests, "广州联创客服外包有限公司").findViewById(R.id.tv_refuse).performClick();
        // Refusing a request removes its row.
        Host.waitFor(() -> row(requests, "广州联创客服外包有限公司") == null);
        row(requests, "深圳华越电子有限公司").findViewById(R.id.tv_take).performClick();
        ConversationActivity chat = Chats.nextConversation();
        assertEquals("company_c1", chat.getIntent().getData().getQueryParameter("targetId"));
        // Taking the last request empties the requests page and turns it into one company chat.
        Host.waitFor(() -> requests.getAdapter().getItemCount() == 0
                && "企业直聊(1)".equals(((TextView) main.findViewById(R.id.btn_chat_company)).getText().toString()));
    }
}
