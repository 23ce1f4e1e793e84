/*
 * Nothing here ties the three fields together, so telling the outcomes apart means testing which
 * of them is non-null.
 */
package cn.tellazo.lieshang.entity.http;

/**
 * A sign-in answer: info (token and user_info) to log in, or oauth_uuid when a third-party login
 * must first be bound to a phone, or scalar when the code was accepted and a password is next.
 */
public class LoginRegister {

    private UserInfoBean info;
    private String oauthUuid;
    /**
     * Typed Object, so any JSON value is accepted and a caller must cast it before use.
     */
    private Object scalar;

    public UserInfoBean getInfo() {
        return info;
    }

    public void setInfo(UserInfoBean info) {
        this.info = info;
    }

    public String getOauth_uuid() {
        return oauthUuid;
    }

    public void setOauth_uuid(String oauthUuid) {
        this.oauthUuid = oauthUuid;
    }

    public Object getScalar() {
        return scalar;
    }

    public void setScalar(Object scalar) {
        this.scalar = scalar;
    }
}
