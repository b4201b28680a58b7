/*
 * Stores a version string, a patch string, two type strings and a creation time as plain values.
 */
package com.alvolix.distributor.entity;

public class SopHixPatchVersionBean {

    /**
     * Version and patch start as "0.0" and "0" rather than null, so a new instance returns those
     * strings until they are set, while the two type fields start null and createTime starts at 0.
     */
    private String versionNumber = "0.0";
    private String patchNumber = "0";
    private String appType;
    private String applyType;
    private long createTime;

    public String getPatchNumber() {
        return patchNumber;
    }

    public void setPatchNumber(String patchNumber) {
        this.patchNumber = patchNumber;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
