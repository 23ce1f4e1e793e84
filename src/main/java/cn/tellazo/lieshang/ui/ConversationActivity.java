/*
 * Hosts a Rong IM chat with one target inside the layout's ConversationFragment and adds resume
 * actions on top of it. initView reads the company parcel, sets the title, then parses the rong
 * data URI before handleRongIntent, which reuses the conversationType and targetId that parsing
 * stored. initData attaches the presenter to the lifecycle and installs a send listener on the
 * shared RongIM instance that stamps outgoing messages with the current user's name and avatar;
 * onDestroy removes it. Presenter results come back through the @OnChange methods, and captured or
 * picked photos are sent as image messages in onActivityResult.
 */
package cn.tellazo.lieshang.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import butterknife.BindView;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.app.UserManager;
import cn.tellazo.lieshang.entity.http.ChatCommunicationList;
import cn.tellazo.lieshang.ui.mine.ReferrerResumeActivity;
import cn.tellazo.lieshang.ui.view.CommonTitleBar;

import com.alibaba.fastjson.JSONObject;
import com.zl.weilu.saber.annotation.BindViewModel;
import com.zl.weilu.saber.annotation.OnChange;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import lib.common.app.CaptureAndCropManager;
import lib.common.ui.LoadingDialogActivity;
import lib.common.utils.AppUtil;
import lib.common.utils.FileUtil;
import lib.common.utils.ToastUtil;
import lib.common.utils.result.ActivityResultInfo;

public class ConversationActivity extends LoadingDialogActivity {

    public static final String TAG = "ConversationActivity";
    /**
     * Read from the EXTRA_PARCELABLE extra and may be null; the title and the paths that check it
     * then do nothing.
     */
    private ChatCommunicationList.DataBeanX.DataBean companyInfo;
    /**
     * Set in parseIntent from the data URI and reused by handleRongIntent and by connectRong's
     * success callback.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;
    /**
     * Assigned by ConversationActivity_Providers, which also routes its LiveData to
     * onReferrerStatus and onSubmitResult.
     */
    @BindViewModel
    ConversationPresenter presenter;

    @BindView(R.id.layout_title_bar)
    CommonTitleBar layoutTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        // Must be read before initTitle, which sets the title only when this is non-null.
        companyInfo = intent.getParcelableExtra("EXTRA_PARCELABLE");
        initTitle(intent);
        // Order matters: parseIntent fills conversationType and targetId, which handleRongIntent
        // later passes to showConversation.
        parseIntent(intent);
        handleRongIntent(intent);
    }

    @Override
    protected void initData() {

        getLifecycle().addObserver(presenter);
        // The listener lives on the shared RongIM instance, so it stays active until onDestroy
        // sets it to null.
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                String name = UserManager.getInstance().getUserInfo().getName();
                String avatar = UserManager.getInstance().getUserInfo().getAvatar();
                // Builds a JSON object with keys name and avatar from the logged-in user. It is
                // set on the message and, for text and image content, also on the content; other
                // content types get only the message-level extra.
                JSONObject temp = new JSONObject(2);
                temp.put("name", name);
                temp.put("avatar", avatar);
                String extra = temp.toJSONString();
                message.setExtra(extra);
                if(message.getContent() instanceof TextMessage){
                    ((TextMessage)message.getContent()).setExtra(extra);
                } else if (message.getContent() instanceof ImageMessage) {
                    ((ImageMessage)message.getContent()).setExtra(extra);
                }
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                return false;
            }
        });
    }

    private void parseIntent(Intent intent) {
        targetId = intent.getData().getQueryParameter("targetId");
        // Locale.US keeps upper-casing independent of the device locale, so the result matches the
        // enum constant names.
        conversationType = Conversation.ConversationType.valueOf(intent
                .getData().getLastPathSegment().toUpperCase(Locale.US));
        showConversation(conversationType, targetId);
        onTargetIdChanged(targetId);
    }

    private void onTargetIdChanged(String targetId) {
    }

    private void showConversation(Conversation.ConversationType type, String targetId) {
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();
        if (fragment != null) {
            fragment.setUri(uri);
        }

    }

    /**
     * Acts only on rong-scheme data URIs. A push-opened chat (push=true) always connects with the
     * user's token. Otherwise it connects only when there is no RongIM instance or client, and if
     * a client exists it shows the conversation directly.
     */
    private void handleRongIntent(Intent intent) {
        // The user's Rong token, as ChatFragment connects with.
        String token = UserManager.getInstance().getUserInfo().getRongcloud_token();
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
            //通过intent.getData().getQueryParameter("push") 为true，判断是否是push消息
            if (intent.getData().getQueryParameter("push") != null
                    && intent.getData().getQueryParameter("push").equals("true")) {
                connectRong(token);
            } else {
                if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
                    connectRong(token);
                } else {
                    showConversation(conversationType, targetId);
                }
            }
        }

    }

    /**
     * Reads companyInfo, which initView must set first, rather than the passed intent.
     */
    private void initTitle(Intent intent) {
        if (companyInfo != null){
            layoutTitleBar.setTitle(companyInfo.getCompany().getName());
        }
    }


    /**
     * Connects only when the current process name equals the package name; in any other process
     * nothing happens. showConversation is called only from onSuccess, and the token-incorrect and
     * error callbacks have empty bodies.
     */
    private void connectRong(String token) {
        String processName = AppUtil.getCurrentProcessName();
        if (getApplicationInfo().packageName.equals(processName)) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userid) {
                    showConversation(conversationType, targetId);
                }

                /**
                 * 连接融云失败
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }

    }

    /**
     * Receives sendResumeStatus changes. The toast is shown whatever the Boolean value is, and the
     * presenter only ever sets it to true.
     */
    @OnChange
    void onSubmitResult(Boolean isSuccess){
        ToastUtil.showCustomShort("提交成功");
    }

    @OnChange
    void onReferrerStatus(Integer status){
        // Status 1 opens ReferrerResumeActivity for this position and delivers its result to
        // onRecommendSelected. Any other value shows a notice toast instead.
        if (status == 1){
            if (companyInfo == null) return;
            ReferrerResumeActivity.start(this, companyInfo.getPosition_uuid(), true, this::onRecommendSelected);
        } else {
            ToastUtil.showCustomShort("只有经纪人才能推荐人才哦");
        }
    }

    private void onRecommendSelected(ActivityResultInfo data) throws Exception {
        // Reads the result from ReferrerResumeActivity: the boolean_1 flag (false when absent) and
        // the chosen uuid list under data. These are submitted with this company's uuid, and the
        // presenter encodes the flag as "1" or "0".
        boolean isBan = data.getData().getBooleanExtra("boolean_1", false);
        ArrayList<String> uuids = data.getData().getStringArrayListExtra("data");
        presenter.recommendResume(UserManager.getInstance().getAccessToken(), companyInfo.getUuid(), isBan, uuids);
    }

    public ChatCommunicationList.DataBeanX.DataBean getCompanyInfo() {
        return companyInfo;
    }

    /**
     * 推荐
     */
    public void sendRecommendResume(){
        // Only asks the presenter to check the status with the current access token; the picker
        // itself is opened from onReferrerStatus.
        presenter.checkStatus(UserManager.getInstance().getAccessToken());
    }

    /**
     * 我的简历
     */
    public void sendMyResume(){
        // Without companyInfo there is no uuid to send, so nothing is requested. On success the
        // presenter sets sendResumeStatus, which reaches onSubmitResult.
        if (companyInfo == null) return;
        presenter.sendResume(UserManager.getInstance().getAccessToken(), companyInfo.getUuid());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results and unlisted request codes are ignored.
        if (resultCode != RESULT_OK) return;
        // Request 200 sends the file kept by CaptureAndCropManager; request 400 first resolves the
        // picked content URI to a file path. Both send a PRIVATE image message to targetId
        // whatever conversationType is, passing the same URI as both ImageMessage.obtain
        // arguments.
        switch (requestCode) {
            case 200:
                Uri imageUri = Uri.fromFile(CaptureAndCropManager.getCapturedFile());
                RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, targetId, ImageMessage.obtain(imageUri, imageUri), null, null, null);
                break;
            case 400:
                if (data == null || data.getData() == null) return;
                Uri selectUri = data.getData();
                String path = FileUtil.getPathFromUri(context, selectUri);
                Uri imageUri1 = Uri.fromFile(new File(path));
                RongIM.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE, targetId, ImageMessage.obtain(imageUri1, imageUri1), null, null, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener set in initData, so the shared instance stops stamping messages and
        // drops its reference to this activity.
        RongIM.getInstance().setSendMessageListener(null);
    }
}
