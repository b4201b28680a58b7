/*
 * Value object holding the order-list filter selections: delivery method, canteen, building and
 * sort ids plus an order status string. Unlike the other events here it does not extend BaseEvent,
 * so it has no post() and a caller has to hand it to an EventBus itself. The constructor sets
 * every field at once, and the setters can change them afterwards.
 */
package com.alvolix.distributor.entity.eventbus;

public class OrderFilterEvent {
    private int selectedTypeOfDeliveryId;//配送方式
    private int selectedCanteenId;//餐厅
    private int selectedBuildingId;//楼栋
    private int selectedOrderSortId;//排序
    /**
     * The only non-int filter value, so it can hold null if null is passed in.
     */
    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The first four arguments are all ints, so passing them in the wrong order still compiles;
     * the order is delivery, canteen, building, sort, then status.
     */
    public OrderFilterEvent(int selectedTypeOfDeliveryId, int selectedCanteenId, int selectedBuildingId, int selectedOrderSortId, String orderStatus) {
        this.selectedTypeOfDeliveryId = selectedTypeOfDeliveryId;
        this.selectedCanteenId = selectedCanteenId;
        this.selectedBuildingId = selectedBuildingId;
        this.selectedOrderSortId = selectedOrderSortId;
        this.orderStatus = orderStatus;
    }

    public int getSelectedTypeOfDeliveryId() {
        return selectedTypeOfDeliveryId;
    }

    public void setSelectedTypeOfDeliveryId(int selectedTypeOfDeliveryId) {
        this.selectedTypeOfDeliveryId = selectedTypeOfDeliveryId;
    }

    public int getSelectedCanteenId() {
        return selectedCanteenId;
    }

    public void setSelectedCanteenId(int selectedCanteenId) {
        this.selectedCanteenId = selectedCanteenId;
    }

    public int getSelectedBuildingId() {
        return selectedBuildingId;
    }

    public void setSelectedBuildingId(int selectedBuildingId) {
        this.selectedBuildingId = selectedBuildingId;
    }

    public int getSelectedOrderSortId() {
        return selectedOrderSortId;
    }

    public void setSelectedOrderSortId(int selectedOrderSortId) {
        this.selectedOrderSortId = selectedOrderSortId;
    }


}
