/*
 * Binds the order detail screen's views into the activity's fields and sends clicks on its
 * operation button and meal code button to a single onViewClicked method on the activity. Binding
 * happens entirely in the constructor, which searches by id under a root view, normally the
 * activity's decor view, so the content layout must already be set. The three status icon and
 * label pairs, the four dividers and the step container are bound only as views for the activity
 * to update; they get no listeners. Unbind clears every bound field and both listeners, and may be
 * called only once.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.alvolix.distributor.R;

public class OrderDetailInfoActivity_ViewBinding implements Unbinder {
  private OrderDetailInfoActivity target;

  /**
   * Raw references to the two clickable buttons, kept so that unbind can remove their listeners
   * after the target's own fields have been nulled.
   */
  private View operationButtonView;

  private View mealCodeView;

  public OrderDetailInfoActivity_ViewBinding(OrderDetailInfoActivity target) {
    // Delegates to the two-argument constructor with the window's decor view, so the lookups cover
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailInfoActivity_ViewBinding(final OrderDetailInfoActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, and the first missing id or wrong view class throws, which leaves
    // every later field unset.
    target.mStvHeadInfo = Utils.findRequiredViewAsType(source, R.id.stv_headInfo, "field 'mStvHeadInfo'", SuperTextView.class);
    target.mStvTakeInfo = Utils.findRequiredViewAsType(source, R.id.stv_takeInfo, "field 'mStvTakeInfo'", SuperTextView.class);
    target.mStvDeliverInfo = Utils.findRequiredViewAsType(source, R.id.stv_deliverInfo, "field 'mStvDeliverInfo'", SuperTextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'mTvShopName'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mStvSum = Utils.findRequiredViewAsType(source, R.id.stv_sum, "field 'mStvSum'", SuperTextView.class);
    target.mStvEstimatedIncome = Utils.findRequiredViewAsType(source, R.id.stv_estimatedIncome, "field 'mStvEstimatedIncome'", SuperTextView.class);
    target.mStvPayType = Utils.findRequiredViewAsType(source, R.id.stv_payType, "field 'mStvPayType'", SuperTextView.class);
    target.mStvOrderNo = Utils.findRequiredViewAsType(source, R.id.stv_orderNo, "field 'mStvOrderNo'", SuperTextView.class);
    target.mStvOrderTime = Utils.findRequiredViewAsType(source, R.id.stv_orderTime, "field 'mStvOrderTime'", SuperTextView.class);
    target.mStvRemark = Utils.findRequiredViewAsType(source, R.id.stv_remark, "field 'mStvRemark'", TextView.class);
    // findRequiredView followed by castView both types the field and keeps the untyped view for
    // the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.sbt_operationButton, "field 'mSbtOperationButton' and method 'onViewClicked'");
    target.mSbtOperationButton = Utils.castView(view, R.id.sbt_operationButton, "field 'mSbtOperationButton'", SuperButton.class);
    operationButtonView = view;
    // The debouncing listener drops rapid repeat taps; the clicked view is passed through, so
    // onViewClicked receives either this button or the meal code button and must use its argument
    // to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStatus1 = Utils.findRequiredViewAsType(source, R.id.iv_status1, "field 'mIvStatus1'", ImageView.class);
    target.mTvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'mTvStatus1'", TextView.class);
    // mVStatus2 is bound as an ImageView even though its id has a v_ prefix; the class named here
    // must match the view in the layout or the cast fails.
    target.mVStatus2 = Utils.findRequiredViewAsType(source, R.id.v_status2, "field 'mVStatus2'", ImageView.class);
    target.mTvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'mTvStatus2'", TextView.class);
    target.mIvStatus3 = Utils.findRequiredViewAsType(source, R.id.iv_status3, "field 'mIvStatus3'", ImageView.class);
    target.mTvStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_status3, "field 'mTvStatus3'", TextView.class);
    // The dividers are bound with no type check, as plain View, so any view class in the layout is
    // accepted.
    target.mDivStatus1 = Utils.findRequiredView(source, R.id.div_status1, "field 'mDivStatus1'");
    target.mDivStatus2 = Utils.findRequiredView(source, R.id.div_status2, "field 'mDivStatus2'");
    target.mDivStatus3 = Utils.findRequiredView(source, R.id.div_status3, "field 'mDivStatus3'");
    target.mDivStatus4 = Utils.findRequiredView(source, R.id.div_status4, "field 'mDivStatus4'");
    target.mLyStepView = Utils.findRequiredViewAsType(source, R.id.ly_stepView, "field 'mLyStepView'", LinearLayout.class);
    // Bound the same way as the operation button and routed to the same onViewClicked method.
    view = Utils.findRequiredView(source, R.id.sbt_mealCode, "field 'mSbtMealCode' and method 'onViewClicked'");
    target.mSbtMealCode = Utils.castView(view, R.id.sbt_mealCode, "field 'mSbtMealCode'", SuperButton.class);
    mealCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailInfoActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any repeated unbind hit the exception above.
    this.target = null;

    target.mStvHeadInfo = null;
    target.mStvTakeInfo = null;
    target.mStvDeliverInfo = null;
    target.mTvShopName = null;
    target.mRecyclerview = null;
    target.mStvSum = null;
    target.mStvEstimatedIncome = null;
    target.mStvPayType = null;
    target.mStvOrderNo = null;
    target.mStvOrderTime = null;
    target.mStvRemark = null;
    target.mSbtOperationButton = null;
    target.mIvStatus1 = null;
    target.mTvStatus1 = null;
    target.mVStatus2 = null;
    target.mTvStatus2 = null;
    target.mIvStatus3 = null;
    target.mTvStatus3 = null;
    target.mDivStatus1 = null;
    target.mDivStatus2 = null;
    target.mDivStatus3 = null;
    target.mDivStatus4 = null;
    target.mLyStepView = null;
    target.mSbtMealCode = null;
    target.mLyContent = null;

    // Listeners are removed through the saved button views, because the target's button fields
    // were nulled just before.
    operationButtonView.setOnClickListener(null);
    operationButtonView = null;
    mealCodeView.setOnClickListener(null);
    mealCodeView = null;
  }
}
