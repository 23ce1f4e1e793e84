/*
 * Holds a token record as five Strings: a uuid, update and expiry times, and an access token and a
 * refresh token. Accessors use snake_case property names such as access_token and expiry_time over
 * camelCase fields.
 */
package cn.tellazo.lieshang.entity.http;

public class Token {

    private String uuid;
    private String updateTime;
    /**
     * The expiry time is kept as a raw String, so any expiry check must parse it first; nothing
     * here compares times.
     */
    private String expiryTime;
    private String accessToken;
    private String refreshToken;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUpdate_time() {
        return updateTime;
    }

    public void setUpdate_time(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getExpiry_time() {
        return expiryTime;
    }

    public void setExpiry_time(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    /**
     * get and set pairs for access_token and refresh_token act on separate fields, so replacing
     * one token leaves the other unchanged.
     */
    public String getAccess_token() {
        return accessToken;
    }

    public void setAccess_token(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefresh_token() {
        return refreshToken;
    }

    public void setRefresh_token(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
