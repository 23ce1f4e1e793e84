/*
 * Wraps a list of DataBean entries, each a uuid and name pair; the outer list and every entry
 * field start null.
 */
package cn.tellazo.lieshang.entity.http;

import java.util.List;

public class SpecialTag {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Being a static nested class, a DataBean can be created without a SpecialTag instance.
     */
    public static class DataBean {

        private String uuid;
        private String name;



        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


    }
}
