/*
 * Holds one user id and five int settings, stored through LitePal's DataSupport and passed between
 * components as a Parcelable. The five settings start at 1 only on the no-argument path. The
 * Parcel constructor overwrites all six ints with whatever was written, in the order writeToParcel
 * writes them. Any new field must be added to both methods at the same position.
 */
package com.alvolix.distributor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * 店员的通知配置实体类
 */
public class UserConfig extends DataSupport implements Parcelable {
    /**
     * Unlike the settings below, userId has no initializer, so a new instance reads 0 until it is
     * set.
     */
    private int userId;//用户主键
    /**
     * These initializers run for both constructors, but the Parcel constructor then replaces each
     * of them with the parcelled value.
     */
    private int userMusicToggle = 1;//音乐开关

    private int userVibrateToggle = 1;//震动开关

    private int userRobOrderDialog = 1;//是否弹出抢单的吐司

    private int userBeginServiceDialog = 1;//开始服务

    private int userFinishServiceDialog = 1;//完成服务


    /**
     * Must read userId and the five settings in exactly the order writeToParcel writes them; a
     * mismatch would silently swap settings.
     */
    protected UserConfig(Parcel in) {
        userId = in.readInt();
        userMusicToggle = in.readInt();
        userVibrateToggle = in.readInt();
        userRobOrderDialog = in.readInt();
        userBeginServiceDialog = in.readInt();
        userFinishServiceDialog = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild instances; newArray returns null slots.
     */
    public static final Creator<UserConfig> CREATOR = new Creator<UserConfig>() {
        @Override
        public UserConfig createFromParcel(Parcel in) {
            return new UserConfig(in);
        }

        @Override
        public UserConfig[] newArray(int size) {
            return new UserConfig[size];
        }
    };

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

    /**
     * Keeps the 1 defaults. It is needed explicitly because the Parcel constructor removes Java's
     * implicit no-argument constructor.
     */
    public UserConfig() {
    }

    @Override
    public int describeContents() {
        // 0 because only ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is userId, then the five settings in declaration order, matching the
        // Parcel constructor.
        dest.writeInt(this.userId);
        dest.writeInt(this.userMusicToggle);
        dest.writeInt(this.userVibrateToggle);
        dest.writeInt(this.userRobOrderDialog);
        dest.writeInt(this.userBeginServiceDialog);
        dest.writeInt(this.userFinishServiceDialog);
    }

    @Override
    public String toString() {
        // Prints all six ints for logging.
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
