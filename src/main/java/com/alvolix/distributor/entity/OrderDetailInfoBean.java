/*
 * Holds the full detail of one order as a mutable data carrier with no logic of its own: state
 * goes in only through setters and comes out only through getters, and no method computes, checks
 * or converts anything. The outer object keeps order-level values and refers to instances of
 * nested static types for the service order, worker, user and store records, plus a list of
 * item-line objects. Nothing ties a nested value to a similarly named outer field, so code that
 * fills one must fill the other itself. Object-typed fields start as null; int, long and double
 * fields start at zero.
 */
package com.alvolix.distributor.entity;

import java.util.List;

/**
 * Built through the implicit no-argument constructor and then populated field by field. No
 * constructor or method checks that required values are present. An instance straight from new has
 * null nested beans, a null item list and zero amounts, and readers must allow for that.
 */
public class OrderDetailInfoBean {

    /**
     * Starts as the empty string rather than null, so getSerialNumber is non-null until someone
     * passes null to the setter. Most other String fields in this class have no initializer and
     * start as null.
     */
    private String serialNumber="";

    /**
     * Text form of the expected date, kept apart from the long orderUserExpectTime and the Object
     * expectTime. Setting any one of the three leaves the other two unchanged, so they can
     * disagree if a caller updates only one.
     */
    private String orderUserExpectDate="";
    /**
     * Starts as "" at order level. ServiceOrderBean has its own field with the same name that
     * starts as null, and the two are separate storage: setting one never shows through the other.
     */
    private String serviceOrderPickupContactName="";

    /**
     * No initializer, so it is null until setStoreStr is called. It is unrelated to
     * StoreInfoBean.storestr, which is an Object and is set separately.
     */
    private String storeStr;

    public String getOrderUserExpectDate() {
        return orderUserExpectDate;
    }

    /**
     * Stores the argument as given with no format check. Passing null replaces the "" default,
     * after which getOrderUserExpectDate returns null.
     */
    public void setOrderUserExpectDate(String orderUserExpectDate) {
        this.orderUserExpectDate = orderUserExpectDate;
    }

    public String getServiceOrderPickupContactName() {
        return serviceOrderPickupContactName;
    }

    /**
     * Writes only the outer field. A caller that also wants the nested service order's pickup
     * contact name updated must call the setter on getServiceOrder() too, after checking that it
     * is non-null.
     */
    public void setServiceOrderPickupContactName(String serviceOrderPickupContactName) {
        this.serviceOrderPickupContactName = serviceOrderPickupContactName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Any string is accepted, including an empty or blank one. Passing null loses the non-null
     * default, so code that calls methods on getSerialNumber() must then guard against null.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Primitive int, so an unset order id reads as 0 and cannot be told apart from a real 0. Each
     * GoodsOrderItmesBean keeps its own orderId, and nothing here keeps the two equal.
     */
    private int orderId;
    /**
     * Held as an int, while StoreInfoBean.storeId is an Object. Setting one does not update the
     * other, and comparing them needs a conversion on the Object side.
     */
    private int storeId;
    /**
     * Order-level copy of a store name. StoreInfoBean also has a storeName, and the two are set
     * independently.
     */
    private String storeName;
    private int userId;
    private int areaAgentId;
    /**
     * Any int is accepted. The class defines no list of valid states and checks no transition, so
     * a setter call can move the value to any number, including an earlier one.
     */
    private int orderState;
    private String orderNumber;
    private String orderTitle;
    /**
     * Typed Object, so it is null until set and can hold any type. Readers must check the runtime
     * type before casting, or a ClassCastException follows.
     */
    private Object orderNote;
    /**
     * Not derived from goodsOrderItmes. For example, setting a list of three items leaves this
     * count at 0 until setOrderGoodsCount(3) is called explicitly.
     */
    private int orderGoodsCount;
    /**
     * Amounts in this block are plain ints stored as given. No total is computed here: after
     * setOrderGoodsAmount(1000) and setOrderFreightAmount(200), getOrderTotalAmount still returns
     * 0 until its own setter is called. No setter rejects negative values.
     */
    private int orderTotalAmount;
    private int orderPayAmount;
    private int orderGoodsAmount;
    private int orderFreightAmount;
    private int orderAttachAmount;
    private int orderGoodsCostAmount;
    /**
     * Activity content and id are Object while the activity amount beside them is an int, so a
     * missing amount reads as 0 but a missing content or id reads as null.
     */
    private Object orderActiveContent;
    private int orderActiveAmount;
    private Object orderActiveId;
    /**
     * Stored independently of orderPayAmount and orderTotalAmount. Nothing here subtracts it from
     * either of them.
     */
    private int orderPayDiscostAmount;
    /**
     * Transport type, id and state are ints defaulting to 0. The name beside them is an Object and
     * the phone a String, so each one has a different "unset" value.
     */
    private int orderTransportType;
    private int orderTransportId;
    /**
     * Typed Object although the phone number next to it is a String. Code that reads it as text
     * must cast or call toString after a null check.
     */
    private Object orderTransportRunerName;
    private String orderTransportRunerPhone;
    private int orderTransportState;
    /**
     * Address, name and phone default to null. ServiceOrderBean holds its own delivery and pickup
     * contact fields that are not linked to these.
     */
    private String orderUserAddress;
    private String orderUserName;
    private String orderUserPhone;
    /**
     * Typed Object here while MfoyouUserBean.userSex is an int, so the same kind of value can
     * arrive as null in one place and 0 in the other.
     */
    private Object orderUserSex;
    /**
     * Doubles default to 0.0 and have no range check. An unset position therefore reads as
     * latitude 0.0 and longitude 0.0, which is also a valid coordinate.
     */
    private double orderUserLat;
    private double orderUserLon;
    /**
     * Plain int with no bounds. Nothing here increments it; a caller must read, change and set it
     * back.
     */
    private int orderUserUrge;
    /**
     * long defaulting to 0 until set. It is separate from the String orderUserExpectDate and the
     * Object expectTime.
     */
    private long orderUserExpectTime;
    /**
     * orderGct and orderGmt are longs defaulting to 0. Nothing here orders them or checks that one
     * is not earlier than the other.
     */
    private long orderGct;
    private long orderGmt;
    /**
     * Object here, while ServiceOrderBean.serviceOrderFinshTime is a long. A missing value reads
     * as null at order level and as 0 in the nested bean.
     */
    private Object orderFinshTime;
    /**
     * Exception and refund states are ints with no enforced value set. A default of 0 is
     * indistinguishable from an explicitly stored 0.
     */
    private int orderExceptionState;
    /**
     * Order-level distance and weight are ints. ServiceOrderBean has its own serviceOrderDistance
     * and serviceOrderWeight, which are set separately.
     */
    private int orderDistance;
    private int orderWeight;
    private int orderRefundState;
    /**
     * Free text, null until set. It is not parsed or matched against payType.
     */
    private String orderPayRemark;
    /**
     * long defaulting to 0, independent of the Object payType and of orderPayAmount.
     */
    private long orderPayTime;
    /**
     * These four int shares are separate from the snake_case runner_amount, store_amount and
     * agent_amount fields further down. The setters write only their own field, so for example
     * orderStoreAmount can be 500 while store_amount stays 0.
     */
    private int orderTranspoetAmount;
    private int orderStoreAmount;
    private int orderAgentAdmount;
    private int orderAdminAmount;
    /**
     * Settlement date and express fields are Objects, null until set, and their type is whatever
     * the caller stored.
     */
    private Object orderSettlementDate;
    private Object orderExpressId;
    private Object orderExpressNo;
    /**
     * An int separate from station_amount below. Both can be set to different numbers, and nothing
     * here reconciles them.
     */
    private int orderStationAmount;
    /**
     * Typed Object at order level, but an int in both ServiceOrderBean and MfoyouWorkerBean. An
     * unset value is null here and 0 in the nested beans.
     */
    private Object stationId;
    private Object expectTime;
    private String orderMark;
    /**
     * int default 0. It is stored apart from ServiceOrderBean.serviceOrderBespeak, which has its
     * own setter.
     */
    private int orderBespeak;
    /**
     * Object, so a yes/no value may arrive as any type, and an unset value is null rather than
     * false or 0.
     */
    private Object orderIsEvaluate;
    private int orderIsNative;
    /**
     * Object at order level. ServiceOrderBean has its own touchId, also an Object, and the two are
     * not kept in step.
     */
    private Object touchId;
    /**
     * An int here but a String on each GoodsOrderItmesBean. Summing item fees into this field
     * needs each string parsed first, and Integer.parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    private int packageFee;

    /**
     * The getter appears before the field it reads. Java allows a method to use a field declared
     * later in the class body.
     */
    public int getAdvertise_state() {
        return advertise_state;
    }

    public void setAdvertise_state(int advertise_state) {
        this.advertise_state = advertise_state;
    }

    /**
     * Reads the order-level coupon amount. ServiceOrderBean.getCouponReduceMoney returns a
     * different field that is set on its own.
     */
    public int getCouponReduceMoney() {
        return couponReduceMoney;
    }

    public void setCouponReduceMoney(int couponReduceMoney) {
        this.couponReduceMoney = couponReduceMoney;
    }

    /**
     * Both ints default to 0. Their getters and setters sit just above, so the declaration order
     * here carries no meaning.
     */
    private int advertise_state;
    private int couponReduceMoney;

    /**
     * Object, null until set. ServiceOrderBean has its own agentUserName that is set on its own.
     */
    private Object agentUserName;
    private Object cupboard_state;
    /**
     * Object-typed and held apart from the typed goodsOrderItmes list. getGoodsOrderItme and
     * getGoodsOrderItmes return different fields, so filling one leaves the other null.
     */
    private Object goodsOrderItme;
    private Object qccode_img;
    private Object meal_code;
    /**
     * Object-typed payment type at order level. ServiceOrderBean.servicePayType is a String and
     * StoreInfoBean.pay_channel_type is an int, and none of them is derived from another.
     */
    private Object payType;
    /**
     * int default 0. The finish time beside it is an Object, so the sum may be set while the time
     * is still null.
     */
    private int separateSum;
    private Object separateFinishTime;
    /**
     * Two ints kept apart from orderAgentAdmount and ServiceOrderBean.serviceAgentAmount. No sum
     * or split among them is computed here.
     */
    private int agent_amount;
    private int agent_separate_amount;
    /**
     * The explicit 0 matches Java's default for an int field, so removing the initializer would
     * not change the starting value.
     */
    private int station_amount = 0;

    /**
     * Returns runner_amount, which is distinct from ServiceOrderBean's runnerAmount and
     * serviceRunnerAmount. Reading this one gives 0 even if the nested values are set.
     */
    public int getRunner_amount() {
        return runner_amount;
    }

    public void setRunner_amount(int runner_amount) {
        this.runner_amount = runner_amount;
    }

    /**
     * Returns store_amount, not orderStoreAmount. The two fields are set through different
     * setters.
     */
    public int getStore_amount() {
        return store_amount;
    }

    public void setStore_amount(int store_amount) {
        this.store_amount = store_amount;
    }

    /**
     * Both start at 0, the same as an uninitialized int. They are declared after the getters that
     * read them.
     */
    private int runner_amount = 0;
    private int store_amount = 0;
    /**
     * int default 0 with no fixed value set. Setters accept any int.
     */
    private int arrival_status;

    public int getArrival_status() {
        return arrival_status;
    }

    public void setArrival_status(int arrival_status) {
        this.arrival_status = arrival_status;
    }

    /**
     * The four nested beans are null until their setters run. A chained call such as
     * getServiceOrder().getServiceOrderState() throws NullPointerException on an instance that was
     * never given a service order.
     */
    private ServiceOrderBean serviceOrder;
    private MfoyouWorkerBean mfoyouWorker;
    private MfoyouUserBean mfoyouUser;
    /**
     * Separate from the order-level storeId and storeName. Filling this bean does not copy its
     * fields outward.
     */
    private StoreInfoBean storeInfo;

    /**
     * Returns null unless setStoreStr was called, because the field has no initializer.
     */
    public String getStoreStr() {
        return storeStr;
    }

    public void setStoreStr(String storeStr) {
        this.storeStr = storeStr;
    }

    /**
     * null until set, not an empty list. A for-each loop over getGoodsOrderItmes() on a fresh
     * instance throws NullPointerException, so readers must check first.
     */
    private List<GoodsOrderItmesBean> goodsOrderItmes;

    public int getOrderId() {
        return orderId;
    }

    /**
     * Any int is stored, including 0 or a negative number. No uniqueness is checked.
     */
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

    /**
     * The new state replaces the old with no check, so calling this with a lower number than
     * before is accepted.
     */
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

    public Object getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(Object orderNote) {
        this.orderNote = orderNote;
    }

    public int getOrderGoodsCount() {
        return orderGoodsCount;
    }

    /**
     * Overwrites the count regardless of the size of the item list.
     */
    public void setOrderGoodsCount(int orderGoodsCount) {
        this.orderGoodsCount = orderGoodsCount;
    }

    public int getOrderTotalAmount() {
        return orderTotalAmount;
    }

    /**
     * The stored total is taken as given and is not compared against goods, freight or discount
     * fields.
     */
    public void setOrderTotalAmount(int orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public int getOrderPayAmount() {
        return orderPayAmount;
    }

    /**
     * Accepts any int, including one larger than orderTotalAmount. No relation between the two is
     * enforced.
     */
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
     * Returns whatever object was stored, without a copy. Changes made to a mutable object through
     * this reference are visible to every holder.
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

    public int getOrderPayDiscostAmount() {
        return orderPayDiscostAmount;
    }

    public void setOrderPayDiscostAmount(int orderPayDiscostAmount) {
        this.orderPayDiscostAmount = orderPayDiscostAmount;
    }

    public int getOrderTransportType() {
        return orderTransportType;
    }

    /**
     * Sets only the type. Transport id and state keep their previous values.
     */
    public void setOrderTransportType(int orderTransportType) {
        this.orderTransportType = orderTransportType;
    }

    public int getOrderTransportId() {
        return orderTransportId;
    }

    public void setOrderTransportId(int orderTransportId) {
        this.orderTransportId = orderTransportId;
    }

    public Object getOrderTransportRunerName() {
        return orderTransportRunerName;
    }

    public void setOrderTransportRunerName(Object orderTransportRunerName) {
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

    public Object getOrderUserSex() {
        return orderUserSex;
    }

    public void setOrderUserSex(Object orderUserSex) {
        this.orderUserSex = orderUserSex;
    }

    public double getOrderUserLat() {
        return orderUserLat;
    }

    /**
     * No bounds check: a value outside -90 to 90 is stored as given.
     */
    public void setOrderUserLat(double orderUserLat) {
        this.orderUserLat = orderUserLat;
    }

    public double getOrderUserLon() {
        return orderUserLon;
    }

    /**
     * No bounds check: a value outside -180 to 180 is stored as given.
     */
    public void setOrderUserLon(double orderUserLon) {
        this.orderUserLon = orderUserLon;
    }

    public int getOrderUserUrge() {
        return orderUserUrge;
    }

    public void setOrderUserUrge(int orderUserUrge) {
        this.orderUserUrge = orderUserUrge;
    }

    /**
     * Returns 0 when never set. A reader that treats 0 as a real time must check for it.
     */
    public long getOrderUserExpectTime() {
        return orderUserExpectTime;
    }

    public void setOrderUserExpectTime(long orderUserExpectTime) {
        this.orderUserExpectTime = orderUserExpectTime;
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

    public Object getOrderFinshTime() {
        return orderFinshTime;
    }

    /**
     * Any type may be stored. A reader expecting a number must handle a String, a Long or null.
     */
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

    /**
     * Stores the long as given. Negative and zero values are accepted.
     */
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

    /**
     * Returns the stored reference or null. Its type depends on what the caller stored.
     */
    public Object getOrderSettlementDate() {
        return orderSettlementDate;
    }

    public void setOrderSettlementDate(Object orderSettlementDate) {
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

    public Object getStationId() {
        return stationId;
    }

    public void setStationId(Object stationId) {
        this.stationId = stationId;
    }

    public Object getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(Object expectTime) {
        this.expectTime = expectTime;
    }

    public String getOrderMark() {
        return orderMark;
    }

    public void setOrderMark(String orderMark) {
        this.orderMark = orderMark;
    }

    /**
     * Reads the order-level field only, never the nested service order's value.
     */
    public int getOrderBespeak() {
        return orderBespeak;
    }

    public void setOrderBespeak(int orderBespeak) {
        this.orderBespeak = orderBespeak;
    }

    public Object getOrderIsEvaluate() {
        return orderIsEvaluate;
    }

    public void setOrderIsEvaluate(Object orderIsEvaluate) {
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

    /**
     * Stores the order-level int. The item-level String fees are unaffected.
     */
    public void setPackageFee(int packageFee) {
        this.packageFee = packageFee;
    }

    public Object getAgentUserName() {
        return agentUserName;
    }

    public void setAgentUserName(Object agentUserName) {
        this.agentUserName = agentUserName;
    }

    public Object getCupboard_state() {
        return cupboard_state;
    }

    public void setCupboard_state(Object cupboard_state) {
        this.cupboard_state = cupboard_state;
    }

    /**
     * Returns the Object field, not the typed item list. On an instance filled only through
     * setGoodsOrderItmes this returns null.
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

    public Object getMeal_code() {
        return meal_code;
    }

    public void setMeal_code(Object meal_code) {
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

    /**
     * Writes station_amount only. getOrderStationAmount still returns its own value.
     */
    public void setStation_amount(int station_amount) {
        this.station_amount = station_amount;
    }



    /**
     * Returns the stored reference itself, so setters called on the returned bean change what this
     * order holds.
     */
    public ServiceOrderBean getServiceOrder() {
        return serviceOrder;
    }

    /**
     * Keeps the given reference rather than a copy. Later changes the caller makes to that bean
     * show through this order. Passing null detaches it.
     */
    public void setServiceOrder(ServiceOrderBean serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public MfoyouWorkerBean getMfoyouWorker() {
        return mfoyouWorker;
    }

    public void setMfoyouWorker(MfoyouWorkerBean mfoyouWorker) {
        this.mfoyouWorker = mfoyouWorker;
    }

    public MfoyouUserBean getMfoyouUser() {
        return mfoyouUser;
    }

    public void setMfoyouUser(MfoyouUserBean mfoyouUser) {
        this.mfoyouUser = mfoyouUser;
    }

    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    /**
     * Returns the list instance itself. Adding or removing elements through the returned list
     * changes the items this order holds.
     */
    public List<GoodsOrderItmesBean> getGoodsOrderItmes() {
        return goodsOrderItmes;
    }

    /**
     * Stores the list reference. A caller that keeps and mutates the list after this call also
     * changes this order's items. Null is accepted and brings back the unset state.
     */
    public void setGoodsOrderItmes(List<GoodsOrderItmesBean> goodsOrderItmes) {
        this.goodsOrderItmes = goodsOrderItmes;
    }

    /**
     * Nested record for the service-order side of an order. It holds ids, three coordinate pairs,
     * amount components, contact details and times, and like the outer class it only stores and
     * returns values. It is reached through the outer serviceOrder field.
     */
    public static class ServiceOrderBean {

        /**
         * The id field and its accessors come before the other fields. Like the rest, it is an int
         * that defaults to 0.
         */
        private int serviceOrderId;

        public int getServiceOrderId() {
            return serviceOrderId;
        }

        public void setServiceOrderId(int serviceOrderId) {
            this.serviceOrderId = serviceOrderId;
        }

        /**
         * int here, while MfoyouUserBean.agentId is an Object. Comparing the two requires
         * converting the Object first.
         */
        private int agentId;
        private int serviceTagId;
        /**
         * The user position is kept apart from the delivery and pickup coordinates below. All six
         * doubles default to 0.0 and none is derived from another.
         */
        private double serviceUserLat;
        private double serviceUserLon;
        private String serviceTagName;
        private String serviceOrderNumber;
        /**
         * int default 0, separate from the outer orderBespeak.
         */
        private int serviceOrderBespeak;
        /**
         * long default 0. It is not compared against the create or modify times.
         */
        private long serviceOrderEffectTime;
        /**
         * Sender and receiver are int ids defaulting to 0. Nothing checks that they differ.
         */
        private int serviceOrderSendUser;
        private int serviceOrderReceiveUser;
        /**
         * Main type and small type are independent ints. No rule ties a small type to a main type
         * here.
         */
        private int serviceOrderType;
        private int serviceOrderSmallType;
        private String serviceOrderTitle;
        private String serviceOrderContent;
        /**
         * Amount components are stored as given. serviceOrderAmount is not computed from them: a
         * start amount of 500 and a distance amount of 300 leave serviceOrderAmount at 0 until its
         * own setter runs.
         */
        private int serviceOrderStartAmount;
        private int serviceOrderDistanceAmount;
        private int serviceOrderWeightAmount;
        private int serviceOrderAttachAmount;
        private int serviceOrderAmount;
        /**
         * Goods and pay amounts are ints with no check against serviceOrderAmount or the outer
         * order's amounts.
         */
        private int serviceOrderGoodAmount;
        private int serviceOrderPayAmount;
        /**
         * Separate from the outer orderState. Changing one leaves the other as it was.
         */
        private int serviceOrderState;
        /**
         * Object, null until set, so it may not be a String.
         */
        private Object serviceOrderRemark;
        /**
         * Delivery contact name, address and number are Strings defaulting to null, and their
         * coordinates are doubles defaulting to 0.0.
         */
        private String serviceOrderDeliveryContactName;
        private String serviceOrderDeliveryAddress;
        private String serviceOrderDeliveryContactNumber;
        private double serviceOrderDeliveryAddressLon;
        private double serviceOrderDeliveryAddressLat;
        /**
         * Pickup address and coordinates mirror the delivery group, with no computed distance
         * between them.
         */
        private String serviceOrderPickupAddress;
        private double serviceOrderPickupAddressLon;
        private double serviceOrderPickupAddressLat;
        private String serviceOrderPickupContactNumber;
        private String serviceOrderPickupContactName;
        /**
         * Weight and distance ints are stored as given. They are not derived from the coordinates
         * above.
         */
        private int serviceOrderWeight;
        private int serviceOrderDistance;
        /**
         * Create, modify, all-see and finish times are longs defaulting to 0. No order among them
         * is enforced.
         */
        private long serviceOrderCreateTime;
        private long serviceOrderModifyTime;
        private long serviceOrderAllSeeTime;
        private long serviceOrderFinshTime;
        /**
         * int used as a flag with no fixed value set, so values other than 0 and 1 are accepted.
         */
        private int serviceOrderIsComment;
        /**
         * Both ints. The coefficient can hold whole numbers only, so a value such as 1.5 cannot be
         * stored here without scaling by the caller.
         */
        private int serviceOrderNightAmount;
        private int serviceOrderPriceCoeffcient;
        /**
         * Object with any runtime type, or null.
         */
        private Object serviceOrderAttachment;
        /**
         * A String here, while the outer payType is an Object and StoreInfoBean.pay_channel_type
         * is an int.
         */
        private String servicePayType;
        /**
         * Agent and runner ints stored independently. The runnerAmount field below is another,
         * separate int.
         */
        private int serviceAgentAmount;
        private int serviceRunnerAmount;
        /**
         * Source and source id are ints defaulting to 0, with no check that an id is present when
         * a source is set.
         */
        private int serviceOrderSource;
        private int serviceOrderSourceId;
        /**
         * Urge and abnormal ints with no enforced value range.
         */
        private int serviceOrderUrge;
        private int serviceOrderAbnormal;
        /**
         * An int here, while the outer stationId is an Object. An unset value reads as 0 here and
         * null there.
         */
        private int stationId;
        private int serviceStationAmount;
        private Object touchId;
        /**
         * The nested coupon amount is separate from the outer couponReduceMoney. couponText is an
         * Object and may be null even when the amount is set.
         */
        private int couponReduceMoney;
        private Object couponText;
        /**
         * Both are ints, so only whole numbers can be held. Nothing checks a range such as 0 to
         * 100 or that they sum to anything.
         */
        private int stationPercent;
        private int runerPercent;
        /**
         * Object, unlike the int amounts around it. A reader doing arithmetic must check its type
         * and handle null.
         */
        private Object serviceAdminAmount;
        private Object agentUserName;
        /**
         * The explicit 0 equals the int default. It is separate from serviceRunnerAmount.
         */
        private int runnerAmount = 0;

        /**
         * Returns runnerAmount, not serviceRunnerAmount. The two may hold different numbers.
         */
        public int getRunnerAmount() {
            return runnerAmount;
        }

        public void setRunnerAmount(int runnerAmount) {
            this.runnerAmount = runnerAmount;
        }

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public int getServiceTagId() {
            return serviceTagId;
        }

        public void setServiceTagId(int serviceTagId) {
            this.serviceTagId = serviceTagId;
        }

        public double getServiceUserLat() {
            return serviceUserLat;
        }

        public void setServiceUserLat(double serviceUserLat) {
            this.serviceUserLat = serviceUserLat;
        }

        public double getServiceUserLon() {
            return serviceUserLon;
        }

        public void setServiceUserLon(double serviceUserLon) {
            this.serviceUserLon = serviceUserLon;
        }

        public String getServiceTagName() {
            return serviceTagName;
        }

        public void setServiceTagName(String serviceTagName) {
            this.serviceTagName = serviceTagName;
        }

        public String getServiceOrderNumber() {
            return serviceOrderNumber;
        }

        public void setServiceOrderNumber(String serviceOrderNumber) {
            this.serviceOrderNumber = serviceOrderNumber;
        }

        public int getServiceOrderBespeak() {
            return serviceOrderBespeak;
        }

        public void setServiceOrderBespeak(int serviceOrderBespeak) {
            this.serviceOrderBespeak = serviceOrderBespeak;
        }

        public long getServiceOrderEffectTime() {
            return serviceOrderEffectTime;
        }

        public void setServiceOrderEffectTime(long serviceOrderEffectTime) {
            this.serviceOrderEffectTime = serviceOrderEffectTime;
        }

        public int getServiceOrderSendUser() {
            return serviceOrderSendUser;
        }

        public void setServiceOrderSendUser(int serviceOrderSendUser) {
            this.serviceOrderSendUser = serviceOrderSendUser;
        }

        public int getServiceOrderReceiveUser() {
            return serviceOrderReceiveUser;
        }

        public void setServiceOrderReceiveUser(int serviceOrderReceiveUser) {
            this.serviceOrderReceiveUser = serviceOrderReceiveUser;
        }

        public int getServiceOrderType() {
            return serviceOrderType;
        }

        public void setServiceOrderType(int serviceOrderType) {
            this.serviceOrderType = serviceOrderType;
        }

        public int getServiceOrderSmallType() {
            return serviceOrderSmallType;
        }

        public void setServiceOrderSmallType(int serviceOrderSmallType) {
            this.serviceOrderSmallType = serviceOrderSmallType;
        }

        public String getServiceOrderTitle() {
            return serviceOrderTitle;
        }

        public void setServiceOrderTitle(String serviceOrderTitle) {
            this.serviceOrderTitle = serviceOrderTitle;
        }

        public String getServiceOrderContent() {
            return serviceOrderContent;
        }

        public void setServiceOrderContent(String serviceOrderContent) {
            this.serviceOrderContent = serviceOrderContent;
        }

        public int getServiceOrderStartAmount() {
            return serviceOrderStartAmount;
        }

        public void setServiceOrderStartAmount(int serviceOrderStartAmount) {
            this.serviceOrderStartAmount = serviceOrderStartAmount;
        }

        public int getServiceOrderDistanceAmount() {
            return serviceOrderDistanceAmount;
        }

        public void setServiceOrderDistanceAmount(int serviceOrderDistanceAmount) {
            this.serviceOrderDistanceAmount = serviceOrderDistanceAmount;
        }

        public int getServiceOrderWeightAmount() {
            return serviceOrderWeightAmount;
        }

        public void setServiceOrderWeightAmount(int serviceOrderWeightAmount) {
            this.serviceOrderWeightAmount = serviceOrderWeightAmount;
        }

        public int getServiceOrderAttachAmount() {
            return serviceOrderAttachAmount;
        }

        public void setServiceOrderAttachAmount(int serviceOrderAttachAmount) {
            this.serviceOrderAttachAmount = serviceOrderAttachAmount;
        }

        public int getServiceOrderAmount() {
            return serviceOrderAmount;
        }

        /**
         * Replaces the amount without recomputing it from the start, distance, weight or attach
         * components.
         */
        public void setServiceOrderAmount(int serviceOrderAmount) {
            this.serviceOrderAmount = serviceOrderAmount;
        }

        public int getServiceOrderGoodAmount() {
            return serviceOrderGoodAmount;
        }

        public void setServiceOrderGoodAmount(int serviceOrderGoodAmount) {
            this.serviceOrderGoodAmount = serviceOrderGoodAmount;
        }

        public int getServiceOrderPayAmount() {
            return serviceOrderPayAmount;
        }

        public void setServiceOrderPayAmount(int serviceOrderPayAmount) {
            this.serviceOrderPayAmount = serviceOrderPayAmount;
        }

        public int getServiceOrderState() {
            return serviceOrderState;
        }

        /**
         * Accepts any int. No transition between states is checked.
         */
        public void setServiceOrderState(int serviceOrderState) {
            this.serviceOrderState = serviceOrderState;
        }

        public Object getServiceOrderRemark() {
            return serviceOrderRemark;
        }

        public void setServiceOrderRemark(Object serviceOrderRemark) {
            this.serviceOrderRemark = serviceOrderRemark;
        }

        public String getServiceOrderDeliveryContactName() {
            return serviceOrderDeliveryContactName;
        }

        public void setServiceOrderDeliveryContactName(String serviceOrderDeliveryContactName) {
            this.serviceOrderDeliveryContactName = serviceOrderDeliveryContactName;
        }

        public String getServiceOrderDeliveryAddress() {
            return serviceOrderDeliveryAddress;
        }

        public void setServiceOrderDeliveryAddress(String serviceOrderDeliveryAddress) {
            this.serviceOrderDeliveryAddress = serviceOrderDeliveryAddress;
        }

        public String getServiceOrderDeliveryContactNumber() {
            return serviceOrderDeliveryContactNumber;
        }

        public void setServiceOrderDeliveryContactNumber(String serviceOrderDeliveryContactNumber) {
            this.serviceOrderDeliveryContactNumber = serviceOrderDeliveryContactNumber;
        }

        public double getServiceOrderDeliveryAddressLon() {
            return serviceOrderDeliveryAddressLon;
        }

        public void setServiceOrderDeliveryAddressLon(double serviceOrderDeliveryAddressLon) {
            this.serviceOrderDeliveryAddressLon = serviceOrderDeliveryAddressLon;
        }

        public double getServiceOrderDeliveryAddressLat() {
            return serviceOrderDeliveryAddressLat;
        }

        public void setServiceOrderDeliveryAddressLat(double serviceOrderDeliveryAddressLat) {
            this.serviceOrderDeliveryAddressLat = serviceOrderDeliveryAddressLat;
        }

        public String getServiceOrderPickupAddress() {
            return serviceOrderPickupAddress;
        }

        public void setServiceOrderPickupAddress(String serviceOrderPickupAddress) {
            this.serviceOrderPickupAddress = serviceOrderPickupAddress;
        }

        public double getServiceOrderPickupAddressLon() {
            return serviceOrderPickupAddressLon;
        }

        public void setServiceOrderPickupAddressLon(double serviceOrderPickupAddressLon) {
            this.serviceOrderPickupAddressLon = serviceOrderPickupAddressLon;
        }

        public double getServiceOrderPickupAddressLat() {
            return serviceOrderPickupAddressLat;
        }

        public void setServiceOrderPickupAddressLat(double serviceOrderPickupAddressLat) {
            this.serviceOrderPickupAddressLat = serviceOrderPickupAddressLat;
        }

        public String getServiceOrderPickupContactNumber() {
            return serviceOrderPickupContactNumber;
        }

        public void setServiceOrderPickupContactNumber(String serviceOrderPickupContactNumber) {
            this.serviceOrderPickupContactNumber = serviceOrderPickupContactNumber;
        }

        public String getServiceOrderPickupContactName() {
            return serviceOrderPickupContactName;
        }

        public void setServiceOrderPickupContactName(String serviceOrderPickupContactName) {
            this.serviceOrderPickupContactName = serviceOrderPickupContactName;
        }

        public int getServiceOrderWeight() {
            return serviceOrderWeight;
        }

        public void setServiceOrderWeight(int serviceOrderWeight) {
            this.serviceOrderWeight = serviceOrderWeight;
        }

        public int getServiceOrderDistance() {
            return serviceOrderDistance;
        }

        public void setServiceOrderDistance(int serviceOrderDistance) {
            this.serviceOrderDistance = serviceOrderDistance;
        }

        public long getServiceOrderCreateTime() {
            return serviceOrderCreateTime;
        }

        public void setServiceOrderCreateTime(long serviceOrderCreateTime) {
            this.serviceOrderCreateTime = serviceOrderCreateTime;
        }

        public long getServiceOrderModifyTime() {
            return serviceOrderModifyTime;
        }

        public void setServiceOrderModifyTime(long serviceOrderModifyTime) {
            this.serviceOrderModifyTime = serviceOrderModifyTime;
        }

        public long getServiceOrderAllSeeTime() {
            return serviceOrderAllSeeTime;
        }

        public void setServiceOrderAllSeeTime(long serviceOrderAllSeeTime) {
            this.serviceOrderAllSeeTime = serviceOrderAllSeeTime;
        }

        public long getServiceOrderFinshTime() {
            return serviceOrderFinshTime;
        }

        public void setServiceOrderFinshTime(long serviceOrderFinshTime) {
            this.serviceOrderFinshTime = serviceOrderFinshTime;
        }

        public int getServiceOrderIsComment() {
            return serviceOrderIsComment;
        }

        public void setServiceOrderIsComment(int serviceOrderIsComment) {
            this.serviceOrderIsComment = serviceOrderIsComment;
        }

        public int getServiceOrderNightAmount() {
            return serviceOrderNightAmount;
        }

        public void setServiceOrderNightAmount(int serviceOrderNightAmount) {
            this.serviceOrderNightAmount = serviceOrderNightAmount;
        }

        public int getServiceOrderPriceCoeffcient() {
            return serviceOrderPriceCoeffcient;
        }

        /**
         * Whole numbers only. A fractional coefficient must be scaled by the caller before it is
         * stored.
         */
        public void setServiceOrderPriceCoeffcient(int serviceOrderPriceCoeffcient) {
            this.serviceOrderPriceCoeffcient = serviceOrderPriceCoeffcient;
        }

        public Object getServiceOrderAttachment() {
            return serviceOrderAttachment;
        }

        public void setServiceOrderAttachment(Object serviceOrderAttachment) {
            this.serviceOrderAttachment = serviceOrderAttachment;
        }

        public String getServicePayType() {
            return servicePayType;
        }

        public void setServicePayType(String servicePayType) {
            this.servicePayType = servicePayType;
        }

        public int getServiceAgentAmount() {
            return serviceAgentAmount;
        }

        public void setServiceAgentAmount(int serviceAgentAmount) {
            this.serviceAgentAmount = serviceAgentAmount;
        }

        public int getServiceRunnerAmount() {
            return serviceRunnerAmount;
        }

        public void setServiceRunnerAmount(int serviceRunnerAmount) {
            this.serviceRunnerAmount = serviceRunnerAmount;
        }

        public int getServiceOrderSource() {
            return serviceOrderSource;
        }

        public void setServiceOrderSource(int serviceOrderSource) {
            this.serviceOrderSource = serviceOrderSource;
        }

        public int getServiceOrderSourceId() {
            return serviceOrderSourceId;
        }

        public void setServiceOrderSourceId(int serviceOrderSourceId) {
            this.serviceOrderSourceId = serviceOrderSourceId;
        }

        public int getServiceOrderUrge() {
            return serviceOrderUrge;
        }

        public void setServiceOrderUrge(int serviceOrderUrge) {
            this.serviceOrderUrge = serviceOrderUrge;
        }

        public int getServiceOrderAbnormal() {
            return serviceOrderAbnormal;
        }

        public void setServiceOrderAbnormal(int serviceOrderAbnormal) {
            this.serviceOrderAbnormal = serviceOrderAbnormal;
        }

        /**
         * Returns 0 when unset, unlike the outer getStationId, which returns null.
         */
        public int getStationId() {
            return stationId;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public int getServiceStationAmount() {
            return serviceStationAmount;
        }

        public void setServiceStationAmount(int serviceStationAmount) {
            this.serviceStationAmount = serviceStationAmount;
        }

        public Object getTouchId() {
            return touchId;
        }

        public void setTouchId(Object touchId) {
            this.touchId = touchId;
        }

        public int getCouponReduceMoney() {
            return couponReduceMoney;
        }

        public void setCouponReduceMoney(int couponReduceMoney) {
            this.couponReduceMoney = couponReduceMoney;
        }

        public Object getCouponText() {
            return couponText;
        }

        public void setCouponText(Object couponText) {
            this.couponText = couponText;
        }

        public int getStationPercent() {
            return stationPercent;
        }

        public void setStationPercent(int stationPercent) {
            this.stationPercent = stationPercent;
        }

        public int getRunerPercent() {
            return runerPercent;
        }

        public void setRunerPercent(int runerPercent) {
            this.runerPercent = runerPercent;
        }

        public Object getServiceAdminAmount() {
            return serviceAdminAmount;
        }

        public void setServiceAdminAmount(Object serviceAdminAmount) {
            this.serviceAdminAmount = serviceAdminAmount;
        }

        public Object getAgentUserName() {
            return agentUserName;
        }

        public void setAgentUserName(Object agentUserName) {
            this.agentUserName = agentUserName;
        }
    }

    /**
     * Nested record for the worker attached to an order, with ids, contact, rating, state,
     * position, times, fee and identity-document fields. It is reached through the outer
     * mfoyouWorker field and only stores and returns values.
     */
    public static class MfoyouWorkerBean {

        /**
         * Both ids are ints defaulting to 0. They are not checked against the outer userId or
         * areaAgentId.
         */
        private int userId;
        private int agentId;
        /**
         * String, null until set, with no format check.
         */
        private String workerPhone;
        private Object workerAddress;
        /**
         * Held as a String, not a number. Numeric comparison needs parsing, and Double.parseDouble
         * throws NumberFormatException on text that is not a number.
         */
        private String workerStar;
        /**
         * int count, stored as given and never incremented here.
         */
        private int workerOrderCount;
        /**
         * Object, so the runtime type depends on the caller.
         */
        private Object workerServiceDistance;
        /**
         * Two independent int states with no enforced relation.
         */
        private int workerState;
        private int workerOpenState;
        /**
         * Both are doubles defaulting to 0.0, despite the second one's name, and they have no
         * range check.
         */
        private double workerLat;
        private double workerLong;
        /**
         * longs defaulting to 0. No order between them is enforced.
         */
        private long createTime;
        private long modifyTime;
        /**
         * Auth flag and fee are ints with no range check.
         */
        private int workerThirdAuth;
        private int workerFee;
        /**
         * Auth and identity-card fields are Objects, null until set, and they are returned exactly
         * as stored.
         */
        private Object workerAuth;
        private Object workerIdcardHand;
        private Object workerIdcardFact;
        private Object workerIdcardNumber;
        private Object workerIdcardReverse;
        /**
         * Object rather than String, so readers must cast or call toString after a null check.
         */
        private Object workerName;
        private Object headUrl;
        private Object joinTime;
        /**
         * int default 0, unlike the outer Object stationId.
         */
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

        public String getWorkerStar() {
            return workerStar;
        }

        public void setWorkerStar(String workerStar) {
            this.workerStar = workerStar;
        }

        public int getWorkerOrderCount() {
            return workerOrderCount;
        }

        public void setWorkerOrderCount(int workerOrderCount) {
            this.workerOrderCount = workerOrderCount;
        }

        public Object getWorkerServiceDistance() {
            return workerServiceDistance;
        }

        public void setWorkerServiceDistance(Object workerServiceDistance) {
            this.workerServiceDistance = workerServiceDistance;
        }

        public int getWorkerState() {
            return workerState;
        }

        public void setWorkerState(int workerState) {
            this.workerState = workerState;
        }

        public int getWorkerOpenState() {
            return workerOpenState;
        }

        public void setWorkerOpenState(int workerOpenState) {
            this.workerOpenState = workerOpenState;
        }

        public double getWorkerLat() {
            return workerLat;
        }

        public void setWorkerLat(double workerLat) {
            this.workerLat = workerLat;
        }

        public double getWorkerLong() {
            return workerLong;
        }

        public void setWorkerLong(double workerLong) {
            this.workerLong = workerLong;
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

        public Object getWorkerAuth() {
            return workerAuth;
        }

        public void setWorkerAuth(Object workerAuth) {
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

        public Object getWorkerName() {
            return workerName;
        }

        public void setWorkerName(Object workerName) {
            this.workerName = workerName;
        }

        public Object getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(Object headUrl) {
            this.headUrl = headUrl;
        }

        public Object getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(Object joinTime) {
            this.joinTime = joinTime;
        }

        public int getStationId() {
            return stationId;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }
    }

    /**
     * Nested record for the user on an order. Every field but userSex is an Object, so ids and
     * times arrive as whatever type was stored. Comparing userId with the outer int userId needs
     * care: Integer.valueOf(5).equals(Long.valueOf(5)) is false in Java.
     */
    public static class MfoyouUserBean {

        /**
         * Object, so it is null when unset, while the outer userId is an int that reads as 0.
         */
        private Object userId;
        private Object agentId;
        private Object userPhone;
        /**
         * Object, returned exactly as stored by the accessor pair below.
         */
        private Object userPassword;
        private Object userNickName;
        private Object userHeadUrl;
        private Object userBirthday;
        /**
         * The only primitive field here, defaulting to 0. It is not linked to the outer Object
         * orderUserSex.
         */
        private int userSex;
        /**
         * Registration, modify and last-login times are Objects with no fixed type, unlike the
         * long times in other nested types.
         */
        private Object userRegistTime;
        private Object userModifyTime;
        private Object userDisable;
        private Object userLastLogin;
        private Object userType;
        private Object userName;
        private Object userHeadWechatUrl;
        /**
         * Object fields with no format check, each null until set.
         */
        private Object openId;
        private Object sessionKey;
        private Object deviceId;

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getAgentId() {
            return agentId;
        }

        public void setAgentId(Object agentId) {
            this.agentId = agentId;
        }

        public Object getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(Object userPhone) {
            this.userPhone = userPhone;
        }

        public Object getUserPassword() {
            return userPassword;
        }

        public void setUserPassword(Object userPassword) {
            this.userPassword = userPassword;
        }

        public Object getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(Object userNickName) {
            this.userNickName = userNickName;
        }

        public Object getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(Object userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public Object getUserBirthday() {
            return userBirthday;
        }

        public void setUserBirthday(Object userBirthday) {
            this.userBirthday = userBirthday;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public Object getUserRegistTime() {
            return userRegistTime;
        }

        public void setUserRegistTime(Object userRegistTime) {
            this.userRegistTime = userRegistTime;
        }

        public Object getUserModifyTime() {
            return userModifyTime;
        }

        public void setUserModifyTime(Object userModifyTime) {
            this.userModifyTime = userModifyTime;
        }

        public Object getUserDisable() {
            return userDisable;
        }

        public void setUserDisable(Object userDisable) {
            this.userDisable = userDisable;
        }

        public Object getUserLastLogin() {
            return userLastLogin;
        }

        public void setUserLastLogin(Object userLastLogin) {
            this.userLastLogin = userLastLogin;
        }

        public Object getUserType() {
            return userType;
        }

        public void setUserType(Object userType) {
            this.userType = userType;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getUserHeadWechatUrl() {
            return userHeadWechatUrl;
        }

        public void setUserHeadWechatUrl(Object userHeadWechatUrl) {
            this.userHeadWechatUrl = userHeadWechatUrl;
        }

        public Object getOpenId() {
            return openId;
        }

        public void setOpenId(Object openId) {
            this.openId = openId;
        }

        public Object getSessionKey() {
            return sessionKey;
        }

        public void setSessionKey(Object sessionKey) {
            this.sessionKey = sessionKey;
        }

        public Object getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Object deviceId) {
            this.deviceId = deviceId;
        }
    }

    /**
     * Nested record for the store on an order. Almost every field is an Object, except storeName,
     * storeAddress and storePhone, which are Strings, and pay_channel_type, which is an int. It is
     * reached through the outer storeInfo field and only stores and returns values.
     */
    public static class StoreInfoBean {

        /**
         * Object here but an int at order level. Setting one does not change the other.
         */
        private Object storeId;
        private Object storeType;
        private Object storeTypeName;
        private Object storeSubjectType;
        private Object storePersonalAuth;
        private Object storeEnterpriseAuth;
        private Object storeLeve;
        private Object storeSubjectInfo;
        /**
         * String, set independently of the outer storeName.
         */
        private String storeName;
        private Object storeSummary;
        private Object storeLogo;
        private Object storeProvince;
        private Object storeCity;
        private Object storeCounty;
        /**
         * Address and phone are Strings defaulting to null, without validation.
         */
        private String storeAddress;
        private Object storeContacts;
        private String storePhone;
        /**
         * Coordinates are Objects here, unlike the doubles used for user and worker positions. A
         * reader must check the type before using them in arithmetic.
         */
        private Object storeLocalLon;
        private Object storeLocalLat;
        private Object storeAutoReceipt;
        private Object storeAuditState;
        private Object storeOverdueTime;
        private Object storeOpenTime;
        private Object storeOpenState;
        private Object storeCurrentOpenState;
        private Object storeWeightScore;
        private Object storeAutoDispatch;
        private Object storeDefaultDispatchTearm;
        private Object storeSaleCount;
        private Object storeAgentId;
        /**
         * Store times are Objects, so a reader cannot assume a long.
         */
        private Object storeGct;
        private Object storeGmt;
        /**
         * Settlement fields are Objects, returned as stored with no masking or format check.
         */
        private Object storeSettlementDelay;
        private Object storeSettlementType;
        private Object storeSettlementAccountNumber;
        private Object storeSettlementAccountName;
        private Object storeSettlementAccountBank;
        private Object storeTotalScore;
        private Object storeTotalCommentCount;
        private Object storeTotalOrderCount;
        /**
         * Freight, distance and percentage values are Objects. Any arithmetic with them needs a
         * type check and conversion first.
         */
        private Object storeBasicFreight;
        private Object storeMaxDeliveryDistance;
        private Object storePercentage;
        private Object storePrinterNumber;
        private Object storeLoginNumber;
        private Object storeInvitedTime;
        private Object storeReject;
        private Object storeMinGoodsAmount;
        private Object storeFreeFreightAmount;
        private Object storeStationId;
        private Object storePics;
        private Object storeNotice;
        private Object storeIsKillOpen;
        private Object storeKillEndtime;
        private Object storeBanner;
        /**
         * Object, distinct from the outer String storeStr. Both must be set separately.
         */
        private Object storestr;
        private Object distance;
        private Object mfoyouStoreActive;
        private Object opens;
        private Object stationName;
        private Object storeSortKey;
        private Object storeCatchOnStoreSelf;
        private Object storeShowType;
        private Object isClose;
        /**
         * Canteen and school ids and names are Objects, null until set.
         */
        private Object canteen_id;
        private Object school_id;
        private Object canteen_name;
        private Object school_name;
        private Object store_code;
        private Object store_delivery_status;
        private Object store_invite_status;
        private Object store_sweep_code;
        /**
         * Printer fields are Objects, null until set.
         */
        private Object printDeviceId;
        private Object printSn;
        private Object store_Mchid;
        private Object store_Separate;
        /**
         * These three fields are Objects stored as given.
         */
        private Object sxf_mch_id;
        private Object sxf_shop_id;
        private Object sxf_account_id;
        /**
         * The only primitive field here, defaulting to 0 when unset.
         */
        private int pay_channel_type;

        public Object getStoreId() {
            return storeId;
        }

        public void setStoreId(Object storeId) {
            this.storeId = storeId;
        }

        public Object getStoreType() {
            return storeType;
        }

        public void setStoreType(Object storeType) {
            this.storeType = storeType;
        }

        public Object getStoreTypeName() {
            return storeTypeName;
        }

        public void setStoreTypeName(Object storeTypeName) {
            this.storeTypeName = storeTypeName;
        }

        public Object getStoreSubjectType() {
            return storeSubjectType;
        }

        public void setStoreSubjectType(Object storeSubjectType) {
            this.storeSubjectType = storeSubjectType;
        }

        public Object getStorePersonalAuth() {
            return storePersonalAuth;
        }

        public void setStorePersonalAuth(Object storePersonalAuth) {
            this.storePersonalAuth = storePersonalAuth;
        }

        public Object getStoreEnterpriseAuth() {
            return storeEnterpriseAuth;
        }

        public void setStoreEnterpriseAuth(Object storeEnterpriseAuth) {
            this.storeEnterpriseAuth = storeEnterpriseAuth;
        }

        public Object getStoreLeve() {
            return storeLeve;
        }

        public void setStoreLeve(Object storeLeve) {
            this.storeLeve = storeLeve;
        }

        public Object getStoreSubjectInfo() {
            return storeSubjectInfo;
        }

        public void setStoreSubjectInfo(Object storeSubjectInfo) {
            this.storeSubjectInfo = storeSubjectInfo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public Object getStoreSummary() {
            return storeSummary;
        }

        public void setStoreSummary(Object storeSummary) {
            this.storeSummary = storeSummary;
        }

        public Object getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(Object storeLogo) {
            this.storeLogo = storeLogo;
        }

        public Object getStoreProvince() {
            return storeProvince;
        }

        public void setStoreProvince(Object storeProvince) {
            this.storeProvince = storeProvince;
        }

        public Object getStoreCity() {
            return storeCity;
        }

        public void setStoreCity(Object storeCity) {
            this.storeCity = storeCity;
        }

        public Object getStoreCounty() {
            return storeCounty;
        }

        public void setStoreCounty(Object storeCounty) {
            this.storeCounty = storeCounty;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public Object getStoreContacts() {
            return storeContacts;
        }

        public void setStoreContacts(Object storeContacts) {
            this.storeContacts = storeContacts;
        }

        public String getStorePhone() {
            return storePhone;
        }

        public void setStorePhone(String storePhone) {
            this.storePhone = storePhone;
        }

        public Object getStoreLocalLon() {
            return storeLocalLon;
        }

        public void setStoreLocalLon(Object storeLocalLon) {
            this.storeLocalLon = storeLocalLon;
        }

        public Object getStoreLocalLat() {
            return storeLocalLat;
        }

        public void setStoreLocalLat(Object storeLocalLat) {
            this.storeLocalLat = storeLocalLat;
        }

        public Object getStoreAutoReceipt() {
            return storeAutoReceipt;
        }

        public void setStoreAutoReceipt(Object storeAutoReceipt) {
            this.storeAutoReceipt = storeAutoReceipt;
        }

        public Object getStoreAuditState() {
            return storeAuditState;
        }

        public void setStoreAuditState(Object storeAuditState) {
            this.storeAuditState = storeAuditState;
        }

        public Object getStoreOverdueTime() {
            return storeOverdueTime;
        }

        public void setStoreOverdueTime(Object storeOverdueTime) {
            this.storeOverdueTime = storeOverdueTime;
        }

        public Object getStoreOpenTime() {
            return storeOpenTime;
        }

        public void setStoreOpenTime(Object storeOpenTime) {
            this.storeOpenTime = storeOpenTime;
        }

        public Object getStoreOpenState() {
            return storeOpenState;
        }

        public void setStoreOpenState(Object storeOpenState) {
            this.storeOpenState = storeOpenState;
        }

        public Object getStoreCurrentOpenState() {
            return storeCurrentOpenState;
        }

        public void setStoreCurrentOpenState(Object storeCurrentOpenState) {
            this.storeCurrentOpenState = storeCurrentOpenState;
        }

        public Object getStoreWeightScore() {
            return storeWeightScore;
        }

        public void setStoreWeightScore(Object storeWeightScore) {
            this.storeWeightScore = storeWeightScore;
        }

        public Object getStoreAutoDispatch() {
            return storeAutoDispatch;
        }

        public void setStoreAutoDispatch(Object storeAutoDispatch) {
            this.storeAutoDispatch = storeAutoDispatch;
        }

        public Object getStoreDefaultDispatchTearm() {
            return storeDefaultDispatchTearm;
        }

        public void setStoreDefaultDispatchTearm(Object storeDefaultDispatchTearm) {
            this.storeDefaultDispatchTearm = storeDefaultDispatchTearm;
        }

        public Object getStoreSaleCount() {
            return storeSaleCount;
        }

        public void setStoreSaleCount(Object storeSaleCount) {
            this.storeSaleCount = storeSaleCount;
        }

        public Object getStoreAgentId() {
            return storeAgentId;
        }

        public void setStoreAgentId(Object storeAgentId) {
            this.storeAgentId = storeAgentId;
        }

        public Object getStoreGct() {
            return storeGct;
        }

        public void setStoreGct(Object storeGct) {
            this.storeGct = storeGct;
        }

        public Object getStoreGmt() {
            return storeGmt;
        }

        public void setStoreGmt(Object storeGmt) {
            this.storeGmt = storeGmt;
        }

        public Object getStoreSettlementDelay() {
            return storeSettlementDelay;
        }

        public void setStoreSettlementDelay(Object storeSettlementDelay) {
            this.storeSettlementDelay = storeSettlementDelay;
        }

        public Object getStoreSettlementType() {
            return storeSettlementType;
        }

        public void setStoreSettlementType(Object storeSettlementType) {
            this.storeSettlementType = storeSettlementType;
        }

        public Object getStoreSettlementAccountNumber() {
            return storeSettlementAccountNumber;
        }

        public void setStoreSettlementAccountNumber(Object storeSettlementAccountNumber) {
            this.storeSettlementAccountNumber = storeSettlementAccountNumber;
        }

        public Object getStoreSettlementAccountName() {
            return storeSettlementAccountName;
        }

        public void setStoreSettlementAccountName(Object storeSettlementAccountName) {
            this.storeSettlementAccountName = storeSettlementAccountName;
        }

        public Object getStoreSettlementAccountBank() {
            return storeSettlementAccountBank;
        }

        public void setStoreSettlementAccountBank(Object storeSettlementAccountBank) {
            this.storeSettlementAccountBank = storeSettlementAccountBank;
        }

        public Object getStoreTotalScore() {
            return storeTotalScore;
        }

        public void setStoreTotalScore(Object storeTotalScore) {
            this.storeTotalScore = storeTotalScore;
        }

        public Object getStoreTotalCommentCount() {
            return storeTotalCommentCount;
        }

        public void setStoreTotalCommentCount(Object storeTotalCommentCount) {
            this.storeTotalCommentCount = storeTotalCommentCount;
        }

        public Object getStoreTotalOrderCount() {
            return storeTotalOrderCount;
        }

        public void setStoreTotalOrderCount(Object storeTotalOrderCount) {
            this.storeTotalOrderCount = storeTotalOrderCount;
        }

        public Object getStoreBasicFreight() {
            return storeBasicFreight;
        }

        public void setStoreBasicFreight(Object storeBasicFreight) {
            this.storeBasicFreight = storeBasicFreight;
        }

        public Object getStoreMaxDeliveryDistance() {
            return storeMaxDeliveryDistance;
        }

        public void setStoreMaxDeliveryDistance(Object storeMaxDeliveryDistance) {
            this.storeMaxDeliveryDistance = storeMaxDeliveryDistance;
        }

        public Object getStorePercentage() {
            return storePercentage;
        }

        public void setStorePercentage(Object storePercentage) {
            this.storePercentage = storePercentage;
        }

        public Object getStorePrinterNumber() {
            return storePrinterNumber;
        }

        public void setStorePrinterNumber(Object storePrinterNumber) {
            this.storePrinterNumber = storePrinterNumber;
        }

        public Object getStoreLoginNumber() {
            return storeLoginNumber;
        }

        public void setStoreLoginNumber(Object storeLoginNumber) {
            this.storeLoginNumber = storeLoginNumber;
        }

        public Object getStoreInvitedTime() {
            return storeInvitedTime;
        }

        public void setStoreInvitedTime(Object storeInvitedTime) {
            this.storeInvitedTime = storeInvitedTime;
        }

        public Object getStoreReject() {
            return storeReject;
        }

        public void setStoreReject(Object storeReject) {
            this.storeReject = storeReject;
        }

        public Object getStoreMinGoodsAmount() {
            return storeMinGoodsAmount;
        }

        public void setStoreMinGoodsAmount(Object storeMinGoodsAmount) {
            this.storeMinGoodsAmount = storeMinGoodsAmount;
        }

        public Object getStoreFreeFreightAmount() {
            return storeFreeFreightAmount;
        }

        public void setStoreFreeFreightAmount(Object storeFreeFreightAmount) {
            this.storeFreeFreightAmount = storeFreeFreightAmount;
        }

        public Object getStoreStationId() {
            return storeStationId;
        }

        public void setStoreStationId(Object storeStationId) {
            this.storeStationId = storeStationId;
        }

        public Object getStorePics() {
            return storePics;
        }

        public void setStorePics(Object storePics) {
            this.storePics = storePics;
        }

        public Object getStoreNotice() {
            return storeNotice;
        }

        public void setStoreNotice(Object storeNotice) {
            this.storeNotice = storeNotice;
        }

        public Object getStoreIsKillOpen() {
            return storeIsKillOpen;
        }

        public void setStoreIsKillOpen(Object storeIsKillOpen) {
            this.storeIsKillOpen = storeIsKillOpen;
        }

        public Object getStoreKillEndtime() {
            return storeKillEndtime;
        }

        public void setStoreKillEndtime(Object storeKillEndtime) {
            this.storeKillEndtime = storeKillEndtime;
        }

        public Object getStoreBanner() {
            return storeBanner;
        }

        public void setStoreBanner(Object storeBanner) {
            this.storeBanner = storeBanner;
        }

        /**
         * Returns the nested Object field, not the outer getStoreStr value.
         */
        public Object getStorestr() {
            return storestr;
        }

        public void setStorestr(Object storestr) {
            this.storestr = storestr;
        }

        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public Object getMfoyouStoreActive() {
            return mfoyouStoreActive;
        }

        public void setMfoyouStoreActive(Object mfoyouStoreActive) {
            this.mfoyouStoreActive = mfoyouStoreActive;
        }

        public Object getOpens() {
            return opens;
        }

        public void setOpens(Object opens) {
            this.opens = opens;
        }

        public Object getStationName() {
            return stationName;
        }

        public void setStationName(Object stationName) {
            this.stationName = stationName;
        }

        public Object getStoreSortKey() {
            return storeSortKey;
        }

        public void setStoreSortKey(Object storeSortKey) {
            this.storeSortKey = storeSortKey;
        }

        public Object getStoreCatchOnStoreSelf() {
            return storeCatchOnStoreSelf;
        }

        public void setStoreCatchOnStoreSelf(Object storeCatchOnStoreSelf) {
            this.storeCatchOnStoreSelf = storeCatchOnStoreSelf;
        }

        public Object getStoreShowType() {
            return storeShowType;
        }

        public void setStoreShowType(Object storeShowType) {
            this.storeShowType = storeShowType;
        }

        public Object getIsClose() {
            return isClose;
        }

        public void setIsClose(Object isClose) {
            this.isClose = isClose;
        }

        public Object getCanteen_id() {
            return canteen_id;
        }

        public void setCanteen_id(Object canteen_id) {
            this.canteen_id = canteen_id;
        }

        public Object getSchool_id() {
            return school_id;
        }

        public void setSchool_id(Object school_id) {
            this.school_id = school_id;
        }

        public Object getCanteen_name() {
            return canteen_name;
        }

        public void setCanteen_name(Object canteen_name) {
            this.canteen_name = canteen_name;
        }

        public Object getSchool_name() {
            return school_name;
        }

        public void setSchool_name(Object school_name) {
            this.school_name = school_name;
        }

        public Object getStore_code() {
            return store_code;
        }

        public void setStore_code(Object store_code) {
            this.store_code = store_code;
        }

        public Object getStore_delivery_status() {
            return store_delivery_status;
        }

        public void setStore_delivery_status(Object store_delivery_status) {
            this.store_delivery_status = store_delivery_status;
        }

        public Object getStore_invite_status() {
            return store_invite_status;
        }

        public void setStore_invite_status(Object store_invite_status) {
            this.store_invite_status = store_invite_status;
        }

        public Object getStore_sweep_code() {
            return store_sweep_code;
        }

        public void setStore_sweep_code(Object store_sweep_code) {
            this.store_sweep_code = store_sweep_code;
        }

        public Object getPrintDeviceId() {
            return printDeviceId;
        }

        public void setPrintDeviceId(Object printDeviceId) {
            this.printDeviceId = printDeviceId;
        }

        public Object getPrintSn() {
            return printSn;
        }

        public void setPrintSn(Object printSn) {
            this.printSn = printSn;
        }

        public Object getStore_Mchid() {
            return store_Mchid;
        }

        public void setStore_Mchid(Object store_Mchid) {
            this.store_Mchid = store_Mchid;
        }

        public Object getStore_Separate() {
            return store_Separate;
        }

        public void setStore_Separate(Object store_Separate) {
            this.store_Separate = store_Separate;
        }

        public Object getSxf_mch_id() {
            return sxf_mch_id;
        }

        public void setSxf_mch_id(Object sxf_mch_id) {
            this.sxf_mch_id = sxf_mch_id;
        }

        public Object getSxf_shop_id() {
            return sxf_shop_id;
        }

        public void setSxf_shop_id(Object sxf_shop_id) {
            this.sxf_shop_id = sxf_shop_id;
        }

        public Object getSxf_account_id() {
            return sxf_account_id;
        }

        public void setSxf_account_id(Object sxf_account_id) {
            this.sxf_account_id = sxf_account_id;
        }

        /**
         * Returns 0 when never set.
         */
        public int getPay_channel_type() {
            return pay_channel_type;
        }

        public void setPay_channel_type(int pay_channel_type) {
            this.pay_channel_type = pay_channel_type;
        }
    }

    /**
     * One line of an order's goods list. It holds ids, names, package data, quantities and prices,
     * stored as given, and it is reached through the outer goodsOrderItmes list. No line total is
     * computed from its parts.
     */
    public static class GoodsOrderItmesBean {

        /**
         * int default 0. The accessors for it appear further down the class.
         */
        private int discountId;

        /**
         * Reads a field declared just below, which Java allows.
         */
        public int getRealityTotalAmount() {
            return realityTotalAmount;
        }

        public void setRealityTotalAmount(int realityTotalAmount) {
            this.realityTotalAmount = realityTotalAmount;
        }

        /**
         * int stored apart from itemTotalAmount. Neither is computed from the other.
         */
        private int realityTotalAmount;

        public String getGoodsAttribute() {
            return goodsAttribute;
        }

        public void setGoodsAttribute(String goodsAttribute) {
            this.goodsAttribute = goodsAttribute;
        }

        /**
         * Starts as "" rather than null, so getGoodsAttribute is non-null until a null is passed
         * in.
         */
        private String goodsAttribute= "";

        public int getDiscountId() {
            return discountId;
        }

        public void setDiscountId(int discountId) {
            this.discountId = discountId;
        }

        public int getPackageDiscountId() {
            return packageDiscountId;
        }

        public void setPackageDiscountId(int packageDiscountId) {
            this.packageDiscountId = packageDiscountId;
        }

        /**
         * Package discount id is an int, but packageId below is a String.
         */
        private int packageDiscountId;
        /**
         * Line id and order id are ints defaulting to 0. The order id is not checked against the
         * parent order.
         */
        private int orderItmeId;
        private int orderId;
        private int goodsId;
        /**
         * Name and picture are Strings, null until set.
         */
        private String goodsName;
        private String goodsPic;
        /**
         * String ids, so numeric comparison needs parsing, while goodsId is an int.
         */
        private String packageId;
        private String packageName;
        /**
         * int quantity with no check against zero or negative values.
         */
        private int itemNumber;
        /**
         * The original price is an int while the deal price is a String starting as "0". Comparing
         * them needs parsing: 1200 against Integer.parseInt("1000") gives 1200 > 1000. If the text
         * may hold a decimal such as "9.5", Integer.parseInt throws NumberFormatException where
         * Double.parseDouble returns 9.5.
         */
        private int goodsOriginalPrice = 0;
        private String goodsDealPrice = "0";
        /**
         * Not computed here: with itemNumber 3 and goodsOriginalPrice 400, itemTotalAmount stays 0
         * until set.
         */
        private int itemTotalAmount;
        /**
         * String, null until set.
         */
        private String itemUserNote;
        /**
         * longs defaulting to 0, with no order enforced between them.
         */
        private long itemGct;
        private long itemGmt;
        /**
         * String, null until set, with no numeric check.
         */
        private String killDetailId;
        /**
         * A String per item, while the outer packageFee is an int. A null or non-numeric value
         * cannot be parsed as a number.
         */
        private String packageFee;

        public int getOrderItmeId() {
            return orderItmeId;
        }

        public void setOrderItmeId(int orderItmeId) {
            this.orderItmeId = orderItmeId;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getItemNumber() {
            return itemNumber;
        }

        public void setItemNumber(int itemNumber) {
            this.itemNumber = itemNumber;
        }

        public int getGoodsOriginalPrice() {
            return goodsOriginalPrice;
        }

        public void setGoodsOriginalPrice(int goodsOriginalPrice) {
            this.goodsOriginalPrice = goodsOriginalPrice;
        }

        /**
         * Returns "0" when never set, because of the field's initializer. It returns null only if
         * null was stored.
         */
        public String getGoodsDealPrice() {
            return goodsDealPrice;
        }

        /**
         * Accepts any text, including non-numeric strings, which later fail when parsed as
         * numbers.
         */
        public void setGoodsDealPrice(String goodsDealPrice) {
            this.goodsDealPrice = goodsDealPrice;
        }

        public int getItemTotalAmount() {
            return itemTotalAmount;
        }

        public void setItemTotalAmount(int itemTotalAmount) {
            this.itemTotalAmount = itemTotalAmount;
        }

        public String getItemUserNote() {
            return itemUserNote;
        }

        public void setItemUserNote(String itemUserNote) {
            this.itemUserNote = itemUserNote;
        }

        public long getItemGct() {
            return itemGct;
        }

        public void setItemGct(long itemGct) {
            this.itemGct = itemGct;
        }

        public long getItemGmt() {
            return itemGmt;
        }

        public void setItemGmt(long itemGmt) {
            this.itemGmt = itemGmt;
        }

        public String getKillDetailId() {
            return killDetailId;
        }

        public void setKillDetailId(String killDetailId) {
            this.killDetailId = killDetailId;
        }

        public String getPackageFee() {
            return packageFee;
        }

        /**
         * Stores the text as given. The outer int packageFee is not updated.
         */
        public void setPackageFee(String packageFee) {
            this.packageFee = packageFee;
        }
    }
}
