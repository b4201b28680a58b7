/*
 * Read-only pair of a building name and its int count, with no setters.
 */
package com.alvolix.distributor.entity;

/**
 * 箱内订单按楼栋分布的一项
 */
public class PackageInfoDsListBean {

    private String buildingName;
    private int buildingCount;

    public String getBuildingName() {
        return buildingName;
    }

    public int getBuildingCount() {
        return buildingCount;
    }
}
