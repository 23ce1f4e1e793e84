/*
 * Wraps one incoming chat message string as a list row; the text is fixed at construction and is
 * only read after that.
 */
package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * A text row from the other side of the chat.
 */
public class ChatLeftTextItem implements RvItemInterface {

    private String content;

    public ChatLeftTextItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
