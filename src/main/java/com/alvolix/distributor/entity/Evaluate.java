/*
 * Parcelable evaluation record linking an order and its type to a customer, agent and worker, with
 * a star rating, tag, content text, direction value and time, so it can be passed between Android
 * components. writeToParcel flattens the fields and the protected Parcel constructor rebuilds them
 * through CREATOR. The two must use the same types in the same order, because a Parcel carries no
 * field names and any mismatch shifts every later value.
 */
package com.alvolix.distributor.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Evaluate implements Parcelable {

    private int agentId;
    private int customerId;
    private String evaluateContent;
    /**
     * The setter takes an int, which widens to float, so for example 3 is stored as 3.0f; the
     * parcel and toString both carry the float.
     */
    private float evaluateDirection;
    private int evaluateId;
    private int evaluateStar;
    private String evaluateTag;
    private long evaluateTime;
    private long orderId;
    private int orderType;
    private int workerId;

    public int getWorkerId() {
        return workerId;
    }

    public void setWorkerId(int workerId) {
        this.workerId = workerId;
    }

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

    public float getEvaluateDirection() {
        return evaluateDirection;
    }

    public void setEvaluateDirection(int evaluateDirection) {
        this.evaluateDirection = evaluateDirection;
    }

    public int getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(int evaluateId) {
        this.evaluateId = evaluateId;
    }

    public int getEvaluateStar() {
        return evaluateStar;
    }

    public void setEvaluateStar(int evaluateStar) {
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

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public String toString() {
        return "evaluate{" +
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

    /**
     * Android locates unmarshalling through a public static field with exactly this name. newArray
     * only allocates a typed array of the given size.
     */
    public static final Creator<Evaluate> CREATOR = new Creator<Evaluate>() {
        @Override
        public Evaluate createFromParcel(Parcel source) {
            return new Evaluate(source);
        }

        @Override
        public Evaluate[] newArray(int size) {
            return new Evaluate[size];
        }
    };
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * This write sequence is the contract the Parcel constructor follows, so a new field must be
     * added at the same spot in both. Null strings written here are read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( this.agentId);
        dest.writeInt( this.customerId);
        dest.writeString( this.evaluateContent);
        dest.writeFloat( this.evaluateDirection);
        dest.writeInt( this.evaluateId);
        dest.writeInt( this.evaluateStar);
        dest.writeString( this.evaluateTag);
        dest.writeLong(this.evaluateTime);
        dest.writeLong( this.orderId);
        dest.writeInt( this.orderType);
        dest.writeInt( this.workerId);
    }

    /**
     * Empty constructor for building the object through setters; fields start at 0 or null.
     */
    public Evaluate() {
    }

    /**
     * Each read uses the call that matches its write, such as readFloat for writeFloat and
     * readLong for writeLong. Reading a long as an int would misalign every value after it.
     */
    protected Evaluate(Parcel in) {
        this.agentId = in.readInt();
        this.customerId = in.readInt();
        this.evaluateContent = in.readString();
        this.evaluateDirection = in.readFloat();
        this.evaluateId = in.readInt();
        this.evaluateStar = in.readInt();
        this.evaluateTag = in.readString();
        this.evaluateTime = in.readLong();
        this.orderId = in.readLong();
        this.orderType = in.readInt();
        this.workerId = in.readInt();
    }


}
