/*
 * Mutable bean holding one location result: address parts from province down to street number, the
 * city code and adCode, the coordinates, and numeric or text codes for how the fix was obtained.
 * It does no work of its own. Each field is read and written only through its getter and setter
 * pair.
 */
package com.quameren.location;

/**
 * One location fix, kept as a plain bean (serialised with fastjson).
 */
public class LocationInfo {
    private String addressStr;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    /**
     * The coordinates are doubles, and both read 0.0 when never set. That looks the same as a real
     * coordinate of 0.
     */
    private double latitude;
    private double longitude;
    private String locationDescribe;
    /**
     * Kept as received; this class gives the number no meaning. It reads 0 when never set, and so
     * does operators.
     */
    private int locType;
    private String netWorkLocationType;
    private int operators;
    private String province;
    private String street;
    private String streetNumber;

    /**
     * Bean-style pairs. A bean-based serialiser takes its property names from these methods, so
     * renaming one changes the key in the stored JSON.
     */
    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getNetWorkLocationType() {
        return netWorkLocationType;
    }

    public void setNetWorkLocationType(String netWorkLocationType) {
        this.netWorkLocationType = netWorkLocationType;
    }

    public int getOperators() {
        return operators;
    }

    public void setOperators(int operators) {
        this.operators = operators;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }
}
