/*
 * Tests the message center against the server. server pages through the getMessageList API as the
 * logged-in user, 20 per page, to get the full expected list, and unread and indexOf find rows in
 * it. The tests then compare the screen's rows, unread dots, and the server's read and delete
 * state with that list.
 */
package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.MessageItem;
import cn.tellazo.lieshang.utils.LieShangUtil;

import static cn.tellazo.lieshang.Host.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class MessageCenterActivityTest {

    static List<MessageItem> server(String type) throws Exception {
        List<MessageItem> all = new ArrayList<>();
        // Pages start at 1 and stop at the first page shorter than 20; with exactly 40 messages, a
        // third, empty page is fetched before returning.
        for (int p = 1; ; p++) {
            List<MessageItem> page = LieShangUtil.api.getMessageList(UserManager.getInstance().getAccessToken(), type, "" + p, "20").execute().body().getLists().getData();
            all.addAll(page);
            if (page.size() < 20) return all;
        }
    }

    static int unread(List<MessageItem> items) {
        // Index of the first unread item; a list with none fails the test.
        for (int i = 0; i < items.size(); i++) if (items.get(i).getIs_read() == 0) return i;
        throw new AssertionError("no unread message");
    }

    /** Home's message entry → 系统消息, page after page; opening an unread one shows it and marks it read, here and in the panel. */
    @Test
    public void systemMessagesPageAndOpen() throws Exception {
        MainActivity main = Steps.main("13800000000");
        Steps.tap(main, R.id.layout_msg);
        MessageCenterActivity panel = Host.next(MessageCenterActivity.class);
        RecyclerView all = panel.findViewById(R.id.rv_list); // under the panel: all messages
        // The panel's own list shows all messages, first a page of 20.
        waitFor(() -> Steps.rows(all, R.id.tv_title).size() == 20);
        Steps.tap(panel, R.id.tv_system);
        MessageCenterActivity system = Host.next(MessageCenterActivity.class);
        RecyclerView rv = system.findViewById(R.id.rv_list);
        List<MessageItem> expected = server("0");
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() == 20);
        // Position 20 is just past the first page, and the wait below expects the rest of the list
        // to have loaded.
        Steps.tapRow(rv, 20, -1);
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() == expected.size());
        int i = unread(expected);
        Steps.tapRow(rv, i, R.id.layout_content);
        // Opening the message hides its unread dot at once.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_point).getVisibility());
        Intent page = Host.next(CommonWebViewActivity.class).getIntent();
        assertEquals(expected.get(i).getTitle(), page.getStringExtra("title"));
        // The server now reports it as read too.
        assertEquals(1, server("0").get(i).getIs_read());
        system.finish();
        Host.back(panel, system);
        // server(null) asks for every type, and the index found there is used as the row in the
        // panel's list.
        int j = indexOf(server(null), expected.get(i).getUuid());
        Steps.tapRow(all, j, -1);
        // The panel's row for the same message has no dot either.
        assertEquals(View.GONE, all.findViewHolderForAdapterPosition(j).itemView.findViewById(R.id.tv_point).getVisibility());
    }

    static int indexOf(List<MessageItem> items, String uuid) {
        for (int i = 0; i < items.size(); i++) if (items.get(i).getUuid().equals(uuid)) return i;
        return -1;
    }

    /** 其他消息: a swipe's 删除 takes the message off the list and off the server. */
    @Test
    public void deleteBySwipe() throws Exception {
        Host.login("13800000000", "123456");
        List<MessageItem> before = server("1");
        // Type 1 in the intent opens the 其他消息 list directly, without going through the panel.
        Intent open = new Intent(Host.app(), MessageCenterActivity.class).putExtra("type", "1");
        MessageCenterActivity other = org.robolectric.Robolectric.buildActivity(MessageCenterActivity.class, open).setup().get();
        RecyclerView rv = other.findViewById(R.id.rv_list);
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() == before.size());
        Steps.tapRow(rv, 0, R.id.tv_delete);
        // The row disappears from the screen, and then the server no longer lists it.
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() == before.size() - 1);
        assertEquals(-1, indexOf(server("1"), before.get(0).getUuid()));
        // The remaining rows move up, so the former second message is now first.
        assertEquals(before.get(1).getTitle(), Steps.rows(rv, R.id.tv_title).get(0));
    }

    /** 其他消息: a message opened, then another deleted by swipe; the opened one shows no dot when the list redraws. */
    @Test
    public void openedStaysReadAfterDelete() throws Exception {
        MainActivity main = Steps.main("13800000000");
        Steps.tap(main, R.id.layout_msg);
        Steps.tap(Host.next(MessageCenterActivity.class), R.id.tv_other);
        RecyclerView rv = Host.next(MessageCenterActivity.class).findViewById(R.id.rv_list);
        List<MessageItem> before = server("1");
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() == before.size());
        int i = unread(before);
        Steps.tapRow(rv, i, R.id.layout_content);
        // Deleting the last row keeps row i in place, as long as the unread row was not itself the
        // last.
        Steps.tapRow(rv, before.size() - 1, R.id.tv_delete);
        waitFor(() -> Steps.rows(rv, R.id.tv_title).size() == before.size() - 1);
        Steps.tapRow(rv, i, -1);
        // After the list redraws, row i still shows no dot.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_point).getVisibility());
    }
}
