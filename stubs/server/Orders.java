// Part of the stand-in for the app's backend server (which cannot be had): the delivery orders, their
// states and lists, grabbing, pickup, delivery, and the platform's own changes (create, reassign,
// revoke) with their MQTT messages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * States: 40/50 new (unassigned), 60 waiting pickup, 70/80/90 waiting delivery, 500 delivered,
 * 700 revoked. Each order has a source id (orderId, the detail's key) and a service id
 * (serviceOrderId, the key of grab, pickup and delivery).
 */
final class Orders {

    static final class Goods {
        String name;
        int count;
        int price;
    }

    static final class Item {
        long orderId, serviceOrderId;
        String orderNumber, serialNumber;
        int state = 40;
        /** The courier's userId, 0 while unassigned. */
        int courierId;
        int packageId;
        int bespeak;
        long expectTime;
        String expectDate;
        Data.Store store;
        Data.Place canteen, building;
        String room, userName, userPhone, remark;
        final List<Goods> goods = new ArrayList<>();
        int freight, runnerAmount;
        long createTime, modifyTime, takeTime, pickupTime, finishTime;
        /** Couriers this order was reassigned away from: {userId, time}. */
        final List<long[]> migrations = new ArrayList<>();

        int goodsAmount() {
            int sum = 0;
            for (Goods g : goods) {
                sum += g.count * g.price;
            }
            return sum;
        }
    }

    private final Data mData;
    private final Accounts mAccounts;
    private final Mqtt mMqtt;
    private final List<Item> mItems = new ArrayList<>();
    private int mSeq;
    /** Set by StubServer once the boxes exist (box names in list rows). */
    Boxes mBoxes;

    Orders(Data data, Accounts accounts, Mqtt mqtt) {
        mData = data;
        mAccounts = accounts;
        mMqtt = mqtt;
        for (JsonObject entry : data.orders) {
            Item item = create(entry);
            item.state = Http.intv(entry, "state", 40);
        }
    }

    // ---------------- creating ----------------

    /**
     * A new order from an entry as in orders.json: store, building, room, user, phone, bespeak (0
     * as soon as possible, 1 booked), expectIn and createdAgo (minutes from now), goods ([name,
     * count, price in fen] each), freight, runnerAmount, remark.
     */
    Item create(JsonObject e) {
        Item o = new Item();
        o.store = mData.stores.get(Http.intv(e, "store", 0));
        if (o.store == null) {
            throw Http.fail(1, "店铺不存在: " + e.get("store"));
        }
        o.canteen = mData.canteens.get(o.store.canteen);
        o.building = mData.buildings.get(Http.intv(e, "building", 0));
        if (o.building == null) {
            throw Http.fail(1, "楼栋不存在: " + e.get("building"));
        }
        JsonArray goods = e.has("goods") ? e.getAsJsonArray("goods") : new JsonArray();
        for (JsonElement g : goods) {
            Goods item = new Goods();
            item.name = g.getAsJsonArray().get(0).getAsString();
            item.count = g.getAsJsonArray().get(1).getAsInt();
            item.price = g.getAsJsonArray().get(2).getAsInt();
            o.goods.add(item);
        }
        if (o.goods.isEmpty()) {
            throw Http.fail(1, "订单没有商品");
        }
        long now = System.currentTimeMillis();
        mSeq++;
        o.orderId = 1000 + mSeq;
        o.serviceOrderId = 5000 + mSeq;
        o.room = Http.str(e, "room", "");
        o.userName = Http.str(e, "user", "同学");
        o.userPhone = Http.str(e, "phone", "");
        o.remark = Http.str(e, "remark", "");
        o.bespeak = Http.intv(e, "bespeak", 0) == 1 ? 1 : 0;
        o.freight = Http.intv(e, "freight", 300);
        o.runnerAmount = Http.intv(e, "runnerAmount", o.freight);
        o.createTime = now - Http.intv(e, "createdAgo", 0) * 60_000L;
        o.modifyTime = o.createTime;
        o.expectTime = now + Http.intv(e, "expectIn", 40) * 60_000L;
        o.expectDate = format("yyyy-MM-dd HH:mm", o.expectTime)
                + (o.bespeak == 1 ? "-" + format("HH:mm", o.expectTime + 30 * 60_000L) : "");
        o.orderNumber = format("yyyyMMddHHmmss", o.createTime) + String.format("%010d", mSeq);
        o.serialNumber = format("yyyyMMdd", o.createTime) + String.format("%04d", mSeq);
        mItems.add(o);
        return o;
    }

    static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    // ---------------- finding ----------------

    Item byServiceId(long id) {
        return one(o -> o.serviceOrderId == id, "订单不存在");
    }

    Item byOrderId(long id) {
        return one(o -> o.orderId == id, "订单不存在");
    }

    Item byNumber(String orderNumber) {
        return one(o -> o.orderNumber.equals(orderNumber), "订单不存在");
    }

    /** An order by service id, source id or order number (admin calls). */
    Item find(String key) {
        return one(o -> key.equals(String.valueOf(o.serviceOrderId)) || key.equals(String.valueOf(o.orderId))
                || key.equals(o.orderNumber), "订单不存在: " + key);
    }

    private Item one(Predicate<Item> filter, String missing) {
        List<Item> list = select(filter);
        if (list.isEmpty()) {
            throw Http.fail(1, missing);
        }
        return list.get(0);
    }

    List<Item> select(Predicate<Item> filter) {
        List<Item> list = new ArrayList<>();
        for (Item o : mItems) {
            if (filter.test(o)) {
                list.add(o);
            }
        }
        return list;
    }

    static boolean isNew(Item o) {
        return (o.state == 40 || o.state == 50) && o.courierId == 0 && o.packageId == 0;
    }

    static boolean isDelivering(Item o) {
        return o.state == 70 || o.state == 80 || o.state == 90;
    }

    static boolean isDone(Item o) {
        return o.state == 500 || o.state == 600 || o.state == 610;
    }

    /** The orders of a tab: 0 new, 1 the courier's waiting pickup, 2 the courier's waiting delivery. */
    List<Item> tab(int type, int userId) {
        switch (type) {
            case 0:
                return select(Orders::isNew);
            case 1:
                return select(o -> o.courierId == userId && o.state == 60);
            case 2:
                return select(o -> o.courierId == userId && isDelivering(o));
            default:
                throw Http.fail(1, "订单类型不正确");
        }
    }

    /** Delivered orders of a courier, newest first. */
    List<Item> delivered(int userId) {
        List<Item> list = select(o -> o.courierId == userId && isDone(o));
        list.sort(Comparator.comparingLong((Item o) -> o.finishTime).reversed());
        return list;
    }

    // ---------------- lists ----------------

    /** order/v2/list: a tab with filters and sort, or a search by conditionStr. */
    Map<String, Object> listV2(Http req, Accounts.Account me) {
        int pageId = req.intParam("pageId", 1);
        int pageSize = req.intParam("pageSize", 10);
        String condition = req.param("conditionStr").trim();
        List<Item> list;
        if (!condition.isEmpty() || req.param("type").isEmpty()) {
            list = select(o -> (isNew(o) || o.courierId == me.userId) && (condition.isEmpty()
                    || o.orderNumber.contains(condition) || o.serialNumber.contains(condition)
                    || o.userPhone.contains(condition) || o.userName.contains(condition)));
            list.sort(Comparator.comparingLong((Item o) -> o.createTime).reversed());
        } else {
            list = filtered(req, tab(req.intParam("type", 0), me.userId));
            if (req.intParam("orderBy", -1) == 0) {
                list.sort(Comparator.comparingLong(o -> o.expectTime));
            } else {
                list.sort(Comparator.comparingLong((Item o) -> o.createTime).reversed());
            }
        }
        return pageOf(list, pageId, pageSize);
    }

    /** Applies buildingId, canteenId and serviceOrderBespeak (-1 = all). */
    private static List<Item> filtered(Http req, List<Item> list) {
        int building = req.intParam("buildingId", -1);
        int canteen = req.intParam("canteenId", -1);
        int bespeak = req.intParam("serviceOrderBespeak", -1);
        list.removeIf(o -> (building > 0 && o.building.id != building)
                || (canteen > 0 && o.canteen.id != canteen)
                || (bespeak >= 0 && o.bespeak != bespeak));
        return list;
    }

    Map<String, Object> pageOf(List<Item> list, int pageId, int pageSize) {
        Map<String, Object> page = Http.pageData(list, pageId, pageSize);
        List<Map<String, Object>> rendered = new ArrayList<>();
        for (Object o : (List<?>) page.get("list")) {
            rendered.add(listItem((Item) o));
        }
        page.put("list", rendered);
        return page;
    }

    /** order/v2/amount, and order/amount with the filters applied. */
    Map<String, Object> amounts(Http req, int userId) {
        return Http.obj("new_order", filtered(req, tab(0, userId)).size(),
                "to_take_food", filtered(req, tab(1, userId)).size(),
                "to_be_served", filtered(req, tab(2, userId)).size());
    }

    /** order/v2/filter: delivery types ("0"), canteens ("1") and buildings ("2") of a tab's orders. */
    List<Map<String, Object>> filterConditions(int type, int userId) {
        List<Item> orders = tab(type, userId);
        int asap = (int) orders.stream().filter(o -> o.bespeak == 0).count();
        List<Map<String, Object>> delivery = List.of(condition(asap, "尽快送达", 0, "0"),
                condition(orders.size() - asap, "预约送达", 1, "0"));
        List<Map<String, Object>> canteens = new ArrayList<>();
        for (Data.Place p : mData.canteens.values()) {
            long n = orders.stream().filter(o -> o.canteen == p).count();
            if (n > 0) {
                canteens.add(condition((int) n, p.name, p.id, "1"));
            }
        }
        List<Map<String, Object>> buildings = new ArrayList<>();
        for (Data.Place p : mData.buildings.values()) {
            long n = orders.stream().filter(o -> o.building == p).count();
            if (n > 0) {
                buildings.add(condition((int) n, p.name, p.id, "2"));
            }
        }
        return List.of(Http.obj("types", "0", "conditions", delivery), Http.obj("types", "1", "conditions", canteens),
                Http.obj("types", "2", "conditions", buildings));
    }

    private static Map<String, Object> condition(int counts, String name, int id, String types) {
        return Http.obj("counts", counts, "name", name, "id", id, "types", types);
    }

    /** order/service/square/list (old): unassigned orders in the given states. */
    Map<String, Object> squareList(Http req) {
        List<Integer> states = states(req);
        List<Item> list = select(o -> o.courierId == 0 && o.packageId == 0
                && (states.isEmpty() ? isNew(o) : states.contains(o.state)));
        list.sort(Comparator.comparingLong((Item o) -> o.createTime).reversed());
        return pageOf(list, req.intParam("pageId", 1), req.intParam("pageSize", 10));
    }

    /** order/service/runer/list: the courier's orders in the given states, changed between startDate and endDate. */
    Map<String, Object> courierList(Http req, int userId) {
        List<Integer> states = states(req);
        long start = req.longParam("startDate", 0);
        long end = req.longParam("endDate", Long.MAX_VALUE);
        List<Item> list = select(o -> o.courierId == userId && (states.isEmpty() || states.contains(o.state))
                && o.modifyTime >= start && o.modifyTime <= end);
        list.sort(Comparator.comparingLong((Item o) -> o.modifyTime).reversed());
        return pageOf(list, req.intParam("pageId", 1), req.intParam("pageSize", 10));
    }

    private static List<Integer> states(Http req) {
        List<Integer> states = new ArrayList<>();
        for (String s : req.params("state")) {
            try {
                states.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                throw Http.fail(1, "参数格式错误: state");
            }
        }
        return states;
    }

    /** order/service/runer/list/bydate: orders reassigned away from the courier on dateTime (yyyy-MM-dd). */
    Map<String, Object> migratedList(Http req, int userId) {
        String date = req.param("dateTime").trim();
        List<Item> list = select(o -> {
            for (long[] m : o.migrations) {
                if (m[0] == userId && format("yyyy-MM-dd HH:mm:ss", m[1]).startsWith(date)) {
                    return true;
                }
            }
            return false;
        });
        return pageOf(list, req.intParam("currentPage", 1), req.intParam("pageSize", 10));
    }

    /** runer/my/orderAndAmount: today's and all delivered orders and their runner amounts. */
    Map<String, Object> orderAndAmount(int userId, int walletAmount) {
        String today = format("yyyy-MM-dd", System.currentTimeMillis());
        int todayCount = 0;
        int todayAmount = 0;
        int totalAmount = 0;
        List<Item> done = delivered(userId);
        for (Item o : done) {
            totalAmount += o.runnerAmount;
            if (format("yyyy-MM-dd", o.finishTime).equals(today)) {
                todayCount++;
                todayAmount += o.runnerAmount;
            }
        }
        return Http.obj("todayAmount", todayAmount, "todayCount", todayCount, "totalAmount", totalAmount,
                "totalCount", done.size(), "walletAmount", walletAmount);
    }

    // ---------------- the courier's actions ----------------

    /** Grab (runer/v2/gain, runer/gain, scan): the order goes to the courier, state 60. */
    void grab(Item o, Accounts.Account me) {
        if (me.workerAuth != 4 && me.workerAuth != 5) {
            throw Http.fail(1, "实名认证通过后才能抢单");
        }
        if (me.openState != 1) {
            throw Http.fail(1, "请先开工再抢单");
        }
        if (o.state == 700) {
            throw Http.fail(-987, "订单已被撤销");
        }
        if (!isNew(o)) {
            throw Http.fail(-997, "手慢了,订单已被抢走");
        }
        o.courierId = me.userId;
        o.state = 60;
        o.takeTime = System.currentTimeMillis();
        o.modifyTime = o.takeTime;
        System.out.println("Order " + o.serviceOrderId + " grabbed by " + me.phone);
    }

    /** runer/scan/gain: grab by a scanned or typed order number. */
    void scanGrab(String orderNumber, Accounts.Account me) {
        if (!orderNumber.matches("\\d{17,}")) {
            throw Http.fail(1, "订单号码异常,换笔订单试试吧!");
        }
        grab(byNumber(orderNumber), me);
    }

    /** runer/begin: pickup confirmed, 60 -> 70. */
    void pickup(Item o, Accounts.Account me) {
        if (o.courierId != me.userId) {
            throw Http.fail(1, "这不是你的订单");
        }
        if (o.state != 60) {
            throw Http.fail(1, o.state == 700 ? "订单已被撤销" : "订单不在待取餐状态");
        }
        o.state = 70;
        o.pickupTime = System.currentTimeMillis();
        o.modifyTime = o.pickupTime;
        System.out.println("Order " + o.serviceOrderId + " picked up by " + me.phone);
    }

    /** runer/finsh/all: delivered, 70/80/90 -> 500; the runner amount becomes the courier's income. */
    void deliver(Item o, Accounts.Account me) {
        if (o.courierId != me.userId) {
            throw Http.fail(1, "这不是你的订单");
        }
        if (!isDelivering(o)) {
            throw Http.fail(1, o.state == 700 ? "订单已被撤销" : "订单不在待送达状态");
        }
        o.state = 500;
        o.finishTime = System.currentTimeMillis();
        o.modifyTime = o.finishTime;
        System.out.println("Order " + o.serviceOrderId + " delivered by " + me.phone + ", income " + o.runnerAmount + " fen");
    }

    /** order/storeCode: the meal code of an order, with its number (the text of the QR code). */
    Map<String, Object> storeCode(String orderNumber) {
        Item o = byNumber(orderNumber);
        return Http.obj("order", o.orderNumber, "code", mealCode(o));
    }

    static String mealCode(Item o) {
        return String.format("%06d", Math.floorMod((o.orderNumber + "meal").hashCode(), 1000000));
    }

    /** order/takeFoodCode/send: "sends" the meal code to the customer. */
    void sendMealCode(String orderNumber, Accounts.Account me) {
        Item o = byNumber(orderNumber);
        if (o.courierId != me.userId || !isDelivering(o)) {
            throw Http.fail(1, "订单不在待送达状态");
        }
        System.out.println("SMS to " + o.userPhone + ": 您的取餐码是 " + mealCode(o));
    }

    // ---------------- the platform's changes (admin) ----------------

    Item adminCreate(JsonObject entry) {
        Item o = create(entry);
        System.out.println("Order " + o.serviceOrderId + " created (" + o.orderNumber + ")");
        for (Accounts.Account a : mAccounts.all()) {
            if (a.openState == 1) {
                publish(a, "mqtt203", o.state, "您有新的订单: " + o.store.name + " → " + o.building.name);
            }
        }
        return o;
    }

    /** Gives the order to another courier; the old one gets mqtt205, the new one mqtt206 (mqtt209 when it had none). */
    Item adminReassign(Item o, Accounts.Account to) {
        if (o.state == 700 || isDone(o)) {
            throw Http.fail(1, "订单已结束,不能改派");
        }
        if (o.courierId == to.userId) {
            throw Http.fail(1, "订单已在该骑手名下");
        }
        long now = System.currentTimeMillis();
        Accounts.Account from = mAccounts.byId(o.courierId);
        if (from != null) {
            o.migrations.add(new long[]{from.userId, now});
        }
        o.courierId = to.userId;
        o.packageId = 0;
        if (o.state == 40 || o.state == 50) {
            o.state = 60;
            o.takeTime = now;
        }
        o.modifyTime = now;
        System.out.println("Order " + o.serviceOrderId + " reassigned to " + to.phone);
        if (from != null) {
            publish(from, "mqtt205", o.state, "有订单被改派");
            publish(to, "mqtt206", o.state, "接到新的改派单");
        } else {
            publish(to, "mqtt209", o.state, "接到平台指派订单");
        }
        return o;
    }

    /** Revokes an order: state 700; its courier gets mqtt207 with "75" (was waiting pickup) or "80". */
    Item adminRevoke(Item o) {
        if (o.state == 700 || isDone(o)) {
            throw Http.fail(1, "订单已结束,不能撤销");
        }
        int before = o.state;
        o.state = 700;
        o.modifyTime = System.currentTimeMillis();
        System.out.println("Order " + o.serviceOrderId + " revoked");
        Accounts.Account courier = mAccounts.byId(o.courierId);
        if (courier != null) {
            publish(courier, "mqtt207", before == 60 ? 75 : 80, "有订单已被撤销");
        } else {
            for (Accounts.Account a : mAccounts.all()) {
                if (a.openState == 1) {
                    publish(a, "mqtt207", before, "有订单已被撤销");
                }
            }
        }
        return o;
    }

    /** Publishes {type, orderState, remark} on the courier's topic (the login phone). */
    void publish(Accounts.Account to, String type, int orderState, String remark) {
        mMqtt.publish(to.phone, Http.GSON.toJson(Http.obj("type", type, "orderState", String.valueOf(orderState),
                "remark", remark)));
    }

    // ---------------- answers ----------------

    private static String content(Item o) {
        List<Map<String, Object>> detail = new ArrayList<>();
        for (Goods g : o.goods) {
            detail.add(Http.obj("goodsName", g.name, "itemNumber", g.count));
        }
        return Http.GSON.toJson(Http.obj("ordernumber", o.orderNumber, "detail", detail));
    }

    String deliveryAddress(Item o) {
        return o.building.name + " " + o.room;
    }

    /** A list row (Order). */
    Map<String, Object> listItem(Item o) {
        return Http.obj("serviceOrderId", o.serviceOrderId, "serviceOrderSourceId", o.orderId,
                "serviceOrderState", o.state, "serviceOrderContent", content(o),
                "serviceOrderPickupContactName", o.store.contact, "serviceOrderPickupContactNumber", o.store.phone,
                "serviceOrderPickupAddress", o.store.address, "serviceOrderDeliveryContactName", o.userName,
                "serviceOrderDeliveryContactNumber", o.userPhone, "serviceOrderDeliveryAddress", deliveryAddress(o),
                "serviceOrderBespeak", o.bespeak, "serviceOrderEffectTime", o.expectTime,
                "orderUserExpectDate", o.expectDate, "storeName", o.store.name, "canteenName", o.canteen.name,
                "packageId", o.packageId, "packageName", o.packageId == 0 ? "" : mBoxes.name(o.packageId),
                "orderFreightAmount", o.freight, "runnerAmount", o.runnerAmount, "serialNumber", o.serialNumber,
                "cupboard_state", "未存餐", "lauTimeDifference", Math.max(0, o.expectTime - System.currentTimeMillis()));
    }

    /** order/service/info/{orderId}: OrderDetailInfoBean. */
    Map<String, Object> detail(Item o) {
        Accounts.Account courier = mAccounts.byId(o.courierId);
        List<Map<String, Object>> goods = new ArrayList<>();
        int count = 0;
        for (Goods g : o.goods) {
            count += g.count;
            goods.add(Http.obj("orderItmeId", o.orderId * 100 + goods.size(), "orderId", o.orderId,
                    "goodsName", g.name, "goodsPic", "", "itemNumber", g.count, "goodsOriginalPrice", g.price,
                    "goodsDealPrice", String.valueOf(g.price), "itemTotalAmount", g.count * g.price,
                    "realityTotalAmount", g.count * g.price, "discountId", 0, "packageName", "", "goodsAttribute", "",
                    "itemGct", o.createTime, "itemGmt", o.createTime));
        }
        int pay = o.goodsAmount() + o.freight;
        Map<String, Object> service = listItem(o);
        service.putAll(Http.obj("agentId", mData.agent.agentId, "serviceOrderNumber", o.orderNumber,
                "serviceOrderTitle", o.store.name, "serviceOrderAmount", o.freight, "serviceOrderGoodAmount", o.goodsAmount(),
                "serviceOrderPayAmount", pay, "serviceRunnerAmount", o.runnerAmount, "serviceOrderReceiveUser", o.courierId,
                "serviceOrderCreateTime", o.createTime, "serviceOrderModifyTime", o.modifyTime,
                "serviceOrderFinshTime", o.finishTime));
        Map<String, Object> worker = courier == null ? null : Http.obj("userId", courier.userId,
                "agentId", mData.agent.agentId, "workerPhone", courier.workerPhone, "workerStar", "5.0",
                "workerOpenState", courier.openState, "workerName", Accounts.displayName(courier),
                "stationId", courier.stationId);
        Map<String, Object> store = Http.obj("storeId", o.store.id, "storeName", o.store.name,
                "storeAddress", o.store.address, "storePhone", o.store.phone, "storeContacts", o.store.contact,
                "canteen_id", o.canteen.id, "canteen_name", o.canteen.name);
        return Http.obj("orderId", o.orderId, "storeId", o.store.id, "storeName", o.store.name,
                "areaAgentId", mData.agent.agentId, "orderState", o.state, "orderNumber", o.orderNumber,
                "serialNumber", o.serialNumber, "orderTitle", o.store.name, "orderGoodsCount", count,
                "orderGoodsAmount", o.goodsAmount(), "orderFreightAmount", o.freight, "orderTotalAmount", pay,
                "orderPayAmount", pay, "orderTransportType", 1, "orderTransportId", o.serviceOrderId,
                "orderTransportRunerName", courier == null ? null : Accounts.displayName(courier),
                "orderTransportRunerPhone", courier == null ? "" : courier.workerPhone, "orderTransportState", o.state,
                "orderUserAddress", deliveryAddress(o), "orderUserName", o.userName, "orderUserPhone", o.userPhone,
                "orderUserExpectTime", o.expectTime, "orderUserExpectDate", o.expectDate, "orderBespeak", o.bespeak,
                "orderMark", o.remark, "orderGct", o.createTime, "orderGmt", o.modifyTime, "orderPayTime", o.createTime,
                "serviceOrderPickupContactName", o.store.contact, "runner_amount", o.runnerAmount,
                "arrival_status", 0, "serviceOrder", service, "mfoyouWorker", worker, "storeInfo", store,
                "goodsOrderItmes", goods);
    }
}
