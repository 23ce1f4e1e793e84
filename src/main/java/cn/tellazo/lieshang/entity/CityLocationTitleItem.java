/*
 * Wraps one heading string as a city-list row; the text is set once by the constructor and is only
 * read after that.
 */
package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * A title or index-letter row of the city list.
 */
public class CityLocationTitleItem implements RvItemInterface {

    private String content;

    public CityLocationTitleItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
