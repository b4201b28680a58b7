/*
 * Binds each Order into an order-list row, filling in pickup, delivery, price and goods text, and
 * chooses the header labels and action buttons from the one status string given at construction.
 * For each bound row, convert parses the order's JSON content with Gson and looks up a locally
 * stored record by order number through LitePal. It then applies the branch for the adapter's
 * status. Every holder passed to convert is also kept in a list, so notifyText can later rewrite
 * each header's countdown without a full rebind; clearViewHolderList empties that list. The
 * instance fields that convert writes are per-row scratch and are reset on each call.
 */
package com.alvolix.distributor.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

//Order list adapter for grabbed orders and their delivery states
public class SnatchWaitToArriveAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Fixed for the adapter's life, so every row takes the same branch in convert. A value other
     * than the six checked there leaves the header center and right text and the buttons as the
     * recycled view last had them.
     */
    private final String orderStatus;

    /**
     * Scratch header text, rebuilt on every convert call before it is read.
     */
    private String mOrderBespeakTimeStr;

    /**
     * Local record for the row being bound. It is set to null before each lookup, so a row without
     * parsed content never shows the previous row's store code.
     */
    private StoreOrRevokeRecordBean mStoreOrRevokeRecordBean;

    /**
     * Holders in bind order, read by notifyText. Each convert call adds one, and only
     * clearViewHolderList removes them, so a recycled holder bound twice appears twice; notifyText
     * then just writes it twice.
     */
    private List<BaseViewHolder> mViewHolder = new ArrayList<>();
    /**
     * First holds the full order number for the LitePal lookup, then the form returned by
     * NavUtils.getDayNum for the header.
     */
    private String mOrdernumber="";

    public SnatchWaitToArriveAdapter(String orderStatus) {
        super(R.layout.item_orderlist);
        this.orderStatus = orderStatus;

        mViewHolder.clear();
    }


    @Override
    protected void convert(BaseViewHolder holder, Order item) {
        // Kept so notifyText can reach this row's header later without rebinding it.
        mViewHolder.add(holder);

         String serviceOrderContent =item.getServiceOrderContent();

         SuperTextView stvHeadInfo = holder.getView(R.id.stv_headInfo);//header

         SuperTextView stvTakeInfo = holder.getView(R.id.stv_takeInfo);//pickup info

         SuperTextView stvDeliverInfo = holder.getView(R.id.stv_deliverInfo);//delivery info

         TextView tvPrice = holder.getView(R.id.tv_price);//price

         TextView tvMerchandiseAbout = holder.getView(R.id.tv_merchandiseAbout);//goods summary

         SuperButton sbtGrabOrders = holder.getView(R.id.sbt_grabOrders);//grab order

         SuperButton sbtCallPhone = holder.getView(R.id.sbt_callPhone);//call

         SuperButton sbtStoreCode = holder.getView(R.id.sbt_storeCode);//store code

         SuperButton sbtConfirmComplete = holder.getView(R.id.sbt_confirmComplete);//confirm

        LinearLayout lyOperateButton = holder.getView(R.id.ly_operateButton);//button bar

        stvHeadInfo.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        stvHeadInfo.getCenterTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        stvHeadInfo.getRightTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        stvTakeInfo.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Passes 20 to NavUtils.setTextViewEllipsize for the pickup address line; the address text
        // itself is set further down.
        NavUtils.setTextViewEllipsize( stvTakeInfo.getLeftBottomTextView(), 20);

        stvDeliverInfo.getLeftTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        if(item.getServiceOrderBespeak()==1){//1: scheduled order, otherwise deliver as soon as possible

            // Puts the effect time, formatted by DateUtil as month-day hour:minute, between a
            // fixed prefix and a fixed suffix.
            mOrderBespeakTimeStr = "\u9884\u7ea6"+ DateUtil.timestampSss2DateString(item.getServiceOrderEffectTime(),"MM-dd HH:mm")+"\u9001\u8fbe";

            // With a difference of 0 the left header shows the scheduled-time text instead.
            if(item.getLauTimeDifference()!=0){

                ((SuperTextView) holder.getView(R.id.stv_headInfo))
                        .setLeftString(NavUtils.countDownTime(item.getLauTimeDifference()));

            }else{
                stvHeadInfo.setLeftString(mOrderBespeakTimeStr);
            }


        }else{
            // Rows that are not scheduled get this fixed label and no countdown here, though
            // notifyText writes every tracked holder's left header and so can overwrite it.
            mOrderBespeakTimeStr = "\u5c3d\u5feb\u9001\u8fbe";

            stvHeadInfo.setLeftString(mOrderBespeakTimeStr);
        }


        stvTakeInfo.setLeftString(item.getServiceOrderPickupContactName());

        stvTakeInfo.setLeftBottomString(item.getServiceOrderPickupAddress());


        stvDeliverInfo.setLeftString(item.getServiceOrderDeliveryAddress());

        // The runner amount goes through NavUtils.getMoneyFromFengToYuan and is followed by a
        // fixed unit suffix.
        tvPrice.setText(NavUtils.getMoneyFromFengToYuan(item.getRunnerAmount())+"\u5143");

        // Gson returns null for null or empty content, which the check below handles; malformed
        // JSON throws out of convert.
        MerchandiseInfoBean merchandiseInfoBean = new Gson().fromJson(serviceOrderContent, MerchandiseInfoBean.class);

        // These resets run before parsing because the fields and views are shared across rows;
        // without them, a row with no content would show the previous row's order number, record
        // or goods text.
        mOrdernumber = "";

        mStoreOrRevokeRecordBean = null;

        tvMerchandiseAbout.setText("");

        if(EmptyUtils.isNotEmpty(merchandiseInfoBean)){


            mOrdernumber = merchandiseInfoBean.getOrdernumber();

            // Queried with the full number, so this must stay before the getDayNum call that
            // shortens it; findFirst yields null when no record matches.
            mStoreOrRevokeRecordBean = DataSupport.where("ordernumber=?",mOrdernumber).findFirst(StoreOrRevokeRecordBean.class);


            List<MerchandiseInfoBean.DetailBean> detail = merchandiseInfoBean.getDetail();

            mOrdernumber = NavUtils.getDayNum(mOrdernumber);

            String mMerchandiseAbout = "";

            // Items are joined with no separator: goods A with count 2, then goods B with count 1,
            // gives "A*2B*1".
            for (int i = 0; i <detail.size() ; i++) {

                mMerchandiseAbout += detail.get(i).getGoodsName()+"*"+detail.get(i).getItemNumber();

            }


            tvMerchandiseAbout.setText(mMerchandiseAbout);



        }


        // Only one branch runs for a given adapter. The last three hide the button bar and nothing
        // shows it again, which needs no undo only because orderStatus never changes.
        if (orderStatus.equals("new")) {

            stvHeadInfo.setCenterString("");

            stvHeadInfo.setRightString("");

            sbtGrabOrders.setVisibility(View.VISIBLE);

            sbtCallPhone.setVisibility(View.GONE);

            sbtConfirmComplete.setVisibility(View.GONE);

            sbtStoreCode.setVisibility(View.GONE);

        } else if (orderStatus.equals("waitingToTake")) {

            // The center shows the shortened order number, or an empty string when the content was
            // absent.
            stvHeadInfo.setCenterString(mOrdernumber);

            stvHeadInfo.setRightString("\u5f85\u53d6\u9910");

            sbtGrabOrders.setVisibility(View.GONE);

            sbtCallPhone.setVisibility(View.VISIBLE);

            sbtCallPhone.setText("\u8054\u7cfb\u5546\u5bb6");

            sbtConfirmComplete.setVisibility(View.VISIBLE);

            sbtConfirmComplete.setText("\u786e\u8ba4\u53d6\u9910");

            sbtStoreCode.setVisibility(View.GONE);

        }else if (orderStatus.equals("waitingToComplete")){

            stvHeadInfo.setCenterString(mOrdernumber);

            stvHeadInfo.setRightString("\u5f85\u9001\u8fbe");

            sbtGrabOrders.setVisibility(View.GONE);

            sbtCallPhone.setText("\u8054\u7cfb\u7528\u6237");

            sbtCallPhone.setVisibility(View.VISIBLE);

            sbtConfirmComplete.setVisibility(View.VISIBLE);

            sbtConfirmComplete.setText("\u786e\u8ba4\u9001\u8fbe");

            // With no local record, the store-code button shows a fixed label. With a record, a
            // stored count divisible by 3 hides it: 0 or 3 gives remainder 0 and hides it, while 4
            // gives 1 and shows the record's stored text.
            if(EmptyUtils.isNotEmpty(mStoreOrRevokeRecordBean)){

                if(mStoreOrRevokeRecordBean.getStoreOrRevokeNumber()%3==0){
                    sbtStoreCode.setVisibility(View.GONE);
                }else {
                    sbtStoreCode.setVisibility(View.VISIBLE);

                    sbtStoreCode.setText(mStoreOrRevokeRecordBean.getStoreOrRevoke());
                }

            }else{
                sbtStoreCode.setVisibility(View.VISIBLE);

                sbtStoreCode.setText("\u5b58\u9910\u7801");
            }



        }else if (orderStatus.equals("completed")){

            // Terminal states replace the earlier time text on the left with the shortened order
            // number and hide the whole button bar.
            stvHeadInfo.setLeftString(mOrdernumber);

            stvHeadInfo.setCenterString("");

             stvHeadInfo.setRightString("\u5df2\u5b8c\u6210");

            setOperateButtonVisibilityGone(lyOperateButton);



        }else if (orderStatus.equals("cancel")){

            stvHeadInfo.setLeftString(mOrdernumber);

            stvHeadInfo.setCenterString("");

            stvHeadInfo.setRightString("\u5df2\u64a4\u9500");

            setOperateButtonVisibilityGone(lyOperateButton);

        }else if (orderStatus.equals("migrate")){

            stvHeadInfo.setLeftString(mOrdernumber);

            stvHeadInfo.setCenterString("");

            stvHeadInfo.setRightString("\u5df2\u8f6c\u5355");
            
            setOperateButtonVisibilityGone(lyOperateButton);
        }


        // Registers these child views so their taps reach BaseQuickAdapter's item-child click
        // listener.
        holder.addOnClickListener(R.id.sbt_grabOrders);//grab order

        holder.addOnClickListener(R.id.sbt_callPhone);//call

        holder.addOnClickListener(R.id.sbt_storeCode);//store code

        holder.addOnClickListener(R.id.sbt_confirmComplete);//confirm

        holder.addOnClickListener(R.id.ly_orderDetail);//order detail




    }

    protected void setOperateButtonVisibilityGone(LinearLayout lyOperateButton) {

        // Hides the bar as one view; no branch in convert makes it visible again.
        lyOperateButton.setVisibility(View.GONE);

    }

    /**
     * Refreshes the countdown text in the header of every bound holder.
     */
    public void notifyText(SnatchWaitToArriveAdapter waitToTakeInfoAdapter) {

        // Data comes from the adapter passed in, while holders come from this one, so the two must
        // hold matching lists. Each holder's layout position is used directly as an index into
        // that data.
        List<Order> robOrderInfosList = waitToTakeInfoAdapter.getData();

        if (EmptyUtils.isNotEmpty(robOrderInfosList)) {

            if (mViewHolder == null) {
                return;
            } else {

                for (int i = 0; i < mViewHolder.size(); i++) {

                    // A negative layout position marks a holder that is not currently laid out;
                    // using it as a list index would throw.
                    if (mViewHolder.get(i).getLayoutPosition() < 0) {

                        continue;
                    }


                    ((SuperTextView) mViewHolder.get(i).getView(R.id.stv_headInfo))
                            .setLeftString(NavUtils.countDownTime(robOrderInfosList.get(mViewHolder.get(i).getLayoutPosition()).getLauTimeDifference()));



                }
            }

        }


    }

    /**
     * After this, notifyText reaches only the holders bound by later convert calls.
     */
    public void clearViewHolderList() {

        mViewHolder.clear();
    }
}
