/*
 * Builds every endpoint address once, when the class is initialized, by joining one server base
 * with a relative path, and exposes the results as static constants grouped by feature. Java runs
 * static initializers in textual order, and BASE_URL is declared above all the url(...) constants,
 * so each of them sees the final base. Three methods compute values at call time instead: the MQTT
 * registration address, a per-user database name and an image address.
 */
package com.alvolix.distributor.network;

/**
 * 常量: 接口地址, 分页大小, 推送的 AppId/AppKey, SP 键.
 * 服务器地址取 Java 系统属性 "distributor.server" (例如 "http://127.0.0.1:8080/api/"),
 * 没有设置时用默认地址. 每个接口地址 = 服务器地址 + 路径.
 */
public class ConstantValues {

    /** 服务器地址, 以 "/" 结尾 */
    private static final String BASE_URL = baseUrl();

    /**
     * The property is read only once, during class initialization, so setting it later has no
     * effect on any constant here.
     */
    private static String baseUrl() {
        String base = System.getProperty("distributor.server", "https://api.example/api/");
        // Ensures exactly one trailing slash is available for joining: a base ending in "api"
        // becomes "api/", and "token" then joins as "api/token"; a base already ending in "/" is
        // kept as it is.
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * Plain concatenation with nothing encoded: a path starting with "/" would produce a double
     * slash after the base.
     */
    private static String url(String path) {
        return BASE_URL + path;
    }

    /** 每页条数 */
    public static final int PAGESIZE = 10;

    /** 推送平台的 AppId 和 AppKey (签名用) */
    public static final String COMPANYPUSH_APPID = "COMPANYPUSH_APPID_PLACEHOLDER";
    public static final String COMPANYPUSH_APPKEY = "COMPANYPUSH_APPKEY_PLACEHOLDER";

    /** SP 键: 登录返回的用户信息 JSON */
    public static final String UserInfo = "UserInfo";

    /** 隐私声明页面 */
    public static final String secrecyStatementUrl = url("page/secrecyStatement");

    // ---------------- 登录, 注册, 密码 ----------------
    public static final String getTokenUrl = url("token");
    /**
     * Like every url(...) constant, this value is fixed when the class loads; a value that needs a
     * path parameter has it appended by the caller, as the "+" notes on some constants mark.
     */
    public static final String loginByAccountUrl = url("user/login/pass/-2");
    public static final String SMSLoginUrl = url("user/login/code/-2");
    public static final String getPhoneLoginSMSCodeUrl = url("sms/runerLogin");
    public static final String getRegistVerificationCodeUrl = url("sms/regist");
    public static final String registAccountUrl = url("user/regist/-2");
    public static final String getForgetPasswordVerificationCodeUrl = url("sms/restpassword");
    /** + "/{phone}" */
    public static final String verificationCodeIsUrl = url("sms/restpassword/verify");
    public static final String startSetPassWordUrl = url("user/find/password/-2");
    public static final String getVerifyCodeForModifyPasswordUrl = url("sms/modifypassword");
    public static final String modifyPassWordurl = url("user/modify/password/usecode/-2");

    // ---------------- 个人信息 ----------------
    public static final String getPersonInfoInfoUrl = url("runer/my/info");
    public static final String getClerkInfoUrl = url("user/get/baseinfo");
    public static final String updateUserBaseInfoUrl = url("user/modify/baseinfo");
    public static final String fileUploadUrl = url("file/upload");
    public static final String realNameSystemAuthenticateUrl = url("user/post/idcardinfo");
    public static final String changeWorkStatusUrl = url("runer/my/work/update");
    public static final String positionInfoUpdateUrl = url("runer/my/pos/update");
    public static final String changeGradOrderTypeUrl = url("runer/my/receiptState/update");
    /** + "/{agentId}" */
    public static final String getAgentNameUrl = url("agent/info");
    public static final String submitFeedbackContentUrl = url("feedback/submit");
    public static final String getSopHixCodeFromServiceUrl = url("app/patch/version");

    // ---------------- 订单 ----------------
    public static final String getOrderListUrl = url("order/service/square/list");
    public static final String getOrderServiceListUrl = url("order/service/runer/list");
    public static final String getMigrateOrderServiceListUrl = url("order/service/runer/list/bydate");
    public static final String getOrderListV2Url = url("order/v2/list");
    public static final String getOrderAmountV2Url = url("order/v2/amount");
    public static final String getOrderFilterUrl = url("order/v2/filter");
    public static final String getOrderAmountUrl = url("order/amount");
    public static final String getOrderAndAmountUrl = url("runer/my/orderAndAmount");
    /** + "/{orderId}" */
    public static final String getOrderDetailInfoDataUrl = url("order/service/info");
    /** + "/{orderId}/{randomMoney}" */
    public static final String robOrderUrl = url("runer/gain");
    /** + "/{orderId}" */
    public static final String gainV2Url = url("runer/v2/gain");
    /** + "/{orderId}" */
    public static final String startServiceUrl = url("runer/begin");
    /** + "/{orderId}" */
    public static final String finishServiceUrl = url("runer/finsh/all");
    public static final String getStoreCodeUrl = url("order/storeCode");
    public static final String sendTakeFoodCodeToOrderUserUrl = url("order/takeFoodCode/send");
    public static final String sacnCodeRobOrderUrl = url("runer/scan/gain");

    // ---------------- 箱子 ----------------
    public static final String robOrderBySacnCoedeAndPutInABoxUrl = url("package/scan/gain");
    public static final String getWaitAssignBoxListUrl = url("package/wait/list");
    public static final String getInsideTheBoxOrderListUrl = url("package/order/list");
    public static final String createABoxByBoxSerialNumberUrl = url("package/create");
    public static final String getRunnerListByCaptainUrl = url("station/runer/list");
    public static final String appointRunnerUrl = url("station/appoint");

    // ---------------- 钱包, 账单 ----------------
    public static final String getHistoryBillListUrl = url("bill/list");
    public static final String getIncomeTurnoverListUrl = url("pay/wallet/myWalletList");
    public static final String getHasBindAccountUrl = url("pay/wallet/account/hasBind");
    public static final String getLastWithdrawAccountUrl = url("pay/wallet/account/last");
    public static final String getSaveExtracAccountVerificationCodeUrl = url("sms/bindaccount");
    public static final String bindExtractAccountUrl = url("pay/wallet/bind/extractAccount");
    public static final String bindingWalletAccountUrl = url("pay/wallet/bind/account");
    public static final String withdrawMoneyUrl = url("pay/wallet/apply/extract");
    public static final String initiateExtractMoneyUrl = url("pay/wallet/extract/initiate");
    public static final String getWithdrawMoneyHistoryRecordListUrl = url("pay/wallet/extract/list");
    public static final String getClerkWalletUrl = url("pay/wallet/mywallet");
    public static final String getUserWalletIncomeUrl = url("pay/wallet/income");
    public static final String getWalletMoneyAboutUrl = url("pay/wallet/detail");

    // ---------------- 推送 ----------------
    public static final String registCompanyPushUrl = url("push/regist");
    /**
     * Push registration and update are built on the server base, unlike the MQTT device
     * registration below.
     */
    public static final String updateCompanyPushUrl = url("push/update");

    /**
     * MQTT 设备注册地址: Java 系统属性 "distributor.mqtt.register", 没有设置时用默认地址.
     * 每次注册时读取.
     */
    public static String getRegistDeviceForMQTTUrl() {
        // Unlike BASE_URL, this property is read on every call, so it can change at run time; the
        // result is a complete address of its own and does not go through url().
        return System.getProperty("distributor.mqtt.register", "http://mqtt.service.example/api/Android/Register");
    }

    /**
     * 每个登录用户一个本地数据库
     *
     * @param userId 登录用户的 id (SP "is_login")
     */
    public static String getDbName(int userId) {
        // Plain string building: userId 42 gives "distributor_user_42", a negative id keeps its
        // minus sign, and the same id always maps to the same name.
        return "distributor_user_" + userId;
    }

    /**
     * 服务器上图片的地址: 服务器地址 + "image/" + 保存的路径
     */
    public static String getUserImageUrl(String path) {
        // Goes through url(), so it uses the base fixed at class load; the path is appended
        // unencoded, so "a/b.png" gives base + "image/a/b.png", and a null path gives base +
        // "image/null".
        return url("image/" + path);
    }
}
