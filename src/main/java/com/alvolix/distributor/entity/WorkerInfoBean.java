/*
 * LitePal model: extending DataSupport lets instances be saved and queried as rows of a local
 * table. The worker's phone and two int status flags are exposed read-only.
 */
package com.alvolix.distributor.entity;

import org.litepal.crud.DataSupport;

/**
 * 配送员信息（旧版本地库）。workerAuth: 1 已认证；workerOpenState: 1 开工。
 */
public class WorkerInfoBean extends DataSupport {

    private String workerPhone;
    private int workerAuth;
    private int workerOpenState;

    public String getWorkerPhone() {
        return workerPhone;
    }

    public int getWorkerAuth() {
        return workerAuth;
    }

    public int getWorkerOpenState() {
        return workerOpenState;
    }
}
