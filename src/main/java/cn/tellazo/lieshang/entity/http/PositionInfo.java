/*
 * Holds one obtained position: scalar fields for status, days worked, earnings and entry date,
 * plus a reward list and the company, position and resume beans from ApplyInfo. It implements
 * Parcelable by writing itself as one fastjson string and parsing it back, so it can pass between
 * screens as a single value. The nested beans travel inside that string.
 */
package cn.tellazo.lieshang.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * A position the user (or a team member) got: entry date, days worked, money earned and the
 * reward milestones (entry_time + day). Parcelled as its own JSON text.
 */
public class PositionInfo implements Parcelable {

    private String applyStatus;
    private String positionUuid;
    /**
     * A primitive int, so an absent work_day reads as 0 days.
     */
    private int workDay;
    /**
     * Its accessors are getGet_money and setGet_money, which give the property name get_money.
     */
    private String getMoney;
    private String entryTime;
    private List<RewardBean> reward;
    private ApplyInfo.CompanyBean company;
    private ApplyInfo.PositionBean position;
    private ApplyInfo.InfoResumeBean infoResume;

    public String getApply_status() {
        return applyStatus;
    }

    public void setApply_status(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getPosition_uuid() {
        return positionUuid;
    }

    public void setPosition_uuid(String positionUuid) {
        this.positionUuid = positionUuid;
    }

    public int getWork_day() {
        return workDay;
    }

    public void setWork_day(int workDay) {
        this.workDay = workDay;
    }

    public String getGet_money() {
        return getMoney;
    }

    public void setGet_money(String getMoney) {
        this.getMoney = getMoney;
    }

    public String getEntry_time() {
        return entryTime;
    }

    public void setEntry_time(String entryTime) {
        this.entryTime = entryTime;
    }

    public List<RewardBean> getReward() {
        return reward;
    }

    public void setReward(List<RewardBean> reward) {
        this.reward = reward;
    }

    public ApplyInfo.CompanyBean getCompany() {
        return company;
    }

    public void setCompany(ApplyInfo.CompanyBean company) {
        this.company = company;
    }

    public ApplyInfo.PositionBean getPosition() {
        return position;
    }

    public void setPosition(ApplyInfo.PositionBean position) {
        this.position = position;
    }

    public ApplyInfo.InfoResumeBean getInfo_resume() {
        return infoResume;
    }

    public void setInfo_resume(ApplyInfo.InfoResumeBean infoResume) {
        this.infoResume = infoResume;
    }

    /**
     * An empty subclass of WorkDetail.RewardBean that gives the list its own type while keeping
     * the same fields.
     */
    public static class RewardBean extends WorkDetail.RewardBean {
    }

    public static final Creator<PositionInfo> CREATOR = new Creator<PositionInfo>() {
        @Override
        public PositionInfo createFromParcel(Parcel source) {
            // Reads back the one string that writeToParcel wrote; only properties with public
            // getters and setters survive the round trip.
            return JSON.parseObject(source.readString(), PositionInfo.class);
        }

        @Override
        public PositionInfo[] newArray(int size) {
            return new PositionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every getter's value, including the reward list and the nested beans, goes into one
        // string; flags are ignored.
        dest.writeString(JSON.toJSONString(this));
    }
}
