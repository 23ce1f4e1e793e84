/*
 * Wraps one header label shown above a position list; the label is set once by the constructor and
 * is only read after that.
 */
package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * A fixed header row of a position list (e.g. 为您推荐).
 */
public class HomeFixed2Item implements RvItemInterface {

    private String content;

    public HomeFixed2Item(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
