package com.alvolix.distributor.fast.i;

import com.aries.ui.view.title.TitleBarView;

/**
 * 标题栏控制: gives every title bar of the title bases its common look before the screen's own
 * setTitleBar runs.
 */
public interface TitleBarViewControl {

    /**
     * @param titleBar the bar
     * @param cls      the Activity or Fragment class that owns it
     */
    void createTitleBarViewControl(TitleBarView titleBar, Class<?> cls);
}
