/*
 * Renders each bill entry as one SuperTextView row. The runner amount is converted by
 * NavUtils.getMoneyFromFengToYuan and shown top right, the order time is formatted by
 * NavUtils.getDateToString and shown bottom left, and the top left shows a delivery-income label
 * with the order's day number and the store name.
 */
package com.alvolix.distributor.adapter;

import android.content.Context;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.OrderBillListBean;
import com.alvolix.distributor.util.NavUtils;

import org.joda.time.LocalDate;

public class HistoryBillListAdapter extends BaseQuickAdapter<OrderBillListBean, BaseViewHolder> {

    public HistoryBillListAdapter(Context context) {
        super(R.layout.item_orderincome);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBillListBean item) {
        SuperTextView stvItem = helper.getView(R.id.stv_item);
        stvItem.setLeftTopTextIsBold(true).setRightTopTextIsBold(true);
        stvItem.setRightTopString( NavUtils.getMoneyFromFengToYuan(item.getRunner_amount()));
        // The expected arrival is the day after the device's current date at bind time, not the
        // day after the order date. It is printed in LocalDate's ISO form.
        stvItem.setRightBottomString("预计" + LocalDate.now().plusDays(1) + "到账");
        stvItem.setLeftBottomString(NavUtils.getDateToString(item.getOrderGmt()));
        String str = "配送收入" + " - " + NavUtils.getDayNum(item.getOrderNumber()) + " " + item.getStoreName();
        stvItem.setLeftTopString(str);
    }
}
