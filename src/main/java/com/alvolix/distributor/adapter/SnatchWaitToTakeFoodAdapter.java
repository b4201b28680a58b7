/*
 * Renders order cards for one list tab. The tab's mode is fixed by the status string given to the
 * constructor ('new', 'waitingToTake', 'waitingToComplete', 'completed', 'cancel' or 'migrate'),
 * so every row gets the same button layout. convert fills the time headline, pickup and delivery
 * text, price and goods summary. In the to-deliver mode it also uses the locally stored
 * store-or-revoke record to set up the store-code button. Each bound holder is remembered so that
 * notifyText can later rewrite the headline with a countdown taken from each order's time
 * difference, and clearViewHolderList empties that list.
 */
package com.alvolix.distributor.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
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

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * @FileName: SnatchWaitToTakeFoodAdapter.java
 * @Description: 订单列表的适配器
 */
public class SnatchWaitToTakeFoodAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Every bind appends its holder without checking for duplicates, so a recycled holder may be
     * listed more than once; notifyText refreshes each entry and clearViewHolderList empties the
     * list.
     */
    private List<BaseViewHolder> mViewHolder = new ArrayList<>();
    private String mOrderBespeakTimeStr;//订单预约时间文本
    private String mSerialNumber = "";//订单号
    /**
     * Fixed for the adapter's lifetime; it selects one of six layouts that every row uses,
     * whatever each order's own status field says.
     */
    private final String orderStatus;//订单状态
    private StoreOrRevokeRecordBean mStoreOrRevokeRecordBean;//存餐或者撤销实体类

    /**
     * 构造器
     * @param orderStatus
     */
    public SnatchWaitToTakeFoodAdapter(String orderStatus) {
        super(R.layout.item_orderlist);
        this.orderStatus = orderStatus;
        mViewHolder.clear();
    }

    /**
     * 绑定item的布局显示控件
     * @param helper
     * @param item
     */
    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        // Needed for notifyText to reach rows that were already bound, since the adapter keeps no
        // other references to its holders.
        mViewHolder.add(helper);
        /************************* 初始化 ****************************/
        //商品信息
        String serviceOrderContent = item.getServiceOrderContent();

        SuperTextView stvHeadInfo = helper.getView(R.id.stv_headInfo);//头部信息
        SuperTextView stvTakeInfo = helper.getView(R.id.stv_takeInfo);//取餐信息
        SuperTextView stvDeliverInfo = helper.getView(R.id.stv_deliverInfo);//送达信息
        TextView tvPrice = helper.getView(R.id.tv_price);//商品价格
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
        //设置不能换行
        TextView leftBottomTextView = stvTakeInfo.getLeftBottomTextView();
        NavUtils.setTextViewEllipsize(leftBottomTextView, 20);
        stvDeliverInfo.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Reservation orders first build the scheduled-time text from the effect timestamp; other
        // orders get the as-soon-as-possible text directly.
        if(item.getServiceOrderBespeak() == 1){//是预约单
            //毫秒时间戳转成 MM-dd HH:mm 格式
            long serviceOrderEffectTime = item.getServiceOrderEffectTime();
            String orderBespeakTime = DateUtil.timestampSss2DateString(serviceOrderEffectTime, "MM-dd HH:mm");
            mOrderBespeakTimeStr = "预约" + orderBespeakTime + "送达";

            // A zero difference shows the scheduled time. Otherwise a countdown replaces it,
            // and notifyText keeps it current.
            if(item.getLauTimeDifference() != 0){
                String lauTimeDifferenceStr = NavUtils.countDownTime(item.getLauTimeDifference());
                ((SuperTextView) helper.getView(R.id.stv_headInfo)).setLeftString(lauTimeDifferenceStr);
            }else{
                stvHeadInfo.setLeftString(mOrderBespeakTimeStr);
            }
        }else{//不是预约单
            mOrderBespeakTimeStr = "尽快送达";
            stvHeadInfo.setLeftString("尽快送达");
        }
        // Pickup name, pickup address and delivery address are passed to the views as they are,
        // with no fallback text for empty values.
        stvTakeInfo.setLeftString(item.getServiceOrderPickupContactName());
        stvTakeInfo.setLeftBottomString(item.getServiceOrderPickupAddress());
        stvDeliverInfo.setLeftString(item.getServiceOrderDeliveryAddress());
        //金额,单位分转元
        tvPrice.setText(NavUtils.getMoneyFromFengToYuan(item.getRunnerAmount()) + "元");
        //解析商品信息
        MerchandiseInfoBean merchandiseInfoBean = new Gson().fromJson(serviceOrderContent, MerchandiseInfoBean.class);

        if(EmptyUtils.isNotEmpty(merchandiseInfoBean)){//商品信息不为空
            mStoreOrRevokeRecordBean = LitePal.where("ordernumber=?", merchandiseInfoBean.getOrdernumber())
                    .findFirst(StoreOrRevokeRecordBean.class);
            String merchandiseAbout = "";
            List<MerchandiseInfoBean.DetailBean> detail = merchandiseInfoBean.getDetail();
            for (int i = 0; i < detail.size(); i++) {
                // Items are joined with no separator: A with count 2 then B with count 1 gives
                // A*2B*1.
                merchandiseAbout += detail.get(i).getGoodsName() + "*" + detail.get(i).getItemNumber();
            }
            tvMerchandiseAbout.setText(merchandiseAbout);
        }else{
            // Both values are reset so that a recycled row does not keep the previous order's
            // goods text or stored record, which the to-deliver branch reads.
            mStoreOrRevokeRecordBean = null;
            tvMerchandiseAbout.setText("");
        }
        //订单号
        mSerialNumber = NavUtils.getDayNum(item.getSerialNumber());
        // The mode string is compared with equals, so a value outside the six known modes leaves
        // the header text and buttons as the layout or a previous bind left them.
        if(orderStatus.equals("new")){//新派单
            //设置按钮样式
            stvHeadInfo.setCenterString("").setRightString( "");
            sbtGrabOrders.setVisibility(View.VISIBLE);
            sbtCallPhone.setVisibility(View.GONE);
            sbtConfirmComplete.setVisibility(View.GONE);
            sbtStoreCode.setVisibility(View.GONE);
        }else if(orderStatus.equals("waitingToTake")){//待取餐
            stvHeadInfo.setCenterString(mSerialNumber).setRightString( "待取餐");
            sbtGrabOrders.setVisibility(View.GONE);
            sbtCallPhone.setVisibility(View.VISIBLE);
            sbtCallPhone.setText("联系商家");
            sbtConfirmComplete.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setText("确认取餐");
            sbtStoreCode.setVisibility(View.GONE);
        }else if(orderStatus.equals("waitingToComplete")){//待完成
            stvHeadInfo.setCenterString(mSerialNumber).setRightString( "待送达");
            sbtGrabOrders.setVisibility(View.GONE);
            sbtCallPhone.setText("联系用户");
            sbtCallPhone.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setVisibility(View.VISIBLE);
            sbtConfirmComplete.setText("确认送达");
            // With a stored record, the button follows that record's count; without one, it shows
            // the default store-code text.
            if(EmptyUtils.isNotEmpty(mStoreOrRevokeRecordBean)){
                //存餐或撤销记录数 %3==0 时隐藏存餐按钮
                if(mStoreOrRevokeRecordBean.getStoreOrRevokeNumber() % 3 == 0){
                    sbtStoreCode.setVisibility(View.GONE);
                }else{
                    sbtStoreCode.setVisibility(View.VISIBLE);
                    sbtStoreCode.setText(mStoreOrRevokeRecordBean.getStoreOrRevoke());
                }
            }else{
                sbtStoreCode.setVisibility(View.VISIBLE);
                sbtStoreCode.setText("存餐码");
            }

        }else if(orderStatus.equals("completed")){//已完成
            stvHeadInfo.setLeftString(mSerialNumber).setCenterString("").setRightString( "已完成");
            // The finished modes hide the whole button row, and nothing in this adapter shows it
            // again; this works because every row of one adapter takes the same mode.
            setOperateButtonVisibilityGone(lyOperateButton);
        }else if(orderStatus.equals("cancel")){//已撤销
            stvHeadInfo.setLeftString(mSerialNumber).setCenterString("").setRightString( "已撤销");
            setOperateButtonVisibilityGone(lyOperateButton);
        }else if(orderStatus.equals("migrate")){//已转单
            stvHeadInfo.setLeftString(mSerialNumber).setCenterString("").setRightString( "已转单");
            setOperateButtonVisibilityGone(lyOperateButton);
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

    /**
     * 预约时间刷新
     * @param snatchWaitToTakeFoodAdapter
     */
    public void notifyText(SnatchWaitToTakeFoodAdapter snatchWaitToTakeFoodAdapter) {
        // Holders come from this adapter's list while orders come from the adapter passed in; each
        // holder's layout position is used as the index into that adapter's data.
        List<Order> data = snatchWaitToTakeFoodAdapter.getData();
        if (EmptyUtils.isNotEmpty(data) && mViewHolder != null) {
            String lauTimeDifferenceStr;//预约时间
            for (int i = 0; i < mViewHolder.size(); i++) {
                // A negative layout position marks a holder that is not currently laid out, and it
                // is skipped; otherwise a holder at position 2 shows the countdown for the time
                // difference of data.get(2).
                if(mViewHolder.get(i).getLayoutPosition() >= 0){
                    lauTimeDifferenceStr = NavUtils.countDownTime(data.get(mViewHolder.get(i).getLayoutPosition()).getLauTimeDifference());
                    ((SuperTextView) mViewHolder.get(i).getView(R.id.stv_headInfo)).setLeftString(lauTimeDifferenceStr);
                }
            }
        }
    }

    /**
     * 清空监听View列表
     */
    public void clearViewHolderList() {
        // After clearing, notifyText refreshes only the holders that convert binds again.
        mViewHolder.clear();
    }
}
