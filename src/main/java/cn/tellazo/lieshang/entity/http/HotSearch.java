/*
 * Wraps each search key in a one-field DataBean, so callers read getData().get(i).getKey() rather
 * than a list of strings.
 */
package cn.tellazo.lieshang.entity.http;

import java.util.List;

/**
 * The hot search keys: {"data":[{"key":...}]}.
 */
public class HotSearch {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
