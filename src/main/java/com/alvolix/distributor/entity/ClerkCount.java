/*
 * Holds five int counters for one user id, stored through LitePal's DataSupport and passed between
 * Android components as a Parcelable. The Parcel constructor reads the ints in exactly the order
 * writeToParcel writes them. Any added field must therefore go into both, at the same position.
 */
package com.alvolix.distributor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * 店员接单数量统计
 */
public class ClerkCount extends DataSupport implements Parcelable {

    /**
     * Plain ints, so unset counters read as 0, and a value past the int range wraps instead of
     * failing.
     */
    private int userId;
    private int todayOrderAoument;//今日，收益
    private int todayOrderCount;//今日，订单数量
    private int allOrderAoument;//总，收益
    private int allOrderCount;//总，订单数量

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTodayOrderAoument() {
        return todayOrderAoument;
    }

    public void setTodayOrderAoument(int todayOrderAoument) {
        this.todayOrderAoument = todayOrderAoument;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public void setTodayOrderCount(int todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public int getAllOrderAoument() {
        return allOrderAoument;
    }

    public void setAllOrderAoument(int allOrderAoument) {
        this.allOrderAoument = allOrderAoument;
    }

    public int getAllOrderCount() {
        return allOrderCount;
    }

    public void setAllOrderCount(int allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written here contains file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: userId first, then the two today values, then the
        // two totals.
        dest.writeInt(this.userId);
        dest.writeInt(this.todayOrderAoument);
        dest.writeInt(this.todayOrderCount);
        dest.writeInt(this.allOrderAoument);
        dest.writeInt(this.allOrderCount);
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove Java's default
     * no-argument constructor.
     */
    public ClerkCount() {
    }

    protected ClerkCount(Parcel in) {
        this.userId = in.readInt();
        this.todayOrderAoument = in.readInt();
        this.todayOrderCount = in.readInt();
        this.allOrderAoument = in.readInt();
        this.allOrderCount = in.readInt();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of nulls for
     * the caller to fill.
     */
    public static final Creator<ClerkCount> CREATOR = new Creator<ClerkCount>() {
        @Override
        public ClerkCount createFromParcel(Parcel source) {
            return new ClerkCount(source);
        }

        @Override
        public ClerkCount[] newArray(int size) {
            return new ClerkCount[size];
        }
    };

    @Override
    public String toString() {
        return "ClerkCount{" +
                "userId=" + userId +
                ", todayOrderAoument=" + todayOrderAoument +
                ", todayOrderCount=" + todayOrderCount +
                ", allOrderAoument=" + allOrderAoument +
                ", allOrderCount=" + allOrderCount +
                '}';
    }
}
