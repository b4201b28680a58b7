package com.alvolix.distributor.fast.i;

/**
 * 下拉刷新头: the refresh header control (App sets the header with SmartRefreshLayout's creator).
 * App registers an implementation with FastManager; the bases here ask nothing of it.
 */
public interface DefaultRefreshHeader {
}
