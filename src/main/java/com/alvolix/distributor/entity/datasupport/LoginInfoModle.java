/*
 * Holds the logged-in user's profile as a flat set of string fields. Every field starts as an
 * empty string except isSorter and receiptState, which start at "0". Extending LitePalSupport lets
 * LitePal store and load instances as table rows. Implementing Parcelable lets an instance travel
 * inside an Android Parcel: writeToParcel emits a fixed sequence of strings, the protected Parcel
 * constructor reads them back in that same sequence, and CREATOR is the hook Android uses to
 * rebuild objects from a parcel.
 */
package com.alvolix.distributor.entity.datasupport;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * 用户信息.
 */
public class LoginInfoModle extends LitePalSupport implements Parcelable {

    /**
     * Every profile value is kept as a String, including coordinates, counts, fees and times, so
     * callers must parse any numeric value themselves. The empty-string start means an untouched
     * field reads as "" rather than null, but setters and the Parcel constructor can still store
     * null.
     */
    private String agentId = "";
    /**
     * Unlike most fields, this starts at "0" rather than "", so an object that never had it set
     * reads "0".
     */
    private String isSorter = "0";// 是否为分拣员
    private String userPhone = "";
    private String workerAuth = "";
    private String userHeadUrl = "";
    private String deviceId = "";
    /**
     * Longitude and latitude (workerLat below) are strings here, so no numeric range is enforced.
     * Any text a setter receives is stored unchanged.
     */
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
     * Also starts at "0" instead of the empty string used by the other fields.
     */
    private String receiptState = "0";

    /**
     * Returns the stored string as is; no conversion to a boolean or number happens here.
     */
    public String getIsSorter() {
        return isSorter;
    }

    public void setIsSorter(String isSorter) {
        this.isSorter = isSorter;
    }

    public String getReceiptState() {
        return receiptState;
    }

    public void setReceiptState(String receiptState) {
        this.receiptState = receiptState;
    }

    public String getAgentId() {
        return agentId;
    }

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

    /**
     * Java only adds an implicit no-argument constructor when none is declared, and the Parcel
     * constructor below means one is declared. An explicit empty constructor is therefore needed
     * for plain construction. Objects made here keep the values from the field initializers.
     */
    public LoginInfoModle() {
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors, so no special
     * content flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 26 strings in a fixed order, which the Parcel constructor must mirror exactly. The
     * flags argument is not consulted. If a write is added, removed or moved without the same
     * change in the constructor, every later value lands in the wrong field on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First slot of the sequence; the Parcel constructor reads agentId first as well.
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
        // Last slot; matches the final readString into userModifyTime.
        dest.writeString(this.userModifyTime);
    }

    /**
     * Field initializers run before this body, and each readString then overwrites its field in
     * the order writeToParcel used. A null written for a field comes back as null here, replacing
     * the empty-string default.
     */
    protected LoginInfoModle(Parcel in) {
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
     * Android locates this public static field named CREATOR when unparcelling LoginInfoModle, so
     * the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<LoginInfoModle> CREATOR = new Parcelable.Creator<LoginInfoModle>() {
        @Override
        public LoginInfoModle createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes the strings from the parcel's
            // current read position.
            return new LoginInfoModle(source);
        }

        @Override
        public LoginInfoModle[] newArray(int size) {
            // Returns an array of the requested size whose entries are all null; Android fills
            // them when reading typed arrays.
            return new LoginInfoModle[size];
        }
    };
}
