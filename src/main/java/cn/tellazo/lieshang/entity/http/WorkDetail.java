/*
 * Holds the details of one job posting along with its company, shop, fee and tag data, as a plain
 * object with no logic beyond storing and returning values. Fields use camelCase, but each
 * accessor for a multi-word field uses a snake_case form such as getSalary_min. So a tool that
 * builds property names from getters and setters sees salary_min, while one that reads the fields
 * directly sees salaryMin. Three nested types hold the structured parts: RewardBean pairs reward
 * text with an int day, TagDataBean groups lists of TagBean, and TagBean is a uuid and name pair.
 * No method depends on another, so calls may come in any order.
 */
package cn.tellazo.lieshang.entity.http;

import java.util.List;

/**
 * Setters store exactly what they receive and getters hand it back, with no validation. Object
 * fields start as null and int fields as 0 until set, so an unset count cannot be told apart from
 * a real 0.
 */
public class WorkDetail {

    /**
     * tip, interviewData, idcard, interviewRequest and overtimeFee appear here as Strings and
     * again in TagDataBean as lists of TagBean. The same names at the two levels are separate
     * values and nothing keeps them in step.
     */
    private String tip;
    private String uuid;
    private String interviewData;
    private String idcard;
    private String interviewRequest;
    /**
     * Stays null until setTag is called, so a chain such as getTag().getTip() needs a null check
     * on the first step.
     */
    private TagDataBean tag;
    /**
     * List order is kept as set; the class never sorts, merges or checks the entries.
     */
    private List<RewardBean> reward;

    private String professionFirstUuid;
    private String professionSecondUuid;
    private String companyUuid;
    private String name;
    /**
     * The salary bounds are two ints set independently, and nothing here keeps salaryMin at or
     * below salaryMax.
     */
    private int salaryMin;
    private int salaryMax;
    private String endTime;
    private String province;
    private String city;
    private String county;
    private String nature;
    private String gender;
    /**
     * Like the salary bounds, these are two independent ints with no ordering or range check.
     */
    private int ageMin;
    private int ageMax;
    private String education;
    private String tattoo;
    private String eyesight;
    private String colorBlindness;
    /**
     * Unlike salaryMin and salaryMax, this field and the money fields below (integrityMoney,
     * rewardMoney, settlementMoney, rewardMemberMoney, overtimeFee) are Strings. Any arithmetic
     * needs parsing by the caller, and a non-numeric value is stored as is.
     */
    private String basicSalary;
    private String salaryIssue;
    private String specialRemark;
    /**
     * The image lists (roomImg, workImg, lifeImg, shopImgSrc) may be null or empty, and the class
     * treats both alike by returning whatever was set.
     */
    private List<String> roomImg;
    private String workRemark;
    private List<String> workImg;
    private String workInfo;
    private String workClassify;
    private List<String> lifeImg;
    private String createTime;
    private String status;
    /**
     * memberCount, entryCount and surplusCount are stored separately; surplusCount is not derived
     * from the other two here.
     */
    private int memberCount;
    private String integrityMoney;
    private int entryCount;
    private String rewardMoney;
    private String settlementMoney;
    private String rewardMemberMoney;
    private String experience;
    private String professionFirstName;
    private String professionSecondName;
    private int surplusCount;
    private String companyName;
    private String imgSrc;
    private String companyAddress;
    private String intro;
    /**
     * Held as an int rather than a boolean. The class gives no meaning to particular values, so
     * callers compare against whatever the data source supplies; the same applies to
     * isRegionalPartners.
     */
    private int isFollow;
    private int isRegionalPartners;
    private List<String> shopImgSrc;
    private String shopName;
    private String shopMobile;
    private String overtimeFee;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getInterview_data() {
        return interviewData;
    }

    public void setInterview_data(String interviewData) {
        this.interviewData = interviewData;
    }

    public void setInterview_request(String interviewRequest) {
        this.interviewRequest = interviewRequest;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getInterview_request() {
        return interviewRequest;
    }


    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object. Every list getter in this file does the same.
     */
    public List<RewardBean> getReward() {
        return reward;
    }

    /**
     * Keeps a reference to the caller's list, so changes the caller later makes to that list show
     * up through getReward.
     */
    public void setReward(List<RewardBean> reward) {
        this.reward = reward;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    /**
     * The getter name differs from the field salaryMin. Renaming the accessor alone changes the
     * property name seen by tools that work from getters and setters, so keep each getter and
     * setter pair named alike.
     */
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

    public String getEnd_time() {
        return endTime;
    }

    public void setEnd_time(String endTime) {
        this.endTime = endTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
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

    public String getBasic_salary() {
        return basicSalary;
    }

    public void setBasic_salary(String basicSalary) {
        this.basicSalary = basicSalary;
    }

    public String getSalary_issue() {
        return salaryIssue;
    }

    public void setSalary_issue(String salaryIssue) {
        this.salaryIssue = salaryIssue;
    }

    public String getSpecial_remark() {
        return specialRemark;
    }

    public void setSpecial_remark(String specialRemark) {
        this.specialRemark = specialRemark;
    }

    public List<String> getRoom_img() {
        return roomImg;
    }

    public void setRoom_img(List<String> roomImg) {
        this.roomImg = roomImg;
    }

    public String getWork_remark() {
        return workRemark;
    }

    public void setWork_remark(String workRemark) {
        this.workRemark = workRemark;
    }

    public List<String> getWork_img() {
        return workImg;
    }

    public void setWork_img(List<String> workImg) {
        this.workImg = workImg;
    }

    public String getWork_info() {
        return workInfo;
    }

    public void setWork_info(String workInfo) {
        this.workInfo = workInfo;
    }

    public String getWork_classify() {
        return workClassify;
    }

    public void setWork_classify(String workClassify) {
        this.workClassify = workClassify;
    }

    public List<String> getLife_img() {
        return lifeImg;
    }

    public void setLife_img(List<String> lifeImg) {
        this.lifeImg = lifeImg;
    }

    public String getCreate_time() {
        return createTime;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getMember_count() {
        return memberCount;
    }

    public void setMember_count(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getIntegrity_money() {
        return integrityMoney;
    }

    public void setIntegrity_money(String integrityMoney) {
        this.integrityMoney = integrityMoney;
    }

    public int getEntry_count() {
        return entryCount;
    }

    public void setEntry_count(int entryCount) {
        this.entryCount = entryCount;
    }

    public String getReward_money() {
        return rewardMoney;
    }

    public void setReward_money(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getSettlement_money() {
        return settlementMoney;
    }

    public void setSettlement_money(String settlementMoney) {
        this.settlementMoney = settlementMoney;
    }

    public String getReward_member_money() {
        return rewardMemberMoney;
    }

    public void setReward_member_money(String rewardMemberMoney) {
        this.rewardMemberMoney = rewardMemberMoney;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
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

    public int getSurplus_count() {
        return surplusCount;
    }

    public void setSurplus_count(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public String getCompany_name() {
        return companyName;
    }

    public void setCompany_name(String companyName) {
        this.companyName = companyName;
    }

    public String getImg_src() {
        return imgSrc;
    }

    public void setImg_src(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getCompany_address() {
        return companyAddress;
    }

    public void setCompany_address(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIs_follow() {
        return isFollow;
    }

    public void setIs_follow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIs_regional_partners() {
        return isRegionalPartners;
    }

    public void setIs_regional_partners(int isRegionalPartners) {
        this.isRegionalPartners = isRegionalPartners;
    }

    public List<String> getShop_img_src() {
        return shopImgSrc;
    }

    public void setShop_img_src(List<String> shopImgSrc) {
        this.shopImgSrc = shopImgSrc;
    }

    public String getShop_name() {
        return shopName;
    }

    public void setShop_name(String shopName) {
        this.shopName = shopName;
    }

    public String getShop_mobile() {
        return shopMobile;
    }

    public void setShop_mobile(String shopMobile) {
        this.shopMobile = shopMobile;
    }

    public String getOvertime_fee() {
        return overtimeFee;
    }

    public void setOvertime_fee(String overtimeFee) {
        this.overtimeFee = overtimeFee;
    }

    /**
     * Returns the same TagDataBean instance that is stored, so edits to its lists also change this
     * WorkDetail.
     */
    public TagDataBean getTag() {
        return tag;
    }

    public void setTag(TagDataBean tag) {
        this.tag = tag;
    }


    /**
     * Pairs a reward text with an int day. Nothing checks that day is positive or that days are
     * unique across the reward list.
     */
    public static class RewardBean {

        private String reward;
        private int day;

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }



    /**
     * Holds one list of TagBean per category. A category that was never set stays null rather than
     * empty, so a loop over a group needs a null check first.
     */
    public static class TagDataBean {

        private  List<TagBean> overtimeFee;
        private List<TagBean> roomFood;
        private List<TagBean> roomCondition;
        private  List<TagBean> otherFee;
        /**
         * Has the same name as WorkDetail.tip but holds a list of TagBean instead of a String, and
         * the two are never synchronised.
         */
        private List<TagBean> tip;
        private List<TagBean> interviewData;
        private List<TagBean> idcard;
        private List<TagBean> interviewFee;
        private List<TagBean> interviewRequest;
        /**
         * This list is named tag inside the object that WorkDetail itself calls tag, so reaching
         * it takes getTag().getTag().
         */
        private List<TagBean> tag;

        public List<TagBean> getOvertime_fee() {
            return overtimeFee;
        }

        public void setOvertime_fee(List<TagBean> overtimeFee) {
            this.overtimeFee = overtimeFee;
        }

        public List<TagBean> getRoom_food() {
            return roomFood;
        }

        public void setRoom_food(List<TagBean> roomFood) {
            this.roomFood = roomFood;
        }

        public List<TagBean> getRoom_condition() {
            return roomCondition;
        }

        public void setRoom_condition(List<TagBean> roomCondition) {
            this.roomCondition = roomCondition;
        }

        public List<TagBean> getOther_fee() {
            return otherFee;
        }

        public void setOther_fee(List<TagBean> otherFee) {
            this.otherFee = otherFee;
        }

        public List<TagBean> getTip() {
            return tip;
        }

        public void setTip(List<TagBean> tip) {
            this.tip = tip;
        }

        public List<TagBean> getInterview_data() {
            return interviewData;
        }

        public void setInterview_data(List<TagBean> interviewData) {
            this.interviewData = interviewData;
        }

        public List<TagBean> getIdcard() {
            return idcard;
        }

        public void setIdcard(List<TagBean> idcard) {
            this.idcard = idcard;
        }

        public List<TagBean> getInterview_fee() {
            return interviewFee;
        }

        public void setInterview_fee(List<TagBean> interviewFee) {
            this.interviewFee = interviewFee;
        }

        public List<TagBean> getInterview_request() {
            return interviewRequest;
        }

        public void setInterview_request(List<TagBean> interviewRequest) {
            this.interviewRequest = interviewRequest;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }


    }


    /**
     * A uuid and a name. Nothing enforces uuid uniqueness within a list, so duplicates are kept as
     * given.
     */
    public static class TagBean{

        private String uuid;
        private String name;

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

    }
}
