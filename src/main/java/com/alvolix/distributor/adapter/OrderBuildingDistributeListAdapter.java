/*
 * Shows one row per PackageInfoDsListBean with its building name and that building's order count.
 */
package com.alvolix.distributor.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.PackageInfoDsListBean;

public class OrderBuildingDistributeListAdapter extends BaseQuickAdapter<PackageInfoDsListBean, BaseViewHolder> {
    public OrderBuildingDistributeListAdapter(Activity activity) {
        super(R.layout.item_order_building_distribute);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageInfoDsListBean item) {
        helper.setText(R.id.tv_buildingName,item.getBuildingName());
        // The count is turned into a String because BaseViewHolder.setText with an int argument
        // treats it as a string resource id.
        helper.setText(R.id.tv_orderQuantity,item.getBuildingCount()+"");
    }

}
