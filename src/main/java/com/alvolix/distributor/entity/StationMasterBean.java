/*
 * Describes one station record, with its ids, timestamps, a power state, a share fee and three
 * text fields, as plain values with no checks or derived data.
 */
package com.alvolix.distributor.entity;

public class StationMasterBean {
    private int agentId;
    /**
     * createTime and modifyTime are plain longs; nothing here keeps modifyTime at or after
     * createTime.
     */
    private long createTime;
    private long modifyTime;
    /**
     * Kept as a raw int; no values are defined or checked here.
     */
    private int powerState;
    /**
     * The three text fields start as empty strings, so their getters return "" rather than null on
     * a new instance; a setter can still store null.
     */
    private String stationAreaName="";
    private int stationId;
    private String stationLoginNumber="";
    private String stationName="";
    /**
     * An int with no range check; negative values are stored as given.
     */
    private int storeShareFee;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getPowerState() {
        return powerState;
    }

    public void setPowerState(int powerState) {
        this.powerState = powerState;
    }

    public String getStationAreaName() {
        return stationAreaName;
    }

    public void setStationAreaName(String stationAreaName) {
        this.stationAreaName = stationAreaName;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getStationLoginNumber() {
        return stationLoginNumber;
    }

    public void setStationLoginNumber(String stationLoginNumber) {
        this.stationLoginNumber = stationLoginNumber;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getStoreShareFee() {
        return storeShareFee;
    }

    public void setStoreShareFee(int storeShareFee) {
        this.storeShareFee = storeShareFee;
    }
}
