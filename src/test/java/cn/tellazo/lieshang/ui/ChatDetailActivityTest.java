/*
 * Drives the chat screen through its input's send action. A blank message is refused with a toast
 * and adds nothing. A padded message is trimmed, put at the head of the list, and the input is
 * cleared. The automatic reply Hello then takes the head.
 */
package cn.tellazo.lieshang.ui;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.entity.ChatLeftTextItem;
import cn.tellazo.lieshang.entity.ChatRightTextItem;

import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class ChatDetailActivityTest {

    @Test
    public void sendAndAutoReply() throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the activity is missing from the manifest, failing the
        // test before the screen is built.
        Host.app().getPackageManager().getActivityInfo(new ComponentName(Host.app(), ChatDetailActivity.class), 0);
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class).setup().get();
        EditText input = chat.findViewById(R.id.et_content);
        // The test reads this same list after each step, relying on the screen to change it in
        // place.
        List<?> items = ((MultiItemTypeAdapter<?>) ((RecyclerView) chat.findViewById(R.id.rv_list)).getAdapter()).getDatas();
        int before = items.size();

        input.setText("  ");
        // Whitespace alone counts as empty, so the toast appears and the size stays at before.
        assertEquals("不能发送空消息", Host.toast(() -> input.onEditorAction(EditorInfo.IME_ACTION_SEND)));
        assertEquals(before, items.size());

        input.setText(" 你好 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // New messages go to index 0, so the newest comes first; the surrounding spaces are
        // trimmed.
        assertEquals("你好", ((ChatRightTextItem) items.get(0)).getContent());
        assertEquals("", input.getText().toString());
        // The reply comes later, so the looper runs until a left-side item takes index 0.
        Host.waitFor(() -> items.get(0) instanceof ChatLeftTextItem);
        assertEquals("Hello", ((ChatLeftTextItem) items.get(0)).getContent());
    }
}
