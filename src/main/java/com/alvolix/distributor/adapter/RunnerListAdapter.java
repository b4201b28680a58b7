/*
 * Binds each runner record to a row of item_runner_list, showing the runner's name above the phone
 * number, and passes taps on the assign button to the screen that owns the adapter.
 */
package com.alvolix.distributor.adapter;

import android.content.Context;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.RunnerListBean;

/**
 * @Description: 骑手列表的adapter
 */
public class RunnerListAdapter extends BaseQuickAdapter<RunnerListBean.ListBean, BaseViewHolder> {
    private final Context context;//上下文

    /**
     * 构造器
     */
    public RunnerListAdapter(Context context) {
        super(R.layout.item_runner_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RunnerListBean.ListBean item) {
        //骑手信息
        SuperTextView superTextView = helper.getView(R.id.stv_runnerInfo);
        superTextView.setLeftTopString(item.getRunnerName())
                .setLeftBottomString(item.getRunnerPhone());

        //设置相应的事件的点击控件的id  -- setOnItemChildClickListener
        helper.addOnClickListener(R.id.sbt_assignRunner);
    }
}
