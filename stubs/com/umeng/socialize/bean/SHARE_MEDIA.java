// Stand-in for Umeng's SHARE_MEDIA: the share and sign-in platforms.
package com.umeng.socialize.bean;

import java.util.Locale;

/**
 * Only five platforms are listed here; Umeng's SHARE_MEDIA has many more.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA;

    public String getName() {
        return name().toLowerCase(Locale.US);
    }
}
