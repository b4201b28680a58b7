package com.alvolix.distributor.fast.i;

/**
 * 加载中的Dialog: the loading dialog control.
 * App registers an implementation with FastManager; the bases here ask nothing of it.
 */
public interface LoadingDialog {
}
