/*
 * Second-level row of the expandable list, holding only a title. getItemType returns TYPE_LEVEL_1
 * so the adapter binds it with the child layout.
 */
package com.alvolix.distributor.entity;

import com.alvolix.distributor.adapter.ExpandableItemAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 可展开列表的二级项
 */
public class Level1Item implements MultiItemEntity {

    public String title;

    public Level1Item(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.TYPE_LEVEL_1;
    }
}
