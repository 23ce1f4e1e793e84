// Stand-in for Baidu location's BDLocation: one location fix (loc type 61/161 = success, 62 = failed).
package com.baidu.location;

public class BDLocation {
    private int locType = 62;
    private double latitude;
    private double longitude;
    private String adCode;
    private String province;
    private String city;
    private String district;
    private String addrStr;

    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAddrStr() { return addrStr; }
    /**
     * These always give null or 0 in this stub, while a fix from Baidu location fills them.
     */
    public String getCityCode() { return null; }
    public String getLocationDescribe() { return null; }
    public String getNetworkLocationType() { return null; }
    public int getOperators() { return 0; }
    public String getStreet() { return null; }
    public String getStreetNumber() { return null; }
}
