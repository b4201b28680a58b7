package com.alvolix.distributor.widget.dropdownmenu.views;

import android.view.View;

/**
 * Result filter callback.
 */
public interface ArriveResultViewItemClickListener {
    /**
     * 选择到账结果
     * @param textView
     * @param name 结果名称
     * @param id   结果id
     */
    void onArriveResultItemClick(View textView, String name, int id);
}
