/*
 * Wraps one date string as a chat-list row; there is no getter, so the constructor only stores the
 * content.
 */
package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * A date row of the chat list; the text is kept but not shown.
 */
public class ChatDateTimeItem implements RvItemInterface {

    private String content;

    public ChatDateTimeItem(String content) {
        this.content = content;
    }
}
