/*
 * One filter group and its choices. The group's types string is also stored on each
 * ConditionsBean, so a single choice still carries its group when taken out of the list. Every
 * field has a setter, and conditions stays null until set.
 */
package com.alvolix.distributor.entity;

import java.util.List;

/**
 * 订单筛选条件组。types: "0" 配送类型，"1" 餐厅名称，"2" 楼栋名称。
 */
public class OrderFilterParameterBean {

    private String types;
    private List<ConditionsBean> conditions;

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public List<ConditionsBean> getConditions() {
        return conditions;
    }

    public void setConditions(List<ConditionsBean> conditions) {
        this.conditions = conditions;
    }

    /**
     * 一个筛选条件：id、名称、该条件下的订单数、所属类型。
     */
    public static class ConditionsBean {
        private int counts;
        private String name;
        private int id;
        private String types;

        /**
         * Leaves counts and id at 0 and both strings null.
         */
        public ConditionsBean() {
        }

        /**
         * Argument order is counts, name, id, types. The two ints can be swapped without a compile
         * error: new ConditionsBean(3, "A", 7, "1") means 3 orders for the choice with id 7.
         */
        public ConditionsBean(int counts, String name, int id, String types) {
            this.counts = counts;
            this.name = name;
            this.id = id;
            this.types = types;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }
    }
}
