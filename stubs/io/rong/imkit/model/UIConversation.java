// Stand-in for RongCloud IMKit's UIConversation: one row of a conversation list.
package io.rong.imkit.model;

public class UIConversation {
    private final String title;
    private final String iconUrl;
    private final CharSequence content;
    private final long time;

    public UIConversation(String title, String iconUrl, CharSequence content, long time) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.content = content;
        this.time = time;
    }

    public String getUIConversationTitle() { return title; }
    public String getIconUrl() { return iconUrl; }
    public CharSequence getConversationContent() { return content; }
    public long getUIConversationTime() { return time; }
}
