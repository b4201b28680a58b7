/*
 * Holds one user's wallet figures (six Integer amounts and counts, four strings for payment
 * accounts, id code and name, and two long times) and passes them between Android components
 * through Parcelable. writeToParcel and the Parcel constructor handle the twelve fields in one
 * fixed order. CREATOR is the entry the platform uses to rebuild an instance from that layout.
 * Integer fields go through writeValue and readValue, so a null amount survives the round trip.
 * The two long times have no null form and read as 0 when never set.
 */
package com.alvolix.distributor.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserWallet implements Parcelable {


    /**
     * Boxed Integer rather than int, so it stays null until set. The same holds for every other
     * Integer field here, and toString prints such fields as null.
     */
    private Integer userId;
    //钱包提取金额
    private Integer walletExtractAmount;
    //钱包使用金额
    private Integer walletUseAmount;
    //钱包冻结金额
    private Integer walletFreezeAmount;
    //钱包积分
    private Integer walletIntegral;
    //钱包绑定支付宝账户
    private String walletAlipayAccount;
    //钱包绑定微信账户
    private String walletWechatAccount;
    //钱包用户身份证号
    private String walletUserIdcode;
    //钱包用户姓名
    private String walletUserName;
    //钱包创建时间
    private long walletCreateTime;
    //钱包最后修改时间
    private long walletModfiyTime;
    /**
     * Kept last in the parcel layout, after the two long times, in both writeToParcel and the
     * Parcel constructor, even though its comment-less declaration sits with the other fields.
     */
    private Integer walletRunerAmount;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getWalletExtractAmount() {
        return walletExtractAmount;
    }

    public void setWalletExtractAmount(Integer walletExtractAmount) {
        this.walletExtractAmount = walletExtractAmount;
    }

    public Integer getWalletUseAmount() {
        return walletUseAmount;
    }

    public void setWalletUseAmount(Integer walletUseAmount) {
        this.walletUseAmount = walletUseAmount;
    }

    public Integer getWalletFreezeAmount() {
        return walletFreezeAmount;
    }

    public void setWalletFreezeAmount(Integer walletFreezeAmount) {
        this.walletFreezeAmount = walletFreezeAmount;
    }

    public Integer getWalletIntegral() {
        return walletIntegral;
    }

    public void setWalletIntegral(Integer walletIntegral) {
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

    public String getWalletUserIdcode() {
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

    public Integer getWalletRunerAmount() {
        return walletRunerAmount;
    }

    public void setWalletRunerAmount(Integer walletRunerAmount) {
        this.walletRunerAmount = walletRunerAmount;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor must read fields back in exactly this order and with matching calls.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * read. writeValue tags each Integer with its type, so a null is preserved, while writeLong
     * has no null case.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.userId);
        dest.writeValue(this.walletExtractAmount);
        dest.writeValue(this.walletUseAmount);
        dest.writeValue(this.walletFreezeAmount);
        dest.writeValue(this.walletIntegral);
        dest.writeString(this.walletAlipayAccount);
        dest.writeString(this.walletWechatAccount);
        dest.writeString(this.walletUserIdcode);
        dest.writeString(this.walletUserName);
        dest.writeLong(this.walletCreateTime);
        dest.writeLong(this.walletModfiyTime);
        dest.writeValue(this.walletRunerAmount);
    }

    /**
     * Lets code build an empty wallet and fill it through setters; Integer and String fields start
     * null and the longs start at 0.
     */
    public UserWallet() {
    }

    /**
     * Mirrors writeToParcel step for step, and the cast from readValue yields null where a null
     * Integer was written. Being protected, it is reached from outside the package and subclasses
     * only through CREATOR.
     */
    protected UserWallet(Parcel in) {
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.walletExtractAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.walletUseAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.walletFreezeAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.walletIntegral = (Integer) in.readValue(Integer.class.getClassLoader());
        this.walletAlipayAccount = in.readString();
        this.walletWechatAccount = in.readString();
        this.walletUserIdcode = in.readString();
        this.walletUserName = in.readString();
        this.walletCreateTime = in.readLong();
        this.walletModfiyTime = in.readLong();
        this.walletRunerAmount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Parcelable.Creator<UserWallet> CREATOR = new Parcelable.Creator<UserWallet>() {
        @Override
        public UserWallet createFromParcel(Parcel source) {
            return new UserWallet(source);
        }

        @Override
        public UserWallet[] newArray(int size) {
            return new UserWallet[size];
        }
    };

    /**
     * Prints every field, including the account strings, id code and name, so any log of this
     * output carries them too.
     */
    @Override
    public String toString() {
        return "UserWallet{" +
                "userId=" + userId +
                ", walletExtractAmount=" + walletExtractAmount +
                ", walletUseAmount=" + walletUseAmount +
                ", walletFreezeAmount=" + walletFreezeAmount +
                ", walletIntegral=" + walletIntegral +
                ", walletAlipayAccount='" + walletAlipayAccount + '\'' +
                ", walletWechatAccount='" + walletWechatAccount + '\'' +
                ", walletUserIdcode='" + walletUserIdcode + '\'' +
                ", walletUserName='" + walletUserName + '\'' +
                ", walletCreateTime=" + walletCreateTime +
                ", walletModfiyTime=" + walletModfiyTime +
                ", walletRunerAmount=" + walletRunerAmount +
                '}';
    }
}
