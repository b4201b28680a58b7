package com.alvolix.distributor.fast.i;

/**
 * RecyclerView 适配: the list control.
 * App registers an implementation with FastManager; the bases here ask nothing of it.
 */
public interface FastRecyclerViewControl {
}
