/*
 * Holds one second-level job class and can be passed between Android components as a Parcelable.
 * All four fields are strings. writeToParcel writes them and the four-argument constructor reads
 * them back, so a child sent to another screen keeps its parent's name and uuid.
 */
package cn.tellazo.lieshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A second-level job class. groupContent and groupUuid name its first-level class; the app fills
 * them in after loading.
 */
public class JobScreeningChildItem implements Parcelable {

    private String uuid;
    private String name;
    private String groupContent;
    private String groupUuid;

    /**
     * Leaves all four fields null until the setters run.
     */
    public JobScreeningChildItem() {
    }

    public JobScreeningChildItem(String uuid, String name, String groupContent, String groupUuid) {
        this.uuid = uuid;
        this.name = name;
        this.groupContent = groupContent;
        this.groupUuid = groupUuid;
    }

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

    public String getGroupContent() {
        return groupContent;
    }

    public void setGroupContent(String groupContent) {
        this.groupContent = groupContent;
    }

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }

    public static final Creator<JobScreeningChildItem> CREATOR = new Creator<JobScreeningChildItem>() {
        @Override
        public JobScreeningChildItem createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the four reads happen in the same order
            // as the writes: uuid, name, groupContent, groupUuid. Reordering either the
            // constructor's parameters or the writes would swap values, e.g. name with uuid.
            return new JobScreeningChildItem(source.readString(), source.readString(), source.readString(), source.readString());
        }

        @Override
        public JobScreeningChildItem[] newArray(int size) {
            return new JobScreeningChildItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(groupContent);
        dest.writeString(groupUuid);
    }
}
