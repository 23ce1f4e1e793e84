/*
 * Bundles a Token with a UserInfo under the properties token and user_info. Either stays null
 * until its setter runs, so callers must check both before reading through them.
 */
package cn.tellazo.lieshang.entity.http;

public class UserInfoBean {

    private Token token;
    private UserInfo userInfo;

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public UserInfo getUser_info() {
        return userInfo;
    }

    public void setUser_info(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
