/*
 * Bundles three profile objects into one record that extends LitePalSupport, so instances gain
 * that library's save and delete methods for local storage.
 */
package com.alvolix.distributor.entity;

import com.alvolix.distributor.entity.datasupport.HuawuUserModle;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;

import org.litepal.crud.LitePalSupport;

public class PersonInfoBean extends LitePalSupport {
    /**
     * The capitalised field names are kept as they are; each reference starts null and is set only
     * through its setter.
     */
    private StationMasterBean StationMaster;
    private HuawuUserModle HuawuUser;
    private WorkerInfoModle WorkerInfo;


    public StationMasterBean getStationMaster() {
        return StationMaster;
    }

    public void setStationMaster(StationMasterBean StationMaster) {
        this.StationMaster = StationMaster;
    }

    public HuawuUserModle getHuawuUser() {
        return HuawuUser;
    }

    public void setHuawuUser(HuawuUserModle HuawuUser) {
        this.HuawuUser = HuawuUser;
    }



    public WorkerInfoModle getWorkerInfo() {
        return WorkerInfo;
    }

    public void setWorkerInfo(WorkerInfoModle WorkerInfo) {
        this.WorkerInfo = WorkerInfo;
    }
}
