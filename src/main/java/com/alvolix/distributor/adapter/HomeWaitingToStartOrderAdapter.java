/*
 * Binds Order rows into the same item_orderlist layout as the main order list, but only applies
 * styling. It bolds the header's three texts and the left texts of the pickup and delivery rows,
 * and enables the pickup address text. The constructor keeps a context and a caller-supplied map
 * from integer keys to initiator info.
 */
package com.alvolix.distributor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.Order;

import java.util.HashMap;

public class HomeWaitingToStartOrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    private final Context mContext;
    /**
     * Holds the caller's map reference as passed in, so changes the caller makes to that map are
     * visible through this field.
     */
    private final HashMap<Integer, Object> mIntegerObjectHashMap;
    int moneyNew = 0;

    public HomeWaitingToStartOrderAdapter(Context context, HashMap<Integer, Object> orderInitiatorInfoMap) {
        super(R.layout.item_orderlist);
        mContext = context;
        mIntegerObjectHashMap = orderInitiatorInfoMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, Order order) {

        SuperTextView headInfo = helper.getView(R.id.stv_headInfo);    // 抬头：预约XX-XX送达  0001
        SuperTextView takeInfo = helper.getView(R.id.stv_takeInfo);    // 出发点 餐厅 - 具体地址
        SuperTextView deliverInfo = helper.getView(R.id.stv_deliverInfo); // 目的地 - 收货人 -具体地址
        TextView merchandiseAbout = helper.getView(R.id.tv_merchandiseAbout);          // 货物相关
        SuperButton grabOrders = helper.getView(R.id.sbt_grabOrders);  // 抢单
        SuperButton callPhone = helper.getView(R.id.sbt_callPhone);    // 联系用户、联系商家
        SuperButton storeCode = helper.getView(R.id.sbt_storeCode);    // 存餐码
        SuperButton confirmComplete = helper.getView(R.id.sbt_confirmComplete);  // 确认送达 、确认取餐，

        // 取餐时间（预约、尽快）
        headInfo.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        headInfo.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        headInfo.getRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // 出发点  商家名称、地址
        takeInfo.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        takeInfo.getLeftBottomTextView().setEnabled(true);

        // 目的地  联系人、地址
        deliverInfo.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
