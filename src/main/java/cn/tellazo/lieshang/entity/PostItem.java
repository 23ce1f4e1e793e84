/*
 * Extends HomeItem, so code written for position cards can show it like any other position. The
 * company and the resume summary are nested as separate objects.
 */
package cn.tellazo.lieshang.entity;

import cn.tellazo.lieshang.entity.http.ApplyInfo;

/**
 * A row of "my positions": the position fields flattened, plus the application's uuid and status
 * label, the company and the resume it was made with.
 */
public class PostItem extends HomeItem {

    /**
     * This uuid belongs to the application and is separate from the inherited position uuid, so
     * each row carries both.
     */
    private String uuid;
    /**
     * Stored as text, so any branching on the status has to compare strings.
     */
    private String applyStatus;
    /**
     * Reuses ApplyInfo.CompanyBean, so the company has the same shape here as in ApplyInfo.
     */
    private ApplyInfo.CompanyBean company;
    private ListResumeBean listResume;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getApply_status() {
        return applyStatus;
    }

    public void setApply_status(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public ApplyInfo.CompanyBean getCompany() {
        return company;
    }

    public void setCompany(ApplyInfo.CompanyBean company) {
        this.company = company;
    }

    public ListResumeBean getList_resume() {
        return listResume;
    }

    public void setList_resume(ListResumeBean listResume) {
        this.listResume = listResume;
    }

    /**
     * The applicant's name and the resume's title.
     */
    public static class ListResumeBean {

        /**
         * This name is separate from the position name that the outer row inherits through
         * getName.
         */
        private String name;
        private String resumeName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResume_name() {
            return resumeName;
        }

        public void setResume_name(String resumeName) {
            this.resumeName = resumeName;
        }
    }
}
