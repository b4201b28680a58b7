/*
 * Builds, but does not send, the HTTP requests this app makes to its backend and to two
 * device-registration services. Each public static factory creates a request object and fills in
 * some of: query parameters, path values, a JSON body, a cache mode, and in most cases a "token"
 * header read from SPUtils at build time. Three private helpers compute MD5 signatures over a
 * sorted parameter map; callers put the signature into the same map only after computing it, so
 * the signature never signs itself. The class holds no state of its own; the stored token is the
 * only value the factories share, and running each request and parsing its response happen outside
 * this class.
 */
package com.alvolix.distributor.network;

import android.os.Build;
import android.util.ArrayMap;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.alvolix.distributor.entity.HistoryBillDataBean;
import com.alvolix.distributor.entity.OrderFilterParameterBean;
import com.alvolix.distributor.network.nohttp.FileBinary;
import com.alvolix.distributor.network.nohttp.NoHttp;
import com.alvolix.distributor.network.nohttp.RequestMethod;
import com.alvolix.distributor.network.nohttp.rest.CacheMode;
import com.alvolix.distributor.network.nohttp.rest.Request;
import com.alvolix.distributor.network.request.EntityRequest;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityListRequest;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.LauTimeUtils;
import com.alvolix.distributor.util.MD5Util;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.klog.KLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.LocalDate;

/**
 * Every member is static, so nothing is shared between requests except what SPUtils has stored
 * when each factory runs.
 */
public class ApiClient {


    /**
     * MQTT注册的md5签名
     */
    private static String createSignForMQTT(SortedMap<String, Object> parameters) {
        // Signs MQTT registration parameters: a TreeMap iterates its keys in ascending order, so
        // the signed string is the same however the caller inserted them. For example nonce=123,
        // sn=138, model=Android, version=1.0 is joined as
        // "model=Android&nonce=123&sn=138&version=1.0".
        StringBuffer sb = new StringBuffer();
        Set es = parameters.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            // Null values and values equal to the empty string are left out of the signed string.
            // A numeric value such as the nonce never equals "", so it is always included.
            if (null != v && !"".equals(v)) {
                sb.append(k + "=" + v + "&");
            }
        }
        // Drops the trailing '&'. This assumes at least one pair was appended; the only callers
        // always put a non-null nonce first, so the buffer is never empty here.
        String result = sb.substring(0, sb.length() - 1);
        StringBuffer temp_sign = new StringBuffer(result);
        // Produces the MD5 hex digest of the joined string in UTF-8 and uppercases it; the server
        // must compare using the same letter case.
        String str = MD5Util.MD5Encode(temp_sign.toString(), "UTF-8").toUpperCase();

        KLog.json("加密字符串有:" + temp_sign.toString() + "\nMD5加密值:" + str);
        return str;
    }

    /**
     * 用户服务的md5加密
     */
    private static String createSignForJava(SortedMap<String, Object> parameters) {
        // Same key-sorting and empty-value rules as the MQTT signer, but the joined string is
        // wrapped in fixed text before hashing and the digest keeps MD5Util's own letter case.
        StringBuffer sb = new StringBuffer();
        Set es = parameters.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            if (null != v && !"".equals(v)) {
                sb.append(k + "=" + v + "&");
            }
        }
        // Trims the final '&'. Every caller puts a non-empty "agentId" or "code" value first, so
        // at least one pair is always present.
        String result = sb.substring(0, sb.length() - 1);
        StringBuffer temp_sign = new StringBuffer(result);
        // The prefix and suffix constants are part of the hashed input but are not sent, so both
        // ends must use the same constants for signatures to match.
        String temp_str = "SIGN_PREFIX_PLACEHOLDER" + temp_sign.toString() + "SIGN_SUFFIX_PLACEHOLDER";
        // Unlike the other two signers, this digest is not uppercased.
        String str = MD5Util.MD5Encode(temp_str, "UTF-8");

        // 只记录参数部分，不记录签名密钥
        KLog.json("加密字符串有:" + temp_sign.toString() + "\nMD5加密值:" + str);
        return str;
    }

    /**
     * Company推送的md5签名
     */
    private static String createSignForCompanyPush(SortedMap<String, Object> parameters) {
        // Signs push-registration parameters. Keys here start with capitals, and TreeMap orders
        // them by String natural ordering, so "AndroidVersion" sorts before "AppId" because 'n'
        // comes before 'p'.
        StringBuffer sb = new StringBuffer();
        Set es = parameters.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String k = (String) entry.getKey();
            Object v = entry.getValue();
            // As in the other signers, an empty DeviceId (no push token stored yet) is left out of
            // the signed string, even though the key stays in the map the caller later sends.
            if (null != v && !"".equals(v)) {
                sb.append(k + "=" + v + "&");
            }
        }
        // The trailing '&' is kept on purpose here: the AppKey pair is appended right after it.
        // For example {AppId=X, OnLine=true, PhoneNum=138, TimeSamp=5} becomes
        // "APPID=X&ONLINE=TRUE&PHONENUM=138&TIMESAMP=5&AppKey=" followed by the key.
        String result = sb.toString();
        // Only the parameter part is uppercased, keys and values alike, so "true" signs as "TRUE".
        // The "AppKey=" label and the key constant are appended after the uppercasing and keep
        // their own case.
        String addAppKey = result.toUpperCase() + "AppKey=" + ConstantValues.COMPANYPUSH_APPKEY;
        // The resulting uppercase digest is sent under the "Token" key by both push factories.
        String str = MD5Util.MD5Encode(addAppKey, "UTF-8").toUpperCase();

        // 只记录参数部分，不记录AppKey
        KLog.json("加密字符串有:" + result.toUpperCase() + "\nMD5加密值:" + str);
        return str;
    }


    public static Request<String> registDeviceForMQTT(String userPhone) {
        Request<String> request;
        // Builds an MQTT device registration. The parameters go into a TreeMap so the signer sees
        // them in sorted key order.
        SortedMap<String, Object> parameters = new TreeMap<>();
        request = NoHttp.createStringRequest(ConstantValues.getRegistDeviceForMQTTUrl(), RequestMethod.POST);
        // The current time in milliseconds serves as the nonce, so two requests built at different
        // moments sign differently.
        parameters.put("nonce", TimeUtils.getNowMills());

        parameters.put("sn", userPhone);

        parameters.put("model", "Android");

        parameters.put("version", AppUtils.getAppVersionName());

        // The signature must be computed before "sign" is inserted; putting it first would fold
        // the key into its own hash input.
        parameters.put("sign", createSignForMQTT(parameters));

        // The whole map, signature included, is added as request parameters in one call.
        request.add(parameters);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 获取订单列表数据
     */
    public static Request<String> getOrderList(int pageStart, int state1, int state2, int state3, int typetag, String orderStatus) {
        // Legacy order-list request returning the raw response string. orderStatus must not be
        // null because equals is called on it, and a value other than the three handled adds no
        // "state" filter.
        Request<String> request = NoHttp.createStringRequest(ConstantValues.getOrderListUrl, RequestMethod.GET);
        // A typetag of 0 means no "type" filter is sent at all.
        if (typetag != 0)
            request.add("type", typetag);
        // The token is read from SPUtils now, so a request built before login carries an empty
        // token header even if it is sent later.
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("pageId", pageStart);
        request.add("pageSize", ConstantValues.PAGESIZE);
        // The key "state" is added once per value. For example "new" sends state1 and state2,
        // "waitingToStart" only state1, and "waitingToComplete" all three.
        if (orderStatus.equals("new")) {
            request.add("state", state1);
            request.add("state", state2);
        } else if (orderStatus.equals("waitingToStart")) {
            request.add("state", state1);
        } else if (orderStatus.equals("waitingToComplete")) {
            request.add("state", state1);
            request.add("state", state2);
            request.add("state", state3);
        }
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 获取token
     */
    public static EntityRequest<HttpEntity> getToken() {
        // Token fetch request; it adds no token header, since it is what obtains one.
        EntityRequest<HttpEntity> request = new EntityRequest<>(ConstantValues.getTokenUrl, RequestMethod.GET, HttpEntity.class);
        return request;
    }


    /**
     * 获取流水列表
     */
    public static EntityRequest getIncomeTurnoverListRequest(int pageStart) {
        // Paged income-turnover list: pageStart selects the page, and the page size is the shared
        // ConstantValues.PAGESIZE used by every paged request here.
        EntityRequest<HttpEntity> request = new EntityRequest<>(ConstantValues.getIncomeTurnoverListUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("pageId", pageStart);
        request.add("pageSize", ConstantValues.PAGESIZE);
        return request;
    }


    /**
     * 发起提现
     */
    public static EntityRequest<HttpEntity> initiateExtractMoneyRequest(String walletAlipayAccount, int extractAmount) {
        // Withdrawal request sent as GET with query parameters; extractAmount goes through
        // unchanged as an int.
        EntityRequest<HttpEntity> request = new EntityRequest<>(ConstantValues.initiateExtractMoneyUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("extractAccount", walletAlipayAccount);
        request.add("extractAmount", extractAmount);
        // extractPass is always sent as the literal 1; callers have no way to change it.
        request.add("extractPass", 1);
        return request;
    }


    /**
     * 微信提现验证
     */
    public static EntityRequest<HttpEntity> bindingWalletAccount(String alipayuserName, String alipayAccount) {
        // Account-binding request whose data goes in a JSON body rather than query parameters;
        // accountType is fixed to 1.
        EntityRequest<HttpEntity> request = new EntityRequest<>(ConstantValues.bindingWalletAccountUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new HashMap<>();
        params.put("accountNumber", alipayAccount);
        params.put("accountName", alipayuserName);
        params.put("accountType", 1);
        // Gson turns the map into the JSON body. With a HashMap the key order in the JSON is not
        // fixed, which is fine only because the server reads the body by key name.
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 速达系统实时位置更新接口
     */
    public static EntityRequest<HttpEntity> positionInfoUpdate(Double latitude, Double longitude) {
        // Location update; latitude and longitude are sent in the JSON body as workerLat and
        // workerLong.
        EntityRequest<HttpEntity> request = new EntityRequest<>(ConstantValues.positionInfoUpdateUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new HashMap<>();
        params.put("workerLat", latitude);
        params.put("workerLong", longitude);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 获取品牌名称
     */
    public static EntityRequest getAgentNameRequest(int agentId) {
        // Raw-typed EntityRequest variant of the brand-name lookup. getAgentNameRequest1 builds
        // the same call as a LauEntityRequest.
        EntityRequest request = new EntityRequest<>(ConstantValues.getAgentNameUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        // The agent id is supplied as a path value rather than a query parameter.
        request.path(agentId);
        return request;
    }


    /**
     * 修改用户的基础信息接口
     */
    public static EntityRequest<HttpEntity> updateUserBaseInfo(String key, String value) {
        // Generic profile update: the body holds exactly one pair, so key "k" with value "v" sends
        // {"k":"v"}. To change several fields, callers must send one request per field.
        Map<String, Object> params = new HashMap<>();
        EntityRequest<HttpEntity> request = new EntityRequest<>(ConstantValues.updateUserBaseInfoUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        params.put(key, value);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 获取品牌名称
     */
    public static LauEntityRequest<HttpEntity> getAgentNameRequest1(int agentId) {
        // Same URL, token header and path value as getAgentNameRequest, built as a
        // LauEntityRequest for callers that use that type.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getAgentNameUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.path(agentId);
        return request;
    }


    /**
     * 配送员获取订单列表数据
     */
    public static LauEntityRequest<HttpEntity> getOrderListRequest(int pageStart, int state1, int state2, int state3, int typetag, String orderStatus) {
        // Same filters as getOrderList, but parsed through LauEntityRequest into HttpEntity. The
        // "state" values are added before paging here, while getOrderList adds paging first.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getOrderListUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        // A typetag of 0 omits the "type" filter.
        if (typetag != 0)
            request.add("type", typetag);
        // orderStatus must be non-null; an unmatched value sends no "state" at all, which leaves
        // the list unfiltered by state.
        if (orderStatus.equals("new")) {
            request.add("state", state1);
            request.add("state", state2);
        } else if (orderStatus.equals("waitingToStart")) {
            request.add("state", state1);
        } else if (orderStatus.equals("waitingToComplete")) {
            request.add("state", state1);
            request.add("state", state2);
            request.add("state", state3);
        }
        request.add("pageId", pageStart);
        request.add("pageSize", ConstantValues.PAGESIZE);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * Rx:配送员获取订单列表数据
     */
    public static LauEntityRequest<HttpEntity> getOrderServiceListRequest(int pageStart, String orderStatus) {
        // The request is created only inside the branches below, so orderStatus must be "new",
        // "waitingToTake" or "waitingToComplete" for the code after them to have a request to use.
        LauEntityRequest<HttpEntity> request = null;
        // "new" uses the general order-list URL with states 40 and 50; the other two statuses use
        // the service-list URL with their own fixed state codes.
        if (orderStatus.equals("new")) {
            request = new LauEntityRequest<>(ConstantValues.getOrderListUrl, RequestMethod.GET, HttpEntity.class);
            request.add("state", 40);
            request.add("state", 50);
        } else if (orderStatus.equals("waitingToTake")) {
            request = new LauEntityRequest<>(ConstantValues.getOrderServiceListUrl, RequestMethod.GET, HttpEntity.class);
            request.add("state", 60);
        } else if (orderStatus.equals("waitingToComplete")) {
            request = new LauEntityRequest<>(ConstantValues.getOrderServiceListUrl, RequestMethod.GET, HttpEntity.class);
            request.add("state", 70);
            request.add("state", 80);
            request.add("state", 90);
        }
        // The token and paging are added after the branch, so they apply to whichever URL was
        // chosen.
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("pageId", pageStart);
        request.add("pageSize", ConstantValues.PAGESIZE);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 配送员获取订单列表数据 ==      新接口
     */
    public static LauEntityRequest<HttpEntity> getOrderServiceListRequestNew(int pageId, String orderStatus, int deliveryType, int areaCanteenId, int areaBuildingId, int orderSortId) {
        // V2 order list: status is sent as a numeric "type" (new=0, waitingToTake=1,
        // waitingToComplete=2) instead of a set of state codes; any other status omits "type".
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getOrderListV2Url, RequestMethod.GET, HttpEntity.class);
        if (orderStatus.equals("new")) {
            request.add("type", 0);
        } else if (orderStatus.equals("waitingToTake")) {
            request.add("type", 1);
        } else if (orderStatus.equals("waitingToComplete")) {
            request.add("type", 2);
        }
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("pageId", pageId);
        // The building, canteen, delivery-type and sort filters are always sent, even when the
        // caller passes 0 for them.
        request.add("buildingId", areaBuildingId);
        request.add("canteenId", areaCanteenId);
        request.add("serviceOrderBespeak", deliveryType);
        request.add("orderBy", orderSortId);
        request.add("pageSize", ConstantValues.PAGESIZE);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 1.2员工上班状态自动切换更新接口
     */
    public static LauEntityRequest<HttpEntity> changeWorkStatusRequest(Double latitude, Double longitude, int workerOpenState, int workerServiceType) {
        // Work-status change: position, open state and service type travel together in one JSON
        // body.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.changeWorkStatusUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new HashMap<>();
        params.put("workerLat", latitude);
        params.put("workerLong", longitude);
        params.put("workerOpenState", workerOpenState);
        params.put("workerServiceType", workerServiceType);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 获取token接口
     */
    public static LauEntityRequest<HttpEntity> getTokenRequest() {
        // Token fetch in the LauEntityRequest form, with no token header; ONLY_REQUEST_NETWORK
        // keeps a cached token from being returned.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getTokenUrl, RequestMethod.GET, HttpEntity.class);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 接下来是最关键的接口，登录接口，关键的设置包括请求的header，method，以及传值的类型
     * 密码登录接口
     * 9.登录接口
     *
     * @param appid         品牌ID
     * @param type          类型（1用户、2配送員）
     * @param phoneNumber   手机号码
     * @param loginPassword 密码
     */
    public static LauEntityRequest<HttpEntity> startLoginByPasswordRequest(String appid, String type, String phoneNumber, String loginPassword) {
        // Password login. The password goes in the JSON body as "pass"; type distinguishes user
        // from courier as the Javadoc describes.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.loginByAccountUrl, RequestMethod.POST, HttpEntity.class);
        // Any token already stored is sent along; before the first login it is the empty default.
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appid);
        params.put("pass", loginPassword);
        params.put("phone", phoneNumber);
        params.put("type", type);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 获取登陆短信验证码
     *
     * @param phoneNumber 手机号码
     * @return getPhoneLoginVerificationCodeRequest
     */
    public static LauEntityRequest getPhoneLoginVerificationCode(String phoneNumber) {
        // Login SMS-code request. It uses a signed TreeMap of query parameters and sends no token
        // header.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getPhoneLoginSMSCodeUrl, RequestMethod.GET, HttpEntity.class);
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("phonenumber", phoneNumber);
        // agentId is the fixed string "-2" and is part of the signed string, so changing it
        // changes the signature.
        params.put("agentId", "-2");
        // The signature is computed from phonenumber and agentId alone, before "sign" joins the
        // map.
        params.put("sign", createSignForJava(params));
        // The signed map, including "sign", goes in as query parameters.
        request.add(params);
        return request;
    }


    /**
     * 验证码登录接口
     * 9.登录接口
     *
     * @param appid            品牌ID
     * @param type             类型（1用户、2配送員）
     * @param phoneNumber      手机号码
     * @param verificationCode 验证码
     */
    public static LauEntityRequest<HttpEntity> startLoginByVerificationCode(String appid, String type, String verificationCode, String phoneNumber) {
        // SMS-code login: the same body layout as password login, with "code" in place of "pass".
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.SMSLoginUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appid);
        params.put("code", verificationCode);
        params.put("phone", phoneNumber);
        params.put("type", type);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 注册:2.手机号码注册
     *
     * @param phoneNumber 手机号码
     * @return getRegistVerificationCodeRequest
     */
    public static LauEntityRequest getRegistVerificationCode(String phoneNumber) {
        // Registration SMS code: the same signed phonenumber/agentId pattern as the login code,
        // but with a token header and a different URL.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getRegistVerificationCodeUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("phonenumber", phoneNumber);
        params.put("agentId", "-2");
        params.put("sign", createSignForJava(params));
        request.add(params);
        return request;
    }


    /**
     * 注册:3.注册接口
     *
     * @param appid              品牌ID
     * @param type               (1用户 2員工)
     * @param phoneNumber        手机
     * @param verificationCode   验证码
     * @param password           密码
     * @param captainPhoneNumber 站长手机号
     * @param identityId         身份id
     * @return startRegisteredRequest
     */
    public static LauEntityRequest<HttpEntity> startRegisteredRequest(String appid, String type, String verificationCode, String phoneNumber, String password, String captainPhoneNumber, int identityId) {
        // Registration body. identityId is accepted but is not among the keys put into the body.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.registAccountUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        // Android's ArrayMap holds the body; Gson writes whatever pairs it contains as a JSON
        // object.
        Map<String, Object> params = new ArrayMap<>();
        params.put("appId", appid);
        params.put("type", type);
        params.put("phone", phoneNumber);
        params.put("code", verificationCode);
        params.put("pass", password);
        params.put("stationPhone", captainPhoneNumber);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 获取登陆短信验证码
     *
     * @param phoneNumber 手机号码
     * @return getForgetPasswordVerificationCodeRequest
     */
    public static LauEntityRequest getForgetPasswordVerificationCode(String phoneNumber) {
        // Forgot-password SMS code: the same signed pattern as getRegistVerificationCode against
        // its own URL.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getForgetPasswordVerificationCodeUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("phonenumber", phoneNumber);
        params.put("agentId", "-2");
        params.put("sign", createSignForJava(params));
        request.add(params);
        return request;
    }


    /**
     * 12.员工实名认证接口
     *
     * @param workerName         姓名
     * @param workerIdcardNumber 司机身份证号
     * @param workerIdcardFact   司机身份证人像面照片
     * @param workerIdcardBack   拼接的身份证国徽面照片
     * @param workerIdcardHand   司机手持身份证照片
     * @return 请求
     */
    public static LauEntityRequest realNameSystemAuthenticateRequest(String workerName, String workerIdcardNumber, String workerIdcardFact,
                                                                     String workerIdcardBack, String workerIdcardHand, int agentId, String userPhone) {
        // Real-name verification. The three image arguments are sent as strings (e.g. URLs of
        // already-uploaded images), and the back image goes under the key "workerIdcardReverse".
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.realNameSystemAuthenticateUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("agentId", agentId);
        params.put("workerIdcardFact", workerIdcardFact);
        params.put("workerIdcardHand", workerIdcardHand);
        params.put("workerIdcardNumber", workerIdcardNumber);
        params.put("workerIdcardReverse", workerIdcardBack);
        params.put("workerName", workerName);

        // workerPhone is included only when EmptyUtils says userPhone is not empty, so a null or
        // empty phone leaves the key out entirely.
        if (EmptyUtils.isNotEmpty(userPhone))
            params.put("workerPhone", userPhone);

        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 5.2获取员工信息接口
     *
     * @return 请求
     */
    public static LauEntityRequest<HttpEntity> getClerkInfoRequest() {
        // Clerk-info request that may fall back to cached data.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getClerkInfoUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        // REQUEST_NETWORK_FAILED_READ_CACHE tries the network first and uses the cache only when
        // that fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // The cache key appends the current token to the URL, so data cached under one login is
        // not returned to a request built with another token.
        request.setCacheKey(ConstantValues.getClerkInfoUrl + SPUtils.getInstance().getString("token", ""));
        return request;
    }


    /**
     * 个人信息
     */
    public static LauEntityRequest<HttpEntity> getPersonInfoRequest() {
        // Personal info always goes to the network, with no cache fallback.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getPersonInfoInfoUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 完成订单请求接口
     *
     * @param orderId 订单id
     */
    public static LauEntityRequest<HttpEntity> finishServiceRequest(long orderId) {
        // Marks an order finished; the order id is a path value and the POST has no body.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.finishServiceUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.path(orderId);
        return request;
    }


    /**
     * 抢单请求接口
     *
     * @param orderId     订单id
     */
    public static LauEntityRequest<HttpEntity> grabOrdersRequest(long orderId, int randomMoney) {
        // Grab-order request with two path values.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.robOrderUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        // The two path calls run in sequence, orderId first and randomMoney second; swapping them
        // would swap their positions in the request path.
        request.path(orderId);
        request.path(randomMoney);
        return request;
    }


    /**
     * 抢单请求接口 === 新方式的接口
     *
     * @param orderId 订单id
     */
    public static LauEntityRequest<HttpEntity> grabOrdersRequestV2(long orderId) {
        // V2 grab: only the order id is passed as a path value, with no amount.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.gainV2Url, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.path(orderId);
        return request;
    }


    /**
     * 获取取餐码
     */
    public static LauEntityRequest<HttpEntity> getStoreCodeRequest(String orderCode) {
        // Pickup-code lookup; the order code goes as a query parameter.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getStoreCodeUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("orderCode", orderCode);
        return request;
    }


    /**
     * 获取订单服务列表数据
     */
    public static LauEntityRequest<HttpEntity> getOrderServiceList(int pageStart, String orderStatus) {
        // Completed or cancelled service orders: "completed" sends states 500, 600 and 610,
        // "cancel" sends 700, and any other status sends no state filter.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getOrderServiceListUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("pageId", pageStart);
        request.add("pageSize", ConstantValues.PAGESIZE);
        if (orderStatus.equals("completed")) {
            request.add("state", 500);
            request.add("state", 600);
            request.add("state", 610);
        } else if (orderStatus.equals("cancel")) {
            request.add("state", 700);
        }
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 获取订单服务列表数据
     */
    public static LauEntityRequest<HttpEntity> getOrderServiceList(int pageStart, String orderStatus, String todayDate) {
        // The same as the two-argument overload, plus a start-to-end range for one day.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getOrderServiceListUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("pageId", pageStart);
        request.add("pageSize", ConstantValues.PAGESIZE);
        // The day string gets " 00:00:00" and " 23:59:59" appended, and both are converted by
        // LauTimeUtils.getDateLong, so todayDate must be in the date format that helper parses.
        request.add("startDate", LauTimeUtils.getDateLong(todayDate + " 00:00:00"));
        request.add("endDate", LauTimeUtils.getDateLong(todayDate + " 23:59:59"));
        if (orderStatus.equals("completed")) {
            request.add("state", 500);
            request.add("state", 600);
            request.add("state", 610);
        } else if (orderStatus.equals("cancel")) {
            request.add("state", 700);
        }
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 8.1获取订单详情数据
     */
    public static LauEntityRequest<HttpEntity> getOrderDetailInfoDataRequest(long orderId) {
        // Order detail by id as a path value; network only.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getOrderDetailInfoDataUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.path(orderId);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 获取接口统计信息
     */
    public static LauEntityRequest<HttpEntity> getOrderAmountReuset() {
        // Order statistics with no filters.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getOrderAmountUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        return request;
    }


    /**
     * 获取接口统计信息 带参数的请求方式
     */
    public static LauEntityRequest<HttpEntity> getOrderAccountReuset(int deliveryType, int areaCanteenId, int areaBuildingId, int orderSortId) {
        // Statistics filtered by building, canteen and delivery type; orderSortId is not sent.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getOrderAmountUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("buildingId", areaBuildingId);
        request.add("canteenId", areaCanteenId);
        request.add("serviceOrderBespeak", deliveryType);
        return request;
    }


    /**
     * 18.服务员发送取餐码提醒接口
     */
    public static LauEntityRequest<HttpEntity> sendTakeFoodCodeToOrderUserRequest(String order) {
        // Sends the pickup-code reminder; the order value is the body's only field.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.sendTakeFoodCodeToOrderUserUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("order", order);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 16.服务员钱包总金额接口
     */
    public static LauEntityRequest getOrderAndAmountReuset() {
        LocalDate localDate = new LocalDate();
        LocalDate tolocalDate = localDate.plusDays(1);
        // Wallet total request posted with only the token header and no body.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getOrderAndAmountUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        return request;
    }


    /**
     * 16.服务员钱包总金额接口
     */
    public static LauEntityRequest getClerkWallet() {
        // Clerk wallet totals via GET with only the token header.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getClerkWalletUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        return request;
    }


    /**
     * 18.1获取用户钱包收益接口
     */
    public static EntityRequest getUserWalletIncomeRequest() {
        // User wallet income, built as an EntityRequest rather than a LauEntityRequest.
        EntityRequest<HttpEntity> request = new EntityRequest<>(ConstantValues.getUserWalletIncomeUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        return request;
    }


    /**
     * 18.获取钱包交易详情接口
     */
    public static LauEntityRequest<HttpEntity> getWalletMoneyAboutRequest(int pageStart) {
        // Wallet transactions are paged in the JSON body as currentPage/pageSize, not as pageId
        // query parameters.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getWalletMoneyAboutUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("currentPage", pageStart);
        params.put("pageSize", ConstantValues.PAGESIZE);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 开始服务请求接口
     *
     * @param serviceOrderId 订单id
     */
    public static LauEntityRequest<HttpEntity> startServiceRequest(long serviceOrderId) {
        // Starts service on an order; the id is a path value, as in finishServiceRequest.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.startServiceUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.path(serviceOrderId);
        return request;
    }


    /**
     * 20.员工验证添加提现账号时需要向手机发送验证码接口
     */
    public static LauEntityRequest getSaveExtracAccountVerificationCode(String workerPhone) {
        // Sends the SMS code for adding a withdrawal account. Only the token header is added, so
        // the server works out the phone on its own; workerPhone is not sent.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getSaveExtracAccountVerificationCodeUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        return request;
    }


    /**
     * 5.员工验证验证码是否正确接口
     */
    public static LauEntityRequest verificationCodeIsProper(String code, String phone) {
        // Checks an SMS code. The phone number is sent twice: as a path value and inside the
        // signed query parameters.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.verificationCodeIsUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        // The path value is added before the signed parameters; the two do not affect each other.
        request.path(phone);
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("phonenumber", phone);
        params.put("code", code);
        // Only phonenumber and code are signed; unlike the SMS-code requests, no agentId is added
        // here.
        params.put("sign", createSignForJava(params));
        request.add(params);
        return request;
    }


    /**
     * 22.修改登录密码请求接口
     */
    public static LauEntityRequest startSetPassWordReuqest(String phoneNumber, String newPassword, String verificationCode) {
        // Changes the password with the SMS code; all three values go in the JSON body.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.startSetPassWordUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("code", verificationCode);
        params.put("newPass", newPassword);
        params.put("phone", phoneNumber);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 23.钱包提现记录
     */
    public static LauEntityRequest<HttpEntity> getWithdrawMoneyHistoryRecordListRequest(int pageStart) {
        // Withdrawal history, paged in the body with currentPage/pageSize.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getWithdrawMoneyHistoryRecordListUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("currentPage", pageStart);
        params.put("pageSize", ConstantValues.PAGESIZE);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 20.2员工新增绑定提现账号接口
     * type                类型（1支付宝提现、2微信提现）
     * userPhone           手机号
     * code                手机验证码
     */
    public static LauEntityRequest bindExtractAccount(String userAccount, String userName, String code, String accountType, String workerPhone) {
        // Binds a withdrawal account. accountType is passed as a string and sent unchanged under
        // "type".
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.bindExtractAccountUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", accountType);
        params.put("userName", userName);
        params.put("userAccount", userAccount);
        params.put("code", code);
        params.put("userPhone", workerPhone);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 23.员工提现请求接口
     */
    public static LauEntityRequest withdrawMoneyRequest(String amount, String alipayAccount, String alipayuserName) {
        // Withdrawal request. The key names do not follow the parameter names: alipayAccount is
        // sent as wallet_wechat_account and alipayuserName as wallet_alipay_account.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.withdrawMoneyUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("wallet_wechat_account", alipayAccount);
        params.put("wallet_alipay_account", alipayuserName);
        // The amount string passes through NavUtils.changeY2F before it is put into the body.
        params.put("Amount", NavUtils.changeY2F(amount));
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 20.5获取员工账单列表接口
     */
    public static LauEntityRequest getHistoryBillListRequest(int pageStart, int status, int type, String date) {
        // Bill list filtered by status, type and date, paged in the body.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getHistoryBillListUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("arriveStatusId", status);
        params.put("billTypeId", type);
        params.put("date", date);
        params.put("currentPage", pageStart);
        params.put("pageSize", ConstantValues.PAGESIZE);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 20.5获取员工账单数据接口
     */
    public static LauEntityRequest getHistoryBillDataRequest(int pageStart, int status, int type, String date) {
        // Same URL and body as getHistoryBillListRequest, but the response is typed as
        // HistoryBillDataBean instead of HttpEntity.
        LauEntityRequest<HistoryBillDataBean> request = new LauEntityRequest<>(ConstantValues.getHistoryBillListUrl, RequestMethod.POST, HistoryBillDataBean.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("arriveStatusId", status);
        params.put("billTypeId", type);
        params.put("date", date);
        params.put("currentPage", pageStart);
        params.put("pageSize", ConstantValues.PAGESIZE);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 20.3.检查员工是否已绑定提现账号接口
     */
    public static LauEntityRequest getHasBindAccountRequest() {
        // Checks whether a withdrawal account is bound; a POST carrying only the token header.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getHasBindAccountUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        return request;
    }


    /**
     * 20.4.员工提现时获取员工上次提现的支付宝账号和支付宝名称等数据接口
     */
    public static LauEntityRequest getLastWithdrawAccountRequest() {
        // Fetches the last withdrawal account; a POST carrying only the token header.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getLastWithdrawAccountUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        return request;
    }


    /**
     * 按日期获取订单服务列表
     */
    public static LauEntityRequest<HttpEntity> getMigrateOrderServiceList(int pageStart, String chooseDate) {
        // Service orders for one chosen date; the date string goes in the body as "dateTime",
        // unconverted.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getMigrateOrderServiceListUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("currentPage", pageStart);
        params.put("pageSize", ConstantValues.PAGESIZE);
        params.put("dateTime", chooseDate);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 扫码抢单接口
     */
    public static LauEntityRequest<HttpEntity> robOrderBySacnCoedeRequest(String url) {
        // Scan-to-grab: the scanned content is passed under "orderNumber" as it was read.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.sacnCodeRobOrderUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("orderNumber", url);
        return request;
    }


    /**
     * Company推送  注册
     */
    public static Request<String> registCompanyPushRequest(String userPhone) {
        Request<String> request;
        SortedMap<String, Object> parameters = new TreeMap<>();
        // Registers with the push service, signed with createSignForCompanyPush and sent as form
        // parameters rather than JSON.
        request = NoHttp.createStringRequest(ConstantValues.registCompanyPushUrl, RequestMethod.POST);
        parameters.put("PhoneNum", userPhone);

        // The ROM checks are tried in order, Huawei first, and the first match decides PhoneType
        // (1 to 4) and which stored push id becomes DeviceId. On any other ROM neither key is set.
        if (RomUtils.isHuawei()) {
            parameters.put("PhoneType", 1);
            parameters.put("DeviceId", SPUtils.getInstance().getString("huaweiPushToken", ""));
        } else if (RomUtils.isXiaomi()) {
            parameters.put("PhoneType", 2);
            parameters.put("DeviceId", SPUtils.getInstance().getString("xiaomiPushRegId", ""));
        } else if (RomUtils.isOppo()) {
            parameters.put("PhoneType", 3);
            parameters.put("DeviceId", SPUtils.getInstance().getString("oppoPushRegId", ""));
        } else if (RomUtils.isVivo()) {
            parameters.put("PhoneType", 4);
            parameters.put("DeviceId", SPUtils.getInstance().getString("vivoRegId", ""));
        }

        // The current time in milliseconds goes under "TimeSamp", so each signature depends on the
        // build time.
        parameters.put("TimeSamp", TimeUtils.getNowMills());

        parameters.put("AppId", ConstantValues.COMPANYPUSH_APPID);

        // The Android release string is part of the signed map, so it must be put in before
        // signing.
        parameters.put("AndroidVersion", Build.VERSION.RELEASE);

        // The signature goes under "Token", not "sign", and is inserted only after it is computed.
        parameters.put("Token", createSignForCompanyPush(parameters));

        // Everything, the signature included, is added as request parameters in one call.
        request.add(parameters);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * Company推送  更新
     */
    public static Request<String> updateCompanyPushRequest(boolean LoginStatus, String userPhone) {
        Request<String> request;
        SortedMap<String, Object> parameters = new TreeMap<>();
        // Updates online status with the push service, using the same signing scheme as
        // registration.
        request = NoHttp.createStringRequest(ConstantValues.updateCompanyPushUrl, RequestMethod.POST);
        parameters.put("PhoneNum", userPhone);
        // A boolean is signed in its uppercased text form, "TRUE" or "FALSE", because the signer
        // uppercases the joined string.
        parameters.put("OnLine", LoginStatus);
        parameters.put("AppId", ConstantValues.COMPANYPUSH_APPID);
        parameters.put("TimeSamp", TimeUtils.getNowMills());

        // The signature is computed over PhoneNum, OnLine, AppId and TimeSamp before "Token" is
        // added.
        parameters.put("Token", createSignForCompanyPush(parameters));

        request.add(parameters);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 21切换取送订单接口
     */
    public static LauEntityRequest changeGradOrderTypeRequest(int getOrderType) {
        // Switches the courier's receipt mode; getOrderType is sent as "receiptState".
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.changeGradOrderTypeUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("receiptState", getOrderType);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 检查版本更新接口
     */
    public static LauEntityRequest<HttpEntity> getSopHixCodeFromServiceRequest(String applyType) {
        // Version check. The body always carries "Android", "runner" and the installed version
        // name; the applyType argument is not used.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getSopHixCodeFromServiceUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("appType", "Android");
        params.put("applyType", "runner");
        params.put("versionNumber", AppUtils.getAppVersionName());
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 24获取忘记密码短信验证码接口
     */
    public static LauEntityRequest<HttpEntity> getVerifyCodeForModifyPasswordRequest(String cardNumber) {
        // Password-reset SMS code: the signed phonenumber/agentId pattern again, with the phone
        // number taken from cardNumber.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getVerifyCodeForModifyPasswordUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("phonenumber", cardNumber);
        params.put("agentId", "-2");
        params.put("sign", createSignForJava(params));
        request.add(params);
        return request;
    }


    /**
     * 25.忘记密码 - 修改登录密码接口
     */
    public static LauEntityRequest<HttpEntity> modifyPassWordRequest(String newPassword, String verifyCode, String cardNumber) {
        // Resets the password with the SMS code; cardNumber is sent as "phone".
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.modifyPassWordurl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("phone", cardNumber);
        params.put("code", verifyCode);
        params.put("newPass", newPassword);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * MQTT手机注册
     */
    public static Request<String> registDeviceForMQTTaaa(String userPhone) {
        // The same MQTT registration as registDeviceForMQTT, signed the same way, but the URL is
        // written inline instead of coming from ConstantValues.
        Request<String> request;
        SortedMap<String, Object> parameters = new TreeMap<>();
        request = NoHttp.createStringRequest("http://mqtt.service.example/api/Android/Register", RequestMethod.POST);
        parameters.put("nonce", TimeUtils.getNowMills());

        parameters.put("sn", userPhone);

        parameters.put("model", "Android");

        parameters.put("version", AppUtils.getAppVersionName());

        // As in registDeviceForMQTT, the signature is computed before "sign" is added to the map.
        parameters.put("sign", createSignForMQTT(parameters));

        request.add(parameters);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 搜索送单
     */
    public static LauEntityRequest<HttpEntity> getSearchOrderRequest(String input, int pageStart) {
        // Free-text order search against the V2 order-list URL; the text goes under "conditionStr"
        // with no status or type filter.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getOrderListV2Url, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("pageId", pageStart);
        request.add("conditionStr", input);
        request.add("pageSize", ConstantValues.PAGESIZE);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        return request;
    }


    /**
     * 1.2获取订单筛选结果参数
     */
    public static LauEntityListRequest<OrderFilterParameterBean> getOrderFilterRequest(int type) {
        // Filter options for the order list, built as a LauEntityListRequest typed with
        // OrderFilterParameterBean; type selects which option set is returned.
        LauEntityListRequest<OrderFilterParameterBean> request = new LauEntityListRequest<>(ConstantValues.getOrderFilterUrl, RequestMethod.GET, OrderFilterParameterBean.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("type", type);
        return request;
    }


    /**
     * 获取接口统计信息  == 新方式
     */
    public static LauEntityRequest<HttpEntity> getOrderAccountV2Reuset() {
        // V2 order statistics; only the token header is sent.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getOrderAmountV2Url, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        return request;
    }


    /**
     * 1.1 员工获取代签收纸箱接口
     */
    public static LauEntityRequest<HttpEntity> getWaitAssignBoxListRequest(int pageId, String boxStatus, String startDate, String endDate) {
        // Lists boxes waiting for assignment, filtered by boxStatus sent as "type".
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getWaitAssignBoxListUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("type", boxStatus);
        // The date range is sent for every status except "2". Because the comparison is written
        // "2".equals(...), a null boxStatus does not throw and still gets the dates.
        if (!"2".equals(boxStatus)) {
            request.add("startDate", startDate);
            request.add("endDate", endDate);
        }
        request.add("pageId", pageId);
        request.add("pageSize", ConstantValues.PAGESIZE);
        return request;
    }


    /**
     * 1.2 站长获取所属配送员接口
     */
    public static LauEntityRequest<HttpEntity> getRunnerListByCaptainRequest(int pageId, String keyName) {
        // Lists the captain's couriers, filtered by keyName and paged.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getRunnerListByCaptainUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("pageId", pageId);
        request.add("keyName", keyName);
        request.add("pageSize", ConstantValues.PAGESIZE);
        return request;
    }


    /**
     * 1.3 站长指派员工分派纸箱接口
     */
    public static LauEntityRequest<HttpEntity> appointRunnerRequest(String runnerId, String packageId) {
        // Assigns a box to a courier; both ids are sent as strings in the body.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.appointRunnerUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("packageId", packageId);
        params.put("runnerId", runnerId);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 1.4 员工根据纸箱编码创建一个箱子并且自动参加接口
     */
    public static LauEntityRequest<HttpEntity> createABoxByBoxSerialNumberRequest(String packageName) {
        // Creates a box from its serial number; the name is the body's only field.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.createABoxByBoxSerialNumberUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("packageName", packageName);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 1.5 员工扫码抢自动放入箱子中的订单接口
     */
    public static LauEntityRequest<HttpEntity> robOrderBySacnCoedeAndPutInABoxRequest(String orderNumber, String packageId) {
        // Grabs a scanned order and puts it into the given box in a single call.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.robOrderBySacnCoedeAndPutInABoxUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("orderNumber", orderNumber);
        params.put("packageId", packageId);
        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 1.3获取箱子内的订单接口
     */
    public static LauEntityRequest<HttpEntity> getInsideTheBoxOrderListRequest(int pageId, String packageId, String status) {
        // Orders inside a box, filtered by status sent as "type" and paged.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.getInsideTheBoxOrderListUrl, RequestMethod.GET, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        request.add("pageId", pageId);
        request.add("packageId", packageId);
        request.add("type", status);
        request.add("pageSize", ConstantValues.PAGESIZE);
        return request;
    }


    /**
     * 1.3获客户提交意见反馈接口
     */
    public static LauEntityRequest<HttpEntity> submitFeedbackContentRequest(String feedbackcontet) {
        // Submits feedback with fixed fields: an empty picture URL, feedbackType 20 and the
        // installed version name.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.submitFeedbackContentUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        Map<String, Object> params = new ArrayMap<>();
        params.put("advicePicUrl", "");
        // The feedback text is sent under the key "dviceDesc", so the key must match what the
        // server reads.
        params.put("dviceDesc", feedbackcontet);
        params.put("feedbackType", 20);
        params.put("feedbackVersion", AppUtils.getAppVersionName());

        request.setDefineRequestBodyForJson(new Gson().toJson(params));
        return request;
    }


    /**
     * 文件上传接口
     *
     * @param licenseFile 图片文件
     * @return LauEntityRequest
     * @throws UnsupportedEncodingException 不支持的编码异常
     */
    public static LauEntityRequest<HttpEntity> uploadImageRequest(File licenseFile) throws UnsupportedEncodingException {
        // Multipart image upload with the token header.
        LauEntityRequest<HttpEntity> request = new LauEntityRequest<>(ConstantValues.fileUploadUrl, RequestMethod.POST, HttpEntity.class);
        request.addHeader("token", SPUtils.getInstance().getString("token", ""));
        // The file name is URL-encoded in UTF-8 so non-ASCII names survive in the multipart part.
        // Java always supports UTF-8, so the declared exception does not occur in practice.
        String encodeFileName = URLEncoder.encode(licenseFile.getName(), "UTF-8");
        FileBinary fileBinary = new FileBinary(licenseFile, encodeFileName);
        // Multipart form mode is switched on before the file part is added, so the binary goes as
        // a form part instead of a plain parameter.
        request.setMultipartFormEnable(true);
        request.add("file", fileBinary);
        return request;
    }

}
