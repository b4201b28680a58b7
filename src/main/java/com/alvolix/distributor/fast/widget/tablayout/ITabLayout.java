package com.alvolix.distributor.fast.widget.tablayout;

/**
 * A tab layout driven by a {@link com.alvolix.distributor.fast.widget.tablayout.delegate.TabLayoutDelegate}.
 * The delegate calls updateTabStyles after each of its setters so the change shows.
 */
public interface ITabLayout {

    void updateTabStyles();
}
