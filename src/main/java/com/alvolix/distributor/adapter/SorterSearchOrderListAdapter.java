/*
 * Binds each Order into one row of the sorter search list. The row shows the package name, a
 * header with delivery time, serial number and status, the pickup and delivery lines, the freight
 * price and a goods summary parsed from the order's JSON content. convert runs for each bound row
 * and uses instance fields (time text, serial number, record lookup) as scratch space, so their
 * values belong to the row bound last. The status comes from the order's state code, and the
 * transfer flag given at construction overrides it for every row.
 */
package com.alvolix.distributor.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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

public class SorterSearchOrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Fixed at construction; when true every row shows as transferred, with its operate buttons
     * and next button hidden, whatever the state.
     */
    private final boolean isTransferOrder;
    private final String roleType;
    private boolean mIsScanCodeToGradOrder;
    private List<BaseViewHolder> mViewHolder = new ArrayList<>();

    public SorterSearchOrderListAdapter(boolean isTransferOrder, String roleType) {
        super(R.layout.item_sorter_search_orderlist);
        this.isTransferOrder = isTransferOrder;
        this.roleType = roleType;
        mViewHolder.clear();
    }


    /**
     * Holds the local record found for the most recently bound row's order number, or null when
     * none matched.
     */
    private StoreOrRevokeRecordBean mStoreOrRevokeRecordBean;

    private String mOrderBespeakTimeStr;
    private String mSerialNumber = "";

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        // Both branches add the holder only when contains finds it absent, so a recycled holder is
        // recorded once.
        if (!ObjectUtils.isEmpty(mViewHolder)) {
            if (!mViewHolder.contains(helper)) {
                mViewHolder.add(helper);
            }
        } else {
            if (!mViewHolder.contains(helper)) {
                mViewHolder.add(helper);
            }
        }
        String serviceOrderContent = item.getServiceOrderContent();
        mIsScanCodeToGradOrder = SPUtils.getInstance().getBoolean("gradorder_type_scancode", false);
        SuperTextView stvBoxInfo = helper.getView(R.id.stv_boxInfo);
        SuperTextView stvHeadInfo = helper.getView(R.id.stv_headInfo);
        SuperTextView stvTakeInfo = helper.getView(R.id.stv_takeInfo);
        SuperTextView stvDeliverInfo = helper.getView(R.id.stv_deliverInfo);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvStoreMealCode = helper.getView(R.id.tv_storeMealCode);
        TextView tvMerchandiseAbout = helper.getView(R.id.tv_merchandiseAbout);
        SuperButton sbtNext = helper.getView(R.id.sbt_next);
        LinearLayout lyOperateButton = helper.getView(R.id.ly_operateButton);

        stvBoxInfo.setLeftTextIsBold(true).setCenterTextIsBold(true).setRightTextIsBold(true);
        stvHeadInfo.setLeftTextIsBold(true).setCenterTextIsBold(true).setRightTextIsBold(true);
        stvTakeInfo.setLeftBottomTextIsBold(true).setLeftTextIsBold(true);
        stvDeliverInfo.setLeftBottomTextIsBold(true).setLeftTextIsBold(true);
        // The state code as text, used below in substring tests against comma-separated code
        // lists.
        String orderStateString = String.valueOf(item.getServiceOrderState());

        /*包裹名*/
        String packageName = item.getPackageName();
        if (ObjectUtils.isNotEmpty(packageName)) {
            stvBoxInfo.setVisibility(View.VISIBLE);
            stvBoxInfo.setRightString(packageName);
        } else {
            stvBoxInfo.setVisibility(View.GONE);
            stvBoxInfo.setRightString("");
        }
        /*1.预约配送 其他.尽快送达*/
        int serviceOrderBespeak = item.getServiceOrderBespeak();
        String orderUserExpectDate = item.getOrderUserExpectDate();
        // Bespeak value 1 means booked delivery; any other value means as soon as possible. With
        // an expected date, its first five characters are dropped. Without one, booked orders fall
        // back to the effect timestamp formatted as month-day hour:minute.
        if (serviceOrderBespeak == 1) {
            if (ObjectUtils.isNotEmpty(orderUserExpectDate)) {
                mOrderBespeakTimeStr = "预约" + orderUserExpectDate.substring(5) + "内送达";
            } else {
                mOrderBespeakTimeStr = "预约" + DateUtil.timestampSss2DateString(item.getServiceOrderEffectTime(), "MM-dd HH:mm") + "送达";
            }
        } else {
            if (ObjectUtils.isNotEmpty(orderUserExpectDate)) {
                mOrderBespeakTimeStr = "" + orderUserExpectDate.substring(5) + "分前尽快送达";
            } else {
                mOrderBespeakTimeStr = "尽快送达";
            }
        }
        stvHeadInfo.setLeftString(mOrderBespeakTimeStr);
        String storeName = item.getStoreName();
        // An empty store name falls back to the pickup contact's name.
        if (ObjectUtils.isEmpty(storeName)) {
            storeName = item.getServiceOrderPickupContactName();
        }

        // The canteen name is put in front of the store name with a rounded yellow background and
        // dark text. The span runs from 0 to the canteen name's length, so canteen "A" and store
        // "B" give "AB" with only "A" highlighted.
        SpannableString spannableCom = new SpannableString(item.getCanteenName() + storeName);
        spannableCom.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#fece48"), Color.parseColor("#303030")),
                0,
                item.getCanteenName().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stvTakeInfo.setLeftString(spannableCom);
        stvTakeInfo.setLeftBottomString(ObjectUtils.isEmpty(item.getServiceOrderPickupAddress()) ? "未知" : item.getServiceOrderPickupAddress());

        stvDeliverInfo.setLeftString(ObjectUtils.isEmpty(item.getServiceOrderDeliveryContactName()) ? "未知" : (item.getServiceOrderDeliveryContactName() + " " + item.getServiceOrderDeliveryContactNumber()));
        stvDeliverInfo.setLeftBottomString(ObjectUtils.isEmpty(item.getServiceOrderDeliveryAddress()) ? "未知" : item.getServiceOrderDeliveryAddress());

        tvPrice.setText(NavUtils.getMoneyFromFengToYuan(item.getOrderFreightAmount().intValue()) + "元");

        // Parses the service order content JSON; when that yields an object, the goods are joined
        // as name*count with no separator, so two lines give e.g. "Rice*2Soup*1".
        MerchandiseInfoBean merchandiseInfoBean = new Gson().fromJson(serviceOrderContent, MerchandiseInfoBean.class);
        if (EmptyUtils.isNotEmpty(merchandiseInfoBean)) {
            mStoreOrRevokeRecordBean =
                    LitePal.where("ordernumber=?",
                            merchandiseInfoBean.getOrdernumber()).findFirst(StoreOrRevokeRecordBean.class);
            List<MerchandiseInfoBean.DetailBean> detail = merchandiseInfoBean.getDetail();
            String merchandise = "";
            for (int i = 0; i < detail.size(); i++) {
                merchandise = merchandise + String.format("%s*%d", detail.get(i).getGoodsName(), detail.get(i).getItemNumber());
            }
            tvMerchandiseAbout.setText(merchandise);
        }
        mSerialNumber = NavUtils.getDayNum(item.getSerialNumber());
        // Branches are tried in order and the first whose list contains the state text wins: 40/50
        // clear the status, 60 awaits pickup, 70/80/90 await delivery, 500/600/610 are completed
        // and 700 revoked. The last two put the serial number on the left in place of the delivery
        // time.
        if ("40,50".contains(orderStateString)) {
            stvHeadInfo.setCenterString(mSerialNumber).setRightString("");
        } else if ("60".contains(orderStateString)) {
            stvHeadInfo.setCenterString(mSerialNumber).setRightString("待取餐");
        } else if ("70,80,90".contains(orderStateString)) {
            stvHeadInfo.setCenterString(mSerialNumber).setRightString("待送达");
            item.getPackageId();
        } else if ("500,600,610".contains(orderStateString)) {
            stvHeadInfo.setLeftString(mSerialNumber).setCenterString("").setRightString("已完成");
            sbtNext.setVisibility(View.GONE);
        } else if ("700".contains(orderStateString)) {
            stvHeadInfo.setLeftString(mSerialNumber).setCenterString("").setRightString("已撤销");
            setOperateButtonVisibilityGone(lyOperateButton);
            sbtNext.setVisibility(View.GONE);
        }
        // Runs after the state branches, so a transfer list replaces whatever status they set.
        if (isTransferOrder) {
            stvHeadInfo.setLeftString(mSerialNumber).setCenterString("").setRightString("已转单");
            setOperateButtonVisibilityGone(lyOperateButton);
            sbtNext.setVisibility(View.GONE);
        }
        // Taps on the next button and the detail area reach the adapter's item-child-click
        // listener.
        helper.addOnClickListener(R.id.sbt_next);
        helper.addOnClickListener(R.id.ly_orderDetail);
    }

    protected void setOperateButtonVisibilityGone(LinearLayout lyOperateButton) {
        lyOperateButton.setVisibility(View.GONE);
    }

}
