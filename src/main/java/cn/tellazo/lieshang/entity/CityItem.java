/*
 * Maps one region record to a Room row and to a list row, and can be passed between Android
 * components as a Parcelable. Each level (province, city, district/county) carries a name, a code
 * and an English name. Room fills instances through the no-argument constructor and the setters.
 * The Parcel constructor restores every field, id included.
 */
package cn.tellazo.lieshang.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import lib.common.ui.view.RvItemInterface;

/**
 * A row of the bundled region table chinese_city. Field names are the column names.
 */
@Entity(tableName = "chinese_city")
public class CityItem implements Parcelable, RvItemInterface {

    /**
     * Room assigns id on insert when it is 0, so new rows are built without setting it; a non-zero
     * id is inserted under that value.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String province;
    private String province_code;
    private String province_en;
    private String city;
    private String city_code;
    private String city_en;
    private String district_county;
    private String district_county_code;
    private String district_county_en;
    /**
     * A plain int, so a level that was never set reads as 0 rather than null like the string
     * fields.
     */
    private int level;

    /**
     * Leaves id and level at 0 and every string null until the setters run.
     */
    public CityItem() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getProvince_en() {
        return province_en;
    }

    public void setProvince_en(String province_en) {
        this.province_en = province_en;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_en() {
        return city_en;
    }

    public void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    public String getDistrict_county() {
        return district_county;
    }

    public void setDistrict_county(String district_county) {
        this.district_county = district_county;
    }

    public String getDistrict_county_code() {
        return district_county_code;
    }

    public void setDistrict_county_code(String district_county_code) {
        this.district_county_code = district_county_code;
    }

    public String getDistrict_county_en() {
        return district_county_en;
    }

    public void setDistrict_county_en(String district_county_en) {
        this.district_county_en = district_county_en;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Rebuilds rows from a Parcel through the protected constructor; newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<CityItem> CREATOR = new Creator<CityItem>() {
        @Override
        public CityItem createFromParcel(Parcel source) {
            return new CityItem(source);
        }

        @Override
        public CityItem[] newArray(int size) {
            return new CityItem[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here and in the Parcel constructor must stay the same.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first as a long, so a region sent this way keeps its database key on the other
        // side.
        dest.writeLong(id);
        dest.writeString(province);
        dest.writeString(province_code);
        dest.writeString(province_en);
        dest.writeString(city);
        dest.writeString(city_code);
        dest.writeString(city_en);
        dest.writeString(district_county);
        dest.writeString(district_county_code);
        dest.writeString(district_county_en);
        dest.writeInt(level);
    }

    /**
     * Reads the eleven values in write order: a long id, nine strings, then an int level. Reading
     * the wrong type at any step would misalign every field after it.
     */
    protected CityItem(Parcel in) {
        id = in.readLong();
        province = in.readString();
        province_code = in.readString();
        province_en = in.readString();
        city = in.readString();
        city_code = in.readString();
        city_en = in.readString();
        district_county = in.readString();
        district_county_code = in.readString();
        district_county_en = in.readString();
        level = in.readInt();
    }
}
