/*
 * Wraps the single shop; data is null until setData is called.
 */
package cn.tellazo.lieshang.entity;

/**
 * The shop response: {"data":shop}.
 */
public class ShopDetailModel {

    private ShopDetail data;

    public ShopDetail getData() {
        return data;
    }

    public void setData(ShopDetail data) {
        this.data = data;
    }
}
