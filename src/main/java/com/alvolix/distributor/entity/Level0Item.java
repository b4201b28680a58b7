/*
 * First-level row of an expandable list. AbstractExpandableItem keeps its Level1Item children and
 * expanded state, and getItemType reports TYPE_LEVEL_0 so the adapter picks the matching layout.
 */
package com.alvolix.distributor.entity;

import com.alvolix.distributor.adapter.ExpandableItemAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 可展开列表的一级项，子项为 Level1Item。
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    public String title;

    public Level0Item(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_LEVEL_0;
    }

    /**
     * Depth of this row in the expandable tree: 0 for top-level rows.
     */
    public int getLevel() {
        return 0;
    }
}
