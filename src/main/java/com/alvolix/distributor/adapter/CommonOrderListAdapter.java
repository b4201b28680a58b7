/*
 * Binds Order rows into the item_orderlist layout. Each bind fills the box, pickup, delivery,
 * price and goods text, then picks which action buttons show, and their labels, from the numeric
 * order state. The goods text comes from parsing the order's JSON content into
 * MerchandiseInfoBean, and a local LitePal record keyed by order number is looked up for each row.
 * After the state branch, the transfer flag overrides the header and buttons, and a role other
 * than role_runner then hides the whole button row. Clicks on the four buttons and the detail area
 * go to the host through the adapter's child-click listener.
 */
package com.alvolix.distributor.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.MerchandiseInfoBean;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.entity.StoreOrRevokeRecordBean;
import com.alvolix.distributor.util.DateUtil;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.widget.RoundBackgroundColorSpan;

import java.util.List;

import org.litepal.LitePal;

public class CommonOrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Set once at construction. When true, every row is shown as transferred whatever its state.
     */
    private final boolean isTransferOrder;
    /**
     * Overwritten on each bind that parses goods, with the record for that row's order number. It
     * only ever reflects the last bound row.
     */
    private StoreOrRevokeRecordBean mStoreOrRevokeRecordBean;

    /**
     * 预约时间字符串
     */
    private String mOrderBespeakTimeStr;

    /**
     * Day-number form of the serial number, recomputed on every bind by NavUtils.getDayNum and
     * shown in the header.
     */
    private String mSerialNumber = "";

    /**
     * 是否为扫码抢单
     */
    private boolean mIsScanCodeToGradOrder;

    private final String roleType;

    private final Activity context;

    public CommonOrderListAdapter(boolean isTransferOrder, String roleType , Activity context) {
        super(R.layout.item_orderlist);
        this.isTransferOrder = isTransferOrder;
        this.roleType = roleType;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        String serviceOrderContent = item.getServiceOrderContent();
        // Read from SharedPreferences on every bind, so a changed setting takes effect on the next
        // rebind without creating a new adapter.
        mIsScanCodeToGradOrder = SPUtils.getInstance().getBoolean("gradorder_type_scancode", false);
        SuperTextView boxInfo = helper.getView(R.id.stv_boxInfo);      // 箱子信息：XX箱XX筷
        SuperTextView headInfo = helper.getView(R.id.stv_headInfo);    // 抬头：预约XX-XX 到达  0001
        SuperTextView takeInfo = helper.getView(R.id.stv_takeInfo);    // 出发点 餐厅 - 具体地址
        SuperTextView deliverInfo = helper.getView(R.id.stv_deliverInfo); // 目的地 - 收货人 -具体地址
        TextView price = helper.getView(R.id.tv_price);                 // 价格：￥XX
        TextView storeMealCode = helper.getView(R.id.tv_storeMealCode);    // 存餐码
        TextView merchandiseAbout = helper.getView(R.id.tv_merchandiseAbout);          // 货物相关
        SuperButton grabOrders = helper.getView(R.id.sbt_grabOrders);  // 抢单
        SuperButton callPhone = helper.getView(R.id.sbt_callPhone);    // 联系用户、联系商家
        SuperButton storeCode = helper.getView(R.id.sbt_storeCode);    // 存餐码
        SuperButton confirmComplete = helper.getView(R.id.sbt_confirmComplete);  // 确认送达 、确认取餐，
        LinearLayout operateButton = helper.getView(R.id.ly_operateButton); // 操作按钮

        // Bold flags are applied again on each bind because a recycled holder keeps the state the
        // previous row left in it.
        boxInfo.setLeftTextIsBold(true).setCenterTextIsBold(true).setRightTextIsBold(true);
        headInfo.setLeftTextIsBold(true).setCenterTextIsBold(true).setRightTextIsBold(true);
        takeInfo.setLeftBottomTextIsBold(true).setLeftTextIsBold(true);

        deliverInfo.setLeftBottomTextIsBold(true).setLeftTextIsBold(true);

        // 当前订单状态
        String orderState = String.valueOf(item.getServiceOrderState());

        // 箱子
        String packageName = item.getPackageName();
        // Both branches set visibility and text, so a recycled row never shows the previous
        // order's box.
        if (ObjectUtils.isNotEmpty(packageName)) {
            boxInfo.setVisibility(View.VISIBLE);
            boxInfo.setRightString(packageName);
        } else {
            boxInfo.setVisibility(View.GONE);
            boxInfo.setRightString("");
        }

        // 预约时间
        int bespeakType = item.getServiceOrderBespeak();
        String orderUserExpectDate = item.getOrderUserExpectDate();
        // Type 1 is a booked time. The expected-date string loses its first five characters, so a
        // yyyy-MM-dd HH:mm value becomes MM-dd HH:mm, and a non-empty value shorter than five
        // characters would throw. Without that string, the effect timestamp is formatted as MM-dd
        // HH:mm. Any other type shows an as-soon-as-possible message, with the trimmed time when
        // one is present.
        if (bespeakType == 1) {
            if (ObjectUtils.isNotEmpty(orderUserExpectDate)) {
                mOrderBespeakTimeStr = "预约" + orderUserExpectDate.substring(5) + "内送达";
            } else {
                mOrderBespeakTimeStr = "预约" + DateUtil.timestampSss2DateString(item.getServiceOrderEffectTime(), "MM-dd HH:mm") + "送达";
            }
        } else {
            if (ObjectUtils.isNotEmpty(orderUserExpectDate)) {
                mOrderBespeakTimeStr = orderUserExpectDate.substring(5) + "分前尽快送达";
            } else {
                mOrderBespeakTimeStr =  "尽快送达";
            }
        }
        // 预约时间
        headInfo.setLeftString(mOrderBespeakTimeStr);

        // 取餐点、地址
        String storeName = item.getStoreName();
        // An empty store name falls back to the pickup contact name.
        if (ObjectUtils.isEmpty(storeName)){
            storeName = item.getServiceOrderPickupContactName();
        }

        // The canteen name is prefixed and highlighted with a rounded background span over exactly
        // its length, so getCanteenName must not be null.
        SpannableString spannable = new SpannableString(item.getCanteenName() + storeName);
        spannable.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#fece48"),Color.parseColor("#303030")), 0, item.getCanteenName().length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        takeInfo.setLeftString(spannable);
        takeInfo.setLeftBottomString(ObjectUtils.isEmpty(item.getServiceOrderPickupAddress()) ? "未知" : item.getServiceOrderPickupAddress());

        // 送达点、地址 , 有的订单没有送达点
        deliverInfo.setLeftString(ObjectUtils.isEmpty(item.getServiceOrderDeliveryContactName()) ? "未知" : item.getServiceOrderDeliveryContactName());
        deliverInfo.setLeftBottomString(!ObjectUtils.isEmpty(item.getServiceOrderDeliveryAddress()) ? item.getServiceOrderDeliveryAddress() : "未知");

        // 费用
        price.setText(NavUtils.getMoneyFromFengToYuan(item.getOrderFreightAmount().intValue()) + "元");

        // Gson returns null for null or empty JSON, and that leads to the empty goods text below.
        MerchandiseInfoBean bean = new Gson().fromJson(serviceOrderContent, MerchandiseInfoBean.class);

        // 已完成订单显示存餐码
        if (",500,600,610,".contains("," + orderState + ",")) {
            storeMealCode.setVisibility(View.VISIBLE);
        } else {
            storeMealCode.setVisibility(View.GONE);
        }

        if (EmptyUtils.isNotEmpty(bean)) {
            mStoreOrRevokeRecordBean = LitePal.where("ordernumber=?", bean.getOrdernumber()).findFirst(StoreOrRevokeRecordBean.class);
            List<MerchandiseInfoBean.DetailBean> detail = bean.getDetail();
            String merchandiseText = "";
            // Goods are joined with no separator as name*count per line item. Two items give, for
            // example, A*2B*1.
            for (int i = 0; i < detail.size(); i++) {
                merchandiseText += String.format("%s*%d", detail.get(i).getGoodsName(), detail.get(i).getItemNumber());
            }
            merchandiseAbout.setText(merchandiseText);
        } else {
            merchandiseAbout.setText("");
        }

        mSerialNumber = NavUtils.getDayNum(item.getSerialNumber());

        // Reset to visible first so that a row recycled from a hidden state starts from a known
        // value. Later branches may hide it again.
        operateButton.setVisibility(View.VISIBLE);
        // 抢单大厅
        if ("40,50".contains(orderState)) {
            headInfo.setCenterString(mSerialNumber).setRightString("");
            grabOrders.setVisibility(View.VISIBLE);
            // Scan-code grabbing hides the button row here.
            if (mIsScanCodeToGradOrder) {
                operateButton.setVisibility(View.GONE);
            } else {
                operateButton.setVisibility(View.VISIBLE);
            }
            callPhone.setVisibility(View.GONE);
            confirmComplete.setVisibility(View.GONE);
            storeCode.setVisibility(View.GONE);
        } else if ("60".contains(orderState)) {
            // 我的订单 待取餐
            headInfo.setCenterString(mSerialNumber).setRightString("待取餐");
            grabOrders.setVisibility(View.GONE);
            callPhone.setVisibility(View.VISIBLE);
            callPhone.setText("联系商家");
            confirmComplete.setVisibility(View.VISIBLE);
            confirmComplete.setText("确认取餐");
            storeCode.setVisibility(View.GONE);
        } else if ("70,80,90".contains(orderState)) {
            // 我的订单 待送达
            headInfo.setCenterString(mSerialNumber).setRightString("待送达");
            grabOrders.setVisibility(View.GONE);
            callPhone.setText("联系用户");
            callPhone.setVisibility(View.VISIBLE);
            confirmComplete.setVisibility(View.VISIBLE);
            confirmComplete.setText("确认送达");
            storeCode.setVisibility(View.VISIBLE);
            storeCode.setText("存餐码");
        } else if ("500,600,610".contains(orderState)) {
            // 历史订单 已完成
            headInfo.setLeftString(mSerialNumber).setCenterString("").setRightString("已完成");
            if (ObjectUtils.isNotEmpty(item.getCupboard_state())){
                if ("未存餐".equals(item.getCupboard_state())){
                    storeMealCode.setVisibility(View.GONE);
                    storeMealCode.setText("");
                } else {
                    storeMealCode.setVisibility(View.VISIBLE);
                    storeMealCode.setText(item.getCupboard_state());
                }
            } else {
                storeMealCode.setVisibility(View.GONE);
            }

            storeCode.setVisibility(View.GONE);
            grabOrders.setVisibility(View.GONE);
            callPhone.setText("联系用户");
            callPhone.setVisibility(View.VISIBLE);
            confirmComplete.setVisibility(View.VISIBLE);
            confirmComplete.setText("联系商家");
        } else if ("700".contains(orderState)) {
            // 历史订单 已撤销
            headInfo.setLeftString(mSerialNumber).setCenterString("").setRightString("已撤销");
            setOperateButtonVisibilityGone(operateButton);
            grabOrders.setVisibility(View.GONE);
            storeCode.setVisibility(View.GONE);
            callPhone.setText("联系用户");
            callPhone.setVisibility(View.VISIBLE);
            confirmComplete.setVisibility(View.VISIBLE);
            confirmComplete.setText("联系商家");
        }

        // 转单后订单
        if (isTransferOrder) {
            headInfo.setLeftString(mSerialNumber).setCenterString("").setRightString("已转单");
            setOperateButtonVisibilityGone(operateButton);
            grabOrders.setVisibility(View.GONE);
            storeCode.setVisibility(View.GONE);
            callPhone.setText("联系用户");
            callPhone.setVisibility(View.VISIBLE);
            confirmComplete.setVisibility(View.VISIBLE);
            confirmComplete.setText("联系商家");

        }

        // Set last, so non-runner roles never see the button row. roleType must be
        // non-null.
        if (!roleType.equals("role_runner")) {
            operateButton.setVisibility(View.GONE);
        }


        // 抢单按钮
        helper.addOnClickListener(R.id.sbt_grabOrders);

        // 电话核对
        helper.addOnClickListener(R.id.sbt_callPhone);

        // 存餐码
        helper.addOnClickListener(R.id.sbt_storeCode);

        // 确认按钮
        helper.addOnClickListener(R.id.sbt_confirmComplete);

        // 条目点击跳转详单
        helper.addOnClickListener(R.id.ly_orderDetail);
    }

    /**
     * Used for the revoked and transferred rows. Because it is protected, a subclass can override
     * how those rows hide their buttons.
     */
    protected void setOperateButtonVisibilityGone(LinearLayout lyOperateButton) {
        lyOperateButton.setVisibility(View.GONE);
    }
}
