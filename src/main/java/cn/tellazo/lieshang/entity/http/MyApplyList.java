/*
 * Wraps a data list of ApplyItem entries, set and read whole through its accessors.
 */
package cn.tellazo.lieshang.entity.http;

import java.util.List;

public class MyApplyList {

    private List<ApplyItem> data;

    public List<ApplyItem> getData() {
        return data;
    }

    public void setData(List<ApplyItem> data) {
        this.data = data;
    }
}
