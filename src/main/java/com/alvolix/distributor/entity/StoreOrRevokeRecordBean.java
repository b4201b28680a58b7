/*
 * Keeps per-order counters and a label in a LitePalSupport record, so instances can be stored
 * locally through that library.
 */
package com.alvolix.distributor.entity;

import org.litepal.crud.LitePalSupport;

public class StoreOrRevokeRecordBean extends LitePalSupport {
    /**
     * The order number starts empty and both counters start at 0. The setters overwrite these
     * values, so counting up means reading the value, adding one and setting it back.
     */
    private String ordernumber="";
    private int storeOrRevokeNumber=0;
    private int sendRevokeCodeNumber=0;
    /**
     * Starts at a fixed label string; any other string may be set.
     */
    private String storeOrRevoke="存餐码";

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public int getSendRevokeCodeNumber() {
        return sendRevokeCodeNumber;
    }

    public void setSendRevokeCodeNumber(int sendRevokeCodeNumber) {
        this.sendRevokeCodeNumber = sendRevokeCodeNumber;
    }

    public int getStoreOrRevokeNumber() {
        return storeOrRevokeNumber;
    }

    public void setStoreOrRevokeNumber(int storeOrRevokeNumber) {
        this.storeOrRevokeNumber = storeOrRevokeNumber;
    }

    public String getStoreOrRevoke() {
        return storeOrRevoke;
    }

    public void setStoreOrRevoke(String storeOrRevoke) {
        this.storeOrRevoke = storeOrRevoke;
    }
}
