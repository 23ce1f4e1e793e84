/*
 * Wraps the heading text of one filter group as a list row; str is set once and is only read after
 * that.
 */
package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * The title row of one filter group.
 */
public class ComprehensiveScreeningTitleItem implements RvItemInterface {

    private String str;

    public ComprehensiveScreeningTitleItem(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
