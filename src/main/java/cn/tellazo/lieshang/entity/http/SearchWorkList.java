/*
 * Wraps a list of HomeItem under the property data; getData returns null until setData stores a
 * list.
 */
package cn.tellazo.lieshang.entity.http;

import cn.tellazo.lieshang.entity.HomeItem;

import java.util.List;

public class SearchWorkList {

    private List<HomeItem> data;

    public List<HomeItem> getData() {
        return data;
    }

    public void setData(List<HomeItem> data) {
        this.data = data;
    }

}
