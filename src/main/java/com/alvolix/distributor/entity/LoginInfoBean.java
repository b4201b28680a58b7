/*
 * Holds twenty-six text fields for one account, stored through LitePal's DataSupport and passed
 * between components as a Parcelable. Every field is a String, so values that look numeric arrive
 * as text, and any caller needing numbers has to parse them itself. The field list, writeToParcel
 * and the Parcel constructor follow the same order, and the parcel format depends on that order
 * alone. Adding, removing or reordering a field without changing both methods the same way would
 * shift every later value into the wrong field. Unlike the other Parcelable entities here, it has
 * no toString override.
 */
package com.alvolix.distributor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class LoginInfoBean extends DataSupport implements Parcelable {

    /**
     * Each field starts as an empty string, so a bean built by the no-argument constructor returns
     * "" rather than null from every getter until a setter or parcel says otherwise.
     */
    private String agentId = "";
    private String userPhone = "";
    private String workerAuth = "";
    private String userHeadUrl = "";
    private String deviceId = "";
    private String workerLong = "";
    private String workerState = "";
    private String workerLat = "";
    private String modifyTime = "";
    private String appId = "";
    private String workerServiceDistance = "";
    private String stationId = "";
    private String workerPhone = "";
    private String joinTime = "";
    private String workerStar = "";
    private String workerThirdAuth = "";
    private String userLastLogin = "";
    private String userId = "";
    private String workerOpenState = "";
    private String userRegistTime = "";
    private String createTime = "";
    private String userType = "";
    private String workerFee = "";
    private String userDisable = "";
    private String workerOrderCount = "";
    private String userModifyTime = "";


    /**
     * Leaves all twenty-six fields at their empty-string defaults. It is needed explicitly because
     * the protected Parcel constructor removes Java's implicit one.
     */
    public LoginInfoBean() {
    }

    public String getAgentId() {
        return agentId;
    }

    /**
     * Setters store whatever they receive, including null, which replaces the empty-string
     * default.
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getWorkerAuth() {
        return workerAuth;
    }

    public void setWorkerAuth(String workerAuth) {
        this.workerAuth = workerAuth;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getWorkerLong() {
        return workerLong;
    }

    public void setWorkerLong(String workerLong) {
        this.workerLong = workerLong;
    }

    public String getWorkerState() {
        return workerState;
    }

    public void setWorkerState(String workerState) {
        this.workerState = workerState;
    }

    public String getWorkerLat() {
        return workerLat;
    }

    public void setWorkerLat(String workerLat) {
        this.workerLat = workerLat;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getWorkerServiceDistance() {
        return workerServiceDistance;
    }

    public void setWorkerServiceDistance(String workerServiceDistance) {
        this.workerServiceDistance = workerServiceDistance;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getWorkerPhone() {
        return workerPhone;
    }

    public void setWorkerPhone(String workerPhone) {
        this.workerPhone = workerPhone;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getWorkerStar() {
        return workerStar;
    }

    public void setWorkerStar(String workerStar) {
        this.workerStar = workerStar;
    }

    public String getWorkerThirdAuth() {
        return workerThirdAuth;
    }

    public void setWorkerThirdAuth(String workerThirdAuth) {
        this.workerThirdAuth = workerThirdAuth;
    }

    public String getUserLastLogin() {
        return userLastLogin;
    }

    public void setUserLastLogin(String userLastLogin) {
        this.userLastLogin = userLastLogin;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * userId is text here, while the other entities shown keep userId as an int; any join between
     * them has to convert one side.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWorkerOpenState() {
        return workerOpenState;
    }

    public void setWorkerOpenState(String workerOpenState) {
        this.workerOpenState = workerOpenState;
    }

    public String getUserRegistTime() {
        return userRegistTime;
    }

    public void setUserRegistTime(String userRegistTime) {
        this.userRegistTime = userRegistTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getWorkerFee() {
        return workerFee;
    }

    public void setWorkerFee(String workerFee) {
        this.workerFee = workerFee;
    }

    public String getUserDisable() {
        return userDisable;
    }

    public void setUserDisable(String userDisable) {
        this.userDisable = userDisable;
    }

    public String getWorkerOrderCount() {
        return workerOrderCount;
    }

    public void setWorkerOrderCount(String workerOrderCount) {
        this.workerOrderCount = workerOrderCount;
    }

    public String getUserModifyTime() {
        return userModifyTime;
    }

    public void setUserModifyTime(String userModifyTime) {
        this.userModifyTime = userModifyTime;
    }


    @Override
    public int describeContents() {
        // 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty-six writeString calls, one per field in declaration order. A null field is
        // written as null and comes back as null, not as the empty default.
        dest.writeString(this.agentId);
        dest.writeString(this.userPhone);
        dest.writeString(this.workerAuth);
        dest.writeString(this.userHeadUrl);
        dest.writeString(this.deviceId);
        dest.writeString(this.workerLong);
        dest.writeString(this.workerState);
        dest.writeString(this.workerLat);
        dest.writeString(this.modifyTime);
        dest.writeString(this.appId);
        dest.writeString(this.workerServiceDistance);
        dest.writeString(this.stationId);
        dest.writeString(this.workerPhone);
        dest.writeString(this.joinTime);
        dest.writeString(this.workerStar);
        dest.writeString(this.workerThirdAuth);
        dest.writeString(this.userLastLogin);
        dest.writeString(this.userId);
        dest.writeString(this.workerOpenState);
        dest.writeString(this.userRegistTime);
        dest.writeString(this.createTime);
        dest.writeString(this.userType);
        dest.writeString(this.workerFee);
        dest.writeString(this.userDisable);
        dest.writeString(this.workerOrderCount);
        dest.writeString(this.userModifyTime);
    }

    /**
     * Reads the twenty-six strings in the same order writeToParcel wrote them. Because each
     * assignment replaces the field initializer's value, a null written on one side stays null
     * after rebuilding.
     */
    protected LoginInfoBean(Parcel in) {
        this.agentId = in.readString();
        this.userPhone = in.readString();
        this.workerAuth = in.readString();
        this.userHeadUrl = in.readString();
        this.deviceId = in.readString();
        this.workerLong = in.readString();
        this.workerState = in.readString();
        this.workerLat = in.readString();
        this.modifyTime = in.readString();
        this.appId = in.readString();
        this.workerServiceDistance = in.readString();
        this.stationId = in.readString();
        this.workerPhone = in.readString();
        this.joinTime = in.readString();
        this.workerStar = in.readString();
        this.workerThirdAuth = in.readString();
        this.userLastLogin = in.readString();
        this.userId = in.readString();
        this.workerOpenState = in.readString();
        this.userRegistTime = in.readString();
        this.createTime = in.readString();
        this.userType = in.readString();
        this.workerFee = in.readString();
        this.userDisable = in.readString();
        this.workerOrderCount = in.readString();
        this.userModifyTime = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild beans through the Parcel constructor; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<LoginInfoBean> CREATOR = new Creator<LoginInfoBean>() {
        @Override
        public LoginInfoBean createFromParcel(Parcel source) {
            return new LoginInfoBean(source);
        }

        @Override
        public LoginInfoBean[] newArray(int size) {
            return new LoginInfoBean[size];
        }
    };

}
