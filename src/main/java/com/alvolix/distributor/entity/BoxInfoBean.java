/*
 * Plain data bean for a box package: id, name, creating user, order state, and two long values
 * named Gct and Gmt, each exposed through a getter and setter pair. It has no logic or validation,
 * so every value is stored exactly as set, and unset fields stay at 0 or null.
 */
package com.alvolix.distributor.entity;

/**
 * Package:     com.alvolix.distributor.entity
 * Class:       BoxInfoBean
 * Description: 箱子信息
 */
public class BoxInfoBean {
    private int packageCreateUser;
    private long packageGct;
    private long packageGmt;
    private int packageId;
    private String packageName;
    /**
     * The order state is a plain int code; no allowed values are defined in this class, so any int
     * is accepted.
     */
    private int packageOrderState;

    public int getPackageCreateUser() {
        return packageCreateUser;
    }

    public void setPackageCreateUser(int packageCreateUser) {
        this.packageCreateUser = packageCreateUser;
    }

    public long getPackageGct() {
        return packageGct;
    }

    public void setPackageGct(long packageGct) {
        this.packageGct = packageGct;
    }

    public long getPackageGmt() {
        return packageGmt;
    }

    public void setPackageGmt(long packageGmt) {
        this.packageGmt = packageGmt;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPackageOrderState() {
        return packageOrderState;
    }

    public void setPackageOrderState(int packageOrderState) {
        this.packageOrderState = packageOrderState;
    }
}
