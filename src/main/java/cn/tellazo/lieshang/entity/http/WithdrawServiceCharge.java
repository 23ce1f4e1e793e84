/*
 * Holds per_fee as a String and fee, money_fee and money as doubles that default to 0.0. Nothing
 * here derives one value from another; each is only stored and returned.
 */
package cn.tellazo.lieshang.entity.http;

public class WithdrawServiceCharge {

    private String perFee;
    /**
     * The values are binary floating point, so decimal amounts such as 0.1 are not stored exactly,
     * and sums of them can carry small rounding differences.
     */
    private double fee;
    private double moneyFee;
    private double money;

    public String getPer_fee() {
        return perFee;
    }

    public void setPer_fee(String perFee) {
        this.perFee = perFee;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getMoney_fee() {
        return moneyFee;
    }

    public void setMoney_fee(double moneyFee) {
        this.moneyFee = moneyFee;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
