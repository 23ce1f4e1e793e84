/*
 * Maps a paged chat list reply onto three levels: an outer holder, DataBeanX with the total and
 * this reply's rows, and DataBean for each chat record. DataBean also implements Parcelable by
 * writing itself as one fastjson string and reading it back with JSON.parseObject, so it can
 * travel in an Intent or Bundle. The write and the read must stay symmetric, since the creator
 * expects exactly one string. Everything else is plain field access with underscore property
 * names.
 */
package cn.tellazo.lieshang.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The chat list response: {"data":{"total":int,"data":[chat]}}.
 */
public class ChatCommunicationList {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * total and data.size() are independent values; nothing here keeps them equal.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A chat record between the user and a company about a position. latestMessages and
         * latestMsgTime are filled on the device from the chat SDK. Parcelled as its own JSON
         * text.
         */
        public static class DataBean implements Parcelable {

            private String uuid;
            private String companyUuid;
            private String positionUuid;
            private String createTime;
            private ApplyInfo.CompanyBean company;
            /**
             * These two have camel-case accessors, so in the parcel JSON they appear under
             * latestMessages and latestMsgTime.
             */
            private String latestMessages;
            private String latestMsgTime;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getCompany_uuid() {
                return companyUuid;
            }

            public void setCompany_uuid(String companyUuid) {
                this.companyUuid = companyUuid;
            }

            public String getPosition_uuid() {
                return positionUuid;
            }

            public void setPosition_uuid(String positionUuid) {
                this.positionUuid = positionUuid;
            }

            public String getCreate_time() {
                return createTime;
            }

            public void setCreate_time(String createTime) {
                this.createTime = createTime;
            }

            public ApplyInfo.CompanyBean getCompany() {
                return company;
            }

            public void setCompany(ApplyInfo.CompanyBean company) {
                this.company = company;
            }

            public String getLatestMessages() {
                return latestMessages;
            }

            public void setLatestMessages(String latestMessages) {
                this.latestMessages = latestMessages;
            }

            public String getLatestMsgTime() {
                return latestMsgTime;
            }

            public void setLatestMsgTime(String latestMsgTime) {
                this.latestMsgTime = latestMsgTime;
            }

            /**
             * Rebuilds a record from the single string that writeToParcel wrote; a field without a
             * public getter and setter pair is lost on the way.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return JSON.parseObject(source.readString(), DataBean.class);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            @Override
            public int describeContents() {
                // No file descriptors are written, so no special contents are reported.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Serialises through the public getters, so the string holds every property
                // including the nested company; flags are ignored.
                dest.writeString(JSON.toJSONString(this));
            }
        }
    }
}
