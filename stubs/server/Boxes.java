// Part of the stand-in for the app's backend server (which cannot be had): meal boxes (packages).
// Orders are scanned into a box; a box is assigned to a courier, who then holds its orders.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Boxes {

    static final class Box {
        int packageId;
        String name;
        int createUser;
        /** The courier the box is assigned to, 0 while waiting. */
        int receiveUser;
        long gct;
        long gmt;
        long orderMaxGct;
    }

    private final Orders mOrders;
    private final Accounts mAccounts;
    private final List<Box> mBoxes = new ArrayList<>();
    private int mNextId = 301;

    Boxes(Orders orders, Accounts accounts) {
        mOrders = orders;
        mAccounts = accounts;
    }

    Box get(String packageId) {
        for (Box b : mBoxes) {
            if (String.valueOf(b.packageId).equals(packageId.trim())) {
                return b;
            }
        }
        throw Http.fail(1, "餐箱不存在");
    }

    String name(int packageId) {
        return get(String.valueOf(packageId)).name;
    }

    /** package/create: a new box, assigned to its creator. */
    Box create(String name, Accounts.Account me) {
        if (name.trim().isEmpty()) {
            throw Http.fail(1, "请输入餐箱编号");
        }
        for (Box b : mBoxes) {
            if (b.name.equals(name.trim())) {
                throw Http.fail(1, "餐箱编号已存在");
            }
        }
        Box box = new Box();
        box.packageId = mNextId++;
        box.name = name.trim();
        box.createUser = me.userId;
        box.receiveUser = me.userId;
        box.gct = System.currentTimeMillis();
        box.gmt = box.gct;
        mBoxes.add(box);
        System.out.println("Box " + box.packageId + " (" + box.name + ") created by " + me.phone);
        return box;
    }

    /** package/scan/gain: puts a new order into the box; an assigned box's courier takes it at once. */
    void scanInto(String orderNumber, String packageId, Accounts.Account me) {
        Box box = get(packageId);
        if (!orderNumber.matches("\\d{17,}")) {
            throw Http.fail(1, "订单号码异常,换笔订单试试吧!");
        }
        Orders.Item o = mOrders.byNumber(orderNumber);
        if (o.state == 700) {
            throw Http.fail(-987, "订单已被撤销");
        }
        if (!Orders.isNew(o)) {
            throw Http.fail(-997, "手慢了,订单已被抢走");
        }
        long now = System.currentTimeMillis();
        o.packageId = box.packageId;
        o.modifyTime = now;
        box.orderMaxGct = now;
        if (box.receiveUser != 0) {
            o.courierId = box.receiveUser;
            o.state = 60;
            o.takeTime = now;
        }
        System.out.println("Order " + o.serviceOrderId + " put into box " + box.name + " by " + me.phone);
    }

    /** station/appoint: assigns the box and its orders to a courier (mqtt209). */
    void appoint(String packageId, String runnerId, Accounts.Account me) {
        Box box = get(packageId);
        Accounts.Account runner = null;
        try {
            runner = mAccounts.byId(Integer.parseInt(runnerId.trim()));
        } catch (NumberFormatException e) {
            // refused below
        }
        if (runner == null) {
            throw Http.fail(1, "骑手不存在");
        }
        long now = System.currentTimeMillis();
        box.receiveUser = runner.userId;
        box.gmt = now;
        for (Orders.Item o : orders(box)) {
            if ((o.state == 40 || o.state == 50) && o.courierId == 0) {
                o.courierId = runner.userId;
                o.state = 60;
                o.takeTime = now;
                o.modifyTime = now;
            }
        }
        System.out.println("Box " + box.name + " assigned to " + runner.phone + " by " + me.phone);
        mOrders.publish(runner, "mqtt209", 60, "接到平台指派订单");
    }

    private List<Orders.Item> orders(Box box) {
        return mOrders.select(o -> o.packageId == box.packageId);
    }

    /**
     * package/wait/list: type 0 waiting for a courier, 1 assigned, 2 assigned to me and not finished;
     * startDate and endDate (millis, optional) bound the creation time of types 0 and 1.
     */
    Map<String, Object> waitList(Http req, Accounts.Account me) {
        String type = req.param("type");
        long start = req.longParam("startDate", 0);
        long end = req.longParam("endDate", Long.MAX_VALUE);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = mBoxes.size() - 1; i >= 0; i--) {
            Box b = mBoxes.get(i);
            boolean show;
            if ("0".equals(type)) {
                show = b.receiveUser == 0 && b.gct >= start && b.gct <= end;
            } else if ("1".equals(type)) {
                show = b.receiveUser != 0 && b.gct >= start && b.gct <= end;
            } else if ("2".equals(type)) {
                show = b.receiveUser == me.userId && !finished(b);
            } else {
                throw Http.fail(1, "餐箱类型不正确");
            }
            if (show) {
                list.add(info(b));
            }
        }
        return Http.pageData(list, req.intParam("pageId", 1), req.intParam("pageSize", 10));
    }

    /** package/order/list: the box and one page of its orders. */
    Map<String, Object> orderList(Http req) {
        Box box = get(req.param("packageId"));
        return Http.obj("packageInfo", info(box), "orderList",
                mOrders.pageOf(orders(box), req.intParam("pageId", 1), req.intParam("pageSize", 10)));
    }

    /** station/runer/list: couriers whose name or phone contains keyName. */
    Map<String, Object> runnerList(Http req) {
        String key = req.param("keyName").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.Account a : mAccounts.all()) {
            String name = Accounts.displayName(a);
            if (key.isEmpty() || name.contains(key) || a.phone.contains(key)) {
                list.add(Http.obj("runnerId", a.userId, "runnerName", name, "runnerPhone", a.workerPhone));
            }
        }
        return Http.pageData(list, req.intParam("pageId", 1), req.intParam("pageSize", 10));
    }

    private boolean finished(Box box) {
        List<Orders.Item> orders = orders(box);
        for (Orders.Item o : orders) {
            if (!Orders.isDone(o) && o.state != 700) {
                return false;
            }
        }
        return !orders.isEmpty();
    }

    private Map<String, Object> info(Box b) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (Orders.Item o : orders(b)) {
            counts.computeIfAbsent(o.building.name, k -> new int[1])[0]++;
        }
        List<Map<String, Object>> ds = new ArrayList<>();
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            ds.add(Http.obj("buildingName", e.getKey(), "buildingCount", e.getValue()[0]));
        }
        Accounts.Account receiver = mAccounts.byId(b.receiveUser);
        return Http.obj("packageId", b.packageId, "packageName", b.name, "packageCreateUser", b.createUser,
                "packageGct", b.gct, "packageGmt", b.gmt, "packageOrderMaxGct", b.orderMaxGct,
                "packageReceiveUser", b.receiveUser,
                "packageReceiveUserName", receiver == null ? "" : Accounts.displayName(receiver),
                "packageReceiveUserPhone", receiver == null ? "" : receiver.workerPhone,
                "packageOrderState", b.receiveUser == 0 ? 0 : finished(b) ? 2 : 1,
                "dsList", ds);
    }
}
