package com.alvolix.distributor.fast.widget.tablayout;

/**
 * One tab of a {@link CommonTabLayout}: its title and the icons shown when it is selected or not.
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
