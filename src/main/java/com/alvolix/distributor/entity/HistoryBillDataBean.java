/*
 * Holds one response carrying an int status, a text message and a data block, where the data block
 * pairs four int summary figures with a list of per-order records. A caller fills the outer bean,
 * the nested DataBean and each ListBean through setters, then reads them back through getData(),
 * getList() and the record getters. Nothing is computed, checked or copied, so every value read
 * back is exactly the one last stored. Unset fields keep Java defaults of 0, 0.0 or null. No call
 * order is required, but getData() and getList() return null until their setters run.
 */
package com.alvolix.distributor.entity;

import java.util.List;

/**
 * Top-level wrapper with no constructor of its own, so the implicit no-argument one builds an
 * instance with status 0 and both message and data null.
 */
public class HistoryBillDataBean {

    /**
     * Kept as a raw int; no code here maps particular values to success or failure, so a caller
     * that never sets it reads 0.
     */
    private int status;
    /**
     * Null until setMessage is called; getMessage returns whatever reference was stored, null
     * included.
     */
    private String message;
    /**
     * The only link from the wrapper to the summary figures and order list; a chain such as
     * getData().getList() throws NullPointerException while this is still null.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored DataBean itself, so setters called on the result change what later
     * getData() calls see.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference with no copy or null check; passing null clears the data block.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean needs no enclosing HistoryBillDataBean and can be created on
     * its own as new HistoryBillDataBean.DataBean(), then attached with setData.
     */
    public static class DataBean {

        /**
         * The four summary ints are stored independently of list: nothing recomputes totalCount or
         * totalAmount from the entries, so a DataBean with totalCount 120 and a list of 20 records
         * is kept exactly as given.
         */
        private int totalAmount;
        /**
         * Nothing here requires todayCount to be at most totalCount, or todayAmount to be at most
         * totalAmount; each value is set and read separately.
         */
        private int todayCount;
        private int totalCount;
        private int todayAmount;
        /**
         * Null until setList runs, so callers that iterate it must tell a null list apart from an
         * empty one.
         */
        private List<ListBean> list;

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getTodayCount() {
            return todayCount;
        }

        public void setTodayCount(int todayCount) {
            this.todayCount = todayCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTodayAmount() {
            return todayAmount;
        }

        public void setTodayAmount(int todayAmount) {
            this.todayAmount = todayAmount;
        }

        /**
         * Returns the stored list reference, not a copy, so adding or removing elements through
         * the result changes this DataBean's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list as is; later changes the caller makes to that list show through
         * getList().
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record of the list, static nested inside DataBean, so it can be created as new
         * HistoryBillDataBean.DataBean.ListBean() without any outer instance. Every field is
         * independent and has a plain getter and setter, with no validation or derived value.
         */
        public static class ListBean {

            /**
             * orderId, storeId, userId and areaAgentId are ints, so an unset id reads 0 and cannot
             * be told apart from a stored 0.
             */
            private int orderId;
            private int storeId;
            /**
             * storeName is kept alongside storeId with nothing linking the two; changing one
             * leaves the other unchanged.
             */
            private String storeName;
            private int userId;
            private int areaAgentId;
            /**
             * orderState is a raw int; no code here names or checks its allowed values.
             */
            private int orderState;
            /**
             * orderNumber is a String kept apart from the int orderId; neither is derived from the
             * other.
             */
            private String orderNumber;
            private String orderTitle;
            private int orderGoodsCount;
            /**
             * The order amount fields from here on are separate ints with no arithmetic between
             * them. For instance, orderPayAmount is not computed as orderGoodsAmount plus
             * orderFreightAmount, so a record holding 500, 450 and 30 stays that way. Each field
             * holds values up to 2147483647.
             */
            private int orderEstimateAmount;
            private int orderSumAmount;
            private int orderTotalAmount;
            private int orderPayAmount;
            private int orderGoodsAmount;
            private int orderFreightAmount;
            private int orderAttachAmount;
            private int orderGoodsCostAmount;
            /**
             * Fields typed Object, like this one, accept a value of any type and return it
             * unchanged; a caller must check its runtime type with instanceof before casting, or a
             * wrong cast throws ClassCastException.
             */
            private Object orderActiveContent;
            private int orderActiveAmount;
            private Object orderActiveId;
            private Object orderActiveType;
            /**
             * orderPayDiscostAmount is an int like the other amounts and is not applied to any of
             * them here.
             */
            private int orderPayDiscostAmount;
            private int orderTransportType;
            private int orderTransportId;
            /**
             * The runner name and phone are Strings stored independently of orderTransportId;
             * setting the id does not fill them.
             */
            private String orderTransportRunerName;
            private String orderTransportRunerPhone;
            private int orderTransportState;
            private String orderUserAddress;
            private String orderUserName;
            private String orderUserPhone;
            private int orderUserSex;
            /**
             * Latitude and longitude are doubles defaulting to 0.0, so a record whose coordinates
             * were never set reads as the point 0.0, 0.0.
             */
            private double orderUserLat;
            private double orderUserLon;
            private int orderUserUrge;
            /**
             * orderUserExpectTime is a long, kept apart from the String orderUserExpectDate below;
             * neither is converted to or checked against the other.
             */
            private long orderUserExpectTime;
            private String orderUserExpectDate;
            /**
             * orderGct and orderGmt are longs, wide enough for values past the int limit of
             * 2147483647; unset, they read 0.
             */
            private long orderGct;
            private long orderGmt;
            /**
             * Unlike the long-typed time fields, orderFinshTime is an Object, so it may hold null,
             * a number or text, and its reader must test the type before use.
             */
            private Object orderFinshTime;
            private int orderExceptionState;
            private int orderDistance;
            private int orderWeight;
            private int orderRefundState;
            private String orderPayRemark;
            private long orderPayTime;
            /**
             * orderTranspoetAmount, orderStoreAmount, orderAgentAdmount and orderAdminAmount are
             * separate ints; nothing checks that they add up to any order total.
             */
            private int orderTranspoetAmount;
            private int orderStoreAmount;
            private int orderAgentAdmount;
            private int orderAdminAmount;
            /**
             * orderSettlementDate is a long like orderPayTime above; both default to 0 when not
             * set.
             */
            private long orderSettlementDate;
            private Object orderExpressId;
            private Object orderExpressNo;
            private int orderStationAmount;
            private int stationId;
            /**
             * expectTime is a separate long from orderUserExpectTime; the two can differ and
             * neither updates the other.
             */
            private long expectTime;
            private Object orderMark;
            private int orderBespeak;
            private int orderIsEvaluate;
            private int orderIsNative;
            private Object touchId;
            private int packageFee;
            /**
             * This and the other underscore-named fields keep the underscore in their accessor
             * names, such as getAdvertise_state and setAdvertise_state, so code reaching them by
             * property name must use that exact spelling.
             */
            private int advertise_state;
            private int couponReduceMoney;
            private Object cupboard_state;
            private Object goodsOrderItme;
            private Object qccode_img;
            private Object cupboard_img;
            /**
             * meal_code is a String, so any leading zeros or letters in a code are kept exactly as
             * stored.
             */
            private String meal_code;
            private Object payType;
            /**
             * separateSum is an int, while separateFinishTime next to it is an Object; the two are
             * not linked.
             */
            private int separateSum;
            private Object separateFinishTime;
            /**
             * These underscore-named amounts are distinct fields from the camelCase ones above.
             * store_amount and orderStoreAmount, or station_amount and orderStationAmount, can
             * hold different values, and no code copies one to the other.
             */
            private int agent_amount;
            private int agent_separate_amount;
            private int station_amount;
            private int runner_amount;
            private int store_amount;
            /**
             * arrival_status is a raw int with no defined values here; unset, it reads 0.
             */
            private int arrival_status;
            private int payServiceFee;
            /**
             * The serial, refund, pay and merchant numbers are Strings, kept as text rather than
             * parsed into numbers.
             */
            private String serialNumber;
            private String refundNumber;
            private String payNumber;
            private String merchantNumber;
            /**
             * schoolId, buildingId and canteenId are int ids that default to 0 when unset.
             */
            private int schoolId;
            private int buildingId;
            private int canteenId;
            /**
             * The last Object-typed field; like the others, it returns exactly what
             * setOrderSettlementType stored, null included.
             */
            private Object orderSettlementType;

            /**
             * Accessors from here on each read or write one field with no checks, conversion or
             * side effects, so values pass through unchanged.
             */
            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getAreaAgentId() {
                return areaAgentId;
            }

            public void setAreaAgentId(int areaAgentId) {
                this.areaAgentId = areaAgentId;
            }

            public int getOrderState() {
                return orderState;
            }

            public void setOrderState(int orderState) {
                this.orderState = orderState;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getOrderTitle() {
                return orderTitle;
            }

            public void setOrderTitle(String orderTitle) {
                this.orderTitle = orderTitle;
            }

            public int getOrderGoodsCount() {
                return orderGoodsCount;
            }

            public void setOrderGoodsCount(int orderGoodsCount) {
                this.orderGoodsCount = orderGoodsCount;
            }

            public int getOrderEstimateAmount() {
                return orderEstimateAmount;
            }

            public void setOrderEstimateAmount(int orderEstimateAmount) {
                this.orderEstimateAmount = orderEstimateAmount;
            }

            public int getOrderSumAmount() {
                return orderSumAmount;
            }

            public void setOrderSumAmount(int orderSumAmount) {
                this.orderSumAmount = orderSumAmount;
            }

            public int getOrderTotalAmount() {
                return orderTotalAmount;
            }

            public void setOrderTotalAmount(int orderTotalAmount) {
                this.orderTotalAmount = orderTotalAmount;
            }

            public int getOrderPayAmount() {
                return orderPayAmount;
            }

            public void setOrderPayAmount(int orderPayAmount) {
                this.orderPayAmount = orderPayAmount;
            }

            public int getOrderGoodsAmount() {
                return orderGoodsAmount;
            }

            public void setOrderGoodsAmount(int orderGoodsAmount) {
                this.orderGoodsAmount = orderGoodsAmount;
            }

            public int getOrderFreightAmount() {
                return orderFreightAmount;
            }

            public void setOrderFreightAmount(int orderFreightAmount) {
                this.orderFreightAmount = orderFreightAmount;
            }

            public int getOrderAttachAmount() {
                return orderAttachAmount;
            }

            public void setOrderAttachAmount(int orderAttachAmount) {
                this.orderAttachAmount = orderAttachAmount;
            }

            public int getOrderGoodsCostAmount() {
                return orderGoodsCostAmount;
            }

            public void setOrderGoodsCostAmount(int orderGoodsCostAmount) {
                this.orderGoodsCostAmount = orderGoodsCostAmount;
            }

            /**
             * Returns the stored Object as is; cast it only after an instanceof check.
             */
            public Object getOrderActiveContent() {
                return orderActiveContent;
            }

            public void setOrderActiveContent(Object orderActiveContent) {
                this.orderActiveContent = orderActiveContent;
            }

            public int getOrderActiveAmount() {
                return orderActiveAmount;
            }

            public void setOrderActiveAmount(int orderActiveAmount) {
                this.orderActiveAmount = orderActiveAmount;
            }

            public Object getOrderActiveId() {
                return orderActiveId;
            }

            public void setOrderActiveId(Object orderActiveId) {
                this.orderActiveId = orderActiveId;
            }

            public Object getOrderActiveType() {
                return orderActiveType;
            }

            public void setOrderActiveType(Object orderActiveType) {
                this.orderActiveType = orderActiveType;
            }

            public int getOrderPayDiscostAmount() {
                return orderPayDiscostAmount;
            }

            public void setOrderPayDiscostAmount(int orderPayDiscostAmount) {
                this.orderPayDiscostAmount = orderPayDiscostAmount;
            }

            public int getOrderTransportType() {
                return orderTransportType;
            }

            public void setOrderTransportType(int orderTransportType) {
                this.orderTransportType = orderTransportType;
            }

            public int getOrderTransportId() {
                return orderTransportId;
            }

            public void setOrderTransportId(int orderTransportId) {
                this.orderTransportId = orderTransportId;
            }

            public String getOrderTransportRunerName() {
                return orderTransportRunerName;
            }

            public void setOrderTransportRunerName(String orderTransportRunerName) {
                this.orderTransportRunerName = orderTransportRunerName;
            }

            public String getOrderTransportRunerPhone() {
                return orderTransportRunerPhone;
            }

            public void setOrderTransportRunerPhone(String orderTransportRunerPhone) {
                this.orderTransportRunerPhone = orderTransportRunerPhone;
            }

            public int getOrderTransportState() {
                return orderTransportState;
            }

            public void setOrderTransportState(int orderTransportState) {
                this.orderTransportState = orderTransportState;
            }

            public String getOrderUserAddress() {
                return orderUserAddress;
            }

            public void setOrderUserAddress(String orderUserAddress) {
                this.orderUserAddress = orderUserAddress;
            }

            public String getOrderUserName() {
                return orderUserName;
            }

            public void setOrderUserName(String orderUserName) {
                this.orderUserName = orderUserName;
            }

            public String getOrderUserPhone() {
                return orderUserPhone;
            }

            public void setOrderUserPhone(String orderUserPhone) {
                this.orderUserPhone = orderUserPhone;
            }

            public int getOrderUserSex() {
                return orderUserSex;
            }

            public void setOrderUserSex(int orderUserSex) {
                this.orderUserSex = orderUserSex;
            }

            /**
             * Returns 0.0 when setOrderUserLat was never called.
             */
            public double getOrderUserLat() {
                return orderUserLat;
            }

            public void setOrderUserLat(double orderUserLat) {
                this.orderUserLat = orderUserLat;
            }

            public double getOrderUserLon() {
                return orderUserLon;
            }

            public void setOrderUserLon(double orderUserLon) {
                this.orderUserLon = orderUserLon;
            }

            public int getOrderUserUrge() {
                return orderUserUrge;
            }

            public void setOrderUserUrge(int orderUserUrge) {
                this.orderUserUrge = orderUserUrge;
            }

            public long getOrderUserExpectTime() {
                return orderUserExpectTime;
            }

            public void setOrderUserExpectTime(long orderUserExpectTime) {
                this.orderUserExpectTime = orderUserExpectTime;
            }

            public String getOrderUserExpectDate() {
                return orderUserExpectDate;
            }

            public void setOrderUserExpectDate(String orderUserExpectDate) {
                this.orderUserExpectDate = orderUserExpectDate;
            }

            public long getOrderGct() {
                return orderGct;
            }

            public void setOrderGct(long orderGct) {
                this.orderGct = orderGct;
            }

            public long getOrderGmt() {
                return orderGmt;
            }

            public void setOrderGmt(long orderGmt) {
                this.orderGmt = orderGmt;
            }

            /**
             * Returns whatever object was stored, so callers comparing it with the long time
             * fields must convert it themselves.
             */
            public Object getOrderFinshTime() {
                return orderFinshTime;
            }

            public void setOrderFinshTime(Object orderFinshTime) {
                this.orderFinshTime = orderFinshTime;
            }

            public int getOrderExceptionState() {
                return orderExceptionState;
            }

            public void setOrderExceptionState(int orderExceptionState) {
                this.orderExceptionState = orderExceptionState;
            }

            public int getOrderDistance() {
                return orderDistance;
            }

            public void setOrderDistance(int orderDistance) {
                this.orderDistance = orderDistance;
            }

            public int getOrderWeight() {
                return orderWeight;
            }

            public void setOrderWeight(int orderWeight) {
                this.orderWeight = orderWeight;
            }

            public int getOrderRefundState() {
                return orderRefundState;
            }

            public void setOrderRefundState(int orderRefundState) {
                this.orderRefundState = orderRefundState;
            }

            public String getOrderPayRemark() {
                return orderPayRemark;
            }

            public void setOrderPayRemark(String orderPayRemark) {
                this.orderPayRemark = orderPayRemark;
            }

            public long getOrderPayTime() {
                return orderPayTime;
            }

            public void setOrderPayTime(long orderPayTime) {
                this.orderPayTime = orderPayTime;
            }

            public int getOrderTranspoetAmount() {
                return orderTranspoetAmount;
            }

            public void setOrderTranspoetAmount(int orderTranspoetAmount) {
                this.orderTranspoetAmount = orderTranspoetAmount;
            }

            public int getOrderStoreAmount() {
                return orderStoreAmount;
            }

            public void setOrderStoreAmount(int orderStoreAmount) {
                this.orderStoreAmount = orderStoreAmount;
            }

            public int getOrderAgentAdmount() {
                return orderAgentAdmount;
            }

            public void setOrderAgentAdmount(int orderAgentAdmount) {
                this.orderAgentAdmount = orderAgentAdmount;
            }

            public int getOrderAdminAmount() {
                return orderAdminAmount;
            }

            public void setOrderAdminAmount(int orderAdminAmount) {
                this.orderAdminAmount = orderAdminAmount;
            }

            public long getOrderSettlementDate() {
                return orderSettlementDate;
            }

            public void setOrderSettlementDate(long orderSettlementDate) {
                this.orderSettlementDate = orderSettlementDate;
            }

            public Object getOrderExpressId() {
                return orderExpressId;
            }

            public void setOrderExpressId(Object orderExpressId) {
                this.orderExpressId = orderExpressId;
            }

            public Object getOrderExpressNo() {
                return orderExpressNo;
            }

            public void setOrderExpressNo(Object orderExpressNo) {
                this.orderExpressNo = orderExpressNo;
            }

            public int getOrderStationAmount() {
                return orderStationAmount;
            }

            public void setOrderStationAmount(int orderStationAmount) {
                this.orderStationAmount = orderStationAmount;
            }

            public int getStationId() {
                return stationId;
            }

            public void setStationId(int stationId) {
                this.stationId = stationId;
            }

            public long getExpectTime() {
                return expectTime;
            }

            public void setExpectTime(long expectTime) {
                this.expectTime = expectTime;
            }

            public Object getOrderMark() {
                return orderMark;
            }

            public void setOrderMark(Object orderMark) {
                this.orderMark = orderMark;
            }

            public int getOrderBespeak() {
                return orderBespeak;
            }

            public void setOrderBespeak(int orderBespeak) {
                this.orderBespeak = orderBespeak;
            }

            public int getOrderIsEvaluate() {
                return orderIsEvaluate;
            }

            public void setOrderIsEvaluate(int orderIsEvaluate) {
                this.orderIsEvaluate = orderIsEvaluate;
            }

            public int getOrderIsNative() {
                return orderIsNative;
            }

            public void setOrderIsNative(int orderIsNative) {
                this.orderIsNative = orderIsNative;
            }

            public Object getTouchId() {
                return touchId;
            }

            public void setTouchId(Object touchId) {
                this.touchId = touchId;
            }

            public int getPackageFee() {
                return packageFee;
            }

            public void setPackageFee(int packageFee) {
                this.packageFee = packageFee;
            }

            public int getAdvertise_state() {
                return advertise_state;
            }

            public void setAdvertise_state(int advertise_state) {
                this.advertise_state = advertise_state;
            }

            public int getCouponReduceMoney() {
                return couponReduceMoney;
            }

            public void setCouponReduceMoney(int couponReduceMoney) {
                this.couponReduceMoney = couponReduceMoney;
            }

            public Object getCupboard_state() {
                return cupboard_state;
            }

            public void setCupboard_state(Object cupboard_state) {
                this.cupboard_state = cupboard_state;
            }

            /**
             * Typed Object rather than a list type, so iterating its contents needs a type check
             * and cast first.
             */
            public Object getGoodsOrderItme() {
                return goodsOrderItme;
            }

            public void setGoodsOrderItme(Object goodsOrderItme) {
                this.goodsOrderItme = goodsOrderItme;
            }

            public Object getQccode_img() {
                return qccode_img;
            }

            public void setQccode_img(Object qccode_img) {
                this.qccode_img = qccode_img;
            }

            public Object getCupboard_img() {
                return cupboard_img;
            }

            public void setCupboard_img(Object cupboard_img) {
                this.cupboard_img = cupboard_img;
            }

            /**
             * Returns the code text exactly as stored, or null if it was never set.
             */
            public String getMeal_code() {
                return meal_code;
            }

            public void setMeal_code(String meal_code) {
                this.meal_code = meal_code;
            }

            public Object getPayType() {
                return payType;
            }

            public void setPayType(Object payType) {
                this.payType = payType;
            }

            public int getSeparateSum() {
                return separateSum;
            }

            public void setSeparateSum(int separateSum) {
                this.separateSum = separateSum;
            }

            public Object getSeparateFinishTime() {
                return separateFinishTime;
            }

            public void setSeparateFinishTime(Object separateFinishTime) {
                this.separateFinishTime = separateFinishTime;
            }

            public int getAgent_amount() {
                return agent_amount;
            }

            public void setAgent_amount(int agent_amount) {
                this.agent_amount = agent_amount;
            }

            public int getAgent_separate_amount() {
                return agent_separate_amount;
            }

            public void setAgent_separate_amount(int agent_separate_amount) {
                this.agent_separate_amount = agent_separate_amount;
            }

            public int getStation_amount() {
                return station_amount;
            }

            public void setStation_amount(int station_amount) {
                this.station_amount = station_amount;
            }

            public int getRunner_amount() {
                return runner_amount;
            }

            public void setRunner_amount(int runner_amount) {
                this.runner_amount = runner_amount;
            }

            public int getStore_amount() {
                return store_amount;
            }

            public void setStore_amount(int store_amount) {
                this.store_amount = store_amount;
            }

            public int getArrival_status() {
                return arrival_status;
            }

            public void setArrival_status(int arrival_status) {
                this.arrival_status = arrival_status;
            }

            public int getPayServiceFee() {
                return payServiceFee;
            }

            public void setPayServiceFee(int payServiceFee) {
                this.payServiceFee = payServiceFee;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public String getRefundNumber() {
                return refundNumber;
            }

            public void setRefundNumber(String refundNumber) {
                this.refundNumber = refundNumber;
            }

            public String getPayNumber() {
                return payNumber;
            }

            public void setPayNumber(String payNumber) {
                this.payNumber = payNumber;
            }

            public String getMerchantNumber() {
                return merchantNumber;
            }

            public void setMerchantNumber(String merchantNumber) {
                this.merchantNumber = merchantNumber;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public int getBuildingId() {
                return buildingId;
            }

            public void setBuildingId(int buildingId) {
                this.buildingId = buildingId;
            }

            public int getCanteenId() {
                return canteenId;
            }

            public void setCanteenId(int canteenId) {
                this.canteenId = canteenId;
            }

            public Object getOrderSettlementType() {
                return orderSettlementType;
            }

            /**
             * Stores any object, including null, with no type check.
             */
            public void setOrderSettlementType(Object orderSettlementType) {
                this.orderSettlementType = orderSettlementType;
            }
        }
    }
}
