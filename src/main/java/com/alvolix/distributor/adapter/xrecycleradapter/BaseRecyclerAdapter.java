/*
 * Holds a list of items and turns each into a RecyclerViewHolder row. onCreateViewHolder inflates
 * the subclass's layout and attaches one click listener per row, and onBindViewHolder passes the
 * holder, position and item to bindData. The adapter also keeps one selected position that
 * subclasses can read while binding, and changing it redraws only the previous and the new row.
 * The given list is stored itself, not copied, so outside changes to it need the matching notify
 * calls before the next layout.
 */
package com.alvolix.distributor.adapter.xrecycleradapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：子类给出条目布局并绑定数据，这里负责创建 ViewHolder、条目点击和单选位置。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * The caller's list, or a new empty one for null; never null, so getItemCount needs no check.
     */
    private final List<T> mData;
    /**
     * -1 means nothing selected. The value is not shifted when items are inserted or removed.
     */
    private int mSelectPosition = -1;
    /**
     * Optional; clicks are dropped while it is null.
     */
    private OnItemClickListener<T> mClickListener;

    public BaseRecyclerAdapter(List<T> list) {
        mData = list != null ? list : new ArrayList<>();
    }

    /**
     * 条目布局
     */
    protected abstract int getItemLayoutId(int viewType);

    /**
     * 绑定数据
     */
    protected abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's own layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            // The position is read at click time, so rows moved since binding report where they
            // are now.
            int position = holder.getAdapterPosition();
            // NO_POSITION comes up when the row is being removed or the data changed and layout
            // has not run yet, and such clicks are ignored.
            if (mClickListener != null && position != RecyclerView.NO_POSITION) {
                mClickListener.onItemClick(itemView, getItem(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        // No range check; an out-of-range position throws from the list itself.
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mClickListener = listener;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Selects this position (-1 clears the selection) and redraws the old and the new row.
     */
    public void setSelectPosition(int position) {
        int oldPosition = mSelectPosition;
        mSelectPosition = position;
        // Out-of-range positions are skipped, including -1 and a stale selection left after the
        // list shrank. For example, selecting 2 while 5 is selected in a 3-item list redraws only
        // row 2.
        if (oldPosition >= 0 && oldPosition < getItemCount()) {
            notifyItemChanged(oldPosition);
        }
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /**
     * The selected item, or null when nothing (or a position out of range) is selected.
     */
    public T getSelectItem() {
        if (mSelectPosition < 0 || mSelectPosition >= getItemCount()) {
            return null;
        }
        return getItem(mSelectPosition);
    }

    /**
     * Receives the row view, its item and the row's position at click time.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }
}
