/*
 * Holds a user id, an agent id and two text values, stored through LitePal's DataSupport and
 * passed as a Parcelable. The two ints are written first and the two strings after them; the
 * Parcel constructor reads them back in that same order.
 */
package com.alvolix.distributor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * 店员的站点与联系方式实体类
 */
public class ClerkTeamInfo extends DataSupport implements Parcelable {

    private int userId;
    private int agentId;//区域编号
    /**
     * Unlike LoginInfoBean's empty-string defaults, these strings start as null, and Parcel
     * writeString and readString carry null through unchanged.
     */
    private String agentTeamName;//区域名称
    private String agentUserPhone;//客服电话

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAgentTeamName() {
        return agentTeamName;
    }

    public void setAgentTeamName(String agentTeamName) {
        this.agentTeamName = agentTeamName;
    }

    public String getAgentUserPhone() {
        return agentUserPhone;
    }

    public void setAgentUserPhone(String agentUserPhone) {
        this.agentUserPhone = agentUserPhone;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.agentId);
        dest.writeString(this.agentTeamName);
        dest.writeString(this.agentUserPhone);
    }

    /**
     * Explicit because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public ClerkTeamInfo() {
    }

    protected ClerkTeamInfo(Parcel in) {
        this.userId = in.readInt();
        this.agentId = in.readInt();
        this.agentTeamName = in.readString();
        this.agentUserPhone = in.readString();
    }

    /**
     * Android finds this static field to rebuild instances; newArray returns null slots.
     */
    public static final Creator<ClerkTeamInfo> CREATOR = new Creator<ClerkTeamInfo>() {
        @Override
        public ClerkTeamInfo createFromParcel(Parcel source) {
            return new ClerkTeamInfo(source);
        }

        @Override
        public ClerkTeamInfo[] newArray(int size) {
            return new ClerkTeamInfo[size];
        }
    };

    @Override
    public String toString() {
        // Strings are quoted, so a null field prints as 'null' with the quotes.
        return "ClerkTeamInfo{" +
                "userId=" + userId +
                ", agentId=" + agentId +
                ", agentTeamName='" + agentTeamName + '\'' +
                ", agentUserPhone='" + agentUserPhone + '\'' +
                '}';
    }
}
