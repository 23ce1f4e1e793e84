/*
 * Holds a bank card check reply: the int error code and a nested result whose res is a string, not
 * a number.
 */
package cn.tellazo.lieshang.entity.http;

/**
 * Juhe bank card check: error_code 0 and result.res "1" mean the card matches the holder.
 */
public class CheckBankCard {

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

        /**
         * Because res is a String, the check is an equals("1") test, and result itself may be null
         * when the reply lacks it.
         */
        private String res;

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }
    }
}
