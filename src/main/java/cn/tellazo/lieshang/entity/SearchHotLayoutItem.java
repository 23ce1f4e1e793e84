/*
 * Starts with an empty list, never null, and has no setter; getHotList returns that same list
 * rather than a copy.
 */
package cn.tellazo.lieshang.entity;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.view.RvItemInterface;

/**
 * The row holding the hot search keys; callers fill the list in place.
 */
public class SearchHotLayoutItem implements RvItemInterface {

    private List<String> hotList = new ArrayList<>();

    public List<String> getHotList() {
        return hotList;
    }
}
