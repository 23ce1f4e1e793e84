/*
 * Wraps the list of home banners, reusing HomeBanner.DataBean for each entry; data stays null
 * until it is set.
 */
package cn.tellazo.lieshang.entity;

import java.util.List;

import cn.tellazo.lieshang.entity.http.HomeBanner;

/**
 * Response of getHomeBanner: {"data":[banner]}.
 */
public class HomeDataBanner {

    private List<HomeBanner.DataBean> data;

    public List<HomeBanner.DataBean> getData() {
        return data;
    }

    public void setData(List<HomeBanner.DataBean> data) {
        this.data = data;
    }
}
