/*
 * History bill screen: a three-tab drop-down menu for bill type, arrival status and date sits over
 * an inflated content view with pull-to-refresh, a state layout and four summary figures. Choosing
 * a filter stores its id or date, relabels the matching tab, closes the menu and starts a refresh.
 * Each refresh resets paging and sends pageStart, arriveStatusId, billTypeId and choiceDate
 * through CallServer. A successful reply is parsed with Gson into HistoryBillListBean and fills
 * the summary figures; a 401 logic code shows the login view, and other failures show the error
 * view.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.adapter.OrderIncomeListAdapter;
import com.alvolix.distributor.entity.HistoryBillListBean;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.widget.WrapContentLinearLayoutManager;
import com.alvolix.distributor.widget.dropdownmenu.SimpleDropMenu;
import com.alvolix.distributor.widget.dropdownmenu.bean.TabMenuBean;
import com.alvolix.distributor.widget.dropdownmenu.views.ArriveResultView;
import com.alvolix.distributor.widget.dropdownmenu.views.ArriveResultViewItemClickListener;
import com.alvolix.distributor.widget.dropdownmenu.views.BillTypeView;
import com.alvolix.distributor.widget.dropdownmenu.views.BillTypeViewItemClickListener;
import com.alvolix.distributor.widget.dropdownmenu.views.MonthCalendarView;
import com.alvolix.distributor.widget.dropdownmenu.views.MonthcalendarItemClickListener;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class HistoryBillListActivity extends FastTitleActivity implements  BillTypeViewItemClickListener, ArriveResultViewItemClickListener, MonthcalendarItemClickListener {

    @BindView(R.id.dropDownMenu)
    SimpleDropMenu mDropDownMenu;
    /**
     * Both filter ids start at 2 and are replaced by the id of whichever menu item is picked.
     */
    private int arriveStatusId = 2;
    private int billTypeId = 2;
    /**
     * Date filter sent with each request and shown as the third tab's title; initView sets it to
     * today in Joda's ISO yyyy-MM-dd form.
     */
    private String choiceDate = "";
    /**
     * Popup views and tab titles are added in the same order, so index 0 is bill type, 1 is
     * arrival status and 2 is the date; the setMenuTabText calls below rely on these indices.
     */
    private List<View> popupViews = new ArrayList<>();
    private ArrayList<TabMenuBean> tabMenuTitleList = new ArrayList<>();
    /**
     * Page sent with each request; the refresh listener resets it to 1.
     */
    private int pageStart = 1;
    SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private StateLayout mStateLayout;
    private SuperTextView mStvIncomeAmount;
    private SuperTextView mStvIncomeCount;
    private SuperTextView mStvAddUpAmount;
    private SuperTextView mStvAddUpOrderCount;
    private OrderIncomeListAdapter mAdapter;
    /**
     * Checked by the load-more listener; a refresh sets it back to false.
     */
    boolean noMoreData = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before initDropDownMenuView, which uses choiceDate as the third tab's initial
        // title.
        choiceDate = String.valueOf(LocalDate.now());
        initDropDownMenuView();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("历史账单").setOnLeftTextClickListener(view -> mContext.finish());
    }


    private void initDropDownMenuView() {
        BillTypeView billTypeView = new BillTypeView(HistoryBillListActivity.this);
        ArriveResultView arriveResultView = new ArriveResultView(HistoryBillListActivity.this);
        MonthCalendarView monthCalendarView = new MonthCalendarView(HistoryBillListActivity.this);
        popupViews.add(billTypeView.billTypeView());
        popupViews.add(arriveResultView.arriveResultView());
        popupViews.add(monthCalendarView.monthCalendarView());

        billTypeView.setListener(HistoryBillListActivity.this);
        arriveResultView.setListener(HistoryBillListActivity.this);
        monthCalendarView.setListener(HistoryBillListActivity.this);
        // The content view is inflated without a parent and handed to the drop-down menu, so its
        // children are found on it directly rather than through Butterknife.
        View contentView = LayoutInflater.from(HistoryBillListActivity.this).inflate(R.layout.fragment_historybilllist, null);

        mRecyclerview = contentView.findViewById(R.id.recyclerview);
        mRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        mStateLayout = contentView.findViewById(R.id.statelayout);
        mStvIncomeAmount = contentView.findViewById(R.id.stv_incomeAmount);
        mStvIncomeCount = contentView.findViewById(R.id.stv_incomeCount);
        mStvAddUpAmount = contentView.findViewById(R.id.stv_addUpAmount);
        mStvAddUpOrderCount = contentView.findViewById(R.id.stv_addUpOrderCount);
        tabMenuTitleList.add(new TabMenuBean("账单类型", true));
        tabMenuTitleList.add(new TabMenuBean("到账情况", true));
        tabMenuTitleList.add(new TabMenuBean(choiceDate, true));
        mDropDownMenu.setDropDownMenu(tabMenuTitleList, popupViews, contentView);

        initContentVew();
    }

    private void initContentVew() {
        initRecyclerView();
        mStvAddUpAmount.setCenterBottomTextIsBold(true);
        mStvAddUpOrderCount.setCenterBottomTextIsBold(true);
        mStvIncomeAmount.setCenterBottomTextIsBold(true);
        mStvIncomeCount.setCenterBottomTextIsBold(true);

    }

    private void initRecyclerView() {
        //进入自动下拉
        mRefreshLayout.autoRefresh();

        mRecyclerview.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerview.setNestedScrollingEnabled(false);
        // Keeps the list usable while a refresh or load-more is in progress.
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setDisableContentWhenLoading(false);
        mAdapter = new OrderIncomeListAdapter(mContext);
        mRecyclerview.setAdapter(mAdapter);
        setupListener();
    }

    private void setupListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh starts over: the flag is cleared, the first page is chosen and the
            // footer's no-more-data state is reset before the request goes out.
            noMoreData = false;
            pageStart = 1;
            refreshLayout.setNoMoreData(false);
            startReuqest();

        }).setOnLoadMoreListener(refreshLayout -> {
            // Once noMoreData is set, load-more only marks the footer as finished and sends no
            // request.
            if (noMoreData) {
                refreshLayout.setNoMoreData(true);
            } else {
                startReuqest();
            }
        });
        // The state layout's retry action starts a fresh refresh; its login action logs the user
        // out through LoginUtil.
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void loginClick() {
                LoginUtil.getInstance().logout(mContext);
            }
        });
    }

    private void startReuqest() {
        LauEntityRequest<HttpEntity> request = ApiClient.getHistoryBillListRequest(pageStart, arriveStatusId, billTypeId, choiceDate);
        CallServer.getInstance().request(0, mContext, request, (requestWhat, response) -> {
            // Drops the reply when the activity is finishing, so no view is updated after it
            // closes; in that case the refresh indicators are left as they are.
            if (isFinishing()) {
                return;
            }
            if (response.isSucceed()) {
                String data = response.get().getData();
                // The payload arrives as a JSON string inside the entity and is decoded separately
                // with Gson.
                HistoryBillListBean historyBillListBean = new Gson().fromJson(data, HistoryBillListBean.class);
                mStateLayout.showContentView();
                setupListView(historyBillListBean);
            } else {
                // A 401 logic code shows the login view with the server message; any other failure
                // shows the error view with it.
                if (response.getLogicCode() == 401) {
                    String msg = response.error();
                    mStateLayout.showLoginView(msg);
                } else {
                    String msg = response.error();
                    mStateLayout.showErrorView(msg);
                }
            }
            // Both indicators are stopped on every handled reply, whether it answered a refresh or
            // a load-more.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }, false, false);
    }

    private void setupListView(HistoryBillListBean historyBillListBean) {
        // Total amount and count fill the add-up views, and today's figures fill the income views.
        // Amounts go through NavUtils.getMoneyFromFengToYuan; counts are shown as plain integers.
        int todayAmount = historyBillListBean.getTodayAmount();
        int todayCount = historyBillListBean.getTodayCount();
        int totalAmount = historyBillListBean.getTotalAmount();
        int totalCount = historyBillListBean.getTotalCount();
        mStvAddUpAmount.setCenterBottomString(NavUtils.getMoneyFromFengToYuan(totalAmount));
        mStvAddUpOrderCount.setCenterBottomString(String.valueOf(totalCount));
        mStvIncomeAmount.setCenterBottomString(NavUtils.getMoneyFromFengToYuan(todayAmount));
        mStvIncomeCount.setCenterBottomString(String.valueOf(todayCount));
    }

    @Override
    public void onBillTypeItemClick(View view, String billTypeItemName, int id) {
        String tabText = "";
        // Picking "全部" restores the tab's default title "账单类型", and any other name is shown on tab
        // 0 as it is. In both cases the id is stored and a refresh reloads with the new filter.
        if ("全部".equals(billTypeItemName)) {
            tabText = "账单类型";
        } else {
            tabText = billTypeItemName;
        }
        billTypeId = id;
        mDropDownMenu.setMenuTabText(0, tabText);
        mDropDownMenu.closeAllMenu();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onArriveResultItemClick(View view, String arriveResultItemName, int id) {
        String tabText = "";
        // Same pattern for tab 1: "全部" shows "到账情况", and any other name is shown as it is.
        if ("全部".equals(arriveResultItemName)) {
            tabText = "到账情况";
        } else {
            tabText = arriveResultItemName;
        }
        arriveStatusId = id;
        mDropDownMenu.setMenuTabText(1, tabText);
        mDropDownMenu.closeAllMenu();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onCalendarChoiceClick(String date) {
        // An empty date leaves everything unchanged: the menu stays open and no refresh starts.
        if (!EmptyUtils.isEmpty(date)) {
            choiceDate = date;
            mDropDownMenu.setMenuTabText(2, date);
            mDropDownMenu.closeAllMenu();
            mRefreshLayout.autoRefresh();
        }
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_historybilllist;
    }
}
