/*
 * Holds a bank card lookup reply: an int error code at the top and a nested result with the bank
 * name and card type as strings.
 */
package cn.tellazo.lieshang.entity.http;

/**
 * Juhe bank card lookup: error_code 0 and the bank name and card type.
 */
public class BankCardInfo {

    /**
     * A primitive int, so a reply without error_code reads as 0, the success value; result still
     * needs its own null check.
     */
    private int errorCode;
    private ResultBean result;

    public int getError_code() {
        return errorCode;
    }

    public void setError_code(int errorCode) {
        this.errorCode = errorCode;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String bankname;
        private String cardtype;

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getCardtype() {
            return cardtype;
        }

        public void setCardtype(String cardtype) {
            this.cardtype = cardtype;
        }
    }
}
