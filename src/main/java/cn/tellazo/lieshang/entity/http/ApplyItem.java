/*
 * Extends the position card HomeItem, so one row carries the inherited position fields plus its
 * own. It adds the application uuid, the status label, the profession name and two nested beans
 * taken from ApplyInfo and PostItem. The accessors only read and write fields.
 */
package cn.tellazo.lieshang.entity.http;

import cn.tellazo.lieshang.entity.HomeItem;
import cn.tellazo.lieshang.entity.PostItem;

/**
 * A row of "my applications": the position fields flattened, plus the application's uuid and
 * status label, the company, the profession and the applicant (list_resume).
 */
public class ApplyItem extends HomeItem {

    private String uuid;
    private String applyStatus;
    private String professionName;
    private ApplyInfo.CompanyBean company;
    /**
     * Typed as PostItem.ListResumeBean rather than ApplyInfo.InfoResumeBean, so the applicant here
     * has that class's fields.
     */
    private PostItem.ListResumeBean listResume;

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

    public String getProfession_name() {
        return professionName;
    }

    public void setProfession_name(String professionName) {
        this.professionName = professionName;
    }

    public ApplyInfo.CompanyBean getCompany() {
        return company;
    }

    public void setCompany(ApplyInfo.CompanyBean company) {
        this.company = company;
    }

    public PostItem.ListResumeBean getList_resume() {
        return listResume;
    }

    public void setList_resume(PostItem.ListResumeBean listResume) {
        this.listResume = listResume;
    }
}
