/*
 * Renders search results as order cards whose buttons are chosen per item from the order's numeric
 * status code. For each bound row, convert reads a scan-code preference and builds the
 * delivery-time headline. It then fills the canteen and store pickup line, the delivery contact
 * and address, the price and a goods summary parsed from the order's JSON content. Last, it picks
 * the buttons for new, to-pick-up, to-deliver, completed or revoked codes. The fields hold values
 * from the most recent bind only and are overwritten by the next one. Button taps are not handled
 * here; they are registered as child clicks for whatever listener the owner sets.
 */
package com.alvolix.distributor.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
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

/**
 * @Description:    查询订单列表的适配器
 */
public class SearchOrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Records the view holders this adapter has bound; convert adds a holder only if it is not
     * already listed.
     */
    private List<BaseViewHolder> mViewHolder = new ArrayList<>();
    private String mOrderBespeakTimeStr;//订单预约时间文本
    private String mSerialNumber = "";//订单号
    private StoreOrRevokeRecordBean mStoreOrRevokeRecordBean;//存餐或者撤销实体类
    private boolean mIsScanCodeToGradOrder;//是否扫码获取订单 true 扫码获取订单

    /**
     * 构造器
     * @param orderStatus
     */
    public SearchOrderListAdapter(String orderStatus) {
        super(R.layout.item_orderlist);
        mViewHolder.clear();
    }

    /**
     * 绑定item的布局显示控件
     * @param helper
     * @param item
     */
    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        // A holder is added at most once, so repeated binds of a recycled holder do not grow the
        // list.
        if(ObjectUtils.isNotEmpty(mViewHolder)){//非空
            if(!mViewHolder.contains(helper)){//列表中原不包含该view
                mViewHolder.add(helper);//不包含,允许
            }
        }else{
            if(!mViewHolder.contains(helper)){
                mViewHolder.add(helper);
            }
        }
        /************************* 初始化 ****************************/
        //商品信息
        String serviceOrderContent = item.getServiceOrderContent();

        // Read again on every bind, so a change to the saved flag applies to rows bound
        // afterwards; it decides whether new orders show their button row.
        mIsScanCodeToGradOrder = SPUtils.getInstance().getBoolean("gradorder_type_scancode", false);

        SuperTextView stvHeadInfo = helper.getView(R.id.stv_headInfo);//头部信息
        SuperTextView stvTakeInfo = helper.getView(R.id.stv_takeInfo);//取餐信息
        SuperTextView stvDeliverInfo = helper.getView(R.id.stv_deliverInfo);//送达信息
        TextView tvPrice = helper.getView(R.id.tv_price);//商品价格
        TextView tvStoreMealCode = helper.getView(R.id.tv_storeMealCode);//存餐码
        TextView tvMerchandiseAbout = helper.getView(R.id.tv_merchandiseAbout);//商品列表详细信息
        SuperButton sbtGrabOrders = helper.getView(R.id.sbt_grabOrders);//抢单
        SuperButton sbtCallPhone = helper.getView(R.id.sbt_callPhone);//拨打电话
        SuperButton sbtStoreCode = helper.getView(R.id.sbt_storeCode);//存餐文字
        SuperButton sbtConfirmComplete = helper.getView(R.id.sbt_confirmComplete);//确认拿餐 / 送达
        LinearLayout lyOperateButton = helper.getView(R.id.ly_operateButton);//操作的Button布局

        //主标题的文本粗体
        stvHeadInfo.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        stvHeadInfo.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        stvHeadInfo.getRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        stvTakeInfo.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        stvTakeInfo.getLeftBottomTextView();
        //突出收货人和配送人
        stvDeliverInfo.setLeftBottomTextIsBold(true)
                .setLeftTextIsBold(true);
        stvTakeInfo.setLeftBottomTextIsBold(true)
                .setLeftTextIsBold(true);
        /*************************** 具体内容设置显示 *******************************/
        Integer serviceOrderBespeak = item.getServiceOrderBespeak();//0：否，1：是
        String orderUserExpectDate = item.getOrderUserExpectDate();//用户选择预计送达时间
        if(serviceOrderBespeak == 1){//是预约单
            if(ObjectUtils.isNotEmpty(orderUserExpectDate)){//用户选择预约时间不为空
                // substring(5) drops the first five characters of the chosen time text, so that
                // text must have at least five characters or this call throws.
                mOrderBespeakTimeStr = "预约" + orderUserExpectDate.substring(5) + "内送达";
                stvHeadInfo.setLeftString(mOrderBespeakTimeStr);
            }else{
                //毫秒时间戳转成 MM-dd HH:mm 格式
                long serviceOrderEffectTime = item.getServiceOrderEffectTime();
                String orderBespeakTime = DateUtil.timestampSss2DateString(serviceOrderEffectTime, "MM-dd HH:mm");
                mOrderBespeakTimeStr = "预约" + orderBespeakTime + "送达";
            }
        }else{//不是预约单
            if(ObjectUtils.isNotEmpty(orderUserExpectDate)){
                mOrderBespeakTimeStr = orderUserExpectDate.substring(5) + "分前尽快送达";
            }else{
                mOrderBespeakTimeStr = "尽快送达";
            }
        }
        // Applied after all four headline cases; the completed and revoked branches below
        // overwrite the left text with the serial number.
        stvHeadInfo.setLeftString(mOrderBespeakTimeStr);
        //商户名称
        String storeName = item.getStoreName();
        // When the store name is empty, the pickup contact name is shown in its place.
        if(ObjectUtils.isEmpty(storeName)){
            storeName = item.getServiceOrderPickupContactName();
        }
        //食堂名称 + 商户名称
        SpannableString spannableString = new SpannableString(item.getCanteenName() + storeName);
        RoundBackgroundColorSpan roundBackgroundColorSpan = new RoundBackgroundColorSpan(Color.parseColor("#fece48"),
                Color.parseColor("#303030"));
        // The span covers only the canteen-name prefix, from index 0 to its length, so the store
        // name after it keeps the normal style; for example, a 3-character canteen name spans
        // indices 0 to 3.
        spannableString.setSpan(roundBackgroundColorSpan, 0, item.getCanteenName().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        stvTakeInfo.setLeftString(spannableString);
        // A missing pickup address, delivery contact or delivery address each falls back to the
        // text 未知.
        stvTakeInfo.setLeftBottomString(ObjectUtils.isEmpty(item.getServiceOrderPickupAddress()) ? "未知" : item.getServiceOrderPickupAddress());
        stvDeliverInfo.setLeftString(ObjectUtils.isEmpty(item.getServiceOrderDeliveryContactName()) ? "未知" : item.getServiceOrderDeliveryContactName());
        stvDeliverInfo.setLeftBottomString(!ObjectUtils.isEmpty(item.getServiceOrderDeliveryAddress()) ? item.getServiceOrderDeliveryAddress(): "未知");
        //金额,单位分转元
        tvPrice.setText(NavUtils.getMoneyFromFengToYuan(item.getRunnerAmount()) + "元");
        //解析商品信息
        MerchandiseInfoBean merchandiseInfoBean = new Gson().fromJson(serviceOrderContent, MerchandiseInfoBean.class);
        //状态
        String serviceOrderState = String.valueOf(item.getServiceOrderState());
        // The completed branch below then refines visibility from cupboard_state.
        if(",500,600,610,".contains("," + serviceOrderState + ",")){//已完成
            tvStoreMealCode.setVisibility(View.VISIBLE);
        }else{
            tvStoreMealCode.setVisibility(View.GONE);
        }
        if(EmptyUtils.isNotEmpty(merchandiseInfoBean)){//商品信息不为空
            // Looks up the first locally stored store-or-revoke record for this order number; the
            // result is kept only in a field and is replaced on the next bind.
            mStoreOrRevokeRecordBean = LitePal.where("ordernumber=?", merchandiseInfoBean.getOrdernumber())
                    .findFirst(StoreOrRevokeRecordBean.class);
            String merchandiseAbout = "";
            List<MerchandiseInfoBean.DetailBean> detail = merchandiseInfoBean.getDetail();
            // Goods are joined without a separator, so item A with count 2 followed by B with
            // count 1 gives A*2B*1; the %d format needs an integer count.
            for (int i = 0; i < detail.size(); i++) {
                merchandiseAbout = merchandiseAbout
                        + String.format("%s*%d", detail.get(i).getGoodsName(), detail.get(i).getItemNumber());
            }
            tvMerchandiseAbout.setText(merchandiseAbout);
        }
        //订单号
        mSerialNumber = NavUtils.getDayNum(item.getSerialNumber());
        // Reset to visible before the status branches because holders are recycled, and an earlier
        // bind may have hidden the row through the scan-code or revoked case.
        lyOperateButton.setVisibility(View.VISIBLE);
        // New orders, status 40 or 50: the header has no serial number or state text, only the
        // grab button is shown, and the whole row is hidden when scan-code grabbing is on.
        if("40,50".contains(serviceOrderState)){//新订单
            //设置按钮样式
            stvHeadInfo.setCenterString("").setRightString("");
            sbtGrabOrders.setVisibility(View.VISIBLE);
            if(mIsScanCodeToGradOrder){
                lyOperateButton.setVisibility(View.GONE);
            }else{
                lyOperateButton.setVisibility(View.VISIBLE);
            }
            sbtCallPhone.setVisibility(View.GONE);
            sbtConfirmComplete.setVisibility(View.GONE);
            sbtStoreCode.setVisibility(View.GONE);
        }else if("60".contains(serviceOrderState)){//待取餐
            stvHeadInfo.setCenterString(mSerialNumber).setRightString("待取餐");
            sbtGrabOrders.setVisibility(View.GONE);
            sbtCallPhone.setVisibility(View.VISIBLE);
            sbtCallPhone.setText("联系商家");
            sbtConfirmComplete.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setText("确认取餐");
            sbtStoreCode.setVisibility(View.GONE);
        }else if("70,80,90".contains(serviceOrderState)){//待送达
            stvHeadInfo.setCenterString(mSerialNumber).setRightString("待送达");
            sbtGrabOrders.setVisibility(View.GONE);
            sbtCallPhone.setText("联系用户");
            sbtCallPhone.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setText("确认送达");
            sbtStoreCode.setText("存餐码");
            sbtStoreCode.setVisibility(View.VISIBLE);
        }else if("500,600,610".contains(serviceOrderState)){//已完成
            stvHeadInfo.setLeftString(mSerialNumber).setCenterString("").setRightString("已完成");
            if(ObjectUtils.isNotEmpty(item.getCupboard_state())){
                if("未存餐".equals(item.getCupboard_state())){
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
        }else if("700".contains(serviceOrderState)){//撤消订单
            stvHeadInfo.setLeftString(mSerialNumber).setCenterString("").setRightString("已撤销");
            setOperateButtonVisibilityGone(lyOperateButton);
            sbtGrabOrders.setVisibility(View.GONE);
            sbtStoreCode.setVisibility(View.GONE);
            sbtCallPhone.setText("联系用户");
            sbtCallPhone.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setText("联系商家");
        }
        //设置相应的事件的点击控件的id  -- setOnItemChildClickListener
        helper.addOnClickListener(R.id.sbt_grabOrders);
        helper.addOnClickListener(R.id.sbt_callPhone);
        helper.addOnClickListener(R.id.sbt_storeCode);
        helper.addOnClickListener(R.id.sbt_confirmComplete);
        helper.addOnClickListener(R.id.ly_orderDetail);
    }

    /**
     * 隐藏一直存在的Button操作按钮区域
     * @param lyOperateButton
     */
    protected void setOperateButtonVisibilityGone(LinearLayout lyOperateButton) {
        lyOperateButton.setVisibility(View.GONE);
    }
}
