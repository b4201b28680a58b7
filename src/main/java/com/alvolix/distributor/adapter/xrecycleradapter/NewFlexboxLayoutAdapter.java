/*
 * Binds order-filter conditions as tags, each showing its name and, when nonzero, a count badge,
 * and tracks which tags are selected. One adapter covers two selection modes. Multi-select mode
 * keeps toggled flags in a SparseBooleanArray keyed by position, while single-select mode relies
 * on the base adapter's selected position, with -1 meaning nothing is selected. The chained
 * setters choose the mode and cancel behaviour, and bindData and select read the current mode on
 * every call, so switching modes changes which stored state is shown.
 */
package com.alvolix.distributor.adapter.xrecycleradapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.OrderFilterParameterBean;

import java.util.ArrayList;
import java.util.List;

public class NewFlexboxLayoutAdapter extends BaseRecyclerAdapter<OrderFilterParameterBean.ConditionsBean> {

    /**
     * Selection flags for multi-select mode, keyed by adapter position; positions never toggled
     * read as false. Because keys are plain positions, the flags stay with the index rather than
     * the item if the list changes.
     */
    private SparseBooleanArray mSparseArray = new SparseBooleanArray();

    private boolean mIsMultiSelectMode;
    /**
     * When true, choosing the tag that is already selected in single-select mode clears the
     * selection.
     */
    private boolean mCancelable;

    public NewFlexboxLayoutAdapter(List<OrderFilterParameterBean.ConditionsBean> typeOfDeliveryList, FragmentActivity activity) {
        super(typeOfDeliveryList);
    }

    /**
     * 设置是多选模式还是单选模式
     */
    public NewFlexboxLayoutAdapter setIsMultiSelectMode(boolean multiSelectMode) {
        mIsMultiSelectMode = multiSelectMode;
        return this;
    }

    public NewFlexboxLayoutAdapter setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, OrderFilterParameterBean.ConditionsBean itemData) {
        holder.text(R.id.tv_tag, itemData.getName());
        int counts = itemData.getCounts();
        if (counts == 0) {
            holder.visible(R.id.tv_orderQuantity, View.GONE);
        } else {
            holder.visible(R.id.tv_orderQuantity, View.VISIBLE);
            holder.text(R.id.tv_orderQuantity, String.valueOf(counts));
        }
        LinearLayout ly_item = holder.getView(R.id.ly_item);
        // Multi mode reads the sparse array and single mode compares against the base adapter's
        // selected position; while rendering, the other mode's state is ignored.
        if (mIsMultiSelectMode) {
            holder.select(R.id.ly_item, mSparseArray.get(position));
        } else {
            holder.select(R.id.ly_item, getSelectPosition() == position);
        }
    }

    /**
     * 自动根据选择模式选择
     */
    public boolean select(int position) {
        if (mIsMultiSelectMode) {
            return multiSelect(position);
        } else {
            return singleSelect(position);
        }
    }

    public void multiSelect(int... positions) {
        if (!mIsMultiSelectMode) {
            return;
        }
        for (int position : positions) {
            multiSelect(position);
        }
    }

    public boolean multiSelect(int position) {
        if (!mIsMultiSelectMode) {
            return false;
        }
        // Stores the inverse of the current flag, so selecting position 3 once sets it true and a
        // second time sets it back to false.
        mSparseArray.append(position, !mSparseArray.get(position));
        // Only the toggled row is rebound, so its highlight reflects the new flag.
        notifyItemChanged(position);
        return true;
    }

    public boolean singleSelect(int position) {
        return singleSelect(position, mCancelable);
    }

    /**
     * With position 2 selected, calling this with 2 clears the selection to -1 and returns true
     * when cancelable, or otherwise returns false and changes nothing; any other position replaces
     * the selection and returns true.
     */
    public boolean singleSelect(int position, boolean cancelable) {
        int oldPosition = getSelectPosition();
        if (position == oldPosition) {
            if (cancelable) {
                setSelectPosition(-1);
                return true;
            } else {
                return false;
            }
        } else {
            setSelectPosition(position);
            return true;
        }
    }

    /**
     * Returns an empty string rather than null when nothing is selected.
     */
    public String getSelectContent() {
        OrderFilterParameterBean.ConditionsBean item = getSelectItem();
        if (item == null) {
            return "";
        } else {
            return item.getName();
        }
    }

    /**
     * Walks every position in order and collects the items whose flag is set. Flags are only
     * written in multi-select mode, so single-select choices never appear here.
     */
    public List<OrderFilterParameterBean.ConditionsBean> getMultiContent() {
        List<OrderFilterParameterBean.ConditionsBean> list = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (mSparseArray.get(i)) {
                list.add(getItem(i));
            }
        }
        return list;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_order_filter;
    }
}
