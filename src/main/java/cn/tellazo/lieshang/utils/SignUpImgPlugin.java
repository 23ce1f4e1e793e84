/*
 * A chat-extension plugin with an icon, the title 报名 (sign up) and a click action that opens a
 * dialog offering two ways to sign up. In that dialog tv_agent sends a recommended resume and
 * tv_my_resume sends the user's own resume through ConversationActivity, and each of those and
 * iv_close dismisses the dialog after acting.
 */
package cn.tellazo.lieshang.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.ConversationActivity;
import cn.tellazo.lieshang.ui.view.CommonDialog;

import io.rong.imkit.RongExtension;

public class SignUpImgPlugin extends BaseRongCloudPlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context,R.drawable.pic_chat_apply);
    }

    @Override
    public String obtainTitle(Context context) {
        return "报名";
    }

    @Override
    public void onConversationClick(ConversationActivity conversationActivity, RongExtension extension) {
        CommonDialog dialog = new CommonDialog(conversationActivity, R.layout.dlg_sign_up_way, true, false);
        dialog.show();
        dialog.setClickListener(R.id.tv_agent, (v) -> {
            conversationActivity.sendRecommendResume();
            dialog.dismiss();
        });
        dialog.setClickListener(R.id.tv_my_resume, (v) -> {
            conversationActivity.sendMyResume();
            dialog.dismiss();
        });
        dialog.setClickListener(R.id.iv_close, (v) -> {
            dialog.dismiss();
        });
    }
}
