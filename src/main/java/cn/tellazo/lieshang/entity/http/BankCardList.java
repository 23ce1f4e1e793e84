/*
 * Carries the BankCardItem rows of one reply under the property data, with no checks on what
 * setData is given.
 */
package cn.tellazo.lieshang.entity.http;

import cn.tellazo.lieshang.entity.BankCardItem;

import java.util.List;

/**
 * Wraps a list response; getData returns the stored list itself, or null if never set.
 */
public class BankCardList {

    private List<BankCardItem> data;

    public List<BankCardItem> getData() {
        return data;
    }

    public void setData(List<BankCardItem> data) {
        this.data = data;
    }
}
