/*
 * Account fields Gson fills from login and myInfo: uid, username, mobile and avatar path.
 */
package com.yd.kjcj.model;

public class UserBean {
    private String uid, username, mobile, avatar;

    public String getUid() { return uid; }
    public String getUsername() { return username; }
    public String getMobile() { return mobile; }
    public String getAvatar() { return avatar; }
}
