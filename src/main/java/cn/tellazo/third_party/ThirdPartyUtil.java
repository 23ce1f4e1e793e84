/*
 * init registers the app keys for Umeng and for the WeChat, QQ/Qzone and Sina Weibo platforms in
 * Umeng's global configuration. Sign-in requests go straight to UMShareAPI.getPlatformInfo, and
 * the caller's listener receives the result. Each share method only picks a platform and a
 * thumbnail source, then passes the work to one of two private builders. shareImage sends a bitmap
 * with text. shareWeb sends a link card with a title, a description and a thumbnail. The result of
 * a share reaches the caller only through the UMShareListener it passes in.
 */
package cn.tellazo.third_party;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Umeng-based sign-in with QQ / WeChat and sharing to WeChat, WeChat moments, QQ, Qzone and Weibo.
 */
public class ThirdPartyUtil {

    public static void init(Context context) {
        // The channel is given as umeng and the device type as phone; the last argument, the push
        // secret, is passed empty.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "YOUR_WEIBO_REDIRECT_URL");
    }

    public static void fetchQqUserInfo(Activity activity, UMAuthListener listener) {
        // Runs the platform's authorisation and user-info request. The result, a map of user
        // fields, arrives in listener.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, listener);
    }

    public static void fetchWeChatUserInfo(Activity activity, UMAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    /**
     * Shares the bitmap as an image, with desc as its text.
     */
    public static void shareToWechat(Activity activity, Bitmap bitmap, String title, String desc, UMShareListener listener) {
        shareImage(activity, SHARE_MEDIA.WEIXIN, bitmap, desc, listener);
    }

    public static void shareToQq(Activity activity, Bitmap bitmap, String title, String desc, UMShareListener listener) {
        shareImage(activity, SHARE_MEDIA.QQ, bitmap, desc, listener);
    }

    /**
     * Link card whose thumbnail is one of the app's drawable resources. The WeChat, moments, QQ
     * and Weibo variants differ only in the platform.
     */
    public static void shareWebToWechat(Activity activity, String url, @DrawableRes int thumb, String title, String desc, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN, url, new UMImage(activity, thumb), title, desc, listener);
    }

    public static void shareWebToWechatMoments(Activity activity, String url, @DrawableRes int thumb, String title, String desc, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, new UMImage(activity, thumb), title, desc, listener);
    }

    public static void shareWebToQq(Activity activity, String url, @DrawableRes int thumb, String title, String desc, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.QQ, url, new UMImage(activity, thumb), title, desc, listener);
    }

    public static void shareWebToWeibo(Activity activity, String url, @DrawableRes int thumb, String title, String desc, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.SINA, url, new UMImage(activity, thumb), title, desc, listener);
    }

    /**
     * Link card whose thumbnail is loaded from imageUrl instead of a resource. The four variants
     * differ only in the platform.
     */
    public static void shareWebWithImageUrlToWeixin(Activity activity, String url, String imageUrl, String title, String desc, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN, url, new UMImage(activity, imageUrl), title, desc, listener);
    }

    public static void shareWebWithImageUrlToWeixinCircle(Activity activity, String url, String imageUrl, String title, String desc, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, new UMImage(activity, imageUrl), title, desc, listener);
    }

    public static void shareWebWithImageUrlToQQ(Activity activity, String url, String imageUrl, String title, String desc, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.QQ, url, new UMImage(activity, imageUrl), title, desc, listener);
    }

    public static void shareWebWithImageUrlToQzone(Activity activity, String url, String imageUrl, String title, String desc, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.QZONE, url, new UMImage(activity, imageUrl), title, desc, listener);
    }

    private static void shareImage(Activity activity, SHARE_MEDIA platform, Bitmap bitmap, String text, UMShareListener listener) {
        // A new ShareAction is built for every call. share() starts the platform's share flow and
        // reports through listener.
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, bitmap))
                .withText(text).setCallback(listener).share();
    }

    private static void shareWeb(Activity activity, SHARE_MEDIA platform, String url, UMImage thumb, String title, String desc, UMShareListener listener) {
        // url is the link opened from the card; the title, description and thumbnail are what the
        // card shows.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        web.setThumb(thumb);
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }
}
