// Part of the stand-in for the app's backend server (which cannot be had): accounts, tokens, SMS
// codes, the courier's profile and verification, uploads and feedback. State lives in memory.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Accounts {

    /** SMS codes are valid this long. */
    static final long CODE_LIFETIME = 5 * 60 * 1000L;

    /** One courier account. */
    static final class Account {
        int userId;
        String phone;
        String password;
        String appId = "";
        String userType = "";
        long registTime, modifyTime, lastLogin;
        /** The token of the newest login; older tokens of this account answer -18. */
        String currentToken = "";
        // profile
        String userName = "", nickName = "", headUrl = "", workerPhone = "";
        int sex;
        // courier: verification state (0 new, 2 submitted, 3 refused, 4/5 verified, 6 expired), work state, ...
        int workerAuth, openState, serviceType, receiptState, stationId;
        double lat, lng;
        String idNumber = "", idFront = "", idBack = "", idHand = "";
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final Data mData;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Account> mByPhone = new LinkedHashMap<>();
    private final Map<Integer, Account> mById = new HashMap<>();
    /** Every token handed out; the value is the account it is bound to, or 0. */
    private final Map<String, Integer> mTokens = new HashMap<>();
    /** purpose + ":" + phone to the code sent. */
    private final Map<String, Code> mCodes = new HashMap<>();
    private final Map<String, String> mLastCode = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final List<Map<String, Object>> mFeedback = new ArrayList<>();
    private int mNextUserId = 10001;

    Accounts(Data data) {
        mData = data;
    }

    // ---------------- tokens ----------------

    String newToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, 0);
        return token;
    }

    /** The account the request's token belongs to; refuses unknown and superseded tokens. */
    Account auth(Http req) {
        String token = req.header("token");
        Integer userId = mTokens.get(token);
        if (userId == null || userId == 0) {
            throw Http.fail(401, "登录已失效,请重新登录");
        }
        Account account = mById.get(userId);
        if (!token.equals(account.currentToken)) {
            throw Http.fail(-18, "账号已在其他设备登录,请重新登录");
        }
        return account;
    }

    private void bindToken(Http req, Account account) {
        String token = req.header("token");
        Integer owner = mTokens.get(token);
        if (owner == null) {
            throw Http.fail(1, "登录令牌无效,请重新获取");
        }
        if (owner != 0 && owner != account.userId) {
            throw Http.fail(1, "登录令牌已被使用,请重新获取");
        }
        mTokens.put(token, account.userId);
        account.currentToken = token;
        account.lastLogin = System.currentTimeMillis();
    }

    // ---------------- SMS codes ----------------

    /** Sends (prints) a 6-digit code for a purpose: login, regist, restpassword, modifypassword, bindaccount. */
    void sendCode(String purpose, String phone) {
        checkPhone(phone);
        boolean registered = mByPhone.containsKey(phone);
        if ("regist".equals(purpose) && registered) {
            throw Http.fail(1, "该手机号已注册");
        }
        if (!"regist".equals(purpose) && !registered) {
            throw Http.fail(1, "该手机号未注册");
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(purpose + ":" + phone, new Code(code, System.currentTimeMillis() + CODE_LIFETIME));
        mLastCode.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    /** Checks a code; a used code is removed. */
    void checkCode(String purpose, String phone, String code, boolean use) {
        Code sent = mCodes.get(purpose + ":" + phone);
        if (code == null || code.isEmpty()) {
            throw Http.fail(1, "请输入验证码");
        }
        if (sent == null) {
            throw Http.fail(1, "请先获取验证码");
        }
        if (System.currentTimeMillis() > sent.expires) {
            mCodes.remove(purpose + ":" + phone);
            throw Http.fail(1, "验证码已过期,请重新获取");
        }
        if (!sent.code.equals(code)) {
            throw Http.fail(1, "验证码错误");
        }
        if (use) {
            mCodes.remove(purpose + ":" + phone);
        }
    }

    String lastSmsCode(String phone) {
        return mLastCode.get(phone);
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw Http.fail(1, "手机号格式不正确");
        }
    }

    private static void checkPassword(String pass) {
        if (pass == null || pass.length() < 6) {
            throw Http.fail(1, "密码至少6位");
        }
    }

    // ---------------- register, log in, passwords ----------------

    Account register(Http req) {
        String phone = req.param("phone");
        String pass = req.param("pass");
        String stationPhone = req.param("stationPhone");
        checkPhone(phone);
        if (mByPhone.containsKey(phone)) {
            throw Http.fail(1, "该手机号已注册");
        }
        checkPassword(pass);
        Data.Station station = mData.stationByPhone(stationPhone);
        if (station == null) {
            throw Http.fail(1, "站长手机号不存在");
        }
        checkCode("regist", phone, req.param("code"), true);
        Account account = new Account();
        account.userId = mNextUserId++;
        account.phone = phone;
        account.workerPhone = phone;
        account.password = pass;
        account.appId = req.param("appId");
        account.userType = req.param("type");
        account.stationId = station.stationId;
        account.registTime = System.currentTimeMillis();
        account.modifyTime = account.registTime;
        mByPhone.put(phone, account);
        mById.put(account.userId, account);
        System.out.println("Registered " + phone + " as user " + account.userId);
        return account;
    }

    Account loginByPassword(Http req) {
        Account account = mByPhone.get(req.param("phone"));
        if (account == null) {
            throw Http.fail(1, "该手机号未注册");
        }
        if (!account.password.equals(req.param("pass"))) {
            throw Http.fail(1, "密码错误");
        }
        bindToken(req, account);
        return account;
    }

    Account loginByCode(Http req) {
        String phone = req.param("phone");
        Account account = mByPhone.get(phone);
        if (account == null) {
            throw Http.fail(1, "该手机号未注册");
        }
        checkCode("login", phone, req.param("code"), true);
        bindToken(req, account);
        return account;
    }

    /** Sets a new password after a code of the purpose restpassword or modifypassword. */
    void setPassword(Http req, String purpose) {
        String phone = req.param("phone");
        Account account = mByPhone.get(phone);
        if (account == null) {
            throw Http.fail(1, "该手机号未注册");
        }
        String pass = req.param("newPass");
        checkPassword(pass);
        checkCode(purpose, phone, req.param("code"), true);
        account.password = pass;
        account.modifyTime = System.currentTimeMillis();
    }

    Account byPhone(String phone) {
        return mByPhone.get(phone);
    }

    Account byId(int userId) {
        return mById.get(userId);
    }

    List<Account> all() {
        return new ArrayList<>(mByPhone.values());
    }

    /** The name shown for a courier: real name, nick name or phone. */
    static String displayName(Account account) {
        if (!account.userName.isEmpty()) {
            return account.userName;
        }
        return account.nickName.isEmpty() ? account.phone : account.nickName;
    }

    // ---------------- answers ----------------

    /** What LoginInfoModle reads (every field a string). */
    Map<String, Object> loginInfo(Account a, int finishedCount) {
        Object[] values = {"userId", a.userId, "userPhone", a.phone, "userType", a.userType, "appId", a.appId,
                "agentId", mData.agent.agentId, "stationId", a.stationId, "isSorter", 0, "receiptState", a.receiptState,
                "userHeadUrl", a.headUrl, "deviceId", "", "workerPhone", a.workerPhone, "workerAuth", a.workerAuth,
                "workerState", a.openState, "workerOpenState", a.openState, "workerLat", a.lat, "workerLong", a.lng,
                "workerStar", 5.0, "workerThirdAuth", 0, "workerFee", 0, "workerServiceDistance", 3000,
                "workerOrderCount", finishedCount, "userDisable", 0, "joinTime", a.registTime,
                "createTime", a.registTime, "modifyTime", a.modifyTime, "userRegistTime", a.registTime,
                "userModifyTime", a.modifyTime, "userLastLogin", a.lastLogin};
        for (int i = 1; i < values.length; i += 2) {
            values[i] = String.valueOf(values[i]);
        }
        return Http.obj(values);
    }

    /** PersonInfoBean (StationMaster, HuawuUser, WorkerInfo) plus AgentInfo. */
    Map<String, Object> personInfo(Account a, int finishedCount) {
        Map<String, Object> user = Http.obj("userId", a.userId, "userName", a.userName, "userNickName", a.nickName,
                "userHeadUrl", a.headUrl, "userSex", a.sex);
        Map<String, Object> worker = Http.obj("userId", a.userId, "agentId", mData.agent.agentId,
                "workerPhone", a.workerPhone, "workerStar", 5.0, "workerOrderCount", finishedCount,
                "workerServiceDistance", 3000, "workerState", a.openState, "workerOpenState", a.openState,
                "workerLong", a.lng, "workerLat", a.lat, "createTime", a.registTime, "modifyTime", a.modifyTime,
                "workerThirdAuth", 0, "workerFee", 0, "workerAuth", a.workerAuth, "workerName", a.userName,
                "joinTime", a.registTime, "stationId", a.stationId);
        Data.Station s = mData.station(a.stationId);
        Map<String, Object> station = s == null ? null : Http.obj("agentId", mData.agent.agentId,
                "createTime", mData.startTime, "modifyTime", mData.startTime, "powerState", 1,
                "stationAreaName", s.stationAreaName, "stationId", s.stationId,
                "stationLoginNumber", s.stationLoginNumber, "stationName", s.stationName, "storeShareFee", 0);
        return Http.obj("StationMaster", station, "HuawuUser", user, "WorkerInfo", worker,
                "AgentInfo", agentInfo());
    }

    Map<String, Object> agentInfo() {
        return Http.obj("agentId", mData.agent.agentId, "agentName", mData.agent.agentName,
                "agentPhone", mData.agent.agentPhone);
    }

    // ---------------- profile ----------------

    void updateBaseInfo(Http req, Account a) {
        if (req.json().size() == 0) {
            throw Http.fail(1, "没有要修改的内容");
        }
        for (String key : req.json().keySet()) {
            String value = req.param(key);
            switch (key) {
                case "userSex":
                    a.sex = req.intParam(key, 0);
                    break;
                case "userHeadUrl":
                    a.headUrl = value;
                    break;
                case "userNickName":
                    a.nickName = value;
                    break;
                case "userName":
                    a.userName = value;
                    break;
                case "workerPhone":
                    checkPhone(value);
                    a.workerPhone = value;
                    break;
                default:
                    throw Http.fail(1, "不支持修改: " + key);
            }
        }
        a.modifyTime = System.currentTimeMillis();
    }

    void updateWork(Http req, Account a) {
        a.lat = req.doubleParam("workerLat", a.lat);
        a.lng = req.doubleParam("workerLong", a.lng);
        a.openState = req.intParam("workerOpenState", a.openState) == 1 ? 1 : 0;
        a.serviceType = req.intParam("workerServiceType", a.serviceType);
        a.modifyTime = System.currentTimeMillis();
        System.out.println("Courier " + a.phone + (a.openState == 1 ? " starts work" : " rests") + " at " + a.lat + "," + a.lng);
    }

    void updatePosition(Http req, Account a) {
        a.lat = req.doubleParam("workerLat", a.lat);
        a.lng = req.doubleParam("workerLong", a.lng);
    }

    void updateReceiptState(Http req, Account a) {
        int state = req.intParam("receiptState", -1);
        if (state != 0 && state != 1) {
            throw Http.fail(1, "接单方式不正确");
        }
        a.receiptState = state;
    }

    /** Real-name verification: stores the fields; the state becomes 2 (submitted). */
    void verify(Http req, Account a) {
        String name = req.param("workerName").trim();
        String number = req.param("workerIdcardNumber").trim().toUpperCase();
        if (name.isEmpty()) {
            throw Http.fail(1, "请输入姓名");
        }
        if (!number.matches("\\d{15}|\\d{17}[\\dX]")) {
            throw Http.fail(1, "身份证号码不正确");
        }
        String front = req.param("workerIdcardFact");
        String back = req.param("workerIdcardReverse");
        String hand = req.param("workerIdcardHand");
        if (front.isEmpty() || back.isEmpty() || hand.isEmpty()) {
            throw Http.fail(1, "请上传身份证照片");
        }
        if (a.workerAuth == 4 || a.workerAuth == 5) {
            throw Http.fail(1, "已通过实名认证");
        }
        a.userName = name;
        a.idNumber = number;
        a.idFront = front;
        a.idBack = back;
        a.idHand = hand;
        if (!req.param("workerPhone").isEmpty()) {
            a.workerPhone = req.param("workerPhone");
        }
        a.workerAuth = 2;
        a.modifyTime = System.currentTimeMillis();
        System.out.println("Verification submitted by " + a.phone + " (" + name + ")");
    }

    /** The platform's review of a verification (admin): 3 refused, 5 verified, 6 expired, ... */
    void setAuth(Account a, int state) {
        a.workerAuth = state;
        a.modifyTime = System.currentTimeMillis();
        System.out.println("Verification state of " + a.phone + " is now " + state);
    }

    /** The platform ends the account's sessions (admin): its tokens are unknown from now on (401). */
    void endSessions(Account a) {
        mTokens.values().removeIf(userId -> userId == a.userId);
        a.currentToken = "";
        System.out.println("Sessions of " + a.phone + " ended");
    }

    // ---------------- files and feedback ----------------

    /** Stores the uploaded file part; answers FileUpLoadResultBean. */
    Map<String, Object> upload(Http req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Http.Part part : req.parts()) {
            if (!"file".equals(part.name)) {
                continue;
            }
            if (part.data.length == 0) {
                throw Http.fail(1, "文件为空");
            }
            String name = part.fileName == null ? "" : part.fileName;
            int dot = name.lastIndexOf('.');
            String ext = dot >= 0 ? name.substring(dot).toLowerCase() : ".jpg";
            String path = "upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
            mFiles.put(path, part.data);
            list.add(Http.obj("filePath", path));
        }
        if (list.isEmpty()) {
            throw Http.fail(1, "请选择文件");
        }
        return Http.obj("list", list);
    }

    byte[] file(String path) {
        return mFiles.get(path);
    }

    void feedback(Http req, Account a) {
        String text = req.param("dviceDesc").trim();
        if (text.isEmpty()) {
            throw Http.fail(1, "请输入反馈内容");
        }
        mFeedback.add(Http.obj("userId", a.userId, "text", text, "type", req.param("feedbackType"),
                "version", req.param("feedbackVersion"), "time", System.currentTimeMillis()));
        System.out.println("Feedback from " + a.phone + ": " + text);
    }

    /** The text of the account's newest feedback, or null. */
    String lastFeedback(String phone) {
        Account a = mByPhone.get(phone);
        for (int i = mFeedback.size() - 1; a != null && i >= 0; i--) {
            if (mFeedback.get(i).get("userId").equals(a.userId)) {
                return (String) mFeedback.get(i).get("text");
            }
        }
        return null;
    }
}
