/*
 * Models one application as a flat bean: scalar fields for its identity and status, plus nested
 * static beans for the history log, the applicant's resume, the position and the company. The
 * nested classes are static, so they can be built without an ApplyInfo and used as field types by
 * other beans. Every accessor is a plain read or write of one field, with underscore property
 * names such as position_uuid and info_resume. Nothing is validated or copied, so callers share
 * the very list and nested objects they set.
 */
package cn.tellazo.lieshang.entity.http;

import cn.tellazo.lieshang.entity.HomeItem;

import java.util.List;

/**
 * One application. status is the int code (0..12) that decides the actions; apply_status is its
 * label. The nested beans are shared by PositionInfo, ApplyItem, PostItem and the chat records.
 */
public class ApplyInfo {

    private String uuid;
    private String positionUuid;
    /**
     * Kept as a primitive int, so an absent status reads as 0 rather than null, and code that
     * branches on it cannot tell the two apart.
     */
    private int status;
    private String applyStatus;
    /**
     * Null until set; getLog hands back the stored list itself, so changes a caller makes to it
     * show up in this bean.
     */
    private List<LogBean> log;
    private InfoResumeBean infoResume;
    private PositionBean position;
    private CompanyBean company;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPosition_uuid() {
        return positionUuid;
    }

    public void setPosition_uuid(String positionUuid) {
        this.positionUuid = positionUuid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getApply_status() {
        return applyStatus;
    }

    public void setApply_status(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public List<LogBean> getLog() {
        return log;
    }

    public void setLog(List<LogBean> log) {
        this.log = log;
    }

    public InfoResumeBean getInfo_resume() {
        return infoResume;
    }

    public void setInfo_resume(InfoResumeBean infoResume) {
        this.infoResume = infoResume;
    }

    public PositionBean getPosition() {
        return position;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    /**
     * A step of the application history; status 0 passed, 1 failed, 2 normal.
     */
    public static class LogBean {

        /**
         * createTime is kept as the string received; no parsing or time zone handling happens
         * here.
         */
        private String content;
        private String createTime;
        /**
         * Also a primitive int, so a step with no status reads as 0, the same code as passed.
         */
        private int status;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return createTime;
        }

        public void setCreate_time(String createTime) {
            this.createTime = createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * The applicant's resume in brief.
     */
    public static class InfoResumeBean {

        /**
         * This uuid identifies the resume itself and is separate from the application's own uuid
         * above.
         */
        private String uuid;
        private String name;
        /**
         * age and gender are strings, not numbers, so any arithmetic or comparison must parse them
         * first.
         */
        private String age;
        private String gender;
        private String avatar;
        private String professionSecondName;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getProfession_second_name() {
            return professionSecondName;
        }

        public void setProfession_second_name(String professionSecondName) {
            this.professionSecondName = professionSecondName;
        }
    }

    /**
     * The position in brief; same fields as a position card.
     */
    public static class PositionBean extends HomeItem {
    }

    /**
     * The company in brief; rongcloud_account is its chat id.
     */
    public static class CompanyBean {

        /**
         * Used as the company type by ApplyItem, PositionInfo and the chat records, so a field
         * added or renamed here changes all of them.
         */
        private String uuid;
        private String name;
        private String imgSrc;
        private String rongcloudAccount;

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

        public String getImg_src() {
            return imgSrc;
        }

        public void setImg_src(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public String getRongcloud_account() {
            return rongcloudAccount;
        }

        public void setRongcloud_account(String rongcloudAccount) {
            this.rongcloudAccount = rongcloudAccount;
        }
    }
}
