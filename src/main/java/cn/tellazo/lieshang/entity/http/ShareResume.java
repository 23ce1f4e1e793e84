/*
 * Pairs a share_token with a url as two independent Strings; both start null, and setting one
 * never changes the other.
 */
package cn.tellazo.lieshang.entity.http;

public class ShareResume {

    private String shareToken;
    private String url;

    public String getShare_token() {
        return shareToken;
    }

    public void setShare_token(String shareToken) {
        this.shareToken = shareToken;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
