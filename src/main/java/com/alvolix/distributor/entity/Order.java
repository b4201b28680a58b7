/*
 * Models one delivery order as a Parcelable, so it can travel inside an Intent or Bundle.
 * writeToParcel and the Parcel constructor must list the fields in exactly the same order with
 * matching types. The server fields are read-only; only lauTimeDifference can be set, and it is
 * parcelled too, so a countdown value survives being passed on. The two Integer fields go through
 * writeValue so null survives the round trip.
 */
package com.alvolix.distributor.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配送订单（订单列表的一项）。字段名即服务端 JSON 的键；金额单位为分，时间为毫秒时间戳。
 */
public class Order implements Parcelable {
    private long serviceOrderId;
    private long serviceOrderSourceId;
    private int serviceOrderState;
    private String serviceOrderContent;
    private String serviceOrderPickupContactName;
    private String serviceOrderPickupContactNumber;
    private String serviceOrderPickupAddress;
    private String serviceOrderDeliveryContactName;
    private String serviceOrderDeliveryContactNumber;
    private String serviceOrderDeliveryAddress;
    /**
     * Boxed so a missing value stays null instead of 0, and parcelled with writeValue for the same
     * reason.
     */
    private Integer serviceOrderBespeak;
    private long serviceOrderEffectTime;
    private String orderUserExpectDate;
    private String storeName;
    private String canteenName;
    private int packageId;
    private String packageName;
    /**
     * Boxed like serviceOrderBespeak, so an absent freight (null) differs from a freight of 0
     * cents.
     */
    private Integer orderFreightAmount;
    /**
     * Primitive, so an absent value reads as 0.
     */
    private int runnerAmount;
    private String serialNumber;
    private String cupboard_state;
    /**
     * Milliseconds left until a booked order's delivery time, kept by the list countdowns; not
     * part of the server's data.
     */
    private long lauTimeDifference;

    /**
     * Leaves every field at its default: 0 for numbers and null for Strings and the boxed
     * Integers.
     */
    public Order() {
    }

    public long getServiceOrderId() {
        return serviceOrderId;
    }

    public long getServiceOrderSourceId() {
        return serviceOrderSourceId;
    }

    public int getServiceOrderState() {
        return serviceOrderState;
    }

    public String getServiceOrderContent() {
        return serviceOrderContent;
    }

    public String getServiceOrderPickupContactName() {
        return serviceOrderPickupContactName;
    }

    public String getServiceOrderPickupContactNumber() {
        return serviceOrderPickupContactNumber;
    }

    public String getServiceOrderPickupAddress() {
        return serviceOrderPickupAddress;
    }

    public String getServiceOrderDeliveryContactName() {
        return serviceOrderDeliveryContactName;
    }

    public String getServiceOrderDeliveryContactNumber() {
        return serviceOrderDeliveryContactNumber;
    }

    public String getServiceOrderDeliveryAddress() {
        return serviceOrderDeliveryAddress;
    }

    /**
     * May return null, and unboxing it straight into an int throws NullPointerException.
     */
    public Integer getServiceOrderBespeak() {
        return serviceOrderBespeak;
    }

    public long getServiceOrderEffectTime() {
        return serviceOrderEffectTime;
    }

    public String getOrderUserExpectDate() {
        return orderUserExpectDate;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCanteenName() {
        return canteenName;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * May return null like getServiceOrderBespeak, so check before unboxing.
     */
    public Integer getOrderFreightAmount() {
        return orderFreightAmount;
    }

    public int getRunnerAmount() {
        return runnerAmount;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getCupboard_state() {
        return cupboard_state;
    }

    public long getLauTimeDifference() {
        return lauTimeDifference;
    }

    /**
     * The only setter in the class, so this is the one value callers change after the order is
     * built.
     */
    public void setLauTimeDifference(long lauTimeDifference) {
        this.lauTimeDifference = lauTimeDifference;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 22 writes here and the 22 reads in the Parcel constructor must stay paired in order
        // and type. Swapping two writeString calls silently swaps those two fields, and a writeInt
        // read back with readLong shifts every later field.
        dest.writeLong(this.serviceOrderId);
        dest.writeLong(this.serviceOrderSourceId);
        dest.writeInt(this.serviceOrderState);
        dest.writeString(this.serviceOrderContent);
        dest.writeString(this.serviceOrderPickupContactName);
        dest.writeString(this.serviceOrderPickupContactNumber);
        dest.writeString(this.serviceOrderPickupAddress);
        dest.writeString(this.serviceOrderDeliveryContactName);
        dest.writeString(this.serviceOrderDeliveryContactNumber);
        dest.writeString(this.serviceOrderDeliveryAddress);
        // writeValue records a type tag before the value, so a null Integer comes back as null
        // rather than 0.
        dest.writeValue(this.serviceOrderBespeak);
        dest.writeLong(this.serviceOrderEffectTime);
        dest.writeString(this.orderUserExpectDate);
        dest.writeString(this.storeName);
        dest.writeString(this.canteenName);
        dest.writeInt(this.packageId);
        dest.writeString(this.packageName);
        dest.writeValue(this.orderFreightAmount);
        dest.writeInt(this.runnerAmount);
        dest.writeString(this.serialNumber);
        dest.writeString(this.cupboard_state);
        dest.writeLong(this.lauTimeDifference);
    }

    /**
     * Called by CREATOR; mirrors writeToParcel step for step.
     */
    protected Order(Parcel in) {
        this.serviceOrderId = in.readLong();
        this.serviceOrderSourceId = in.readLong();
        this.serviceOrderState = in.readInt();
        this.serviceOrderContent = in.readString();
        this.serviceOrderPickupContactName = in.readString();
        this.serviceOrderPickupContactNumber = in.readString();
        this.serviceOrderPickupAddress = in.readString();
        this.serviceOrderDeliveryContactName = in.readString();
        this.serviceOrderDeliveryContactNumber = in.readString();
        this.serviceOrderDeliveryAddress = in.readString();
        // readValue returns Object, hence the cast, and a null written by writeValue reads back as
        // null.
        this.serviceOrderBespeak = (Integer) in.readValue(Integer.class.getClassLoader());
        this.serviceOrderEffectTime = in.readLong();
        this.orderUserExpectDate = in.readString();
        this.storeName = in.readString();
        this.canteenName = in.readString();
        this.packageId = in.readInt();
        this.packageName = in.readString();
        this.orderFreightAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.runnerAmount = in.readInt();
        this.serialNumber = in.readString();
        this.cupboard_state = in.readString();
        // Read last because it was written last; any new field must take the same position in both
        // methods.
        this.lauTimeDifference = in.readLong();
    }

    /**
     * Android finds this field by name to rebuild Order objects from a Parcel, so it must stay
     * public static final and be named CREATOR.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            // Used when unparcelling arrays; the elements start as null.
            return new Order[size];
        }
    };
}
