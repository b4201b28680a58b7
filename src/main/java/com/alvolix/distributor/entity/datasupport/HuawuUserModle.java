/*
 * LitePal model of a user's basic profile, stored as a row in the local database through
 * LitePalSupport. Each field has a matching getter and setter.
 */
package com.alvolix.distributor.entity.datasupport;

import org.litepal.crud.LitePalSupport;

/**
 * 用户基本信息.
 */
public class HuawuUserModle extends LitePalSupport {

    /**
     * Left at 0 until set.
     */
    private int userId;
    private String userName;
    private String userNickName;
    private String userHeadUrl;
    /**
     * 1 男，2 女.
     */
    private int userSex;

    /**
     * LitePal needs this public no-arg constructor to build objects from rows it reads.
     */
    public HuawuUserModle() {
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    /**
     * Stored as the string given; null until set.
     */
    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public int getUserSex() {
        return userSex;
    }

    // setters: fastjson fills the bean through them (PersonalInfoActivity)

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    /**
     * Not range-checked, so values other than 1 and 2 are stored as given.
     */
    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }
}
