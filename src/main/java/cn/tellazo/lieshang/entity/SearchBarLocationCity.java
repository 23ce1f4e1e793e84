/*
 * Wraps one string as the search-bar row of the city list; there is no getter, so the string is
 * only stored.
 */
package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * The search bar row of the city list.
 */
public class SearchBarLocationCity implements RvItemInterface {

    private String content;

    public SearchBarLocationCity(String content) {
        this.content = content;
    }
}
