package cn.tellazo.lieshang.entity.http;

/**
 * Home banners; only the item type is named (by the Home view model), no field is read.
 */
public class HomeBanner {

    public static class DataBean {
    }
}
