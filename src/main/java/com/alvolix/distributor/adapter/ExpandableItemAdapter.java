/*
 * Shows a two-level expandable list. Level-0 rows carry a title and toggle their children when
 * tapped, and level-1 rows only show a title. Expand and collapse are the base adapter's methods,
 * and both take adapter positions that count header views. When isOnlyExpandOne is set, a tap
 * first collapses every expanded row and then expands the tapped row at its recomputed position.
 */
package com.alvolix.distributor.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.Level0Item;
import com.alvolix.distributor.entity.Level1Item;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;

    /**
     * False by default, so rows expand independently unless setOnlyExpandOne(true) is called.
     */
    private boolean isOnlyExpandOne = false;

    private static final String TAG = ExpandableItemAdapter.class.getSimpleName();

    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);

        // 此处相当于多布局加载中的协助者，将同一个类型的 type 交给同一个 layout
        addItemType(TYPE_LEVEL_0, R.layout.item_order_assign_head);
        addItemType(TYPE_LEVEL_1, R.layout.item_order_assign_child);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        // Dispatches on view type. Any unregistered type binds nothing.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                holder.setText(R.id.title, lv0.title);
                // The position is read from the holder at click time, not captured at bind time,
                // because rows shift as others expand or collapse.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            if (isOnlyExpandOne) {
                                int count = getHeaderLayoutCount();
                                // The tapped item is fetched by data index (adapter position minus
                                // the header count) before anything collapses, because collapsing
                                // earlier rows removes their children and shifts its index.
                                IExpandable expandItem = (IExpandable) getData().get(pos - count);
                                for (int i = 0; i < getData().size(); i++) {
                                    IExpandable item = (IExpandable) getData().get(i);
                                    if (item.isExpanded()) {
                                        collapse(i + count);
                                    }
                                }
                                // Example with one header and data [A, a1, a2, B], where A is
                                // expanded and B is tapped at position 4: collapsing A leaves [A,
                                // B], indexOf(B) gives 1, and expand is called at 2.
                                int newPos = getData().indexOf(expandItem);
                                int headerLayout = getHeaderLayoutCount();
                                expand(newPos + headerLayout);
                            } else {
                                expand(pos);
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final Level1Item lv1 = (Level1Item) item;
                holder.setText(R.id.tv_test, lv1.title);
                break;
        }
    }


    public boolean isOnlyExpandOne() {
        return isOnlyExpandOne;
    }

    public void setOnlyExpandOne(boolean onlyExpandOne) {
        isOnlyExpandOne = onlyExpandOne;
    }


}
