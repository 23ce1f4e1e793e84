/*
 * Carries the position rows of one reply as PostItem entries under data, stored and returned
 * without copying.
 */
package cn.tellazo.lieshang.entity.http;

import cn.tellazo.lieshang.entity.PostItem;

import java.util.List;

/**
 * Wraps a list response; getData returns the stored list itself, or null if never set.
 */
public class MyPositionList {

    private List<PostItem> data;

    public List<PostItem> getData() {
        return data;
    }

    public void setData(List<PostItem> data) {
        this.data = data;
    }
}
