/*
 * Plain holder for a WeChat user's openid, unionid, name and icon URL. Every field stays null
 * until its setter runs.
 */
package cn.tellazo.third_party.entity;

/**
 * WeChat user info as returned by the sign-in (UMShareAPI.getPlatformInfo), parsed from its map.
 */
public class ThirdPartyWeChatUserInfo {
    private String openid;
    private String unionid;
    private String name;
    private String iconurl;

    /**
     * The accessors follow bean naming, so bean-based mapping sees the properties openid, unionid,
     * name and iconurl.
     */
    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getUnionid() { return unionid; }
    public void setUnionid(String unionid) { this.unionid = unionid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconurl() { return iconurl; }
    public void setIconurl(String iconurl) { this.iconurl = iconurl; }
}
