/*
 * Holds one team member, used both as a list row and as the detail in DownLevelDetailModel. Its
 * accessors use snake_case names such as getIs_broker.
 */
package cn.tellazo.lieshang.entity;

import lib.common.ui.view.RvItemInterface;

/**
 * A team member. is_share 1 = direct member; is_broker 0 = not a broker; count = people the
 * member invited; commission is a money string.
 */
public class TeamMemberDataBean implements RvItemInterface {

    private String uuid;
    private String avatar;
    private String mobile;
    /**
     * Kept as text exactly as it was set; nothing here parses the time.
     */
    private String createTime;
    /**
     * A string, so adding up commissions across members requires parsing first.
     */
    private String commission;
    /**
     * These int fields read 0 when unset, so an unset count shows zero people invited, and unset
     * flags read as not a broker and not a direct member.
     */
    private int count;
    private int isBroker;
    private int isShare;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIs_broker() {
        return isBroker;
    }

    public void setIs_broker(int isBroker) {
        this.isBroker = isBroker;
    }

    public int getIs_share() {
        return isShare;
    }

    public void setIs_share(int isShare) {
        this.isShare = isShare;
    }
}
