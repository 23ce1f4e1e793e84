/*
 * Chat plugin that opens the complaint form for the company in the current conversation, using the
 * company uuid from the ConversationActivity's company info.
 */
package cn.tellazo.lieshang.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import cn.tellazo.lieshang.R;
import cn.tellazo.lieshang.ui.ConversationActivity;
import cn.tellazo.lieshang.ui.mine.FeedbackActivity;

import io.rong.imkit.RongExtension;

public class ComplaintsPlugin extends BaseRongCloudPlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.pic_chat_apply_jubao);
    }

    @Override
    public void onConversationClick(ConversationActivity activity, RongExtension extension) {
        // The tap is silently ignored until the activity's company info is available.
        if (activity.getCompanyInfo() == null) return;
        String uuid = activity.getCompanyInfo().getCompany_uuid();
        FeedbackActivity.complaint(activity, uuid);
    }

    @Override
    public String obtainTitle(Context context) {
        return "投诉";
    }

}
