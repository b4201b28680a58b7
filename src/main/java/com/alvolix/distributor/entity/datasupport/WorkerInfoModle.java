/*
 * Describes a worker record with typed fields: ints for ids, counts, states and fees, doubles for
 * the star rating and coordinates, longs for times, and Object for workerAddress, headUrl and the
 * four workerIdcard fields. Extending LitePalSupport lets LitePal persist instances. Unlike the
 * other two models here, this class does not implement Parcelable, so it cannot be placed in a
 * Parcel directly. The getters and setters pass values through with no validation, and toString
 * renders all 24 fields.
 */
package com.alvolix.distributor.entity.datasupport;

import org.litepal.crud.LitePalSupport;

/**
 * 配送员信息.
 */
public class WorkerInfoModle extends LitePalSupport {
    /**
     * Concatenates every field in a fixed order. Only workerPhone and workerName are wrapped in
     * single quotes. A null String or Object field prints as the text null, so a worker with no
     * phone shows workerPhone='null'. Object fields print through their own toString.
     */
    @Override
    public String toString() {
        return "WorkerInfoModle{" +
                "userId=" + userId +
                ", agentId=" + agentId +
                ", workerPhone='" + workerPhone + '\'' +
                ", workerAddress=" + workerAddress +
                ", workerStar=" + workerStar +
                ", workerOrderCount=" + workerOrderCount +
                ", workerServiceDistance=" + workerServiceDistance +
                ", workerState=" + workerState +
                ", workerOpenState=" + workerOpenState +
                ", workerLong=" + workerLong +
                ", workerLat=" + workerLat +
                ", createTime=" + createTime +
                ", modifyTime=" + modifyTime +
                ", workerThirdAuth=" + workerThirdAuth +
                ", workerFee=" + workerFee +
                ", workerAuth=" + workerAuth +
                ", workerIdcardHand=" + workerIdcardHand +
                ", workerIdcardFact=" + workerIdcardFact +
                ", workerIdcardNumber=" + workerIdcardNumber +
                ", workerIdcardReverse=" + workerIdcardReverse +
                ", workerName='" + workerName + '\'' +
                ", headUrl=" + headUrl +
                ", joinTime=" + joinTime +
                ", stationId=" + stationId +
                '}';
    }

    /**
     * An unset int id reads as 0, Java's default for int fields.
     */
    private int userId;
    private int agentId;
    private String workerPhone;
    /**
     * Typed as Object, so nothing here fixes what the value holds. Callers must check its runtime
     * type before casting.
     */
    private Object workerAddress;
    /**
     * A double, so fractional ratings such as 4.5 are kept; it defaults to 0.0 when never set.
     */
    private double workerStar;//骑手星类
    private int workerOrderCount;//骑手单数total
    private int workerServiceDistance;//骑手服务半径
    /**
     * Not initialized, so it defaults to 0. By the comment's mapping (0 offline, 1 online), a new
     * object reads as offline.
     */
    private int workerState;//骑手在线状态 0：离线；1：在线
    /**
     * Explicitly 0, which the comment maps to busy. setWorkerOpenState accepts any int, not only 0
     * or 1.
     */
    private int workerOpenState = 0;// 骑手营业状态 0：忙碌；1：空闲
    /**
     * Longitude and latitude (next fields) default to 0.0 each, so a never-located worker sits at
     * 0.0, 0.0 rather than having no value.
     */
    private double workerLong;
    private double workerLat;//骑手经纬度
    /**
     * createTime, modifyTime and joinTime are longs that default to 0 when never set.
     */
    private long createTime;
    private long modifyTime;
    private int workerThirdAuth;//骑手第三方认证   0：否；1：是
    private int workerFee;
    /**
     * Explicitly 0, the value the comment maps to "not verified"; workerThirdAuth uses the same
     * 0/1 mapping and also defaults to 0.
     */
    private int workerAuth = 0;// : 骑手认证  0：否；1：是    ？？？
    private Object workerIdcardHand;
    private Object workerIdcardFact;
    private Object workerIdcardNumber;
    private Object workerIdcardReverse;

    private String workerName;
    private Object headUrl;
    private long joinTime;// 入职时间
    private int stationId;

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

    public String getWorkerPhone() {
        return workerPhone;
    }

    public void setWorkerPhone(String workerPhone) {
        this.workerPhone = workerPhone;
    }

    public Object getWorkerAddress() {
        return workerAddress;
    }

    public void setWorkerAddress(Object workerAddress) {
        this.workerAddress = workerAddress;
    }

    public double getWorkerStar() {
        return workerStar;
    }

    public void setWorkerStar(double workerStar) {
        this.workerStar = workerStar;
    }

    public int getWorkerOrderCount() {
        return workerOrderCount;
    }

    public void setWorkerOrderCount(int workerOrderCount) {
        this.workerOrderCount = workerOrderCount;
    }

    public int getWorkerServiceDistance() {
        return workerServiceDistance;
    }

    public void setWorkerServiceDistance(int workerServiceDistance) {
        this.workerServiceDistance = workerServiceDistance;
    }

    public int getWorkerState() {
        return workerState;
    }

    /**
     * Stores the argument unchanged; for example, setWorkerState(2) keeps 2 even though only 0 and
     * 1 are defined.
     */
    public void setWorkerState(int workerState) {
        this.workerState = workerState;
    }

    public int getWorkerOpenState() {
        return workerOpenState;
    }

    public void setWorkerOpenState(int workerOpenState) {
        this.workerOpenState = workerOpenState;
    }

    public double getWorkerLong() {
        return workerLong;
    }

    public void setWorkerLong(double workerLong) {
        this.workerLong = workerLong;
    }

    public double getWorkerLat() {
        return workerLat;
    }

    public void setWorkerLat(double workerLat) {
        this.workerLat = workerLat;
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

    public int getWorkerThirdAuth() {
        return workerThirdAuth;
    }

    public void setWorkerThirdAuth(int workerThirdAuth) {
        this.workerThirdAuth = workerThirdAuth;
    }

    public int getWorkerFee() {
        return workerFee;
    }

    public void setWorkerFee(int workerFee) {
        this.workerFee = workerFee;
    }

    public int getWorkerAuth() {
        return workerAuth;
    }

    public void setWorkerAuth(int workerAuth) {
        this.workerAuth = workerAuth;
    }

    public Object getWorkerIdcardHand() {
        return workerIdcardHand;
    }

    public void setWorkerIdcardHand(Object workerIdcardHand) {
        this.workerIdcardHand = workerIdcardHand;
    }

    public Object getWorkerIdcardFact() {
        return workerIdcardFact;
    }

    public void setWorkerIdcardFact(Object workerIdcardFact) {
        this.workerIdcardFact = workerIdcardFact;
    }

    public Object getWorkerIdcardNumber() {
        return workerIdcardNumber;
    }

    public void setWorkerIdcardNumber(Object workerIdcardNumber) {
        this.workerIdcardNumber = workerIdcardNumber;
    }

    public Object getWorkerIdcardReverse() {
        return workerIdcardReverse;
    }

    public void setWorkerIdcardReverse(Object workerIdcardReverse) {
        this.workerIdcardReverse = workerIdcardReverse;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public Object getHeadUrl() {
        return headUrl;
    }

    /**
     * Accepts any Object, so a caller can store a String or any other type. getHeadUrl returns it
     * without conversion.
     */
    public void setHeadUrl(Object headUrl) {
        this.headUrl = headUrl;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }
}
