/*
 * Binds each withdrawal record into a row showing the destination label, the creation time, the
 * amount in bold converted with NavUtils.changeF2Y plus 元, and a status line.
 */
package com.alvolix.distributor.adapter;

import android.content.Context;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.WithdrawMoneyHistoryRecordBean;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;

public class WithdrawMoneyHistoryRecordListAdapter extends BaseQuickAdapter<WithdrawMoneyHistoryRecordBean.ListBean, BaseViewHolder> {

    public WithdrawMoneyHistoryRecordListAdapter(Context context) {
        super(R.layout.item_orderincome);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawMoneyHistoryRecordBean.ListBean item) {
        String wallet_alipay_account = item.getWallet_alipay_account();
        item.getWallet_wechat_account();
        SuperTextView superTextView = helper.getView(R.id.stv_item);
        superTextView.setRightTopTextIsBold(true);
        // An empty Alipay account makes the row read as a withdrawal to WeChat.
        if (EmptyUtils.isEmpty(wallet_alipay_account)) {
            superTextView.setLeftTopString("提现至微信");
        } else {
            superTextView.setLeftTopString("提现至支付宝");
        }
        int wallet_amount = item.getWallet_amount();

        superTextView.setLeftBottomString(NavUtils.getDateToString(item.getWallet_create_time()));
        // The int amount is turned into a string before changeF2Y.
        superTextView.setRightTopString(NavUtils.changeF2Y(String.valueOf(wallet_amount)) + "元");

        // State 1 reads success, 2 failure and 0 pending within three working days; when
        // EmptyUtils reports the state empty, the pending text is shown as well.
        int wallet_state = item.getWallet_state();
        if (EmptyUtils.isNotEmpty(wallet_state)) {
            if (wallet_state == 1) {
                superTextView.setRightBottomString("提现成功");
            } else if (wallet_state == 2) {
                superTextView.setRightBottomString("提现失败");
            } else if (wallet_state == 0) {
                superTextView.setRightBottomString("预计3个工作日内到账");
            }
        } else {
            superTextView.setRightBottomString("预计3个工作日内到账");
        }
    }
}
