/*
 * Holds one filter choice for a list row and can be passed between components as a Parcelable. The
 * label, the isAll flag and the group number are fixed by the constructor. Only checked changes
 * afterwards, and extra is filled through the list that getExtra returns.
 */
package cn.tellazo.lieshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lib.common.ui.view.RvItemInterface;

/**
 * One choice of a filter group. type names the group (0 education, 1 experience, 2 salary,
 * 3 work classify, 4 nature, 5 reward, 6 tags); extra holds the values sent instead of the text
 * and may contain nulls (open salary bounds).
 */
public class ComprehensiveScreeningContentItem implements Parcelable, RvItemInterface {

    private String content;
    private boolean isAll;
    private boolean checked;
    private int type;
    /**
     * Starts empty rather than null and has no setter, so callers add their values to this same
     * list.
     */
    private List<String> extra = new ArrayList<>();

    public ComprehensiveScreeningContentItem(String content, boolean isAll, boolean checked, int type) {
        this.content = content;
        this.isAll = isAll;
        this.checked = checked;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public boolean isAll() {
        return isAll;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the live list, not a copy; whatever is added through it is what writeToParcel sends.
     */
    public List<String> getExtra() {
        return extra;
    }

    public static final Creator<ComprehensiveScreeningContentItem> CREATOR = new Creator<ComprehensiveScreeningContentItem>() {
        @Override
        public ComprehensiveScreeningContentItem createFromParcel(Parcel source) {
            return new ComprehensiveScreeningContentItem(source);
        }

        @Override
        public ComprehensiveScreeningContentItem[] newArray(int size) {
            return new ComprehensiveScreeningContentItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        // Each boolean becomes one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte(isAll ? (byte) 1 : (byte) 0);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
        dest.writeInt(type);
        // writeStringList keeps null entries, so an open salary bound still arrives as null on the
        // other side.
        dest.writeStringList(extra);
    }

    protected ComprehensiveScreeningContentItem(Parcel in) {
        content = in.readString();
        isAll = in.readByte() != 0;
        checked = in.readByte() != 0;
        type = in.readInt();
        // createStringArrayList replaces the initial empty list with a new ArrayList that holds
        // the sent values in the same order.
        extra = in.createStringArrayList();
    }
}
