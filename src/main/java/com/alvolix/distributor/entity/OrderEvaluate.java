/*
 * Models one evaluation of an order, with ids of the people and order involved, a star score, a
 * tag, text and a time, and makes it an Android Parcelable so it can be passed between components.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order to rebuild the object.
 */
package com.alvolix.distributor.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderEvaluate implements Parcelable {

    private int agentId;
    private int customerId;
    private String evaluateContent;
    private long evaluateDirection;
    private int evaluateId;
    /**
     * A float, so a fractional score such as 4.5 is kept as is, and it crosses the parcel via
     * writeFloat and readFloat.
     */
    private float evaluateStar;
    private String evaluateTag;
    private long evaluateTime;
    private int orderId;
    private int orderType;
    private int workerId;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public long getEvaluateDirection() {
        return evaluateDirection;
    }

    public void setEvaluateDirection(long evaluateDirection) {
        this.evaluateDirection = evaluateDirection;
    }

    public int getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(int evaluateId) {
        this.evaluateId = evaluateId;
    }

    public float getEvaluateStar() {
        return evaluateStar;
    }

    public void setEvaluateStar(float evaluateStar) {
        this.evaluateStar = evaluateStar;
    }

    public String getEvaluateTag() {
        return evaluateTag;
    }

    public void setEvaluateTag(String evaluateTag) {
        this.evaluateTag = evaluateTag;
    }

    public long getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(long evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getWorkerId() {
        return workerId;
    }

    public void setWorkerId(int workerId) {
        this.workerId = workerId;
    }

    @Override
    public String toString() {
        // Lists every field by name, with the two text fields wrapped in single quotes; a null
        // text field prints as null.
        return "OrderEvaluate{" +
                "agentId=" + agentId +
                ", customerId=" + customerId +
                ", evaluateContent='" + evaluateContent + '\'' +
                ", evaluateDirection=" + evaluateDirection +
                ", evaluateId=" + evaluateId +
                ", evaluateStar=" + evaluateStar +
                ", evaluateTag='" + evaluateTag + '\'' +
                ", evaluateTime=" + evaluateTime +
                ", orderId=" + orderId +
                ", orderType=" + orderType +
                ", workerId=" + workerId +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only case the flag marks.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order and types here must match the reads in the Parcel constructor exactly.
        // Adding, removing or reordering a field on only one side shifts every later value, so
        // that evaluateStar, for example, would be read from bytes written for another field.
        dest.writeInt(this.agentId);
        dest.writeInt(this.customerId);
        // writeString accepts null and readString returns null for it, so an absent content or tag
        // round-trips unchanged.
        dest.writeString(this.evaluateContent);
        dest.writeLong(this.evaluateDirection);
        dest.writeInt(this.evaluateId);
        dest.writeFloat(this.evaluateStar);
        dest.writeString(this.evaluateTag);
        dest.writeLong(this.evaluateTime);
        dest.writeInt(this.orderId);
        dest.writeInt(this.orderType);
        dest.writeInt(this.workerId);
    }

    /**
     * Plain no-argument constructor that leaves every field at its default.
     */
    public OrderEvaluate() {
    }

    protected OrderEvaluate(Parcel in) {
        this.agentId = in.readInt();
        this.customerId = in.readInt();
        this.evaluateContent = in.readString();
        this.evaluateDirection = in.readLong();
        this.evaluateId = in.readInt();
        this.evaluateStar = in.readFloat();
        this.evaluateTag = in.readString();
        this.evaluateTime = in.readLong();
        this.orderId = in.readInt();
        this.orderType = in.readInt();
        this.workerId = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only sizes an
     * empty array, and its slots start null.
     */
    public static final Parcelable.Creator<OrderEvaluate> CREATOR = new Parcelable.Creator<OrderEvaluate>() {
        @Override
        public OrderEvaluate createFromParcel(Parcel source) {
            return new OrderEvaluate(source);
        }

        @Override
        public OrderEvaluate[] newArray(int size) {
            return new OrderEvaluate[size];
        }
    };
}
