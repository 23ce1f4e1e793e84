/*
 * Pairs an upload token with the bucket's domain; because the domain has no trailing slash, a link
 * has to add one before the file key.
 */
package cn.tellazo.lieshang.entity.http;

/**
 * A Qiniu upload token and the bucket's public domain (no trailing slash).
 */
public class QiNiuInfo {

    private String token;
    private String bucketDomain;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBucket_domain() {
        return bucketDomain;
    }

    public void setBucket_domain(String bucketDomain) {
        this.bucketDomain = bucketDomain;
    }
}
