/*
 * Holds a menu tab's title and a flag telling whether that tab can drop down.
 */
package com.alvolix.distributor.widget.dropdownmenu.bean;

public class TabMenuBean {
    //标题
    public String title;
    //是否可下拉
    public boolean canDropDown;

    public TabMenuBean(String title, boolean canDropDown) {
        this.title = title;
        this.canDropDown = canDropDown;
    }
}
