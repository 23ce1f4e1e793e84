/*
 * Carries the contact and profile fields of one resume. Its accessors are named after snake_case
 * keys for professionSecondName and isCheck.
 */
package cn.tellazo.lieshang.entity;

/**
 * A resume in the broker's pool. is_check 1 means already recommended to the position; checked
 * is the screen's own tick.
 */
public class ReferrerResumeItem {

    private String uuid;
    private String name;
    private String avatar;
    /**
     * age is a string, so sorting or comparing ages requires parsing first.
     */
    private String age;
    private String gender;
    private String mobile;
    private String professionSecondName;
    /**
     * isCheck (an int) and checked (a boolean) are separate, and setting one never changes the
     * other. An unset isCheck reads as 0, which means not yet recommended.
     */
    private int isCheck;
    /**
     * Stays false until setChecked(true); nothing here stops a resume whose isCheck is 1 from
     * being ticked.
     */
    private boolean checked;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProfession_second_name() {
        return professionSecondName;
    }

    public void setProfession_second_name(String professionSecondName) {
        this.professionSecondName = professionSecondName;
    }

    public int getIs_check() {
        return isCheck;
    }

    public void setIs_check(int isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
