/*
 * Carries a user's wallet with more balances than UserWallet, plus bank and recharge details, and
 * moves it between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * handle the same twenty-one fields in the same order, and CREATOR rebuilds instances through that
 * constructor. Unlike UserWallet, the numeric fields are primitive longs, so they are never null
 * and an unset amount reads as 0. Several getters are declared to return Object. Callers of those
 * receive a boxed Long or the String and must cast before doing arithmetic or string work.
 */
package com.alvolix.distributor.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletBean  implements Parcelable {

    private long userId;
    /**
     * Balance fields start at 0L explicitly, the same value a long field gets anyway, so a freshly
     * built bean reports zero balances.
     */
    private long walletExtractAmount = 0L;
    private long walletUseAmount = 0L;
    private long walletFreezeAmount = 0L;
    private long walletRunerAmount = 0L;
    private long walletAgentAmount = 0L;
    private long walletStoreAmount= 0L;
    private long walletStoreAgentAmount= 0L;
    private long walletIntegral= 0L;
    /**
     * These four strings start as empty strings rather than null, so the no-arg constructor yields
     * non-null text. A Parcel read can still set them to null if null was written.
     */
    private String walletAlipayAccount= "";
    private String walletWechatAccount= "";
    private String walletUserIdcode= "";
    private String walletUserName= "";
    /**
     * Fields from here on have no initializer, so the longs start at 0 and bankUserName, bankName
     * and rechargeType start null.
     */
    private long walletCreateTime;
    private long walletModfiyTime;
    private long walletFreightAccount;
    private long agentId;
    private String bankUserName;
    /**
     * Stored as a number, not text, so it is parceled with writeLong and printed by toString
     * without quotes.
     */
    private long bankAccount;
    private String bankName;
    private String rechargeType;

    /**
     * Prints all twenty-one fields; string fields are wrapped in single quotes, and nulls print as
     * null.
     */
    @Override
    public String toString() {
        return "WalletBean{" +
                "userId=" + userId +
                ", walletExtractAmount=" + walletExtractAmount +
                ", walletUseAmount=" + walletUseAmount +
                ", walletFreezeAmount=" + walletFreezeAmount +
                ", walletRunerAmount=" + walletRunerAmount +
                ", walletAgentAmount=" + walletAgentAmount +
                ", walletStoreAmount=" + walletStoreAmount +
                ", walletStoreAgentAmount=" + walletStoreAgentAmount +
                ", walletIntegral=" + walletIntegral +
                ", walletAlipayAccount='" + walletAlipayAccount + '\'' +
                ", walletWechatAccount='" + walletWechatAccount + '\'' +
                ", walletUserIdcode='" + walletUserIdcode + '\'' +
                ", walletUserName='" + walletUserName + '\'' +
                ", walletCreateTime=" + walletCreateTime +
                ", walletModfiyTime=" + walletModfiyTime +
                ", walletFreightAccount=" + walletFreightAccount +
                ", agentId=" + agentId +
                ", bankUserName='" + bankUserName + '\'' +
                ", bankAccount=" + bankAccount +
                ", bankName='" + bankName + '\'' +
                ", rechargeType='" + rechargeType + '\'' +
                '}';
    }

    /**
     * Used when building a bean by hand; every field keeps its declared initializer value.
     */
    public WalletBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, pairing readLong with writeLong
     * and readString with writeString. A mismatch in order or type makes every later field read
     * the wrong bytes. Strings read here replace the empty-string defaults and may be null.
     */
    protected WalletBean(Parcel in) {
        userId = in.readLong();
        walletExtractAmount = in.readLong();
        walletUseAmount = in.readLong();
        walletFreezeAmount = in.readLong();
        walletRunerAmount = in.readLong();
        walletAgentAmount = in.readLong();
        walletStoreAmount = in.readLong();
        walletStoreAgentAmount = in.readLong();
        walletIntegral = in.readLong();
        walletAlipayAccount = in.readString();
        walletWechatAccount = in.readString();
        walletUserIdcode = in.readString();
        walletUserName = in.readString();
        walletCreateTime = in.readLong();
        walletModfiyTime = in.readLong();
        walletFreightAccount = in.readLong();
        agentId = in.readLong();
        bankUserName = in.readString();
        bankAccount = in.readLong();
        bankName = in.readString();
        rechargeType = in.readString();
    }

    /**
     * The platform uses this to rebuild beans from a Parcel through the protected constructor;
     * newArray returns an array of the given size with every slot null.
     */
    public static final Creator<WalletBean> CREATOR = new Creator<WalletBean>() {
        @Override
        public WalletBean createFromParcel(Parcel in) {
            return new WalletBean(in);
        }

        @Override
        public WalletBean[] newArray(int size) {
            return new WalletBean[size];
        }
    };

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getWalletExtractAmount() {
        return walletExtractAmount;
    }

    public void setWalletExtractAmount(long walletExtractAmount) {
        this.walletExtractAmount = walletExtractAmount;
    }

    public long getWalletUseAmount() {
        return walletUseAmount;
    }

    public void setWalletUseAmount(long walletUseAmount) {
        this.walletUseAmount = walletUseAmount;
    }

    public long getWalletFreezeAmount() {
        return walletFreezeAmount;
    }

    public void setWalletFreezeAmount(long walletFreezeAmount) {
        this.walletFreezeAmount = walletFreezeAmount;
    }

    public long getWalletRunerAmount() {
        return walletRunerAmount;
    }

    public void setWalletRunerAmount(long walletRunerAmount) {
        this.walletRunerAmount = walletRunerAmount;
    }

    /**
     * Declared return type is Object, so the long comes back autoboxed as a Long. The same applies
     * to the store, store-agent and bank-account getters.
     */
    public Object getWalletAgentAmount() {
        return walletAgentAmount;
    }

    public void setWalletAgentAmount(long walletAgentAmount) {
        this.walletAgentAmount = walletAgentAmount;
    }

    public Object getWalletStoreAmount() {
        return walletStoreAmount;
    }

    public void setWalletStoreAmount(long walletStoreAmount) {
        this.walletStoreAmount = walletStoreAmount;
    }

    public Object getWalletStoreAgentAmount() {
        return walletStoreAgentAmount;
    }

    public void setWalletStoreAgentAmount(long walletStoreAgentAmount) {
        this.walletStoreAgentAmount = walletStoreAgentAmount;
    }

    public long getWalletIntegral() {
        return walletIntegral;
    }

    public void setWalletIntegral(long walletIntegral) {
        this.walletIntegral = walletIntegral;
    }

    public String getWalletAlipayAccount() {
        return walletAlipayAccount;
    }

    public void setWalletAlipayAccount(String walletAlipayAccount) {
        this.walletAlipayAccount = walletAlipayAccount;
    }

    public String getWalletWechatAccount() {
        return walletWechatAccount;
    }

    public void setWalletWechatAccount(String walletWechatAccount) {
        this.walletWechatAccount = walletWechatAccount;
    }

    /**
     * Returns the String typed as Object, as do the bank user name, bank name and recharge type
     * getters, so callers need a cast or toString.
     */
    public Object getWalletUserIdcode() {
        return walletUserIdcode;
    }

    public void setWalletUserIdcode(String walletUserIdcode) {
        this.walletUserIdcode = walletUserIdcode;
    }

    public String getWalletUserName() {
        return walletUserName;
    }

    public void setWalletUserName(String walletUserName) {
        this.walletUserName = walletUserName;
    }

    public long getWalletCreateTime() {
        return walletCreateTime;
    }

    public void setWalletCreateTime(long walletCreateTime) {
        this.walletCreateTime = walletCreateTime;
    }

    public long getWalletModfiyTime() {
        return walletModfiyTime;
    }

    public void setWalletModfiyTime(long walletModfiyTime) {
        this.walletModfiyTime = walletModfiyTime;
    }

    public long getWalletFreightAccount() {
        return walletFreightAccount;
    }

    public void setWalletFreightAccount(long walletFreightAccount) {
        this.walletFreightAccount = walletFreightAccount;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    public Object getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public Object getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(long bankAccount) {
        this.bankAccount = bankAccount;
    }

    public Object getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public Object getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order and write calls here define the parcel layout the Parcel constructor reads,
     * so a new field must be added at the same position in both places. writeLong has no null
     * form. writeString accepts null, and readString in the constructor returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeLong(walletExtractAmount);
        dest.writeLong(walletUseAmount);
        dest.writeLong(walletFreezeAmount);
        dest.writeLong(walletRunerAmount);
        dest.writeLong(walletAgentAmount);
        dest.writeLong(walletStoreAmount);
        dest.writeLong(walletStoreAgentAmount);
        dest.writeLong(walletIntegral);
        dest.writeString(walletAlipayAccount);
        dest.writeString(walletWechatAccount);
        dest.writeString(walletUserIdcode);
        dest.writeString(walletUserName);
        dest.writeLong(walletCreateTime);
        dest.writeLong(walletModfiyTime);
        dest.writeLong(walletFreightAccount);
        dest.writeLong(agentId);
        dest.writeString(bankUserName);
        dest.writeLong(bankAccount);
        dest.writeString(bankName);
        dest.writeString(rechargeType);
    }
}
