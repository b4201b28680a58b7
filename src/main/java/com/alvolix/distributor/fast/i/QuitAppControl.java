package com.alvolix.distributor.fast.i;

/**
 * 程序退出控制: the quit control.
 * App registers an implementation with FastManager; the bases here ask nothing of it.
 */
public interface QuitAppControl {
}
