/*
 * Shows a paged list of past bills with totals above it and a drop-down filter with three tabs:
 * bill type, arrival status and date. Every load goes through refreshReuqest, which sends the
 * current pageStart and the three filter values. A pull-to-refresh, or an autoRefresh started by a
 * filter pick or the retry view, first resets pageStart to 1 and bumps refreshGeneration. The
 * response handler drops stale replies and passes page 1 results to the LoadService status view.
 * It then hands the list to setData, which replaces or appends adapter data and advances
 * pageStart; the adapter's load-more sends the same request with the advanced page.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvolix.distributor.R;
import com.alvolix.distributor.adapter.OrderIncomeListAdapter;
import com.alvolix.distributor.entity.HistoryBillDataBean;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.dropdownmenu.SimpleDropMenu;
import com.alvolix.distributor.widget.dropdownmenu.bean.TabMenuBean;
import com.alvolix.distributor.widget.dropdownmenu.views.ArriveResultView;
import com.alvolix.distributor.widget.dropdownmenu.views.ArriveResultViewItemClickListener;
import com.alvolix.distributor.widget.dropdownmenu.views.BillTypeView;
import com.alvolix.distributor.widget.dropdownmenu.views.BillTypeViewItemClickListener;
import com.alvolix.distributor.widget.dropdownmenu.views.MonthCalendarView;
import com.alvolix.distributor.widget.dropdownmenu.views.MonthcalendarItemClickListener;
import com.alvolix.distributor.widget.loadsir.callback.ErrorLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.LoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.LoadingLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.NeedLoginLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.SuccessLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.TimeoutLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.core.LoadService;
import com.alvolix.distributor.widget.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 历史账单列表界面
 */
public class HistoryBillListNewActivity extends FastTitleActivity implements BillTypeViewItemClickListener, ArriveResultViewItemClickListener, MonthcalendarItemClickListener {
    //  到账情况 / 账单类型
    private int arriveStatusId = 2, billTypeId = 2;
    /**
     * Date filter sent with each request and shown as the third tab's title. initView sets it to
     * today's LocalDate text (ISO year-month-day), and only a non-empty calendar pick replaces it.
     */
    private String choiceDate = "";
    private LinearLayout mLyContent;
    private OrderIncomeListAdapter mAdapter;
    @BindView(R.id.dropDownMenu)
    SimpleDropMenu mDropDownMenu;
    /**
     * Popup panels in the same order as tabMenuTitleList: 0 bill type, 1 arrival status, 2
     * calendar. The filter callbacks rely on these indexes when they call setMenuTabText.
     */
    private List<View> popupViews = new ArrayList<>();
    private ArrayList<TabMenuBean> tabMenuTitleList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    private LoadService mLoadService;
    /**
     * 1-based number of the next page to request. It is reset to 1 on refresh and advanced by
     * setData after each page it accepts. Page 1 also decides whether a reply drives the status
     * view.
     */
    private int pageStart = 1;
    // Bumped on every refresh so that responses to requests sent before it are ignored.
    private int refreshGeneration = 0;

    boolean noMoreData = false;
    private SuperTextView mStvIncomeAmount;
    private SuperTextView mStvIncomeCount;
    private SuperTextView mStvAddUpAmount;
    private SuperTextView mStvAddUpOrderCount;

    @Override
    public int getContentLayout() {
        return R.layout.activity_historybilllist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        LocalDate today = LocalDate.now();
        // Must be set before initDropDownMenuView, which uses it as the date tab's first title.
        choiceDate = String.valueOf(today);

        KLog.json("选择的日期为: " + choiceDate);

        initDropDownMenuView();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("历史账单")
                .setOnLeftTextClickListener(view -> mContext.finish());

    }


    private void initDropDownMenuView() {

        // Each panel is added to popupViews and given this activity as listener; the order of adds
        // must match the tab titles added below.
        BillTypeView billTypeView = new BillTypeView(this);
        ArriveResultView arriveResultView = new ArriveResultView(this);
        MonthCalendarView monthCalendarView = new MonthCalendarView(this);

        //init popupViews
        popupViews.add(billTypeView.billTypeView());
        popupViews.add(arriveResultView.arriveResultView());
        popupViews.add(monthCalendarView.monthCalendarView());

        //设置回调
        billTypeView.setListener(this);
        arriveResultView.setListener(this);
        monthCalendarView.setListener(this);

        //init content view
        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_history_bill_list, null);
        // The list layout is inflated without a parent and handed to the drop-down menu as its
        // content, so its children are looked up on that view here.
        mRecyclerView = contentView.findViewById(R.id.rv_contentFastLib);
        mRefreshLayout = contentView.findViewById(R.id.smartLayout_rootFastLib);

        //历史账单数据展示
        mStvIncomeAmount = contentView.findViewById(R.id.stv_incomeAmount);
        mStvIncomeCount = contentView.findViewById(R.id.stv_incomeCount);
        mStvAddUpAmount = contentView.findViewById(R.id.stv_addUpAmount);
        mStvAddUpOrderCount = contentView.findViewById(R.id.stv_addUpOrderCount);
        //init menu text
        tabMenuTitleList.add(new TabMenuBean("账单类型", true));
        tabMenuTitleList.add(new TabMenuBean("到账情况", true));
        tabMenuTitleList.add(new TabMenuBean(choiceDate, true));

        mDropDownMenu.setDropDownMenu(tabMenuTitleList, popupViews, contentView);

        initContentVew();
    }

    private void initContentVew() {
        // Registered first because the request callback and the retry action both use
        // mLoadService.
        initStatusManager();

        mStvAddUpAmount.setCenterBottomTextIsBold(true);
        mStvAddUpOrderCount.setCenterBottomTextIsBold(true);
        mStvIncomeAmount.setCenterBottomTextIsBold(true);
        mStvIncomeCount.setCenterBottomTextIsBold(true);

        initRecyclerView();
        initRefreshLayout();
    }

    //加载历史账单网络请求
    private void refreshReuqest() {
        // pageStart and the filters are read at send time, so a filter changed later only affects
        // the next request.
        LauEntityRequest request = ApiClient.getHistoryBillDataRequest(pageStart, arriveStatusId, billTypeId, choiceDate);
        // Snapshot of the generation. Example: a pull-refresh sends with generation 1, a filter
        // pick then refreshes to generation 2, and when the old reply arrives 1 != 2, so it is
        // discarded. Load-more replies still pending at a refresh are dropped the same way.
        final int generation = refreshGeneration;
        CallServer.getInstance().request(0, mContext, request,
                (what, result) -> {
                    if (generation != refreshGeneration) {
                        return;
                    }
                    // Only the first page ends the refresh animation and switches the status view;
                    // later pages report through the adapter's load-more footer.
                    if (pageStart == 1) {
                        mRefreshLayout.finishRefresh();
                        mLoadService.showWithConvertor(result);
                    }
                    // Re-enabled here because the refresh listener turns load-more off while page
                    // 1 is in flight.
                    mAdapter.setEnableLoadMore(true);
                    if (result.isSucceed()) {
                        HistoryBillDataBean.DataBean data = ((HistoryBillDataBean) result.get()).getData();
                        //设置聚合数据  收入总额  收入订单数  等等
                        setupAggregateData(data);
                        setData(data.getList());
                    } else {
                        // A failed page 1 also reaches this branch, after the convertor has
                        // already switched the status view.
                        mAdapter.loadMoreFail();
                    }
                }, false, false);

    }

    /**
     * 设置聚合数据  收入总额  收入订单数  等等
     *
     * @param data
     */
    private void setupAggregateData(HistoryBillDataBean.DataBean data) {

        //收入总金额，单位分
        int todayAmount = data.getTodayAmount();
        //收入订单量
        int todayCount = data.getTodayCount();
        //累计配送金额,单位分
        int totalAmount = data.getTotalAmount();
        //累计订单量
        int totalCount = data.getTotalCount();

        //底部累计  总额
        mStvAddUpAmount.setCenterBottomString(NavUtils.getMoneyFromFengToYuan(totalAmount));
        // Counts are shown as plain integers, while both amounts go through the fen-to-yuan
        // conversion in NavUtils.
        mStvAddUpOrderCount.setCenterBottomString(String.valueOf(totalCount));
        mStvIncomeAmount.setCenterBottomString(NavUtils.getMoneyFromFengToYuan(todayAmount));
        mStvIncomeCount.setCenterBottomString(String.valueOf(todayCount));


    }

    private void initRefreshLayout() {
        // 设置下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting the page and bumping the generation together makes any reply still in
            // flight for the previous filter or page get ignored.
            pageStart = 1;
            refreshGeneration++;
            noMoreData = false;
            // Load-more stays off until the page-1 reply arrives, so a scroll cannot request a
            // page while paging is being reset.
            mAdapter.setEnableLoadMore(false);
            refreshReuqest();
        });

    }


    private void setData(List data) {

        // 只有第一页为空时才显示空布局，加载更多时的空页按加载完毕处理
        if (pageStart == 1 && ObjectUtils.isEmpty(data)) {
            mLoadService.showEmptyCallback("暂无账单数据");
            return;
        }
        // Null data on a later page counts as zero items.
        int size = data == null ? 0 : data.size();

        if (pageStart == 1) {
            mAdapter.setNewData(data);
        } else if (size > 0) {
            mAdapter.addData(data);
        }

        // Fewer than PAGESIZE items marks the last page. Example: a full page 1 sets pageStart to
        // 2. If page 2 then returns 3 items, they are appended, loadMoreEnd(false) shows the end
        // footer and pageStart becomes 3. On page 1 the argument is true, which hides that footer
        // when only one short page exists.
        if (size < ConstantValues.PAGESIZE) {
            //数据全部加载完毕
            mAdapter.loadMoreEnd(pageStart == 1);
        } else {
            //成功获取更多数据
            mAdapter.loadMoreComplete();
        }
        // Not reached for an empty first page, so pageStart stays 1 and the next load asks for
        // page 1 again.
        pageStart++;

    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new OrderIncomeListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first load through the refresh listener set in initRefreshLayout.
        mRefreshLayout.autoRefresh();
        // Load-more calls refreshReuqest with the pageStart that setData has already advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshReuqest();
            }
        }, mRecyclerView);

    }

    //加载多状态布局
    private void initStatusManager() {
        // The first lambda is the retry action of the status views. It shows the loading view and
        // restarts through autoRefresh, so the refresh listener resets paging.
        mLoadService = LoadSir.getDefault().register(mRecyclerView, v -> {
            mLoadService.showCallback(LoadingLoadSirCallback.class);
            mRefreshLayout.autoRefresh();
        }, response -> {
            int logicCode = response.getLogicCode();
            boolean succeed = response.isSucceed();
            String error = response.error();
            Class<? extends LoadSirCallback> status = null;

            if (logicCode == 401) {
                status = NeedLoginLoadSirCallback.class;
            } else if (succeed) {
                status = SuccessLoadSirCallback.class;
            } else {
                if (error.equals(StringUtils.getString(R.string.http_exception_network))) {
                    status = TimeoutLoadSirCallback.class;
                } else {
                    status = ErrorLoadSirCallback.class;
                }
            }
            return status;
        });
    }


    /**
     * 账单类型筛选回调
     *
     * @param view
     * @param name
     * @param id
     */
    @Override
    public void onBillTypeItemClick(View view, String name, int id) {

        String menuText = name;
        // Picking "全部" restores the default tab label instead of showing that word.
        menuText = "全部".equals(name) ? "账单类型" : menuText;
        // The new id is stored before autoRefresh, whose listener resets paging and sends it.
        billTypeId = id;
        mDropDownMenu.setMenuTabText(0, menuText);
        mDropDownMenu.closeAllMenu();
        mRefreshLayout.autoRefresh();

    }

    /**
     * 到账情况筛选回调
     *
     * @param view
     * @param name
     * @param id
     */
    @Override
    public void onArriveResultItemClick(View view, String name, int id) {

        String menuText = name;
        // Same pattern as the bill-type filter, on tab index 1.
        menuText = "全部".equals(name) ? "到账情况" : menuText;
        arriveStatusId = id;
        mDropDownMenu.setMenuTabText(1, menuText);
        mDropDownMenu.closeAllMenu();
        mRefreshLayout.autoRefresh();

    }

    /**
     * 日历选择的日期
     *
     * @param date
     */
    @Override
    public void onCalendarChoiceClick(String date) {

        // An empty date keeps the previous choice and tab title and starts no reload.
        if (EmptyUtils.isEmpty(date)) return;
        choiceDate = date;
        mDropDownMenu.setMenuTabText(2, choiceDate);
        mDropDownMenu.closeAllMenu();
        mRefreshLayout.autoRefresh();
    }
}
