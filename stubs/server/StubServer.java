// Stand-in for the app's backend server (which cannot be had): a small HTTP server on 127.0.0.1 that
// keeps its state in memory and computes every answer from the requests. JDK HttpServer, gson, Paho.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's endpoints under {@link #baseUrl()} ("http://127.0.0.1:PORT/api/"), the MQTT
 * device registration at any path ending in "Android/Register", and a few admin calls under
 * "api/admin/" that play the platform (create, reassign, revoke orders; review a verification).
 * Every SMS code it "sends" is printed as {@code SMS code for <phone>: <code>}.
 */
public final class StubServer {

    /** The push platform's app key (the app signs its push forms with it). */
    private static final String PUSH_APP_KEY = System.getProperty("distributor.push.appkey", "COMPANYPUSH_APPKEY_PLACEHOLDER");

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final Mqtt mMqtt = new Mqtt();
    private final Accounts mAccounts;
    private final Orders mOrders;
    private final Boxes mBoxes;
    private final Wallet mWallet;

    private StubServer(int port) throws IOException {
        Data data = Data.load();
        mAccounts = new Accounts(data);
        mOrders = new Orders(data, mAccounts, mMqtt);
        mBoxes = new Boxes(mOrders, mAccounts);
        mOrders.mBoxes = mBoxes;
        mWallet = new Wallet(mOrders, mAccounts);
        // Idle connections stay open longer than the app's HTTP client keeps them (5 min); with the
        // JDK's 30 s the client would send on connections the server has closed.
        if (System.getProperty("sun.net.httpserver.idleInterval") == null) {
            System.setProperty("sun.net.httpserver.idleInterval", "600");
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mExecutor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "StubServer");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** The app's server address (system property distributor.server), e.g. "http://127.0.0.1:8080/api/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
        synchronized (this) {
            mMqtt.close();
        }
    }

    /** The last SMS code sent to a phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        return mAccounts.lastSmsCode(phone);
    }

    /** The newest feedback text the phone's account sent, or null. */
    public synchronized String lastFeedback(String phone) {
        return mAccounts.lastFeedback(phone);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + server.baseUrl());
    }

    // ---------------- dispatch ----------------

    private void handle(HttpExchange exchange) throws IOException {
        Http.Reply reply;
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        synchronized (this) {
            try {
                reply = route(new Http(exchange));
            } catch (Http.ApiException e) {
                reply = Http.envelope(e.status, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = new Http.Reply(500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
            }
        }
        System.out.println("[server] " + line + " -> " + reply.code);
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Http.Reply route(Http req) {
        String p = req.path;
        // ---- no login needed ----
        switch (p) {
            case "token":
                return Http.ok(mAccounts.newToken());
            case "user/login/pass/-2":
                return loginAnswer(mAccounts.loginByPassword(req));
            case "user/login/code/-2":
                return loginAnswer(mAccounts.loginByCode(req));
            case "user/regist/-2":
                Accounts.Account account = mAccounts.register(req);
                return Http.ok("注册成功", mAccounts.loginInfo(account, 0));
            case "sms/runerLogin":
                return sendCode("login", req.param("phonenumber"));
            case "sms/regist":
                return sendCode("regist", req.param("phonenumber"));
            case "sms/restpassword":
                return sendCode("restpassword", req.param("phonenumber"));
            case "sms/modifypassword":
                return sendCode("modifypassword", req.param("phonenumber"));
            case "user/find/password/-2":
                mAccounts.setPassword(req, "restpassword");
                return Http.ok("密码设置成功", null);
            case "user/modify/password/usecode/-2":
                mAccounts.setPassword(req, "modifypassword");
                return Http.ok("密码修改成功", null);
            case "page/secrecyStatement":
                return Http.html(SECRECY_STATEMENT);
            case "push/regist":
            case "push/update":
                return push(req, p.equals("push/regist"));
            default:
                break;
        }
        if (p.startsWith("sms/restpassword/verify/")) {
            String phone = req.param("phonenumber").isEmpty() ? tail(p, "sms/restpassword/verify/") : req.param("phonenumber");
            mAccounts.checkCode("restpassword", phone, req.param("code"), false);
            return Http.ok("验证成功", null);
        }
        if (p.endsWith("Android/Register")) {
            return registerDevice(req);
        }
        if (p.startsWith("image/")) {
            return image(tail(p, "image/"));
        }
        if (p.startsWith("admin/")) {
            return admin(req, tail(p, "admin/"));
        }

        // ---- the courier's own calls ----
        Accounts.Account me = mAccounts.auth(req);
        switch (p) {
            case "runer/my/info":
            case "user/get/baseinfo":
                return Http.ok(mAccounts.personInfo(me, mOrders.delivered(me.userId).size()));
            case "user/modify/baseinfo":
                mAccounts.updateBaseInfo(req, me);
                return Http.ok("修改成功", null);
            case "file/upload":
                return Http.ok("上传成功", mAccounts.upload(req));
            case "user/post/idcardinfo":
                mAccounts.verify(req, me);
                return Http.ok("提交成功,请等待审核", null);
            case "runer/my/work/update":
                mAccounts.updateWork(req, me);
                return Http.ok(me.openState == 1 ? "开工成功" : "休息成功", null);
            case "runer/my/pos/update":
                mAccounts.updatePosition(req, me);
                return Http.ok(null);
            case "runer/my/receiptState/update":
                mAccounts.updateReceiptState(req, me);
                return Http.ok("切换成功", null);
            case "feedback/submit":
                mAccounts.feedback(req, me);
                return Http.ok("感谢您的反馈", null);
            case "app/patch/version":
                return Http.ok(Http.obj("versionNumber", req.param("versionNumber"), "patchNumber", "0",
                        "appType", req.param("appType"), "applyType", req.param("applyType"), "createTime", 0L));
            case "order/v2/list":
                return Http.ok(mOrders.listV2(req, me));
            case "order/v2/amount":
            case "order/amount":
                return Http.ok(mOrders.amounts(req, me.userId));
            case "order/v2/filter":
                return Http.ok(mOrders.filterConditions(req.intParam("type", 0), me.userId));
            case "order/service/square/list":
                return Http.ok(mOrders.squareList(req));
            case "order/service/runer/list":
                return Http.ok(mOrders.courierList(req, me.userId));
            case "order/service/runer/list/bydate":
                return Http.ok(mOrders.migratedList(req, me.userId));
            case "runer/my/orderAndAmount":
                return Http.ok(mOrders.orderAndAmount(me.userId, mWallet.balance(me.userId)));
            case "order/storeCode":
                return Http.ok(mOrders.storeCode(req.param("orderCode")));
            case "order/takeFoodCode/send":
                mOrders.sendMealCode(req.param("order"), me);
                return Http.ok("发送成功", null);
            case "runer/scan/gain":
                mOrders.scanGrab(req.param("orderNumber").trim(), me);
                return Http.ok("抢单成功", null);
            case "package/scan/gain":
                mBoxes.scanInto(req.param("orderNumber").trim(), req.param("packageId"), me);
                return Http.ok("装箱成功", null);
            case "package/create":
                Boxes.Box box = mBoxes.create(req.param("packageName"), me);
                return Http.ok("创建成功", Http.obj("packageId", box.packageId, "packageName", box.name));
            case "package/wait/list":
                return Http.ok(mBoxes.waitList(req, me));
            case "package/order/list":
                return Http.ok(mBoxes.orderList(req));
            case "station/runer/list":
                return Http.ok(mBoxes.runnerList(req));
            case "station/appoint":
                mBoxes.appoint(req.param("packageId"), req.param("runnerId"), me);
                return Http.ok("指派成功", null);
            case "bill/list":
                return Http.ok(mWallet.bills(req, me));
            case "pay/wallet/myWalletList":
                return Http.ok(mWallet.streams(me, req.intParam("pageId", 1), req.intParam("pageSize", 10)));
            case "pay/wallet/detail":
                return Http.ok(mWallet.myWallet(me, req.intParam("currentPage", 1), req.intParam("pageSize", 10)));
            case "pay/wallet/account/hasBind":
                return Http.ok(mWallet.walletBean(me));
            case "pay/wallet/account/last":
                return Http.ok(mWallet.lastAccount(me));
            case "sms/bindaccount":
                return sendCode("bindaccount", me.phone);
            case "pay/wallet/bind/extractAccount":
                mWallet.bindWithCode(req, me);
                return Http.ok("绑定成功", null);
            case "pay/wallet/bind/account":
                mWallet.bindWithoutCode(req, me);
                return Http.ok("绑定成功", null);
            case "pay/wallet/apply/extract":
                return withdrawAnswer(me, mWallet.withdraw(me, req.longParam("Amount", 0),
                        req.param("wallet_wechat_account"), req.param("wallet_alipay_account")));
            case "pay/wallet/extract/initiate":
                return withdrawAnswer(me, mWallet.withdraw(me, req.longParam("extractAmount", 0), req.param("extractAccount")));
            case "pay/wallet/extract/list":
                return Http.ok(mWallet.withdrawList(req, me));
            case "pay/wallet/mywallet":
                return Http.ok(mWallet.myWallet(me, 1, 0));
            case "pay/wallet/income":
                Map<String, Object> income = mWallet.walletBean(me);
                income.put("revenue", mWallet.revenue(me.userId));
                return Http.ok(income);
            default:
                break;
        }
        if (p.startsWith("agent/info/")) {
            return Http.ok(mAccounts.agentInfo());
        }
        if (p.startsWith("order/service/info/")) {
            return Http.ok(mOrders.detail(mOrders.byOrderId(id(tail(p, "order/service/info/")))));
        }
        if (p.startsWith("runer/v2/gain/") || p.startsWith("runer/gain/")) {
            String rest = tail(p, p.startsWith("runer/v2/") ? "runer/v2/gain/" : "runer/gain/");
            mOrders.grab(mOrders.byServiceId(id(rest.split("/")[0])), me);
            return Http.ok("抢单成功", null);
        }
        if (p.startsWith("runer/begin/")) {
            mOrders.pickup(mOrders.byServiceId(id(tail(p, "runer/begin/"))), me);
            return Http.ok("取餐成功", null);
        }
        if (p.startsWith("runer/finsh/all/")) {
            mOrders.deliver(mOrders.byServiceId(id(tail(p, "runer/finsh/all/"))), me);
            return Http.ok("已确认送达", null);
        }
        return Http.envelope(404, "接口不存在: " + p, null);
    }

    private static String tail(String path, String prefix) {
        return path.substring(prefix.length());
    }

    private static long id(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw Http.fail(1, "订单编号不正确");
        }
    }

    private Http.Reply loginAnswer(Accounts.Account account) {
        return Http.ok("登录成功", mAccounts.loginInfo(account, mOrders.delivered(account.userId).size()));
    }

    private Http.Reply sendCode(String purpose, String phone) {
        mAccounts.sendCode(purpose, phone);
        return Http.ok("验证码已发送", null);
    }

    private Http.Reply withdrawAnswer(Accounts.Account me, Wallet.Withdrawal w) {
        return Http.ok("提现申请已提交", Http.obj("id", w.id, "amount", w.amount, "balance", mWallet.balance(me.userId)));
    }

    private Http.Reply image(String path) {
        byte[] bytes = mAccounts.file(path);
        if (bytes == null) {
            return new Http.Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String lower = path.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif"
                : lower.endsWith(".webp") ? "image/webp" : "image/jpeg";
        return new Http.Reply(200, type, bytes);
    }

    // ---------------- push platform and MQTT registration (raw JSON, no envelope) ----------------

    /** push/regist and push/update: Token = upper MD5 of upper("k=v&" of the sorted non-empty params) + "AppKey=" + key. */
    private Http.Reply push(Http req, boolean regist) {
        TreeMap<String, String> params = new TreeMap<>(req.plainParams());
        String token = params.remove("Token");
        String expected = md5(signText(params, "&").toUpperCase() + "AppKey=" + PUSH_APP_KEY).toUpperCase();
        if (!expected.equals(token)) {
            return Http.json(200, Http.obj("Code", "100001", "Msg", "Token校验失败"));
        }
        String phone = params.getOrDefault("PhoneNum", "");
        if (phone.isEmpty()) {
            return Http.json(200, Http.obj("Code", "100002", "Msg", "手机号不能为空"));
        }
        System.out.println(regist ? "Push device registered for " + phone + " (type " + params.getOrDefault("PhoneType", "") + ")"
                : "Push status of " + phone + ": " + ("true".equals(params.get("OnLine")) ? "online" : "offline"));
        return Http.json(200, Http.obj("Code", "100000", "Msg", "成功"));
    }

    /** .../Android/Register: sign = upper MD5 of "k=v&..." of the sorted non-empty params (no trailing "&"). */
    private Http.Reply registerDevice(Http req) {
        TreeMap<String, String> params = new TreeMap<>(req.plainParams());
        String sign = params.remove("sign");
        if (!md5(signText(params, "")).toUpperCase().equals(sign)) {
            return Http.json(200, Http.obj("Code", "100001", "Msg", "签名错误"));
        }
        String sn = params.getOrDefault("sn", "");
        if (sn.isEmpty()) {
            return Http.json(200, Http.obj("Code", "100002", "Msg", "设备号不能为空"));
        }
        System.out.println("MQTT device registered: " + sn);
        return Http.json(200, Http.obj("Code", "000000", "Msg", "注册成功", "Data",
                Http.obj("sn", sn, "topic", sn, "broker", System.getProperty("distributor.mqtt.broker", ""))));
    }

    /** "k=v" of each non-empty parameter in key order, joined by "&", then the suffix. */
    private static String signText(TreeMap<String, String> params, String suffix) {
        List<String> pairs = new ArrayList<>();
        params.forEach((k, v) -> {
            if (!v.isEmpty()) {
                pairs.add(k + "=" + v);
            }
        });
        return String.join("&", pairs) + (pairs.isEmpty() ? "" : suffix);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------- admin: the platform's side ----------------

    /**
     * POST admin/order/create (JSON order as in orders.json), admin/order/reassign/{id}?phone=,
     * admin/order/revoke/{id} ({id} = serviceOrderId, orderId or order number),
     * admin/worker/auth?phone=&state= (default 5, verified), admin/worker/logout?phone= (ends its
     * sessions), admin/box?phone=&packageName=&orders=<id>,<id> (that account makes a box and scans
     * the orders into it); GET admin/orders, admin/sms?phone=.
     */
    private Http.Reply admin(Http req, String p) {
        if (p.equals("order/create")) {
            return Http.ok("订单已创建", mOrders.listItem(mOrders.adminCreate(req.json())));
        }
        if (p.startsWith("order/reassign/")) {
            Accounts.Account to = courier(req.param("phone"));
            return Http.ok("订单已改派", mOrders.listItem(mOrders.adminReassign(mOrders.find(tail(p, "order/reassign/")), to)));
        }
        if (p.startsWith("order/revoke/")) {
            return Http.ok("订单已撤销", mOrders.listItem(mOrders.adminRevoke(mOrders.find(tail(p, "order/revoke/")))));
        }
        if (p.equals("worker/auth")) {
            Accounts.Account a = courier(req.param("phone"));
            mAccounts.setAuth(a, req.intParam("state", 5));
            return Http.ok("审核完成", null);
        }
        if (p.equals("worker/logout")) {
            mAccounts.endSessions(courier(req.param("phone")));
            return Http.ok("已下线", null);
        }
        if (p.equals("orders")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Orders.Item o : mOrders.select(o -> true)) {
                Map<String, Object> item = mOrders.listItem(o);
                item.put("orderNumber", o.orderNumber);
                item.put("courierId", o.courierId);
                list.add(item);
            }
            return Http.ok(list);
        }
        if (p.equals("sms")) {
            return Http.ok(mAccounts.lastSmsCode(req.param("phone")));
        }
        if (p.equals("box")) {
            // a sorter (the account of phone) makes a box and scans these orders into it
            Accounts.Account sorter = courier(req.param("phone"));
            Boxes.Box box = mBoxes.create(req.param("packageName"), sorter);
            for (String order : req.param("orders").split(",")) {
                mBoxes.scanInto(mOrders.find(order).orderNumber, String.valueOf(box.packageId), sorter);
            }
            return Http.ok("装箱成功", Http.obj("packageId", box.packageId, "packageName", box.name));
        }
        return Http.envelope(404, "接口不存在: admin/" + p, null);
    }

    private Accounts.Account courier(String phone) {
        Accounts.Account a = mAccounts.byPhone(phone);
        if (a == null) {
            throw Http.fail(1, "骑手不存在: " + phone);
        }
        return a;
    }

    private static final String SECRECY_STATEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>隐私声明</title></head>"
            + "<body><h2>隐私声明</h2>"
            + "<p>我们重视您的个人信息保护。为向您提供配送服务, 我们会收集您的手机号码、实名认证信息、位置信息和设备信息。</p>"
            + "<p>位置信息仅用于分配和配送订单; 实名信息仅用于身份核验; 我们不会向第三方出售您的个人信息。</p>"
            + "<p>您可以在应用内修改个人资料、修改密码或联系我们注销账号。</p>"
            + "</body></html>";
}
