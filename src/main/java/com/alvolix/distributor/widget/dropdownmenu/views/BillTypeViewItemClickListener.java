package com.alvolix.distributor.widget.dropdownmenu.views;

import android.view.View;

public interface BillTypeViewItemClickListener {
    /**
     * 选择账单类型回调
     * @param textView
     * @param name 类型名称
     * @param type 类型 0-提现 1-配送收入 2-全部
     */
    void onBillTypeItemClick(View textView, String name, int type);
}
