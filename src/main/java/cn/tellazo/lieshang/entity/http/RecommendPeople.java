/*
 * Carries a position uuid, a company uuid, an is_ban value and a list of uuids through plain get
 * and set pairs. Each multi-word accessor uses a snake_case name, so the bean-style property names
 * are position_uuid, company_uuid, is_ban and uuid_array rather than the camelCase field names.
 */
package cn.tellazo.lieshang.entity.http;

import java.util.List;

public class RecommendPeople {
    private String positionUuid;
    private String companyUuid;
    /**
     * is_ban is held as a String here, while ResumeDetail keeps a field of the same name as an
     * int.
     */
    private String isBan;
    /**
     * Stays null until setUuid_array runs; the setter stores the caller's list reference as given.
     */
    private List<String> uuidArray;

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

    public String getIs_ban() {
        return isBan;
    }

    public void setIs_ban(String isBan) {
        this.isBan = isBan;
    }

    public List<String> getUuid_array() {
        return uuidArray;
    }

    public void setUuid_array(List<String> uuidArray) {
        this.uuidArray = uuidArray;
    }
}
