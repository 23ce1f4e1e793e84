/*
 * Holds the fields that one position card shows, and is the base type for the other position rows,
 * which inherit these accessors. Each accessor is named after the snake_case key it stands for,
 * such as getSalary_min, while the field behind it is camelCase.
 */
package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * A position card as the lists show it (LieShangUtil.bindHomeItem). Salaries and ages are ints;
 * reward_member_money is a money string ("0" hides the reward badge). The other position-like
 * rows (PostItem, ApplyItem, MyAttentionList.DataBean, ApplyInfo.PositionBean) extend it.
 */
public class HomeItem implements RvItemInterface {

    /**
     * positionUuid identifies the position and companyUuid identifies its company; both stay null
     * until they are set.
     */
    private String positionUuid;
    private String companyUuid;
    private String name;
    /**
     * Salary bounds are ints, so a missing bound reads as 0, not null, and a card cannot tell an
     * absent bound from a zero one.
     */
    private int salaryMin;
    private int salaryMax;
    private String nature;
    /**
     * Kept as text, so any arithmetic on the amount must parse it first.
     */
    private String rewardMemberMoney;
    private String companyName;
    private String city;
    private String county;
    /**
     * Age bounds, like the salary bounds, read as 0 when they were never set.
     */
    private int ageMin;
    private int ageMax;
    private String gender;
    private String imgSrc;

    public String getPosition_uuid() {
        return positionUuid;
    }

    public void setPosition_uuid(String positionUuid) {
        this.positionUuid = positionUuid;
    }

    public String getCompany_uuid() {
        return companyUuid;
    }

    public void setCompany_uuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSalary_min() {
        return salaryMin;
    }

    public void setSalary_min(int salaryMin) {
        this.salaryMin = salaryMin;
    }

    public int getSalary_max() {
        return salaryMax;
    }

    public void setSalary_max(int salaryMax) {
        this.salaryMax = salaryMax;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getReward_member_money() {
        return rewardMemberMoney;
    }

    public void setReward_member_money(String rewardMemberMoney) {
        this.rewardMemberMoney = rewardMemberMoney;
    }

    public String getCompany_name() {
        return companyName;
    }

    public void setCompany_name(String companyName) {
        this.companyName = companyName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public int getAge_min() {
        return ageMin;
    }

    public void setAge_min(int ageMin) {
        this.ageMin = ageMin;
    }

    public int getAge_max() {
        return ageMax;
    }

    public void setAge_max(int ageMax) {
        this.ageMax = ageMax;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImg_src() {
        return imgSrc;
    }

    public void setImg_src(String imgSrc) {
        this.imgSrc = imgSrc;
    }
}
