package com.alvolix.distributor.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout for RecyclerViews that size themselves to their items (wrap_content, or
 * inside a scrolling parent); LinearLayoutManager's auto-measure does the sizing.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
