/*
 * Binds each box-list entry into a row showing the package name in bold at top left, its max-time
 * value formatted as a date beneath, and a nested grid of its distribution entries. Each bind
 * gives the nested RecyclerView a fresh wrapping flexbox manager and a fresh
 * OrderBuildingDistributeListAdapter filled with the entry's list. Taps on continue-put-into,
 * assign-runner and the item area go to the adapter's child-click listener.
 */
package com.alvolix.distributor.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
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

public class TraceBoxListAdapter extends BaseQuickAdapter<WaitAssignBoxListBean.ListBean, BaseViewHolder> {
    private final Activity context;
    private SearchOrderListAdapter mItemAdapter;

    public TraceBoxListAdapter(Activity context) {
        super(R.layout.item_order_assign);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitAssignBoxListBean.ListBean item) {
        SuperTextView stvHeadView = helper.getView(R.id.stv_headView);
        RecyclerView rlvHeadItem = helper.getView(R.id.rlv_headItem);
        stvHeadView.setLeftTopString(item.getPackageName())
                .setCenterBottomString(NavUtils.getDateToString(item.getPackageOrderMaxGct())
                ).setLeftTopTextIsBold(true);
        List<PackageInfoDsListBean> dsList = item.getDsList();
        rlvHeadItem.setLayoutManager(getFlexboxLayoutManager());
        // A new inner adapter on every bind, so a recycled row does not keep the previous entry's
        // list.
        final OrderBuildingDistributeListAdapter locationAdapter = new OrderBuildingDistributeListAdapter(context);
        rlvHeadItem.setAdapter(locationAdapter);
        locationAdapter.setNewData(dsList);
        helper.addOnClickListener(R.id.sbt_continuePutInto);
        helper.addOnClickListener(R.id.sbt_assignRunner);
        helper.addOnClickListener(R.id.ly_item);
    }

    /**
     * Lays children out left-aligned in a row that wraps onto new lines when the width runs out.
     */
    private FlexboxLayoutManager getFlexboxLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }
}
