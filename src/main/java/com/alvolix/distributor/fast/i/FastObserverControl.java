package com.alvolix.distributor.fast.i;

/**
 * 数据观察者控制: the observer control.
 * App registers an implementation with FastManager; the bases here ask nothing of it.
 */
public interface FastObserverControl {
}
