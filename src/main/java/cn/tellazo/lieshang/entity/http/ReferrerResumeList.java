/*
 * Wraps a list of ReferrerResumeItem under the property data; getData returns null until setData
 * has stored a list.
 */
package cn.tellazo.lieshang.entity.http;

import cn.tellazo.lieshang.entity.ReferrerResumeItem;

import java.util.List;

public class ReferrerResumeList {

    private List<ReferrerResumeItem> data;

    public List<ReferrerResumeItem> getData() {
        return data;
    }

    public void setData(List<ReferrerResumeItem> data) {
        this.data = data;
    }

}
