package com.alvolix.distributor.fast.i;

/**
 * 多状态布局: the multi-status layout control.
 * App registers an implementation with FastManager; the bases here ask nothing of it.
 */
public interface MultiStatusView {
}
