/*
 * Quick-adapter base that reorders rows on drag. onItemMove swaps the two items in the backing
 * list and animates the move, and swipes are ignored.
 */
package com.alvolix.distributor.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolix.distributor.touch.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseItemTouchQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> implements ItemTouchHelperAdapter {

    public BaseItemTouchQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId,data);
        // A null list is replaced by an empty one, so later swaps and size checks work on a list
        // instead of null.
        this.mData = data == null ? new ArrayList<T>() : data;
        // A zero layout id leaves whatever layout the parent constructor stored unchanged.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseItemTouchQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseItemTouchQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 ||
                toPosition < 0 ||
                toPosition >= getData().size()) {
            return;
        }
        // Exchanges only the two positions. For example, moving 1 to 3 in [a,b,c,d] gives
        // [a,d,c,b].
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSwiped(int position) {
    }
}
