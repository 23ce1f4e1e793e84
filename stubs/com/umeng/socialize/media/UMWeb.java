// Stand-in for Umeng's UMWeb: a web page to share, with title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) { this.title = title; }
    /**
     * The description and thumbnail are dropped in this stub, unlike Umeng's UMWeb, which keeps
     * them for the share.
     */
    public void setDescription(String description) { }
    public void setThumb(UMImage thumb) { }
    public String toUrl() { return url; }
    public String getTitle() { return title; }
}
