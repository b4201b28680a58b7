/*
 * Two-level tree: a data list of named categories, each with a list of named children. Only the
 * child name has a getter.
 */
package com.alvolix.distributor.entity;

import java.util.List;

/**
 * 分类树：每个分类带若干子项。
 */
public class SystemTreeEntity {

    private List<DataBean> data;

    public static class DataBean {
        private String name;
        private List<ChildrenBean> children;

        public static class ChildrenBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
