/*
 * Holds one partner shop for display. Its accessors are named after snake_case keys, e.g.
 * getShop_name for shopName.
 */
package cn.tellazo.lieshang.entity;

import java.util.List;

/**
 * A partner shop. latitude and longitude are decimal strings (GCJ-02), empty when unknown.
 */
public class ShopDetail {

    private String shopName;
    /**
     * Kept as text, so leading zeros and separators stay as they were set.
     */
    private String shopMobile;
    /**
     * Null until setShop_img_src runs, so check for null before iterating.
     */
    private List<String> shopImgSrc;
    private String shopRemark;
    private String shopAddress;
    /**
     * Both coordinates are text, so check for empty before calling Double.parseDouble, which
     * throws NumberFormatException on "", while "31.23" parses to 31.23.
     */
    private String latitude;
    private String longitude;

    public String getShop_name() {
        return shopName;
    }

    public void setShop_name(String shopName) {
        this.shopName = shopName;
    }

    public String getShop_mobile() {
        return shopMobile;
    }

    public void setShop_mobile(String shopMobile) {
        this.shopMobile = shopMobile;
    }

    public List<String> getShop_img_src() {
        return shopImgSrc;
    }

    public void setShop_img_src(List<String> shopImgSrc) {
        this.shopImgSrc = shopImgSrc;
    }

    public String getShop_remark() {
        return shopRemark;
    }

    public void setShop_remark(String shopRemark) {
        this.shopRemark = shopRemark;
    }

    public String getShop_address() {
        return shopAddress;
    }

    public void setShop_address(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
