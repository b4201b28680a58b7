/*
 * Binds each Order into the item_orderlist row as an order that is in the box and awaiting
 * delivery. Every row gets the 待送达 status, a 联系用户 call button and a 确认送达 confirm button, and the
 * grab button is hidden. convert builds the delivery-time text from the order's bespeak fields and
 * joins canteen and store name into a highlighted pickup line. It also parses the order's JSON
 * content into MerchandiseInfoBean to list the goods, and looks up the matching
 * StoreOrRevokeRecordBean through LitePal. Several fields are overwritten on every bind, so they
 * hold the values of the row bound last.
 */
package com.alvolix.distributor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class InsideTheBoxOrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Each distinct view holder passed to convert is appended here once. Since only add is called,
     * the list ends up holding every holder the RecyclerView has created for this adapter.
     */
    private List<BaseViewHolder> mViewHolder = new ArrayList<>();
    /**
     * 订单序号
     */
    private String mSerialNumber = "";
    /**
     * 扫码领单
     */
    private boolean mIsScanCodeToGradOrder;
    /**
     * 预约时间段
     */
    private String mOrderBespeakTimeStr;
    /**
     * Record whose ordernumber equals the one parsed from the last bound order's content, or null
     * when LitePal finds none; it is replaced on each bind that parses merchandise.
     */
    private StoreOrRevokeRecordBean mStoreOrRevokeRecordBean;

    /**
     * Rows use the same item_orderlist layout as OrderListAdapter, inflated by BaseQuickAdapter
     * for each row.
     */
    public InsideTheBoxOrderListAdapter(Context context) {
        super(R.layout.item_orderlist);
        mViewHolder.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        // The contains check adds each holder at most once, because recycled holders come back
        // through convert for new positions.
        if (ObjectUtils.isNotEmpty(mViewHolder)){
            if (!mViewHolder.contains(helper)){
                mViewHolder.add(helper);
            }
        }else {
            if (!mViewHolder.contains(helper)){
                mViewHolder.add(helper);
            }
        }
        String serviceOrderContent = item.getServiceOrderContent();
        // Read from SPUtils on every bind with false as the default, so a changed preference takes
        // effect on the next bind.
        mIsScanCodeToGradOrder = SPUtils.getInstance().getBoolean("gradorder_type_scancode", false);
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

        stvHeadInfo.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        stvHeadInfo.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        stvHeadInfo.getRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        stvTakeInfo.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        stvDeliverInfo.setLeftBottomTextIsBold(true).setLeftTextIsBold(true);
        stvTakeInfo.setLeftBottomTextIsBold(true).setLeftTextIsBold(true);

        int bespeakType = item.getServiceOrderBespeak();//预约时间
        String orderDate = item.getOrderUserExpectDate();
        // bespeakType 1 is the booked case: a non-empty orderDate has its first five characters
        // dropped and is shown as 预约<rest>内送达, and without it the effect timestamp is formatted as
        // MM-dd HH:mm. Other types give <rest>分前尽快送达 or plain 尽快送达. substring(5) needs at least
        // five characters, so a shorter non-empty orderDate throws
        // StringIndexOutOfBoundsException.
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
        // This call sets the header text for all four cases, including the one already set inside
        // the first branch.
        stvHeadInfo.setLeftString(mOrderBespeakTimeStr);
        String storeName = item.getStoreName();
        if (ObjectUtils.isEmpty(storeName)) {
            storeName = item.getServiceOrderPickupContactName();
        }
        // The text is the canteen name followed by the store name, or by the pickup contact name
        // when the store name is empty. The span covers only the canteen prefix: canteen "A1" plus
        // store "Shop" styles characters 0 to 2 of "A1Shop".
        SpannableString mSpannableString = new SpannableString(item.getCanteenName() + storeName);
        mSpannableString.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#fece48"), Color.parseColor("#303030")), 0, item.getCanteenName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stvTakeInfo.setLeftString(mSpannableString);
        stvTakeInfo.setLeftBottomString(ObjectUtils.isEmpty(item.getServiceOrderPickupAddress()) ? "未知" : item.getServiceOrderPickupAddress());

        stvDeliverInfo.setLeftString(ObjectUtils.isEmpty(item.getServiceOrderDeliveryContactName()) ? "未知" : item.getServiceOrderDeliveryContactName());
        stvDeliverInfo.setLeftBottomString(!ObjectUtils.isEmpty(item.getServiceOrderDeliveryAddress()) ? item.getServiceOrderDeliveryAddress() : "未知");

        tvPrice.setText(NavUtils.getMoneyFromFengToYuan(item.getRunnerAmount()) + "元");
        // Gson returns null for null or empty content, and the check below then skips both the
        // goods text and the LitePal lookup.
        MerchandiseInfoBean merchandiseInfoBean = new Gson().fromJson(serviceOrderContent, MerchandiseInfoBean.class);

        if (EmptyUtils.isNotEmpty(merchandiseInfoBean)) {
            mStoreOrRevokeRecordBean = LitePal.where("ordernumber=?", merchandiseInfoBean.getOrdernumber()).findFirst(StoreOrRevokeRecordBean.class);
            List<MerchandiseInfoBean.DetailBean> list = merchandiseInfoBean.getDetail();
            String merchandise = "";
            // Items are joined with no separator, so goods A with 2 items and B with 1 item give
            // "A*2B*1".
            for (int i = 0; i < list.size(); i++) {
                merchandise = merchandise + String.format("%s*%d", list.get(i).getGoodsName(), list.get(i).getItemNumber());
            }
            tvMerchandiseAbout.setText(merchandise);
        }
        // Header center shows the serial number passed through NavUtils.getDayNum, and the right
        // slot shows the fixed 待送达 status.
        mSerialNumber = NavUtils.getDayNum(item.getSerialNumber());
        stvHeadInfo.setCenterString(mSerialNumber).setRightString("待送达");
        sbtGrabOrders.setVisibility(View.GONE);
        sbtCallPhone.setText("联系用户");
        sbtCallPhone.setVisibility(View.VISIBLE);
        sbtConfirmComplete.setVisibility(View.VISIBLE);
        sbtConfirmComplete.setText("确认送达");
        sbtStoreCode.setText("存餐码");
        // Registering these child ids sends taps on them to BaseQuickAdapter's
        // OnItemChildClickListener, where the host tells them apart by view id; sbt_grabOrders is
        // registered even though it is hidden above.
        helper.addOnClickListener(R.id.sbt_grabOrders);
        helper.addOnClickListener(R.id.sbt_callPhone);
        helper.addOnClickListener(R.id.sbt_storeCode);
        helper.addOnClickListener(R.id.sbt_confirmComplete);
        helper.addOnClickListener(R.id.ly_orderDetail);
    }


    /**
     * Hides the whole operate-button row passed in, with every button inside it.
     */
    protected void setOperateButtonVisibilityGone(LinearLayout llOperatebutton) {
        llOperatebutton.setVisibility(View.GONE);
    }
}
