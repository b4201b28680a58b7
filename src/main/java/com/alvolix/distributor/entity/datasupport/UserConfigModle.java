/*
 * Stores one user's alert preferences as a LitePal-persisted, Parcelable object. userId and
 * userPhone identify the user, and five int toggles use 1 for on and 0 for off according to the
 * field comments. All five toggles start at 1, so a freshly built config has every alert enabled.
 * writeToParcel and the Parcel constructor exchange six ints in one matching order, and CREATOR
 * rebuilds instances from a parcel.
 */
package com.alvolix.distributor.entity.datasupport;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * 用户配置.
 */
public class UserConfigModle extends LitePalSupport implements Parcelable {

    /**
     * userId is an int here, while LoginInfoModle keeps userId as a String. Moving a value between
     * the two needs a parse or a String conversion.
     */
    private int userId;
    private String userPhone;
    /**
     * Setters store any int without checking, so a value such as 2 is kept as is even though the
     * comments only define 1 and 0.
     */
    private int userMusicToggle = 1;//用户是否出单时响起铃声1，0关
    private int userVibrateToggle = 1;//用户是否出单时振动         1，0关
    private int userRobOrderDialog = 1;//用户是否抢单时提示         1，0关
    private int userBeginServiceDialog = 1;//接单后//用户是否开启服务前（或已到）提醒配置1，0关
    private int userFinishServiceDialog = 1;//用户是否开启服务后提醒配置1，0关

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Declared explicitly because the Parcel constructor suppresses Java's implicit default
     * constructor. Objects made here get all five toggles at 1 and userId at 0.
     */
    public UserConfigModle() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserMusicToggle() {
        return userMusicToggle;
    }

    public void setUserMusicToggle(int userMusicToggle) {
        this.userMusicToggle = userMusicToggle;
    }

    public int getUserVibrateToggle() {
        return userVibrateToggle;
    }

    public void setUserVibrateToggle(int userVibrateToggle) {
        this.userVibrateToggle = userVibrateToggle;
    }

    public int getUserRobOrderDialog() {
        return userRobOrderDialog;
    }

    public void setUserRobOrderDialog(int userRobOrderDialog) {
        this.userRobOrderDialog = userRobOrderDialog;
    }

    public int getUserBeginServiceDialog() {
        return userBeginServiceDialog;
    }

    public void setUserBeginServiceDialog(int userBeginServiceDialog) {
        this.userBeginServiceDialog = userBeginServiceDialog;
    }

    public int getUserFinishServiceDialog() {
        return userFinishServiceDialog;
    }

    public void setUserFinishServiceDialog(int userFinishServiceDialog) {
        this.userFinishServiceDialog = userFinishServiceDialog;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six ints in a fixed order: userId first, then the five toggles. The constructor below
     * must read them in exactly this order, or values shift into neighbouring fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.userMusicToggle);
        dest.writeInt(this.userVibrateToggle);
        dest.writeInt(this.userRobOrderDialog);
        dest.writeInt(this.userBeginServiceDialog);
        dest.writeInt(this.userFinishServiceDialog);
    }

    /**
     * Mirrors writeToParcel's order. After the field initializers set each toggle to 1, each
     * readInt replaces that value with the transmitted one.
     */
    protected UserConfigModle(Parcel in) {
        this.userId = in.readInt();
        this.userMusicToggle = in.readInt();
        this.userVibrateToggle = in.readInt();
        this.userRobOrderDialog = in.readInt();
        this.userBeginServiceDialog = in.readInt();
        this.userFinishServiceDialog = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field when unparcelling UserConfigModle;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<UserConfigModle> CREATOR = new Parcelable.Creator<UserConfigModle>() {
        @Override
        public UserConfigModle createFromParcel(Parcel source) {
            return new UserConfigModle(source);
        }

        @Override
        public UserConfigModle[] newArray(int size) {
            return new UserConfigModle[size];
        }
    };

    /**
     * Prints userId and the five toggles under the label "UserConfig", for example
     * UserConfig{userId=0, userMusicToggle=1, ...}. userPhone is not included.
     */
    @Override
    public String toString() {
        return "UserConfig{" +
                "userId=" + userId +
                ", userMusicToggle=" + userMusicToggle +
                ", userVibrateToggle=" + userVibrateToggle +
                ", userRobOrderDialog=" + userRobOrderDialog +
                ", userBeginServiceDialog=" + userBeginServiceDialog +
                ", userFinishServiceDialog=" + userFinishServiceDialog +
                '}';
    }
}
