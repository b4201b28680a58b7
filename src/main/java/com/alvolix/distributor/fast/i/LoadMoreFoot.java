package com.alvolix.distributor.fast.i;

/**
 * 上拉加载更多的view: the load-more footer control.
 * App registers an implementation with FastManager; the bases here ask nothing of it.
 */
public interface LoadMoreFoot {
}
