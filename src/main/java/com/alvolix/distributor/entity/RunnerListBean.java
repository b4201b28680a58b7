/*
 * Holds a list of runners. Each entry exposes its name and phone through getters only.
 */
package com.alvolix.distributor.entity;

import java.util.List;

/**
 * 配送员列表
 */
public class RunnerListBean {

    private List<ListBean> list;

    public static class ListBean {
        private String runnerName;
        private String runnerPhone;

        public String getRunnerName() {
            return runnerName;
        }

        public String getRunnerPhone() {
            return runnerPhone;
        }
    }
}
