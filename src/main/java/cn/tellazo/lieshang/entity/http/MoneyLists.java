/*
 * Maps the money ledger reply: an outer holder of rows and a DataBean for each entry with its
 * type, remark, time, direction and amount, all kept as strings.
 */
package cn.tellazo.lieshang.entity.http;

import java.util.List;

/**
 * The money ledger: {"data":[row]}. type "withdrawal" or a reward; pay_type "income" or
 * "expend"; money is a money string.
 */
public class MoneyLists {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * type and payType are open strings compared by value; an unknown value is stored as is.
         */
        private String type;
        private String remark;
        private String createTime;
        private String payType;
        /**
         * A string, so sums or comparisons need parsing to a decimal type first; parsing to double
         * can introduce rounding errors in the cents.
         */
        private String money;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_time() {
            return createTime;
        }

        public void setCreate_time(String createTime) {
            this.createTime = createTime;
        }

        public String getPay_type() {
            return payType;
        }

        public void setPay_type(String payType) {
            this.payType = payType;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
