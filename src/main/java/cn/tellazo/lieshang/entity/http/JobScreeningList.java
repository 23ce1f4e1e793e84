/*
 * Carries the job screening groups of one reply as JobScreeningGroupItem entries under data, with
 * no checks or copying.
 */
package cn.tellazo.lieshang.entity.http;

import cn.tellazo.lieshang.entity.JobScreeningGroupItem;

import java.util.List;

/**
 * Wraps a list response; getData returns the stored list itself, or null if never set.
 */
public class JobScreeningList {

    private List<JobScreeningGroupItem> data;

    public List<JobScreeningGroupItem> getData() {
        return data;
    }

    public void setData(List<JobScreeningGroupItem> data) {
        this.data = data;
    }
}
