package com.alvolix.distributor.fast.i;

/**
 * 事件分发控制: the dispatch event control.
 * App registers an implementation with FastManager; the bases here ask nothing of it.
 */
public interface ActivityDispatchEventControl {
}
