/*
 * Shows one delivery-income entry per bill item: the runner amount converted by
 * NavUtils.getMoneyFromFengToYuan, the order date, the serial number with store name, and whether
 * the money has arrived.
 */
package com.alvolix.distributor.adapter;

import android.content.Context;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.HistoryBillDataBean;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;

public class OrderIncomeListAdapter extends BaseQuickAdapter<HistoryBillDataBean.DataBean.ListBean, BaseViewHolder> {
    public OrderIncomeListAdapter(Context context) {
        super(R.layout.item_orderincome);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBillDataBean.DataBean.ListBean item) {
        SuperTextView stvItem = helper.getView(R.id.stv_item);
        stvItem.setLeftTopTextIsBold(true).setRightTopTextIsBold(true);

        int runner_amount = item.getRunner_amount();
        int arrival_status = item.getArrival_status();
        String dateToString = NavUtils.getDateToString(item.getOrderGmt());

        stvItem.setRightTopString(NavUtils.getMoneyFromFengToYuan(runner_amount));
        // The expected arrival date is the formatted order date moved forward one day by
        // NavUtils.getDayAfterDay.
        String date = NavUtils.getDayAfterDay(dateToString, 1);
        // Status 1 shows 已入账 when EmptyUtils accepts the value. Every other status, 0 included,
        // shows 预计<date>入账 with the date from the line above.
        if (EmptyUtils.isNotEmpty(arrival_status) && arrival_status == 1) {
            stvItem.setRightBottomString("已入账");
        } else {
            stvItem.setRightBottomString("预计" + date + "入账");
        }
        stvItem.setLeftBottomString(dateToString);
        stvItem.setLeftTopString("配送收入 - " + NavUtils.getDayNum(item.getSerialNumber()) + " " + item.getStoreName());
    }


}
