/*
 * Holds one resume record and lets it travel between Android components as a Parcelable. The
 * record covers personal details, home and work locations, salary bounds, profession ids and
 * names, three int flags and a list of life photo strings. writeToParcel flattens the fields in a
 * fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two sequences must stay in step. Nothing is validated: every String and
 * the list may be null, and the flags default to 0.
 */
package cn.tellazo.lieshang.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResumeDetail implements Parcelable{

    private String uuid;
    private String userUuid;
    private String avatar;
    private String name;
    /**
     * gender, age, education and the other descriptive values are raw Strings, so any numeric or
     * coded meaning has to be parsed by the caller.
     */
    private String gender;
    private String age;
    private String education;
    private String mobile;
    private String idcard;
    /**
     * Home and work locations are each split into province, city and county Strings that are set
     * independently, so nothing here keeps the three parts consistent.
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
     * The profession uuids and the profession names are separate fields, and setting a uuid does
     * not update the matching name.
     */
    private String professionFirstUuid;
    private String professionSecondUuid;
    /**
     * Both timestamps are kept as unparsed Strings.
     */
    private String updateTime;
    private String createTime;
    /**
     * The three flags are primitive ints, so an unset flag reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int isBan;
    private int isRecommend;
    private int isBroker;
    private String professionFirstName;
    private String professionSecondName;
    private String complete;
    /**
     * Written with writeStringList and read with createStringArrayList, so a null list comes back
     * as null and an empty list comes back as an empty ArrayList.
     */
    private List<String> lifePhoto;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * getUser_uuid and setUser_uuid expose the bean property user_uuid over the userUuid field,
     * and every snake_case accessor below follows the same pairing.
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
     * The property name is healthcertificate with no separator, unlike the other multi-word
     * accessors, so anything keyed on accessor names has to use that exact spelling.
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

    public List<String> getLife_photo() {
        return lifePhoto;
    }

    public void setLife_photo(List<String> lifePhoto) {
        this.lifePhoto = lifePhoto;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the requested size filled with nulls.
     */
    public static final Creator<ResumeDetail> CREATOR = new Creator<ResumeDetail>() {
        @Override
        public ResumeDetail createFromParcel(Parcel source) {
            return new ResumeDetail(source);
        }

        @Override
        public ResumeDetail[] newArray(int size) {
            return new ResumeDetail[size];
        }
    };

    /**
     * Leaves every reference null and every flag 0. It is needed because declaring the Parcel
     * constructor removes the implicit default one, and code that builds an empty instance and
     * fills it through setters depends on it.
     */
    public ResumeDetail(){

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 31 strings, then the three int flags, then three more strings, and finally the photo
     * list; the flags argument is ignored. To add a field, insert a write here and a matching read
     * at the same position in the Parcel constructor; otherwise every later field is read from the
     * wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.userUuid);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeString(this.gender);
        dest.writeString(this.age);
        dest.writeString(this.education);
        // mobile is written before idcard, matching the read order, even though getMobile is
        // declared among the work-location accessors. The parcel order follows this method, not
        // the order of the accessors.
        dest.writeString(this.mobile);
        dest.writeString(this.idcard);
        dest.writeString(this.homeProvince);
        dest.writeString(this.homeCity);
        dest.writeString(this.homeCounty);
        dest.writeString(this.marital);
        dest.writeString(this.signature);
        dest.writeString(this.tattoo);
        dest.writeString(this.eyesight);
        dest.writeString(this.colorBlindness);
        dest.writeString(this.healthCertificate);
        dest.writeString(this.workProvince);
        dest.writeString(this.workCity);
        dest.writeString(this.workCounty);
        dest.writeString(this.salaryUpper);
        dest.writeString(this.salaryLower);
        dest.writeString(this.workingLife);
        dest.writeString(this.workHistory);
        dest.writeString(this.relatedHonor);
        dest.writeString(this.otherRemark);
        dest.writeString(this.professionFirstUuid);
        dest.writeString(this.professionSecondUuid);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        // The ints sit in the middle of the sequence. Changing one of these to writeString, or the
        // other way round, needs the same change in the constructor, because a readInt at a
        // position that holds a string misreads every field after it.
        dest.writeInt(this.isBan);
        dest.writeInt(this.isRecommend);
        dest.writeInt(this.isBroker);
        dest.writeString(this.professionFirstName);
        dest.writeString(this.professionSecondName);
        dest.writeString(this.complete);
        // Written last, so the constructor reads it last with createStringArrayList.
        dest.writeStringList(this.lifePhoto);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The Parcel's read position
     * advances with each call, so this constructor must consume every value once and in sequence.
     * Because it is protected, code outside the package and its subclasses reaches it only through
     * CREATOR.
     */
    protected ResumeDetail(Parcel in) {
        this.uuid = in.readString();
        this.userUuid = in.readString();
        this.avatar = in.readString();
        this.name = in.readString();
        this.gender = in.readString();
        this.age = in.readString();
        this.education = in.readString();
        this.mobile = in.readString();
        this.idcard = in.readString();
        this.homeProvince = in.readString();
        this.homeCity = in.readString();
        this.homeCounty = in.readString();
        this.marital = in.readString();
        this.signature = in.readString();
        this.tattoo = in.readString();
        this.eyesight = in.readString();
        this.colorBlindness = in.readString();
        this.healthCertificate = in.readString();
        this.workProvince = in.readString();
        this.workCity = in.readString();
        this.workCounty = in.readString();
        this.salaryUpper = in.readString();
        this.salaryLower = in.readString();
        this.workingLife = in.readString();
        this.workHistory = in.readString();
        this.relatedHonor = in.readString();
        this.otherRemark = in.readString();
        this.professionFirstUuid = in.readString();
        this.professionSecondUuid = in.readString();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        // The flags are read as ints at the same position they were written, so a default object
        // round-trips with 0 in each.
        this.isBan = in.readInt();
        this.isRecommend = in.readInt();
        this.isBroker = in.readInt();
        this.professionFirstName = in.readString();
        this.professionSecondName = in.readString();
        this.complete = in.readString();
        // createStringArrayList builds a new ArrayList, so the rebuilt object holds its own list
        // rather than the sender's.
        this.lifePhoto = in.createStringArrayList();
    }

}
