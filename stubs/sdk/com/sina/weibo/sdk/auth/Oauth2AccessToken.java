// Stand-in for the Weibo SDK's Oauth2AccessToken (getter and setter names as the app calls them).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    /**
     * A null Bundle throws a NullPointerException in read, whereas the Weibo SDK's
     * parseAccessToken returns null for one.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.read(values);
        return accessToken;
    }

    void read(Bundle values) {
        a(values.getString("uid", ""));
        b(values.getString("access_token", ""));
        c(values.getString("refresh_token", ""));
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
            a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
        }
    }

    /** isSessionValid */
    public boolean a() {
        return !TextUtils.isEmpty(token);
    }

    /** getUid */
    public String b() {
        return uid;
    }

    /** getToken */
    public String c() {
        return token;
    }

    /** getRefreshToken */
    public String d() {
        return refreshToken;
    }

    /** getExpiresTime */
    public long e() {
        return expiresTime;
    }

    /** setUid */
    public void a(String uid) {
        this.uid = uid;
    }

    /** setToken */
    public void b(String token) {
        this.token = token;
    }

    /** setRefreshToken */
    public void c(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /** setExpiresTime */
    public void a(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
