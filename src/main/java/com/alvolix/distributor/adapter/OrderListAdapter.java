/*
 * Binds each Order into the item_orderlist row, choosing status text and buttons from the order's
 * service state and then applying two overrides in order. convert first fills the shared parts:
 * package row, delivery-time text, highlighted pickup line, delivery contact with phone, freight
 * price and the goods list parsed from JSON. It then walks the state branches and forces the
 * transferred-order look when isTransferOrder is set. Last, it hides the operate row for any
 * roleType other than role_runner. Because holders are recycled, each branch sets visibility for
 * all four buttons itself rather than trusting the inflated defaults.
 */
package com.alvolix.distributor.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.MerchandiseInfoBean;
import com.alvolix.distributor.entity.Order;
import com.alvolix.distributor.util.DateUtil;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.widget.RoundBackgroundColorSpan;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * 订单序号
     */
    private String mSerialNumber = "";
    /**
     * Fixed at construction. When true, every row is shown as transferred after the state branches
     * run, whatever its state.
     */
    private final boolean isTransferOrder;
    /**
     * 扫码领单
     */
    private boolean mIsScanCodeToGradOrder;
    private String mOrderBespeakTimeStr;
    /**
     * Compared with role_runner by calling equals on it, so it must not be null or convert throws
     * NullPointerException.
     */
    private final String roleType;

    public OrderListAdapter(boolean isTransferOrder, String roleType) {
        super(R.layout.item_orderlist);
        this.isTransferOrder = isTransferOrder;
        this.roleType = roleType;
    }

    /**
     * The older pages' form (NewOrderListFragment): a runner's list that is no transfer list, as
     * CommonOrderListFragment builds it for the same statuses; each row's state picks its buttons.
     */
    public OrderListAdapter(String orderStatus) {
        this(false, "role_runner");
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        String merchandise = item.getServiceOrderContent();
        // Read from SPUtils on every bind with false as the default; only the 40/50 branch uses
        // it, to hide the operate row in scan-to-grab mode.
        mIsScanCodeToGradOrder = SPUtils.getInstance().getBoolean("gradorder_type_scancode", false);
        SuperTextView stvBoxInfo = helper.getView(R.id.stv_boxInfo);
        SuperTextView stvHeadInfo = helper.getView(R.id.stv_headInfo);
        SuperTextView stvTakeInfo = helper.getView(R.id.stv_takeInfo);
        SuperTextView stvDeliverInfo = helper.getView(R.id.stv_deliverInfo);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvStoreMealCode = helper.getView(R.id.tv_storeMealCode);
        TextView tvMerchandiseAbout = helper.getView(R.id.tv_merchandiseAbout);
        SuperButton sbtGrabOrders = helper.getView(R.id.sbt_grabOrders);
        SuperButton sbtCallPhone = helper.getView(R.id.sbt_callPhone);
        SuperButton sbtStoreCode = helper.getView(R.id.sbt_storeCode);
        SuperButton sbtConfirmComplete = helper.getView(R.id.sbt_confirmComplete);
        LinearLayout lyOperateButton = helper.getView(R.id.ly_operateButton);

        stvBoxInfo.setLeftTextIsBold(true).setCenterTextIsBold(true).setRightTextIsBold(true);
        stvHeadInfo.setLeftTextIsBold(true).setCenterTextIsBold(true).setRightTextIsBold(true);
        stvTakeInfo.setLeftBottomTextIsBold(true).setLeftTextIsBold(true);
        stvDeliverInfo.setLeftBottomTextIsBold(true).setLeftTextIsBold(true);
        // The state is compared as a decimal string in the checks below, so state 600 becomes
        // "600".
        String orderState = String.valueOf(item.getServiceOrderState());
        String packageName = item.getPackageName();
        // The box row shows only when the order has a package name. Otherwise its text is cleared,
        // so a recycled row carries nothing over from an earlier order.
        if (ObjectUtils.isNotEmpty(packageName)){
            stvBoxInfo.setVisibility(View.VISIBLE);
            stvBoxInfo.setRightString(packageName);
        }else{
            stvBoxInfo.setVisibility(View.GONE);
            stvBoxInfo.setRightString("");
        }
        int bespeakType = item.getServiceOrderBespeak();//预约时间
        String orderDate = item.getOrderUserExpectDate();
        // Same delivery-time rule as in InsideTheBoxOrderListAdapter: type 1 gives 预约<orderDate
        // from index 5>内送达, or the effect time as MM-dd HH:mm when orderDate is empty. Other types
        // give <orderDate from index 5>分前尽快送达 or 尽快送达. A non-empty orderDate shorter than five
        // characters throws.
        if (bespeakType == 1) {
            if (ObjectUtils.isNotEmpty(orderDate)) {
                mOrderBespeakTimeStr = "预约" + orderDate.substring(5) + "内送达";
                stvHeadInfo.setLeftString(mOrderBespeakTimeStr);
            } else {
                mOrderBespeakTimeStr = "预约" + DateUtil.timestampSss2DateString(item.getServiceOrderEffectTime(), "MM-dd HH:mm") + "送达";
            }
        } else {
            if (ObjectUtils.isNotEmpty(orderDate)) {
                mOrderBespeakTimeStr = orderDate.substring(5) + "分前尽快送达";
            } else {
                mOrderBespeakTimeStr = "尽快送达";
            }
        }
        stvHeadInfo.setLeftString(mOrderBespeakTimeStr);
        String storeName = item.getStoreName();
        if (ObjectUtils.isEmpty(storeName)) {
            storeName = item.getServiceOrderPickupContactName();
        }
        SpannableString mSpannableString = new SpannableString(item.getCanteenName() + storeName);
        // The highlight covers only the canteen-name characters at the start, so the store or
        // contact name after them keeps the default style.
        mSpannableString.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#fece48"), Color.parseColor("#303030")), 0, item.getCanteenName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stvTakeInfo.setLeftString(mSpannableString);

        stvTakeInfo.setLeftBottomString(ObjectUtils.isEmpty(item.getServiceOrderPickupAddress()) ? "未知" : item.getServiceOrderPickupAddress());


        // SpanUtils applies setForegroundColor to the segment appended just before it, so only the
        // "  (number)" part gets text_color. create() writes the joined text into the left text
        // view.
        SpanUtils.with(stvDeliverInfo.getLeftTextView())
                .append(ObjectUtils.isEmpty(item.getServiceOrderDeliveryContactName()) ? "未知" : item.getServiceOrderDeliveryContactName())
                .append("  (" + item.getServiceOrderDeliveryContactNumber() + ")")
                .setForegroundColor(ColorUtils.getColor(R.color.text_color)).create();

        stvDeliverInfo.setLeftBottomString(!ObjectUtils.isEmpty(item.getServiceOrderDeliveryAddress()) ? item.getServiceOrderDeliveryAddress() : "未知");

        // The freight amount is unboxed with intValue() and converted by
        // NavUtils.getMoneyFromFengToYuan before 元 is appended.
        tvPrice.setText(NavUtils.getMoneyFromFengToYuan(item.getOrderFreightAmount().intValue()) + "元");

        MerchandiseInfoBean merchandiseInfoBean = new Gson().fromJson(merchandise, MerchandiseInfoBean.class);
        // Commas on both sides make this an exact token match: state 500 gives ",500," and
        // matches, while 50 gives ",50," and does not. The completed branch below may change this
        // visibility again.
        if (",500,600,610,".contains("," + orderState + ",")) {
            tvStoreMealCode.setVisibility(View.VISIBLE);
        } else {
            tvStoreMealCode.setVisibility(View.GONE);
        }
        // Gson returns null for null or empty content, and the else branch then clears the goods
        // text so a recycled row does not keep an earlier order's goods. Items are joined with no
        // separator, so "A*2B*1".
        if (EmptyUtils.isNotEmpty(merchandiseInfoBean)) {
            merchandiseInfoBean.getOrdernumber();
            List<MerchandiseInfoBean.DetailBean> list = merchandiseInfoBean.getDetail();
            String merchandiseStr = "";
            for (int i = 0; i < list.size(); i++) {
                merchandiseStr = merchandiseStr + String.format("%s*%d", list.get(i).getGoodsName(), list.get(i).getItemNumber());
            }
            tvMerchandiseAbout.setText(merchandiseStr);
        } else {
            tvMerchandiseAbout.setText("");
        }
        mSerialNumber = NavUtils.getDayNum(item.getSerialNumber());
        // Reset to visible before the branches because a recycled holder may still be GONE from an
        // earlier row; the branches and overrides below may hide it again.
        lyOperateButton.setVisibility(View.VISIBLE);
        // Branches are tried in order and the first match wins. Each test is a String.contains
        // substring check, so state 600 fails "60", being longer, and falls through to the
        // completed branch.
        if ("40,50".contains(orderState)) {
            stvHeadInfo.setCenterString(mSerialNumber).setRightString("");
            sbtGrabOrders.setVisibility(View.VISIBLE);
            // Scan-to-grab mode hides the operate row.
            if (mIsScanCodeToGradOrder) {
                lyOperateButton.setVisibility(View.GONE);
            } else {
                lyOperateButton.setVisibility(View.VISIBLE);
            }
            sbtCallPhone.setVisibility(View.GONE);
            sbtConfirmComplete.setVisibility(View.GONE);
            sbtStoreCode.setVisibility(View.GONE);
        } else if ("60".contains(orderState)) {
            stvHeadInfo.setCenterString(mSerialNumber).setRightString("待取餐");
            sbtGrabOrders.setVisibility(View.GONE);
            sbtCallPhone.setVisibility(View.VISIBLE);
            sbtCallPhone.setText("联系商家");
            sbtConfirmComplete.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setText("确认取餐");
            sbtStoreCode.setVisibility(View.GONE);
        } else if ("70,80,90".contains(orderState)) {
            stvHeadInfo.setCenterString(mSerialNumber).setRightString("待送达");
            sbtGrabOrders.setVisibility(View.GONE);
            sbtCallPhone.setText("联系用户");
            sbtCallPhone.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setText("确认送达");
            sbtStoreCode.setVisibility(View.VISIBLE);
            sbtStoreCode.setText("存餐码");
        } else if ("500,600,610".contains(orderState)) {
            stvHeadInfo.setLeftString(mSerialNumber).setCenterString("").setRightString("已完成");
            // For completed orders the cupboard text replaces the visibility set earlier. An empty
            // value or 未存餐 hides the label, and any other value is shown as the label text as it
            // stands.
            if (ObjectUtils.isNotEmpty(item.getCupboard_state())){
                if ("未存餐".equals(item.getCupboard_state())){
                    tvStoreMealCode.setVisibility(View.GONE);
                    tvStoreMealCode.setText("");
                }else{
                    tvStoreMealCode.setVisibility(View.VISIBLE);
                    tvStoreMealCode.setText(item.getCupboard_state());
                }
            }else{
                tvStoreMealCode.setVisibility(View.GONE);
            }
            sbtStoreCode.setVisibility(View.GONE);
            sbtGrabOrders.setVisibility(View.GONE);
            sbtCallPhone.setText("联系用户");
            sbtCallPhone.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setText("联系商家");
        } else if ("700".contains(orderState)) {
            stvHeadInfo.setLeftString(mSerialNumber).setCenterString("").setRightString("已撤销");
            setOperateButtonVisibilityGone(lyOperateButton);
            sbtGrabOrders.setVisibility(View.GONE);
            sbtStoreCode.setVisibility(View.GONE);
            sbtCallPhone.setText("联系用户");
            sbtCallPhone.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setText("联系商家");
        }
        // Runs after the state branches, so it overrides whatever they set: the header shows 已转单
        // and the operate row is hidden for every row of a transfer list.
        if (isTransferOrder) {
            stvHeadInfo.setLeftString(mSerialNumber).setCenterString("").setRightString("已转单");
            setOperateButtonVisibilityGone(lyOperateButton);
            sbtGrabOrders.setVisibility(View.GONE);
            sbtStoreCode.setVisibility(View.GONE);
            sbtCallPhone.setText("联系用户");
            sbtCallPhone.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setText("联系商家");
        }
        // Runs last, so roles other than "role_runner" never see the operate row.
        if (!roleType.equals("role_runner")) {
            lyOperateButton.setVisibility(View.GONE);
        }

        // These ids are registered on every bind so taps reach the OnItemChildClickListener, even
        // for buttons a branch has hidden.
        helper.addOnClickListener(R.id.sbt_grabOrders);
        helper.addOnClickListener(R.id.sbt_callPhone);
        helper.addOnClickListener(R.id.sbt_storeCode);
        helper.addOnClickListener(R.id.sbt_confirmComplete);
        helper.addOnClickListener(R.id.ly_orderDetail);
    }

    /**
     * 隐藏抢单按钮，
     */
    protected void setOperateButtonVisibilityGone(LinearLayout llOperatebutton) {
        // Hides the entire row, so every button inside it goes with it.
        llOperatebutton.setVisibility(View.GONE);
    }
}
