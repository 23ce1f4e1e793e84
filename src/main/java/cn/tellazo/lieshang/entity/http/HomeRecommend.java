/*
 * Carries the recommended positions as HomeItem cards under data; the list is stored and returned
 * as is, and is null when absent.
 */
package cn.tellazo.lieshang.entity.http;

import java.util.List;

import cn.tellazo.lieshang.entity.HomeItem;

/**
 * Response of getHomeRecommend: {"data":[position card]}.
 */
public class HomeRecommend {

    private List<HomeItem> data;

    public List<HomeItem> getData() {
        return data;
    }

    public void setData(List<HomeItem> data) {
        this.data = data;
    }
}
