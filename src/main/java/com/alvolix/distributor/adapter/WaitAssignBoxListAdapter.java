/*
 * Binds each box-list entry into a numbered-box row whose header, time line and buttons depend on
 * the status string given at construction. The entry's distribution list either fills a nested
 * wrapping flexbox grid or, when empty, is replaced by a no-food tip with the assign-runner button
 * disabled. Status "0" uses the packing completion time and shows the operate buttons. "1" and "2"
 * use the assignment time and hide them, and "1" also shows the receiver's name when present.
 */
package com.alvolix.distributor.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.PackageInfoDsListBean;
import com.alvolix.distributor.entity.WaitAssignBoxListBean;
import com.alvolix.distributor.util.NavUtils;

import java.util.List;

public class WaitAssignBoxListAdapter extends BaseQuickAdapter<WaitAssignBoxListBean.ListBean, BaseViewHolder> {
    private final Activity context;
    /**
     * Compared against "0", "1" and "2"; any other value skips the status-specific header and
     * button setup.
     */
    private final String boxStatus;
    private SearchOrderListAdapter mItemAdapter;

    public WaitAssignBoxListAdapter(Activity context, String boxStatus) {
        super(R.layout.item_order_assign);
        this.context = context;
        this.boxStatus = boxStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitAssignBoxListBean.ListBean item) {
        SuperTextView stvHeadView = helper.getView(R.id.stv_headView);
        RecyclerView rlvHeadItem = helper.getView(R.id.rlv_headItem);
        stvHeadView.setLeftTopString(item.getPackageName() + " 号箱").setLeftTopTextIsBold(true);
        List<PackageInfoDsListBean> dsList = item.getDsList();
        if (ObjectUtils.isEmpty(dsList)) {
            // setGone takes a visible flag, so true shows the tip and false hides it.
            helper.setGone(R.id.tv_noFoodTip, true);
            rlvHeadItem.setVisibility(View.GONE);
            // An empty box gets its assign-runner button disabled; the other branch re-enables it,
            // since holders are reused across entries.
            helper.getView(R.id.sbt_assignRunner).setEnabled(false);
        } else {
            helper.getView(R.id.sbt_assignRunner).setEnabled(true);
            rlvHeadItem.setVisibility(View.VISIBLE);
            helper.setGone(R.id.tv_noFoodTip, false);
            // Fresh manager and inner adapter on each bind, filled with this entry's list.
            rlvHeadItem.setLayoutManager(getFlexboxLayoutManager());
            final OrderBuildingDistributeListAdapter locationAdapter = new OrderBuildingDistributeListAdapter(context);
            rlvHeadItem.setAdapter(locationAdapter);
            locationAdapter.setNewData(dsList);
        }
        if ("1".equals(boxStatus)) {
            helper.setGone(R.id.ly_operateButton, false);
            if (ObjectUtils.isNotEmpty(item.getPackageReceiveUserName())) {
                stvHeadView.setRightString(item.getPackageReceiveUserName());
                stvHeadView.getRightTextView().setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the right text's space, whereas status "2" uses GONE and also
                // clears the text.
                stvHeadView.getRightTextView().setVisibility(View.INVISIBLE);
            }

            stvHeadView.setLeftBottomString("指派时间: " + NavUtils.getDateToString(item.getPackageGmt()));
        } else if ("0".equals(boxStatus)) {
            helper.setGone(R.id.ly_operateButton, true);
            stvHeadView.getRightTextView().setVisibility(View.INVISIBLE);
            stvHeadView.setLeftBottomString("装箱完成时间: " + NavUtils.getDateToString(item.getPackageOrderMaxGct()));
        } else if ("2".equals(boxStatus)) {
            helper.setGone(R.id.ly_operateButton, false);
            stvHeadView.setRightString("");
            stvHeadView.getRightTextView().setVisibility(View.GONE);
            stvHeadView.setLeftBottomString("指派时间: " + NavUtils.getDateToString(item.getPackageGmt()));
        }
        // These four views report taps through the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.stv_headView);
        helper.addOnClickListener(R.id.ly_item);
        helper.addOnClickListener(R.id.sbt_assignRunner);
        helper.addOnClickListener(R.id.sbt_continuePutInto);
    }

    private FlexboxLayoutManager getFlexboxLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }
}
