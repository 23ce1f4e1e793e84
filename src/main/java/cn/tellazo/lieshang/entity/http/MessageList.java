/*
 * Carries the message rows of one reply as MessageItem entries under data, with nothing beyond
 * plain storage.
 */
package cn.tellazo.lieshang.entity.http;

import cn.tellazo.lieshang.entity.MessageItem;

import java.util.List;

/**
 * Wraps a list response; getData returns the stored list itself, or null if never set.
 */
public class MessageList {

    private List<MessageItem> data;

    public List<MessageItem> getData() {
        return data;
    }

    public void setData(List<MessageItem> data) {
        this.data = data;
    }
}
