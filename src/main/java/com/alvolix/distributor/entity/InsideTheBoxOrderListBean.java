/*
 * Holds a package record together with one page of orders as a plain data tree with no logic of
 * its own. The outer object links two nested beans: PackageInfoBean describes the package and its
 * dsList entries, and OrderListBean carries paging counters plus the Order items. Every field is
 * reached only through its getter and setter, so values stay at Java defaults (zero, null) until
 * something sets them. Each nested bean and list can be null on a freshly made instance.
 */
package com.alvolix.distributor.entity;

import java.util.List;

public class InsideTheBoxOrderListBean {

    /**
     * Both references start null, so callers of getPackageInfo() or getOrderList() on a partly
     * filled object must allow for that.
     */
    private PackageInfoBean packageInfo;
    private OrderListBean orderList;
    public PackageInfoBean getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfoBean packageInfo) {
        this.packageInfo = packageInfo;
    }

    public OrderListBean getOrderList() {
        return orderList;
    }

    public void setOrderList(OrderListBean orderList) {
        this.orderList = orderList;
    }



    /**
     * Static nested class, so it can be created without an outer instance. Numeric ids and states
     * are raw ints and longs with no range checks, so any value passed to a setter is stored
     * unchanged.
     */
    public static class PackageInfoBean {

        private int packageId;
        private String packageName;
        private int packageCreateUser;
        /**
         * These long fields hold whatever numbers are set; nothing in this class converts or
         * compares them.
         */
        private long packageGct;
        private long packageGmt;
        private long packageOrderMaxGct;
        private int packageReceiveUser;
        private String packageReceiveUserName;
        private String packageReceiveUserPhone;
        private int packageOrderState;
        /**
         * Stays null until setDsList is called; no empty list is created by default.
         */
        private List<PackageInfoDsListBean> dsList;

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getPackageCreateUser() {
            return packageCreateUser;
        }

        public void setPackageCreateUser(int packageCreateUser) {
            this.packageCreateUser = packageCreateUser;
        }

        public long getPackageGct() {
            return packageGct;
        }

        public void setPackageGct(long packageGct) {
            this.packageGct = packageGct;
        }

        public long getPackageGmt() {
            return packageGmt;
        }

        public void setPackageGmt(long packageGmt) {
            this.packageGmt = packageGmt;
        }

        public long getPackageOrderMaxGct() {
            return packageOrderMaxGct;
        }

        public void setPackageOrderMaxGct(long packageOrderMaxGct) {
            this.packageOrderMaxGct = packageOrderMaxGct;
        }

        public int getPackageReceiveUser() {
            return packageReceiveUser;
        }

        public void setPackageReceiveUser(int packageReceiveUser) {
            this.packageReceiveUser = packageReceiveUser;
        }

        public String getPackageReceiveUserName() {
            return packageReceiveUserName;
        }

        public void setPackageReceiveUserName(String packageReceiveUserName) {
            this.packageReceiveUserName = packageReceiveUserName;
        }

        public String getPackageReceiveUserPhone() {
            return packageReceiveUserPhone;
        }

        public void setPackageReceiveUserPhone(String packageReceiveUserPhone) {
            this.packageReceiveUserPhone = packageReceiveUserPhone;
        }

        public int getPackageOrderState() {
            return packageOrderState;
        }

        public void setPackageOrderState(int packageOrderState) {
            this.packageOrderState = packageOrderState;
        }

        public List<PackageInfoDsListBean> getDsList() {
            return dsList;
        }

        /**
         * Keeps the passed list reference itself rather than a copy, so later edits by the caller
         * to that list show up through getDsList().
         */
        public void setDsList(List<PackageInfoDsListBean> dsList) {
            this.dsList = dsList;
        }

       
    }

    /**
     * One page of orders: pageId and pageSize identify the page, curSize and totalCount are counts
     * stored as given, and list holds the items. None of these are checked against each other, so
     * curSize need not match list.size().
     */
    public static class OrderListBean {

        private int curSize;
        /**
         * These fields are typed Object, so they accept any value, and a caller must cast or
         * inspect the matching getter's result before using it.
         */
        private Object exclUrl;
        private Object isClose;
        private Object map;
        private int pageId;
        private int pageSize;
        private Object rechageType;
        private Object strMap;
        private int totalCount;
        private List<Order> list;

        public int getCurSize() {
            return curSize;
        }

        public void setCurSize(int curSize) {
            this.curSize = curSize;
        }

        public Object getExclUrl() {
            return exclUrl;
        }

        public void setExclUrl(Object exclUrl) {
            this.exclUrl = exclUrl;
        }

        public Object getIsClose() {
            return isClose;
        }

        public void setIsClose(Object isClose) {
            this.isClose = isClose;
        }

        public Object getMap() {
            return map;
        }

        public void setMap(Object map) {
            this.map = map;
        }

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public Object getRechageType() {
            return rechageType;
        }

        public void setRechageType(Object rechageType) {
            this.rechageType = rechageType;
        }

        public Object getStrMap() {
            return strMap;
        }

        public void setStrMap(Object strMap) {
            this.strMap = strMap;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<Order> getList() {
            return list;
        }

        /**
         * Stores the reference as is; a null list stays null.
         */
        public void setList(List<Order> list) {
            this.list = list;
        }
    }
}
