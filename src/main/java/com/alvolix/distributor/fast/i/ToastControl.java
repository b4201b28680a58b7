package com.alvolix.distributor.fast.i;

/**
 * 统一的Toast: the toast control.
 * App registers an implementation with FastManager; the bases here ask nothing of it.
 */
public interface ToastControl {
}
