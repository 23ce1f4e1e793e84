/*
 * Holds a user's profile and account data as 23 Strings. These cover identifiers, the invite and
 * share values, contact and location details, the easemob and rongcloud pairs, a money value, two
 * commission values and is_broker. Every accessor is a plain get or set, and multi-word properties
 * use snake_case names such as invite_code, easemob_account or one_commission over camelCase
 * fields. Numeric-looking values such as money, age and the commissions are Strings, so arithmetic
 * on them needs a null check and parsing first.
 */
package cn.tellazo.lieshang.entity.http;

public class UserInfo {

    private String uuid;
    /**
     * invite_code and share_uuid are independent Strings; neither is derived from uuid.
     */
    private String inviteCode;
    private String shareUuid;
    private String avatar;
    private String name;
    private String mobile;
    private String createTime;
    private String updateTime;
    /**
     * The easemob pair and the rongcloud pair are each two independent Strings, so setting an
     * account does not set its password or token.
     */
    private String easemobAccount;
    private String easemobPassword;
    private String rongcloudAccount;
    private String rongcloudToken;
    /**
     * Stored as text, so a value such as 12.50 has to be converted to a number before it can be
     * compared or added.
     */
    private String money;
    private String gender;
    /**
     * Location is stored as separate county, city and province Strings with no home or work split,
     * unlike ResumeDetail.
     */
    private String county;
    private String city;
    private String province;
    private String marital;
    private String signature;
    private String age;
    /**
     * one_commission and two_commission are separate Strings; summing them needs both to be parsed
     * first.
     */
    private String oneCommission;
    private String twoCommission;
    /**
     * is_broker is a String here, while ResumeDetail holds an int of the same name. Moving a value
     * between the two needs a conversion such as Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String isBroker;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * getInvite_code and setInvite_code expose the property invite_code; the other snake_case
     * accessors below pair with their fields the same way.
     */
    public String getInvite_code() {
        return inviteCode;
    }

    public void setInvite_code(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getShare_uuid() {
        return shareUuid;
    }

    public void setShare_uuid(String shareUuid) {
        this.shareUuid = shareUuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreate_time() {
        return createTime;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdate_time() {
        return updateTime;
    }

    public void setUpdate_time(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getEasemob_account() {
        return easemobAccount;
    }

    public void setEasemob_account(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public String getEasemob_password() {
        return easemobPassword;
    }

    public void setEasemob_password(String easemobPassword) {
        this.easemobPassword = easemobPassword;
    }

    public String getRongcloud_account() {
        return rongcloudAccount;
    }

    public void setRongcloud_account(String rongcloudAccount) {
        this.rongcloudAccount = rongcloudAccount;
    }

    public String getRongcloud_token() {
        return rongcloudToken;
    }

    public void setRongcloud_token(String rongcloudToken) {
        this.rongcloudToken = rongcloudToken;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getMarital() {
        return marital;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOne_commission() {
        return oneCommission;
    }

    public void setOne_commission(String oneCommission) {
        this.oneCommission = oneCommission;
    }

    public String getTwo_commission() {
        return twoCommission;
    }

    public void setTwo_commission(String twoCommission) {
        this.twoCommission = twoCommission;
    }

    public String getIs_broker() {
        return isBroker;
    }

    public void setIs_broker(String isBroker) {
        this.isBroker = isBroker;
    }
}
