/*
 * Mirrors the resume fields of ResumeDetail as a plain bean, with the same property names, the
 * same field order and the same int flags. It differs in two ways: life_photo is a single String
 * instead of a list, and the class does not implement Parcelable. Accessors follow the same
 * snake_case naming, so properties such as user_uuid or home_province map onto camelCase fields.
 * Nothing is validated or defaulted beyond Java's own defaults: unset Strings are null and unset
 * flags are 0.
 */
package cn.tellazo.lieshang.entity.http;

public class ResumeDetailRequest {

    private String uuid;
    private String userUuid;
    private String avatar;
    private String name;
    private String gender;
    private String age;
    private String education;
    private String mobile;
    private String idcard;
    /**
     * Home and work locations are each three Strings set independently, so nothing here keeps
     * province, city and county consistent with one another.
     */
    private String homeProvince;
    private String homeCity;
    private String homeCounty;
    private String marital;
    private String signature;
    private String tattoo;
    private String eyesight;
    private String colorBlindness;
    private String healthCertificate;
    private String workProvince;
    private String workCity;
    private String workCounty;
    /**
     * The salary bounds are Strings, so comparing them needs parsing first, and no check keeps the
     * lower bound at or below the upper one.
     */
    private String salaryUpper;
    private String salaryLower;
    private String workingLife;
    private String workHistory;
    private String relatedHonor;
    private String otherRemark;
    /**
     * The profession uuids and names are separate fields, and setting a uuid does not update the
     * matching name.
     */
    private String professionFirstUuid;
    private String professionSecondUuid;
    /**
     * Both timestamps are stored as unparsed Strings.
     */
    private String updateTime;
    private String createTime;
    /**
     * Because these flags are primitive ints, a request built without calling setIs_ban,
     * setIs_recommend or setIs_broker still holds 0 for each, and an unset flag cannot be told
     * apart from an explicit 0.
     */
    private int isBan;
    private int isRecommend;
    private int isBroker;
    private String professionFirstName;
    private String professionSecondName;
    private String complete;
    /**
     * A single String, unlike the List<String> in ResumeDetail, so life_photo cannot be passed
     * between the two classes by direct assignment.
     */
    private String lifePhoto;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Exposes the property user_uuid; each accessor below follows the same snake_case-to-camelCase
     * pairing.
     */
    public String getUser_uuid() {
        return userUuid;
    }

    public void setUser_uuid(String userUuid) {
        this.userUuid = userUuid;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getHome_province() {
        return homeProvince;
    }

    public void setHome_province(String homeProvince) {
        this.homeProvince = homeProvince;
    }

    public String getHome_city() {
        return homeCity;
    }

    public void setHome_city(String homeCity) {
        this.homeCity = homeCity;
    }

    public String getHome_county() {
        return homeCounty;
    }

    public void setHome_county(String homeCounty) {
        this.homeCounty = homeCounty;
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

    public String getTattoo() {
        return tattoo;
    }

    public void setTattoo(String tattoo) {
        this.tattoo = tattoo;
    }

    public String getEyesight() {
        return eyesight;
    }

    public void setEyesight(String eyesight) {
        this.eyesight = eyesight;
    }

    public String getColor_blindness() {
        return colorBlindness;
    }

    public void setColor_blindness(String colorBlindness) {
        this.colorBlindness = colorBlindness;
    }

    /**
     * The property name is healthcertificate with no separator, matching the spelling used in
     * ResumeDetail.
     */
    public String getHealthcertificate() {
        return healthCertificate;
    }

    public void setHealthcertificate(String healthCertificate) {
        this.healthCertificate = healthCertificate;
    }

    public String getWork_province() {
        return workProvince;
    }

    public void setWork_province(String workProvince) {
        this.workProvince = workProvince;
    }

    public String getWork_city() {
        return workCity;
    }

    public void setWork_city(String workCity) {
        this.workCity = workCity;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWork_county() {
        return workCounty;
    }

    public void setWork_county(String workCounty) {
        this.workCounty = workCounty;
    }

    /**
     * getSalary_upper and getSalary_lower return the raw Strings as stored, so any conversion is
     * left to the caller.
     */
    public String getSalary_upper() {
        return salaryUpper;
    }

    public void setSalary_upper(String salaryUpper) {
        this.salaryUpper = salaryUpper;
    }

    public String getSalary_lower() {
        return salaryLower;
    }

    public void setSalary_lower(String salaryLower) {
        this.salaryLower = salaryLower;
    }

    public String getWorking_life() {
        return workingLife;
    }

    public void setWorking_life(String workingLife) {
        this.workingLife = workingLife;
    }

    public String getWork_history() {
        return workHistory;
    }

    public void setWork_history(String workHistory) {
        this.workHistory = workHistory;
    }

    public String getRelated_honor() {
        return relatedHonor;
    }

    public void setRelated_honor(String relatedHonor) {
        this.relatedHonor = relatedHonor;
    }

    public String getOther_remark() {
        return otherRemark;
    }

    public void setOther_remark(String otherRemark) {
        this.otherRemark = otherRemark;
    }

    public String getProfession_first_uuid() {
        return professionFirstUuid;
    }

    public void setProfession_first_uuid(String professionFirstUuid) {
        this.professionFirstUuid = professionFirstUuid;
    }

    public String getProfession_second_uuid() {
        return professionSecondUuid;
    }

    public void setProfession_second_uuid(String professionSecondUuid) {
        this.professionSecondUuid = professionSecondUuid;
    }

    public String getUpdate_time() {
        return updateTime;
    }

    public void setUpdate_time(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreate_time() {
        return createTime;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Flag getters return the stored int, which is 0 unless the matching setter has run.
     */
    public int getIs_ban() {
        return isBan;
    }

    public void setIs_ban(int isBan) {
        this.isBan = isBan;
    }

    public int getIs_recommend() {
        return isRecommend;
    }

    public void setIs_recommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIs_broker() {
        return isBroker;
    }

    public void setIs_broker(int isBroker) {
        this.isBroker = isBroker;
    }

    public String getProfession_first_name() {
        return professionFirstName;
    }

    public void setProfession_first_name(String professionFirstName) {
        this.professionFirstName = professionFirstName;
    }

    public String getProfession_second_name() {
        return professionSecondName;
    }

    public void setProfession_second_name(String professionSecondName) {
        this.professionSecondName = professionSecondName;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    /**
     * Returns the single stored String, which is null until setLife_photo is called.
     */
    public String getLife_photo() {
        return lifePhoto;
    }

    public void setLife_photo(String lifePhoto) {
        this.lifePhoto = lifePhoto;
    }
}
