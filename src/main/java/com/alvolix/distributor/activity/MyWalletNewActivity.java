/*
 * Shows the wallet's withdrawable balance, a revenue figure and a paged list of order income,
 * reloading from the first page on every resume and on pull-to-refresh. startReuqest fetches the
 * page in pageStart. On success, setupView fills in the amounts, and setupListView replaces or
 * appends items, decides whether more pages exist and advances pageStart. A 401 reply switches the
 * state layout to its login view, whose button logs out; other failures show the error view, whose
 * retry starts a refresh. The withdraw button opens WithdrawMoneyActivity with the loaded wallet,
 * but only on Tuesdays.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.adapter.OrderIncomeListAdapter;
import com.alvolix.distributor.entity.HistoryBillDataBean;
import com.alvolix.distributor.entity.MyWalletDataBean;
import com.alvolix.distributor.entity.OrderBillListBean;
import com.alvolix.distributor.entity.WalletBean;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.widget.WrapContentLinearLayoutManager;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 我的钱包新
 */
public class MyWalletNewActivity extends FastTitleActivity {

    @BindView(R.id.tv_accountBalance)
    TextView mTvAccountBalance;
    @BindView(R.id.tv_onTheEveOfArrive)
    TextView mTvOnTheEveOfArrive;
    @BindView(R.id.sbt_submit)
    SuperButton mSbtSubmit;
    @BindView(R.id.stv_historyData)
    SuperTextView mStvHistoryData;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.statelayout)
    StateLayout mStatelayout;

    /**
     * Next page to request, starting at 1; a refresh resets it, and each applied page advances it
     * by one.
     */
    private int pageStart = 1;
    /**
     * Set when the last page came back short; load-more then only marks the list as ended and
     * sends no request.
     */
    boolean noMoreData = false;

    private OrderIncomeListAdapter mAdapter;

    /**
     * Last loaded wallet, passed on to the withdraw page; it is null until a successful reply.
     */
    private WalletBean mWallet;


    @Override
    public void initView(Bundle savedInstanceState) {
        mStvHistoryData.setLeftTextIsBold(true);
        initRecyclerView();
        startReuqest();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("我的钱包");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_mywalletnew;
    }

    private void initRecyclerView() {
        mRecyclerview.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerview.setNestedScrollingEnabled(false);

        // Keeps the list touchable while a refresh or a load-more is running.
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setDisableContentWhenLoading(false);

        mAdapter = new OrderIncomeListAdapter(mContext);
        mRecyclerview.setAdapter(mAdapter);

        setupListener();
    }

    private void setupListener() {

        mStvHistoryData.setOnSuperTextViewClickListener(view -> {

            if (NavUtils.isSingleClick()) {
                ActivityUtils.startActivity(HistoryBillListNewActivity.class);
            }
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page 1 and clears the ended mark, so load-more works again
            // afterwards.
            noMoreData = false;
            pageStart = 1;
            refreshLayout.setNoMoreData(false);
            startReuqest();
        }).setOnLoadMoreListener(refreshLayout -> {
            // After a short page, no request is made; the layout is only told again that there is
            // no more data.
            if (noMoreData) {
                mRefreshLayout.setNoMoreData(true);
            } else {
                startReuqest();
            }
        });

        mStatelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // Retry goes through autoRefresh, so the refresh listener resets paging before it
                // requests.
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void loginClick() {
                LoginUtil.getInstance().logout(mContext);
            }
        });
    }


    private void setupView(MyWalletDataBean userWallet) {

        List<OrderBillListBean> list;

        mWallet = userWallet.getWallet();

        list = userWallet.getList();

        // The content view is shown before filling, replacing any earlier error or login view.
        mStatelayout.showContentView();
        // Without a wallet, the two amount labels keep their previous text, but the list is still
        // updated.
        if (EmptyUtils.isNotEmpty(mWallet)) {

            mTvAccountBalance.setText(getString(R.string.order_money_front, NavUtils.changeF2Y(mWallet.getWalletExtractAmount())));
            mTvOnTheEveOfArrive.setText(getString(R.string.order_money_front, NavUtils.changeF2Y(userWallet.getRevenue())));
        }


        setupListView(list);
    }

    private void setupListView(List<OrderBillListBean> list) {
        List<HistoryBillDataBean.DataBean.ListBean> items = new ArrayList<>();
        // A null list counts as an empty page, which also ends paging.
        if (list != null) {
            items.addAll(list);
        }
        // Page 1 replaces the adapter data and later pages append. For example, a refresh shows
        // page 1 and leaves pageStart at 2; load-more then asks for page 2, appends it and leaves
        // pageStart at 3.
        if (pageStart == 1) {
            mAdapter.setNewData(items);
        } else {
            mAdapter.addData(items);
        }
        // A page shorter than PAGESIZE is the last one.
        noMoreData = items.size() < ConstantValues.PAGESIZE;
        mRefreshLayout.setNoMoreData(noMoreData);
        // pageStart now names the next page to ask for.
        pageStart++;
    }


    private void startReuqest() {
        // The page asked for; the answer is applied as that page (a refresh may have asked again).
        final int page = pageStart;
        LauEntityRequest<HttpEntity> request = ApiClient.getWalletMoneyAboutRequest(page);
        CallServer.getInstance().request(0, mContext, request, (what, response) -> {
            if (isFinishing()) {
                return;
            }
            // Both spinners are stopped whichever gesture started the call.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (response.isSucceed()) {
                // pageStart is set to the page that answered, so setupListView's replace-or-append
                // choice and its increment follow that page.
                pageStart = page;
                setupView(new Gson().fromJson(response.get().getData(), MyWalletDataBean.class));
            } else if (response.getLogicCode() == 401) {
                mStatelayout.showLoginView(response.error());
            } else {
                mStatelayout.showErrorView(response.error());
            }
        }, false, false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //重新请求一次
        mRefreshLayout.autoRefresh();
    }


    @OnClick(R.id.sbt_submit)
    public void onViewClicked(View view) {

        // NavUtils.isSingleClick filters repeated taps before any branch runs.
        if (NavUtils.isSingleClick()) {
            switch (view.getId()) {
                case R.id.sbt_submit://提现

                    // Joda's getDayOfWeek uses ISO numbering with Monday as 1, so 2 is Tuesday; on
                    // any other day a warning is shown and nothing opens.
                    if (2 != new DateTime().getDayOfWeek()) {
                        showPuddingWarnView("只能在每周二提现!到星期二来试试吧!");
                        return;
                    }

                    if (!EmptyUtils.isEmpty(mWallet)) {
                        long walletExtractAmount = mWallet.getWalletExtractAmount();

                    }

                    // Flag 1 marks a withdrawal, and data carries the wallet as loaded, which is
                    // null before any successful reply.
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 1);//提现标识
                    bundle.putParcelable("data", mWallet);
                    ActivityUtils.startActivity(bundle, WithdrawMoneyActivity.class);

                    break;

                case R.id.stv_historyData://账单明细

                    ActivityUtils.startActivity(HistoryBillListNewActivity.class);

                    break;
            }
        }
    }
}
