/*
 * Exercises ConversationActivity after Chats.openChat: sending and receiving text, taking and
 * picking pictures, signing up for the position with one's own resume or as a broker, and filing a
 * complaint. screen returns the conversation fragment's view, whose buttons are found by their
 * text. latest reads the newest stored message of a private conversation, so a test can check what
 * was actually sent.
 */
package cn.tellazo.lieshang.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.tellazo.lieshang.AppTestRunner;
import cn.tellazo.lieshang.Host;
import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.ui.mine.FeedbackActivity;
import cn.tellazo.lieshang.ui.mine.ReferrerResumeActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import lib.common.app.CaptureAndCropManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ConversationTest {

    private static View screen(ConversationActivity chat) {
        return chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
    }

    private static Message latest(String targetId) {
        // out[0] is read right after the call, so a result is there only if the callback ran
        // before getLatestMessages returned; onError leaves it null.
        Message[] out = new Message[1];
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // Only one message is asked for, so the first is the latest; an empty list would
                // throw here.
                out[0] = messages.get(0);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        return out[0];
    }

    private static void signUp(ConversationActivity chat, int option) {
        // 报名 opens a dialog; option is the id of the dialog entry to click.
        Chats.find(screen(chat), "报名").performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void sendAndReceiveText() {
        Host.newUser(null);
        ConversationActivity chat = Chats.openChat("p19", "广州联创客服外包有限公司");
        assertEquals("广州联创客服外包有限公司", ((android.widget.TextView) chat.findViewById(R.id.layout_title_bar).findViewById(R.id.tv_bar_title)).getText().toString());
        Chats.input(screen(chat)).setText("请问还招人吗");
        Chats.find(screen(chat), "发送").performClick();
        Host.waitFor(() -> Chats.find(screen(chat), "请问还招人吗") != null);
        // Outgoing text carries JSON in its extra, with the sender's name and an avatar key.
        JSONObject extra = JSON.parseObject(((TextMessage) latest("company_c4").getContent()).getExtra());
        assertEquals(UserManager.getInstance().getUserInfo().getName(), extra.getString("name"));
        assertTrue(extra.containsKey("avatar"));

        // A message from the company's side, company_c4, must show up in the same screen.
        RongIMClient.receiveMessage("company_c4", TextMessage.obtain("招的，欢迎报名"));
        Host.waitFor(() -> Chats.find(screen(chat), "招的，欢迎报名") != null);
    }

    @Test
    public void pictures() {
        Host.newUser(null);
        ConversationActivity chat = Chats.openChat("p20", "广州联创客服外包有限公司");
        Chats.find(screen(chat), "拍摄").performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(chat).getLastRequestedPermission();
        chat.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Denying the camera shows an alert that names the missing permission.
        assertEquals("缺少权限：CAMERA", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Chats.find(screen(chat), "拍摄").performClick();
        ask = shadowOf(chat).getLastRequestedPermission();
        // The grant is recorded on the app as well as passed to the callback, so later permission
        // checks pass.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA);
        chat.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        // The camera is started for result with request code 200.
        assertEquals(200, camera.requestCode);
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // An OK result with no data sends the captured file as an image message.
        assertEquals(Uri.fromFile(CaptureAndCropManager.getCapturedFile()), ((ImageMessage) latest("company_c4").getContent()).getLocalUri());

        // With storage granted up front, 相册 starts the picker at once, with no permission round.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Chats.find(screen(chat), "相册").performClick();
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(400, album.requestCode);
        Uri picked = Uri.parse("file:///sdcard/DCIM/1.jpg");
        // The picked image's URI comes back as the intent data and becomes the message's local
        // URI.
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ImageMessage image = (ImageMessage) latest("company_c4").getContent();
        assertEquals(picked, image.getLocalUri());
        assertNotNull(JSON.parseObject(image.getExtra()).getString("name"));
    }

    @Test
    public void signUpWithMyResume() {
        Host.newUser(null);
        ConversationActivity chat = Chats.openChat("p21", "广州联创客服外包有限公司");
        // The four toasts come in order: no resume yet, success after a resume is saved through
        // the backend, a repeat sign-up refused, and the broker option refused for a user who is
        // not a broker.
        assertEquals("请先完善简历", Host.toast(() -> signUp(chat, R.id.tv_my_resume)));
        Chats.post("app/resume/save", "name", "赵六", "gender", "男");
        assertEquals("提交成功", Host.toast(() -> signUp(chat, R.id.tv_my_resume)));
        assertEquals("您已报名该职位，请勿重复报名", Host.toast(() -> signUp(chat, R.id.tv_my_resume)));
        assertEquals("只有经纪人才能推荐人才哦", Host.toast(() -> signUp(chat, R.id.tv_agent)));
    }

    @Test
    public void brokerRecommends() {
        // This account can recommend, unlike the new users of the other tests.
        Host.login("13800000001", "123456");
        ConversationActivity chat = Chats.openChat("p26", "杭州云织服饰有限公司");
        signUp(chat, R.id.tv_agent);
        ReferrerResumeActivity picker = Host.next(ReferrerResumeActivity.class);
        RecyclerView list = picker.findViewById(R.id.rv_list);
        // Waits until rows with check boxes are drawn.
        Host.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.cb_check) != null);
        CheckBox box = null;
        // The first visible box is taken; rows whose box is hidden are skipped.
        for (int i = 0; box == null && i < list.getChildCount(); i++) {
            CheckBox b = list.getChildAt(i).findViewById(R.id.cb_check);
            if (b != null && b.getVisibility() == View.VISIBLE) box = b;
        }
        box.performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        // The picker asks for confirmation before it finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(picker.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        // The chat started the picker for result, so the picker's result code and intent are
        // handed back to the chat by hand, and the chat then submits and toasts.
        assertEquals("提交成功", Host.toast(() -> shadowOf(chat).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent())));
    }

    @Test
    public void complaint() {
        Host.newUser(null);
        ConversationActivity chat = Chats.openChat("p24", "杭州云织服饰有限公司");
        Chats.find(screen(chat), "投诉").performClick();
        FeedbackActivity feedback = Host.next(FeedbackActivity.class);
        // Opened for a complaint, the feedback screen hides its list.
        assertEquals(View.GONE, feedback.findViewById(R.id.rv_list).getVisibility());
        // Empty content is refused with a toast.
        assertEquals("请输入投诉内容", Host.toast(() -> feedback.findViewById(R.id.btn_confirm).performClick()));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("面试时要求交押金");
        assertEquals("提交成功", Host.toast(() -> feedback.findViewById(R.id.btn_confirm).performClick()));
        assertTrue(feedback.isFinishing());
    }
}
