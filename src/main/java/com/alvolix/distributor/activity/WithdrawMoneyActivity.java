/*
 * Lets the user withdraw money: the wallet from the intent sets the balance and a default account,
 * the account row opens the account picker, and a sticky event bus message brings the chosen
 * account back. Submit checks the amount and account, sends the withdraw request and, on success,
 * posts a PersonInfo event and closes after a second.
 */
package com.alvolix.distributor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ViewUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.WalletBean;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现: an amount in yuan, at most the withdrawable balance of the WalletBean ("data", in fen), to
 * the chosen WeChat or Alipay account. The account is chosen on BindExtractAccountNeActivity.
 */
public class WithdrawMoneyActivity extends FastTitleActivity {

    /**
     * Shown on the account row when none is chosen, and sent to the picker as its data in that
     * case.
     */
    private static final String NO_ACCOUNT = "未绑定提现账户";

    @BindView(R.id.stv_account)
    SuperTextView mStvAccount;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.sbt_submit)
    SuperButton mSbtSubmit;

    /**
     * Null when the intent has no "data" extra; then the balance stays 0.
     */
    private WalletBean mWalletBean;
    /**
     * Stays 0 without wallet data, so every positive amount then fails the balance check.
     */
    private long mBalance;//可提现余额, 分
    private String mAccount = "";//到账账号
    /**
     * Decides both the row's label and which request parameter gets mAccount; anything but
     * "alipayAccount" counts as WeChat.
     */
    private String mAccountType = "";//"wechatAccount" 或 "alipayAccount"

    @Override
    public void beforeSetContentView() {
        mWalletBean = getIntent().getParcelableExtra("data");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_withdraw_money;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("提现");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without wallet data the balance is 0 and no account is chosen.
        if (EmptyUtils.isNotEmpty(mWalletBean)) {
            mBalance = mWalletBean.getWalletExtractAmount();
            //默认到账微信, 未绑定微信时到账支付宝
            if (EmptyUtils.isNotEmpty(mWalletBean.getWalletWechatAccount())) {
                mAccount = mWalletBean.getWalletWechatAccount();
                mAccountType = "wechatAccount";
            } else if (EmptyUtils.isNotEmpty(mWalletBean.getWalletAlipayAccount())) {
                mAccount = mWalletBean.getWalletAlipayAccount();
                mAccountType = "alipayAccount";
            }
        }
        showAccount();
        // The balance is passed through changeF2Y before it goes into the order_money_after
        // string.
        mTvBalance.setText("可提现余额: " + getString(R.string.order_money_after, NavUtils.changeF2Y(mBalance)));
    }

    private void showAccount() {
        // An empty account shows the placeholder whatever the type.
        if (EmptyUtils.isEmpty(mAccount)) {
            mStvAccount.setRightString(NO_ACCOUNT);
        } else if ("alipayAccount".equals(mAccountType)) {
            mStvAccount.setRightString("支付宝: " + mAccount);
        } else {
            mStvAccount.setRightString("微信: " + mAccount);
        }
    }

    /**
     * The account picked on BindExtractAccountNeActivity, in the flag. Each tab posts the name of
     * the other tab, whose tick it clears: the WeChat tab posts "selectedAlipay", the Alipay tab
     * "selectedWechat".
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainEventBus(CommonEvent commonEvent) {
        String message = commonEvent.getMessag();
        if ("selectedAlipay".equals(message)) {
            mAccountType = "wechatAccount";
        } else if ("selectedWechat".equals(message)) {
            mAccountType = "alipayAccount";
        } else {
            // Messages this screen does not handle return here and leave the sticky event for
            // others.
            return;
        }
        // A handled pick is removed so it is not delivered again, for example when this screen is
        // opened once more.
        EventBus.getDefault().removeStickyEvent(commonEvent);
        // A null flag becomes empty, which shows the placeholder and blocks submit.
        mAccount = commonEvent.getFlag() == null ? "" : commonEvent.getFlag();
        showAccount();
    }

    @OnClick({R.id.stv_account, R.id.sbt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_account://选择提现账号
                Intent intent = new Intent(mContext, BindExtractAccountNeActivity.class);
                // The picker gets the current account, or the placeholder text when none is
                // chosen, plus the current type.
                intent.putExtra("data", EmptyUtils.isEmpty(mAccount) ? NO_ACCOUNT : mAccount);
                intent.putExtra("type", mAccountType);
                startActivity(intent);
                break;
            case R.id.sbt_submit://提现
                withdrawMoney();
                break;
        }
    }

    private void withdrawMoney() {
        String amount = mEtAmount.getText().toString().trim();
        if (EmptyUtils.isEmpty(amount)) {
            showPuddingWarnView("请输入提现金额");
            return;
        }
        // Parsed from changeY2F's result; text that does not parse, such as letters, is rejected
        // before any request.
        long amountFen;
        try {
            amountFen = Long.parseLong(NavUtils.changeY2F(amount));
        } catch (NumberFormatException e) {
            showPuddingWarnView("请输入正确的提现金额");
            return;
        }
        // With a balance of 1000 fen, an amount converting to 1000 passes and 1001 is refused by
        // the next check; the account is checked last, so a missing account is reported only once
        // the amount is valid.
        if (amountFen <= 0) {
            showPuddingWarnView("请输入正确的提现金额");
            return;
        }
        if (amountFen > mBalance) {
            showPuddingWarnView("提现金额不能超过可提现余额");
            return;
        }
        if (EmptyUtils.isEmpty(mAccount)) {
            showPuddingWarnView("请选择提现账户");
            return;
        }
        // The request takes the WeChat account first, then the Alipay one; the other stays empty.
        boolean toAlipay = "alipayAccount".equals(mAccountType);
        // The request is sent the typed text, not amountFen.
        LauEntityRequest request = ApiClient.withdrawMoneyRequest(amount, toAlipay ? "" : mAccount, toAlipay ? mAccount : "");
        CallServer.getInstance().request(0, mContext, request, (what, response) -> {
            // The reply can arrive after the user has left; a finishing screen gets no message or
            // event.
            if (isFinishing()) {
                return;
            }
            if (response.isSucceed()) {
                String message = ((HttpEntity) response.get()).getMessage();
                // The server's message is shown when it has one, else a fixed text.
                showPuddingSuccessView(EmptyUtils.isEmpty(message) ? "提现申请成功!" : message);
                //刷新 我的页面 钱包金额; 我的钱包 在 onResume 里自己刷新
                EventBus.getDefault().post(new CommonEvent("PersonInfo", "提现成功,我的钱包金额变化"));
                // The one-second delay leaves the success message on screen before closing.
                ViewUtils.runOnUiThreadDelayed(() -> mContext.finish(), 1000);
            } else {
                // On failure the screen stays open with the amount kept for another try.
                showPuddingErrorView(response.error());
            }
        }, false, true, "正在提交提现申请,请稍等...");
    }
}
