/*
 * Maps the followed positions reply; each row extends the position card HomeItem and adds its own
 * uuid, status and company image.
 */
package cn.tellazo.lieshang.entity.http;

import cn.tellazo.lieshang.entity.HomeItem;

import java.util.List;

/**
 * The followed positions: {"data":[row]}.
 */
public class MyAttentionList {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A followed position; uuid is the position's uuid, status 1 = recruiting.
     */
    public static class DataBean extends HomeItem {

        private String uuid;
        /**
         * A primitive int, so a row without a status reads as 0, not as recruiting.
         */
        private int status;
        /**
         * The company image sits on the row itself here, whereas ApplyItem keeps it inside a
         * nested CompanyBean as img_src.
         */
        private String companyImgSrc;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCompany_img_src() {
            return companyImgSrc;
        }

        public void setCompany_img_src(String companyImgSrc) {
            this.companyImgSrc = companyImgSrc;
        }
    }
}
