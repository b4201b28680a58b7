package com.alvolix.distributor.fast.i;

/**
 * 实体键的回调: the key event control.
 * App registers an implementation with FastManager; the bases here ask nothing of it.
 */
public interface ActivityKeyEventControl {
}
