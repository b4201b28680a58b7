/*
 * Holds one page of stream records together with paging figures: curSize, pageId, pageSize and
 * totalCount as ints, plus a list of ListBean entries. Callers fill and read it through setters
 * and getters that store and return values unchanged, with no computation or copying. Unset ints
 * read 0, and the list reads null until setList runs.
 */
package com.alvolix.distributor.entity;

import java.util.List;

public class IncomeTurnoverListBean {

    /**
     * curSize is stored on its own and not taken from list.size(); a bean with curSize 10 and a
     * 7-element list is kept as given.
     */
    private int curSize;
    private int pageId;
    /**
     * pageId and pageSize are stored as given; nothing checks that pageSize is positive or that
     * pageId lies within totalCount.
     */
    private int pageSize;
    private int totalCount;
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

    /**
     * Returns the stored list itself, so changes made through it alter this bean, and it is null
     * until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One stream entry, static nested so it is created without an outer instance; its fields are
     * independent and unvalidated.
     */
    public static class ListBean {

        /**
         * streamAmount and streamDirection are separate ints; nothing here adjusts the amount's
         * sign by the direction.
         */
        private int streamAmount;
        private int streamDirection;
        private int streamId;
        private int streamOrderId;
        private int streamOrderType;
        private String streamRemark;
        private int streamSource;
        private int streamState;
        private int streamTarget;
        /**
         * streamTime is a long, the only 64-bit field in the record; unset, it reads 0.
         */
        private long streamTime;
        private int streamUserId;
        /**
         * streamUserId and streamUserType are stored apart; nothing checks that a type goes with a
         * given id.
         */
        private int streamUserType;

        public int getStreamAmount() {
            return streamAmount;
        }

        public void setStreamAmount(int streamAmount) {
            this.streamAmount = streamAmount;
        }

        public int getStreamDirection() {
            return streamDirection;
        }

        public void setStreamDirection(int streamDirection) {
            this.streamDirection = streamDirection;
        }

        public int getStreamId() {
            return streamId;
        }

        public void setStreamId(int streamId) {
            this.streamId = streamId;
        }

        public int getStreamOrderId() {
            return streamOrderId;
        }

        public void setStreamOrderId(int streamOrderId) {
            this.streamOrderId = streamOrderId;
        }

        public int getStreamOrderType() {
            return streamOrderType;
        }

        public void setStreamOrderType(int streamOrderType) {
            this.streamOrderType = streamOrderType;
        }

        public String getStreamRemark() {
            return streamRemark;
        }

        public void setStreamRemark(String streamRemark) {
            this.streamRemark = streamRemark;
        }

        public int getStreamSource() {
            return streamSource;
        }

        public void setStreamSource(int streamSource) {
            this.streamSource = streamSource;
        }

        public int getStreamState() {
            return streamState;
        }

        public void setStreamState(int streamState) {
            this.streamState = streamState;
        }

        public int getStreamTarget() {
            return streamTarget;
        }

        public void setStreamTarget(int streamTarget) {
            this.streamTarget = streamTarget;
        }

        public long getStreamTime() {
            return streamTime;
        }

        public void setStreamTime(long streamTime) {
            this.streamTime = streamTime;
        }

        public int getStreamUserId() {
            return streamUserId;
        }

        public void setStreamUserId(int streamUserId) {
            this.streamUserId = streamUserId;
        }

        public int getStreamUserType() {
            return streamUserType;
        }

        public void setStreamUserType(int streamUserType) {
            this.streamUserType = streamUserType;
        }
    }
}
