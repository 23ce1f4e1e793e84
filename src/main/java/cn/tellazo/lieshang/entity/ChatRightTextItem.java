/*
 * Wraps one outgoing chat message string as a list row; content has no setter, so it never changes
 * after construction.
 */
package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * A text row sent by the user.
 */
public class ChatRightTextItem implements RvItemInterface {

    private String content;

    public ChatRightTextItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
