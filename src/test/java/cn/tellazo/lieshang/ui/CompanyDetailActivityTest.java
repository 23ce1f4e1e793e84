/*
 * Follows a company from a chat to its detail page. A new user with a saved resume starts a chat
 * from position p02, and the company's message arrives in the conversation. Tapping that message's
 * avatar opens CompanyDetailActivity, and from its list the user applies to p06 and opens p03.
 * MainActivity is built first, so its chat tab has a list that the avatar tap can read.
 */
package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import static cn.tellazo.lieshang.ui.PositionSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CompanyDetailActivityTest {

    @Test
    public void companyAvatarInTheChatShowsItsPositionsToOpenAndApply() throws Exception {
        Host.newUser(null);
        Steps.saveResume();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        detail("p02").findViewById(R.id.tv_3).performClick();
        Intent[] chat = new Intent[1];
        Host.waitFor(() -> {
            // Drains every started activity and keeps the last one that carries data, which is the
            // chat intent.
            for (Intent i; (i = shadowOf(Host.app()).getNextStartedActivity()) != null; ) if (i.getData() != null) chat[0] = i;
            return chat[0] != null;
        });
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat[0]).setup().get();
        RongIMClient.receiveMessage("company_c1", TextMessage.obtain("欢迎来面试"));
        ArrayList<View> found = new ArrayList<>();
        Host.waitFor(() -> {
            // findViewsWithText appends on every try, so found may hold duplicates, but only its
            // emptiness is checked.
            conversation.getWindow().getDecorView().findViewsWithText(found, "欢迎来面试", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        Host.waitFor(() -> Chats.row(Chats.list(main, 0), "深圳华越电子有限公司") != null); // the chat tab's list, which the tap reads
        ((ViewGroup) found.get(0).getParent()).getChildAt(0).performClick();
        CompanyDetailActivity company = Host.next(CompanyDetailActivity.class);
        RecyclerView list = company.findViewById(R.id.rv_list);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("深圳华越电子有限公司 深圳市南山区科技园南区高新南七道18号", text(company, R.id.tv_name) + " " + text(company, R.id.tv_location));
        // The first row is the 企业才位 header, followed by the company's positions in order.
        assertEquals("[企业才位, p01, p02, p03, p04, p05, p06]", rows(list).toString());
        row(list, "p06").findViewById(R.id.tv_sign_up).performClick();
        // Applying asks for confirmation first.
        confirm();
        Host.waitFor(() -> applied().equals("客服"));
        row(list, "p03").performClick();
        assertEquals("p03", Host.next(WorkDetailActivity.class).getIntent().getStringExtra("id"));
    }
}
