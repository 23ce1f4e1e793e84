// Stand-in for Umeng's ShareAction: no platform client to hand the share to; share() records it as the
// last share and reports it done to the listener.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static ShareAction lastShare;
    private SHARE_MEDIA platform;
    private Object media;
    private String text;
    private UMShareListener listener;

    /**
     * The activity is ignored in this stub, since no platform client is ever opened from it.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Umeng's share() hands the content to the platform client and reports the result later; this
     * stub opens nothing and calls onStart and onResult at once, before share() returns.
     */
    public void share() {
        lastShare = this;
        if (listener == null) return;
        listener.onStart(platform);
        listener.onResult(platform);
    }

    /** Test hook: the last ShareAction shared. */
    public static ShareAction getLastShare() {
        return lastShare;
    }

    public SHARE_MEDIA getPlatform() { return platform; }
    public Object getMedia() { return media; }
    public String getText() { return text; }
}
