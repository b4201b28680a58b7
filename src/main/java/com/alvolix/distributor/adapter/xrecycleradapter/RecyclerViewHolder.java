/*
 * Wraps one RecyclerView row and looks child views up by id only on first use, caching them in the
 * holder so rebinding a recycled row skips the tree search. The setters return the holder so a
 * subclass's bindData can chain them.
 */
package com.alvolix.distributor.adapter.xrecycleradapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder：按 id 缓存子 View，并提供设置文字、可见性和选中状态的方法。
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id, and lives as long as the holder, which RecyclerView reuses across items.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // An id missing from the layout is cached as null, so each later call searches again and
        // the setters below then throw NullPointerException.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type compiles but throws ClassCastException
        // where the caller assigns the result.
        return (V) view;
    }

    public RecyclerViewHolder text(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    public RecyclerViewHolder visible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder select(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }
}
