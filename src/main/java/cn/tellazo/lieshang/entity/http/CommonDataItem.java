/*
 * One generic holder for list replies; T is erased at runtime, so a mapper needs the full
 * parameterised type to build the items.
 */
package cn.tellazo.lieshang.entity.http;

import java.util.List;

/**
 * Wraps a list response of any item type: {"data":[...]}.
 */
public class CommonDataItem<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
