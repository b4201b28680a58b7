package com.alvolix.distributor.fast.widget.tablayout;

/**
 * Tab click callbacks: onTabSelect when another tab is clicked, onTabReselect when the selected
 * tab is clicked again.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
