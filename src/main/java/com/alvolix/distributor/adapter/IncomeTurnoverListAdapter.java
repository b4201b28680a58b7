/*
 * Binds wallet flow entries into one SuperTextView row each. The stream direction picks the title,
 * the sign and the colour of the amount, and the stream time is formatted in the bottom-left text.
 */
package com.alvolix.distributor.adapter;

import android.content.Context;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.IncomeTurnoverListBean;

public class IncomeTurnoverListAdapter extends BaseQuickAdapter<IncomeTurnoverListBean.ListBean, BaseViewHolder> {

    private final Context mContext;

    public IncomeTurnoverListAdapter(Context context) {
        super(R.layout.item_incometurnoverlist);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, IncomeTurnoverListBean.ListBean item) {
        SuperTextView incomeInfo = helper.getView(R.id.stv_incomeinfo);  // 收益信息

        int stream_direction = item.getStreamDirection();
        int stream_type = item.getStreamOrderType();
        // Amounts are integers divided by 100f for display, and float formatting keeps one
        // decimal. For example, 1250 shows as 12.5 and 100 as 1.0.
        int stream_amount = item.getStreamAmount();
        int stream_target = item.getStreamTarget();

        // 0:平衡（不影响） 1:进账（收入） -1:出账（支出）

        // 支出
        if (stream_direction == -1) {
            incomeInfo.setRightString("-" + stream_amount / 100f);
            incomeInfo.setRightTextColor(ColorUtils.getColor(R.color.font_gray_dark_color));
            String title = "支出";
            // Only target 4 gets a review-status suffix. States 4 and 5 both count as approved,
            // and any unlisted state shows as processing.
            if (stream_target == 4) {
                // 2：后台审核中 3：未通过
                switch (item.getStreamState()) {
                    case 2:
                        title += "(审核中)";
                        break;
                    case 3:
                        title += "(审核失败)";
                        break;
                    case 4:
                    case 5:
                        title += "(审核成功)";
                        break;
                    default:
                        title += "(处理中)";
                        break;
                }
            }
            incomeInfo.setLeftTopString(title);
        }
        // 收入
        else if (stream_direction == 1) {
            // Incoming types 5 and 6 are funds returned after a failed or a rejected withdrawal.
            // Every other incoming type is labelled order income.
            if (stream_type == 5) {
                incomeInfo.setLeftTopString("提现失败，资金退回");
            } else if(stream_type == 6){
                incomeInfo.setLeftTopString("提现被驳回，资金退回");
            }else {
                incomeInfo.setLeftTopString("订单收益");
            }
            incomeInfo.setRightString("+" + stream_amount / 100f);
            incomeInfo.setRightTextColor(ColorUtils.getColor(R.color.font_theme_color));
        }
        // 平衡
        else {
            incomeInfo.setLeftTopString("平衡");
            incomeInfo.setRightString("" + stream_amount / 100f);
            incomeInfo.setRightTextColor(ColorUtils.getColor(R.color.font_black_color));
        }
        // TimeUtils.millis2String applies the library's default pattern in the device time zone,
        // so getStreamTime must be epoch milliseconds.
        incomeInfo.setLeftBottomString(TimeUtils.millis2String(item.getStreamTime()));
    }


}
