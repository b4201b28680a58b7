package com.alvolix.distributor.fast.i;

/**
 * Activity / Fragment 基类控制: the base class control.
 * App registers an implementation with FastManager; the bases here ask nothing of it.
 */
public interface ActivityFragmentControl {
}
