/*
 * Holds one upline's avatar and mobile with three int counters. The accessors, not the fields,
 * give the property names (all_count, one_count, two_count), so renaming an accessor renames the
 * property while the camel-case fields stay private.
 */
package cn.tellazo.lieshang.entity;

/**
 * The user's upline (avatar, mobile) with the team counts.
 */
public class TeamShareBean {

    private String avatar;
    private String mobile;
    /**
     * The counters are primitive ints, so a count that was never set reads as 0 rather than null.
     */
    private int allCount;
    private int oneCount;
    private int twoCount;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAll_count() {
        return allCount;
    }

    public void setAll_count(int allCount) {
        this.allCount = allCount;
    }

    public int getOne_count() {
        return oneCount;
    }

    public void setOne_count(int oneCount) {
        this.oneCount = oneCount;
    }

    public int getTwo_count() {
        return twoCount;
    }

    public void setTwo_count(int twoCount) {
        this.twoCount = twoCount;
    }
}
