/*
 * Wraps the page of messages in one MessageList field, which is null until setLists is called.
 */
package cn.tellazo.lieshang.entity;

import cn.tellazo.lieshang.entity.http.MessageList;

/**
 * The message list response: {"lists":{"data":[...]}}.
 */
public class MessageDataList {

    private MessageList lists;

    public MessageList getLists() {
        return lists;
    }

    public void setLists(MessageList lists) {
        this.lists = lists;
    }
}
