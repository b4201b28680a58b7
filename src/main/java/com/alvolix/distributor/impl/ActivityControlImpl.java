package com.alvolix.distributor.impl;

import com.alvolix.distributor.fast.i.ActivityDispatchEventControl;
import com.alvolix.distributor.fast.i.ActivityFragmentControl;
import com.alvolix.distributor.fast.i.ActivityKeyEventControl;

/**
 * Activity / Fragment 基类控制, 实体键和事件分发: the bases of this app ask nothing of these
 * controls, so the app keeps their default behaviour.
 */
public class ActivityControlImpl implements ActivityFragmentControl, ActivityKeyEventControl, ActivityDispatchEventControl {
}
