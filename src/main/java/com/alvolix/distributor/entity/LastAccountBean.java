/*
 * Carries one wallet account record as strings only: an id plus two account fields, a creation
 * time and an amount, each read and written through plain accessors.
 */
package com.alvolix.distributor.entity;

public class LastAccountBean {
    private String id;
    /**
     * The wallet fields start as empty strings while id starts null, so getId() can return null on
     * a new instance but the other getters cannot until a setter passes null.
     */
    private String wallet_alipay_account="";
    private String  wallet_wechat_account="";
    private String  wallet_create_time="";
    private String  wallet_amount="";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWallet_alipay_account() {
        return wallet_alipay_account;
    }

    public void setWallet_alipay_account(String wallet_alipay_account) {
        this.wallet_alipay_account = wallet_alipay_account;
    }

    public String getWallet_wechat_account() {
        return wallet_wechat_account;
    }

    public void setWallet_wechat_account(String wallet_wechat_account) {
        this.wallet_wechat_account = wallet_wechat_account;
    }

    public String getWallet_create_time() {
        return wallet_create_time;
    }

    public void setWallet_create_time(String wallet_create_time) {
        this.wallet_create_time = wallet_create_time;
    }

    public String getWallet_amount() {
        return wallet_amount;
    }

    public void setWallet_amount(String wallet_amount) {
        this.wallet_amount = wallet_amount;
    }
}
