/*
 * Holds one page of package records from a paged listing: four int paging counters plus a list of
 * ListBean entries. Each entry carries its own list of PackageInfoDsListBean items. The classes
 * are plain holders with no logic, so nothing here checks that curSize matches the list length or
 * that pageId and pageSize agree with totalCount.
 */
package com.alvolix.distributor.entity;

import java.util.List;

public class WaitAssignBoxListBean {


    /**
     * Plain ints default to 0, so a counter that was never set reads as 0 rather than null.
     */
    private int curSize;
    private int pageId;
    private int pageSize;
    private int totalCount;
    /**
     * Stays null until set, so callers iterating it must handle null as well as an empty list.
     */
    private List<ListBean> list;

    public int getCurSize() {
        return curSize;
    }

    public void setCurSize(int curSize) {
        this.curSize = curSize;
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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One package record with numeric ids, several long times, receiver name and phone strings,
     * and a nested list. getDsList returns the same list reference that was stored, not a copy.
     */
    public static class ListBean {

        private int packageCreateUser;
        private long packageGct;
        private int packageId;
        private String packageName;
        private long packageOrderMaxGct;
        private int packageOrderState;
        private String packageReceiveUser;
        private String packageReceiveUserName;
        private String packageReceiveUserPhone;

        /**
         * Its backing field packageGmt is declared further down, after these accessors; Java lets
         * methods use a field declared later in the class body.
         */
        public long getPackageGmt() {
            return packageGmt;
        }

        public void setPackageGmt(long packageGmt) {
            this.packageGmt = packageGmt;
        }

        private long packageGmt;

        public String getPackageReceiveUser() {
            return packageReceiveUser;
        }

        public void setPackageReceiveUser(String packageReceiveUser) {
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

        /**
         * Null until setDsList is called, and the setter stores the given reference directly, so
         * later changes to that list show through getDsList.
         */
        private List<PackageInfoDsListBean> dsList;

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

        public long getPackageOrderMaxGct() {
            return packageOrderMaxGct;
        }

        public void setPackageOrderMaxGct(long packageOrderMaxGct) {
            this.packageOrderMaxGct = packageOrderMaxGct;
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

        public void setDsList(List<PackageInfoDsListBean> dsList) {
            this.dsList = dsList;
        }


    }
}
