// Part of the stand-in for the app's backend server (which cannot be had): the courier's wallet,
// computed from the delivered orders' runner amounts less the withdrawals; bound accounts, bills
// and the income stream.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Income arrives the day after delivery (arrival_status 1 from then on); the balance counts it at
 * once. Withdrawals stay pending (state 0) and leave the balance when they are made.
 */
final class Wallet {

    static final class Bound {
        String wechat = "", alipay = "", name = "";
        long modified;
    }

    /** state 0 pending, 1 paid, 2 failed. */
    static final class Withdrawal {
        int id, userId, amount, state;
        String alipay = "", wechat = "";
        long time;
    }

    private final Orders mOrders;
    private final Accounts mAccounts;
    private final Map<Integer, Bound> mBound = new HashMap<>();
    private final List<Withdrawal> mWithdrawals = new ArrayList<>();
    private int mNextId = 1;

    Wallet(Orders orders, Accounts accounts) {
        mOrders = orders;
        mAccounts = accounts;
    }

    private static String today() {
        return Orders.format("yyyy-MM-dd", System.currentTimeMillis());
    }

    private static int arrival(Orders.Item o) {
        return Orders.format("yyyy-MM-dd", o.finishTime).compareTo(today()) < 0 ? 1 : 0;
    }

    int income(int userId) {
        int sum = 0;
        for (Orders.Item o : mOrders.delivered(userId)) {
            sum += o.runnerAmount;
        }
        return sum;
    }

    /** Income delivered today, which arrives tomorrow. */
    int revenue(int userId) {
        int sum = 0;
        for (Orders.Item o : mOrders.delivered(userId)) {
            sum += arrival(o) == 0 ? o.runnerAmount : 0;
        }
        return sum;
    }

    private List<Withdrawal> withdrawals(int userId) {
        List<Withdrawal> list = new ArrayList<>();
        for (int i = mWithdrawals.size() - 1; i >= 0; i--) {
            if (mWithdrawals.get(i).userId == userId) {
                list.add(mWithdrawals.get(i));
            }
        }
        return list;
    }

    int balance(int userId) {
        int sum = income(userId);
        for (Withdrawal w : withdrawals(userId)) {
            sum -= w.amount;
        }
        return sum;
    }

    private Bound bound(int userId) {
        return mBound.computeIfAbsent(userId, k -> new Bound());
    }

    /** WalletBean. */
    Map<String, Object> walletBean(Accounts.Account a) {
        Bound b = bound(a.userId);
        int freeze = 0;
        for (Withdrawal w : withdrawals(a.userId)) {
            freeze += w.state == 0 ? w.amount : 0;
        }
        int balance = balance(a.userId);
        return Http.obj("userId", a.userId, "walletExtractAmount", balance, "walletUseAmount", balance,
                "walletFreezeAmount", freeze, "walletRunerAmount", income(a.userId), "walletAgentAmount", 0,
                "walletStoreAmount", 0, "walletStoreAgentAmount", 0, "walletIntegral", 0,
                "walletAlipayAccount", b.alipay, "walletWechatAccount", b.wechat, "walletUserIdcode", a.idNumber,
                "walletUserName", b.name.isEmpty() ? a.userName : b.name, "walletCreateTime", a.registTime,
                "walletModfiyTime", Math.max(b.modified, a.registTime), "walletFreightAccount", 0,
                "agentId", 0, "bankUserName", "", "bankAccount", 0, "bankName", "", "rechargeType", "");
    }

    // ---------------- accounts ----------------

    /** pay/wallet/bind/extractAccount: type "1" WeChat, "2" Alipay; needs the bindaccount code. */
    void bindWithCode(Http req, Accounts.Account me) {
        String account = req.param("userAccount").trim();
        String type = req.param("type");
        if (account.isEmpty()) {
            throw Http.fail(1, "请输入提现账号");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            throw Http.fail(1, "账号类型不正确");
        }
        mAccounts.checkCode("bindaccount", me.phone, req.param("code"), true);
        bind(me, type, account, req.param("userName"));
    }

    /** pay/wallet/bind/account: accountType 1 WeChat, 2 Alipay, without a code. */
    void bindWithoutCode(Http req, Accounts.Account me) {
        String account = req.param("accountNumber").trim();
        String type = req.param("accountType");
        if (account.isEmpty() || (!"1".equals(type) && !"2".equals(type))) {
            throw Http.fail(1, "请输入提现账号");
        }
        bind(me, type, account, req.param("accountName"));
    }

    private void bind(Accounts.Account me, String type, String account, String name) {
        Bound b = bound(me.userId);
        if ("1".equals(type)) {
            b.wechat = account;
        } else {
            b.alipay = account;
        }
        if (!name.trim().isEmpty()) {
            b.name = name.trim();
        }
        b.modified = System.currentTimeMillis();
        System.out.println("Courier " + me.phone + " bound " + ("1".equals(type) ? "WeChat " : "Alipay ") + account);
    }

    // ---------------- withdrawals ----------------

    /** Withdraws to a bound account: the one named by a hint, else WeChat, else Alipay. */
    Withdrawal withdraw(Accounts.Account me, long amount, String... hints) {
        Bound b = bound(me.userId);
        if (b.wechat.isEmpty() && b.alipay.isEmpty()) {
            throw Http.fail(1, "请先绑定提现账号");
        }
        if (amount <= 0) {
            throw Http.fail(1, "提现金额不正确");
        }
        if (amount > balance(me.userId)) {
            throw Http.fail(1, "余额不足");
        }
        Withdrawal w = new Withdrawal();
        boolean alipay = b.wechat.isEmpty();
        for (String hint : hints) {
            if (!b.alipay.isEmpty() && b.alipay.equals(hint)) {
                alipay = true;
            } else if (!b.wechat.isEmpty() && b.wechat.equals(hint)) {
                alipay = false;
            }
        }
        if (alipay) {
            w.alipay = b.alipay;
        } else {
            w.wechat = b.wechat;
        }
        w.id = mNextId++;
        w.userId = me.userId;
        w.amount = (int) amount;
        w.time = System.currentTimeMillis();
        mWithdrawals.add(w);
        System.out.println("Withdrawal " + w.id + " of " + amount + " fen by " + me.phone + " to "
                + (alipay ? "Alipay " + w.alipay : "WeChat " + w.wechat));
        return w;
    }

    /** pay/wallet/account/last: LastAccountBean of the newest withdrawal, or "" when there is none. */
    Object lastAccount(Accounts.Account me) {
        List<Withdrawal> list = withdrawals(me.userId);
        if (list.isEmpty()) {
            return "";
        }
        Withdrawal w = list.get(0);
        return Http.obj("id", String.valueOf(w.id), "wallet_alipay_account", w.alipay, "wallet_wechat_account", w.wechat,
                "wallet_create_time", String.valueOf(w.time), "wallet_amount", String.valueOf(w.amount));
    }

    /** pay/wallet/extract/list: WithdrawMoneyHistoryRecordBean. */
    Map<String, Object> withdrawList(Http req, Accounts.Account me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Withdrawal w : withdrawals(me.userId)) {
            list.add(Http.obj("id", w.id, "uuid", w.id, "wallet_alipay_account", w.alipay, "wallet_wechat_account", w.wechat,
                    "worker_name", Accounts.displayName(me), "wallet_create_time", w.time, "wallet_mdf_time", w.time,
                    "wallet_amount", w.amount, "wallet_state", w.state));
        }
        return Http.pageData(list, req.intParam("currentPage", 1), req.intParam("pageSize", 10));
    }

    // ---------------- statements ----------------

    /**
     * pay/wallet/mywallet (every row) and pay/wallet/detail (one page of rows): MyWalletDataBean,
     * the wallet, the income rows (bill rows of the delivered orders, newest first) and revenue.
     */
    Map<String, Object> myWallet(Accounts.Account me, int pageId, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Orders.Item o : mOrders.delivered(me.userId)) {
            rows.add(incomeRow(o));
        }
        List<Map<String, Object>> list = pageSize > 0 ? Http.page(rows, pageId, pageSize) : rows;
        return Http.obj("wallet", walletBean(me), "list", list, "revenue", revenue(me.userId));
    }

    /** A bill row of a delivered order (HistoryBillDataBean's ListBean). */
    private Map<String, Object> incomeRow(Orders.Item o) {
        return Http.obj("orderId", o.orderId, "storeId", o.store.id, "storeName", o.store.name,
                "userId", 0, "orderState", o.state, "orderNumber", o.orderNumber, "serialNumber", o.serialNumber,
                "orderTitle", o.store.name, "orderGoodsCount", o.goods.size(), "orderGoodsAmount", o.goodsAmount(),
                "orderFreightAmount", o.freight, "orderUserName", o.userName, "orderUserPhone", o.userPhone,
                "orderUserAddress", mOrders.deliveryAddress(o), "orderGct", o.createTime, "orderGmt", o.finishTime,
                "runner_amount", o.runnerAmount, "arrival_status", arrival(o), "buildingId", o.building.id,
                "canteenId", o.canteen.id);
    }

    /**
     * bill/list: HistoryBillDataBean's data. billTypeId 1 income, 0 withdrawals, 2 both;
     * arriveStatusId 1 arrived, 0 pending, 2 both; date "yyyy-MM-dd" (or "yyyy-MM") of the entries;
     * todayAmount/todayCount the income of that date, totalAmount/totalCount all income.
     */
    Map<String, Object> bills(Http req, Accounts.Account me) {
        int type = req.intParam("billTypeId", 2);
        int arrive = req.intParam("arriveStatusId", 2);
        String date = req.param("date").trim();
        List<Map<String, Object>> entries = new ArrayList<>();
        int dayAmount = 0;
        int dayCount = 0;
        int totalAmount = 0;
        List<Orders.Item> delivered = mOrders.delivered(me.userId);
        for (Orders.Item o : delivered) {
            totalAmount += o.runnerAmount;
            boolean onDate = Orders.format("yyyy-MM-dd", o.finishTime).startsWith(date);
            if (onDate) {
                dayAmount += o.runnerAmount;
                dayCount++;
            }
            if (onDate && type != 0 && (arrive == 2 || arrive == arrival(o))) {
                entries.add(incomeRow(o));
            }
        }
        for (Withdrawal w : withdrawals(me.userId)) {
            boolean onDate = Orders.format("yyyy-MM-dd", w.time).startsWith(date);
            int arrived = w.state == 1 ? 1 : 0;
            if (onDate && type != 1 && (arrive == 2 || arrive == arrived)) {
                entries.add(Http.obj("orderId", 0, "storeName", "提现", "orderNumber", "", "serialNumber", "",
                        "orderTitle", w.alipay.isEmpty() ? "提现至微信" : "提现至支付宝", "orderGmt", w.time,
                        "runner_amount", -w.amount, "arrival_status", arrived));
            }
        }
        entries.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("orderGmt")).reversed());
        Map<String, Object> data = Http.pageData(entries, req.intParam("currentPage", 1), req.intParam("pageSize", 10));
        data.put("todayAmount", dayAmount);
        data.put("todayCount", dayCount);
        data.put("totalAmount", totalAmount);
        data.put("totalCount", delivered.size());
        return data;
    }

    /** pay/wallet/myWalletList: IncomeTurnoverListBean (newest first). */
    Map<String, Object> streams(Accounts.Account me, int pageId, int pageSize) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Orders.Item o : mOrders.delivered(me.userId)) {
            list.add(Http.obj("streamId", o.serviceOrderId, "streamAmount", o.runnerAmount, "streamDirection", 1,
                    "streamOrderId", o.orderId, "streamOrderType", 1, "streamRemark", "订单收益", "streamSource", 1,
                    "streamState", 1, "streamTarget", 1, "streamTime", o.finishTime, "streamUserId", me.userId,
                    "streamUserType", 2));
        }
        for (Withdrawal w : withdrawals(me.userId)) {
            list.add(Http.obj("streamId", 100000 + w.id, "streamAmount", w.amount, "streamDirection", -1,
                    "streamOrderId", 0, "streamOrderType", 4, "streamRemark", "提现", "streamSource", 1,
                    "streamState", w.state == 0 ? 2 : w.state == 1 ? 4 : 3, "streamTarget", 4, "streamTime", w.time,
                    "streamUserId", me.userId, "streamUserType", 2));
        }
        list.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("streamTime")).reversed());
        return Http.pageData(list, pageId, pageSize);
    }
}
