/*
 * Holds a list of history records and has no logic of its own. Each ListBean entry keeps an id,
 * two payment-account strings, a worker name, two long times, an amount, a state and a uuid as
 * ints. Field names use snake_case and the accessors keep that spelling, so any code that matches
 * by name must use these exact names.
 */
package com.alvolix.distributor.entity;

import java.util.List;

public class WithdrawMoneyHistoryRecordBean {

    /**
     * Null until setList is called, and getList hands back the stored list itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String wallet_alipay_account;
        private String wallet_wechat_account;
        private String worker_name;
        private long wallet_create_time;
        private long wallet_mdf_time;
        /**
         * The amount is an int while the two times are longs. The class does no conversion, so
         * each value keeps whatever unit it was set with.
         */
        private int wallet_amount;
        /**
         * Kept as a raw int; this class defines no named states and does no checks on the value.
         */
        private int wallet_state;
        /**
         * Despite the name, this is a plain int, so it holds at most 32 bits and is parsed like
         * any other number.
         */
        private int uuid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getWorker_name() {
            return worker_name;
        }

        public void setWorker_name(String worker_name) {
            this.worker_name = worker_name;
        }

        public long getWallet_create_time() {
            return wallet_create_time;
        }

        public void setWallet_create_time(long wallet_create_time) {
            this.wallet_create_time = wallet_create_time;
        }

        public long getWallet_mdf_time() {
            return wallet_mdf_time;
        }

        public void setWallet_mdf_time(long wallet_mdf_time) {
            this.wallet_mdf_time = wallet_mdf_time;
        }

        public int getWallet_amount() {
            return wallet_amount;
        }

        public void setWallet_amount(int wallet_amount) {
            this.wallet_amount = wallet_amount;
        }

        public int getWallet_state() {
            return wallet_state;
        }

        public void setWallet_state(int wallet_state) {
            this.wallet_state = wallet_state;
        }

        public int getUuid() {
            return uuid;
        }

        public void setUuid(int uuid) {
            this.uuid = uuid;
        }
    }
}
