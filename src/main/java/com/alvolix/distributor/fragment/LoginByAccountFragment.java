/*
 * Runs the account-and-password sign-in screen. The button handler checks the phone number and
 * password, fetches a token, and sends the login request only after the token request succeeds.
 * Both requests report to one shared callback, which tells them apart by GET_TOKEN and
 * START_LOGIN, stores the token and the login phone, and passes the login payload to
 * dataProcessing. dataProcessing saves the user record and the role and receipt flags, and creates
 * a default user configuration when none exists. It then opens the home screen and finishes the
 * host activity.
 */
package com.alvolix.distributor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.HomeMainActivity;
import com.alvolix.distributor.activity.RetrievePasswordActivity;
import com.alvolix.distributor.entity.datasupport.LoginInfoModle;
import com.alvolix.distributor.entity.datasupport.UserConfigModle;
import com.alvolix.distributor.fast.module.fragment.FastTitleFragment;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.util.preventkeyboardblock.PreventKeyboardBlockUtil;
import com.alvolix.distributor.widget.ClearEditText;
import com.alvolix.distributor.widget.PasswordEditText;

import java.util.Objects;

public class LoginByAccountFragment extends FastTitleFragment {

    /**
     * Request codes passed to CallServer and echoed back as the first argument of onResponse; they
     * must stay distinct so the callback can route each reply to its branch.
     */
    private static final int GET_TOKEN = 10000;
    private static final int START_LOGIN = 10001;
    @BindView(R.id.et_login_phone)
    ClearEditText mEtLoginPhone;
    @BindView(R.id.et_login_password)
    PasswordEditText mEtLoginPassword;
    @BindView(R.id.stv_forgetPassword)
    AppCompatTextView mStvForgetPassword;
    @BindView(R.id.btn_login_commit)
    AppCompatButton mBtnLoginCommit;
    @BindView(R.id.ly_login_body)
    LinearLayout mLyLoginBody;
    @BindView(R.id.v_login_blank)
    View mVLoginBlank;
    /**
     * Fixed values that startLogin sends with every password login request.
     */
    private String type = "4";
    private String appId = "202";
    /**
     * Captured from the inputs on each login click and read later by startLogin and the login
     * success branch, which both run after the token reply arrives.
     */
    private String mPhoneNumber;
    private String mPassword;

    @Override
    public boolean applySystemBarDrawable() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .init();
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Prefills the phone field with the number saved under "loginPhone" after the last
        // successful login; with the "" default nothing is set.
        String loginPhone = SPUtils.getInstance().getString("loginPhone", "");
        if (EmptyUtils.isNotEmpty(loginPhone)) {
            mEtLoginPhone.setText(loginPhone);
            NavUtils.setEtSelection(mEtLoginPhone);
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard helper is registered with the login button while the fragment is visible,
        // and unregistered in onPause and onDestroy.
        PreventKeyboardBlockUtil.getInstance(getActivity())
                .setBtnView(mBtnLoginCommit)
                .register();
    }

    @Override
    public void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(getActivity()).unRegister();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreventKeyboardBlockUtil.getInstance(getActivity()).unRegister();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_loginbyaccount;
    }

    @OnClick({R.id.btn_login_commit, R.id.stv_forgetPassword})
    public void onViewClicked(View view) {
        // Ignores the click when NavUtils.isSingleClick() returns false, so repeated taps do not
        // start duplicate token requests.
        if (!NavUtils.isSingleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_login_commit:
                // Both inputs are trimmed, so a password of only spaces counts as empty and
                // surrounding spaces do not count toward the length check.
                mPhoneNumber = mEtLoginPhone.getText().toString().trim();
                mPassword = mEtLoginPassword.getText().toString().trim();
                if (EmptyUtils.isEmpty(mPhoneNumber)) {
                    showPuddingWarnView("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileSimple(mPhoneNumber)) {
                    showPuddingWarnView("请输入正确的手机号");
                    return;
                }
                if (EmptyUtils.isEmpty(mPassword)) {
                    showPuddingWarnView("请输入密码");
                    return;
                }
                // A trimmed password shorter than six characters is rejected: "abc12" (5) fails
                // and "abc123" passes.
                if (mPassword.length() < 6) {
                    showPuddingWarnView("请输入正确密码");
                    return;
                }
                // Validation passed; the login request itself is sent only from the token
                // callback.
                getTokenRequest();
                break;
            case R.id.stv_forgetPassword:
                ActivityUtils.startActivity(RetrievePasswordActivity.class);
                break;
        }
    }

    /**
     * 获取token
     */
    private void getTokenRequest() {
        LauEntityRequest tokenRequest = ApiClient.getTokenRequest();
        CallServer.getInstance().request(GET_TOKEN, mContext, tokenRequest, httpCallback, false, true, "正在获取登录令牌...");
    }

    /**
     * 账号登陆
     */
    private void startLogin() {
        // Sends the phone and password captured at click time, together with appId and type; the
        // reply is handled under START_LOGIN.
        LauEntityRequest loginRequest = ApiClient.startLoginByPasswordRequest(appId, type, mPhoneNumber, mPassword);
        CallServer.getInstance().request(START_LOGIN, getActivity(), loginRequest, httpCallback, false, false, "正在登录,请稍等...");
    }

    /**
     * 登陆成功后
     */
    private void dataProcessing(String datas) {
        // Parses the login payload and also stores the raw JSON under ConstantValues.UserInfo
        // before any flags are derived from it.
        LoginInfoModle loginInfoModle = new Gson().fromJson(datas, LoginInfoModle.class);
        SPUtils.getInstance().put(ConstantValues.UserInfo, datas);
        String isSorter = loginInfoModle.getIsSorter();
        SPUtils.getInstance().put("roleType", isSorter);
        // Only the exact string "1" marks a sorter; null or any other value, such as "0", clears
        // the flag.
        if ("1".equals(isSorter)) {
            SPUtils.getInstance().setIsSorter(true);
        } else {
            SPUtils.getInstance().setIsSorter(false);
        }
        String receiptState = loginInfoModle.getReceiptState();
        //订单处理模式判别  是否为扫码抢
        if (ObjectUtils.isNotEmpty(receiptState)) {
            if ("0".equals(receiptState)) {
                SPUtils.getInstance().setGradOrderTypeIsScanCode(false);
            } else {
                SPUtils.getInstance().setGradOrderTypeIsScanCode(true);
            }
        } else {
            SPUtils.getInstance().setGradOrderTypeIsScanCode(false);
        }
        // Navigation happens only if the user record is saved; otherwise an error is shown and the
        // user stays on this screen.
        if (NavUtils.saveOrUpdateLoginInfoModle2Db(loginInfoModle)) {
            initUserConfig(loginInfoModle);
            // userId is parsed as an int and stored under "is_login" before the home screen opens
            // and the host activity finishes.
            int userId = Integer.parseInt(loginInfoModle.getUserId());
            SPUtils.getInstance().put("is_login", userId);
            ActivityUtils.startActivity(HomeMainActivity.class);
            Objects.requireNonNull(getActivity()).finish();
        } else {
            showPuddingErrorView("用户信息获取失败,请重新登录!");
        }
    }

    /**
     * Writes a default config with vibrate, music and grab-order dialog all set to 1, but only
     * when no config is stored yet, so existing settings survive a new login.
     */
    private void initUserConfig(LoginInfoModle loginInfoModle) {
        //本地没有用户配置信息时,保存一份默认配置
        UserConfigModle userConfigModleFromDb = NavUtils.getUserConfigModleFromDb();
        if (EmptyUtils.isEmpty(userConfigModleFromDb)) {
            UserConfigModle userConfigModle = new UserConfigModle();
            userConfigModle.setUserId(Integer.valueOf(loginInfoModle.getUserId()));
            userConfigModle.setUserPhone(loginInfoModle.getUserPhone());
            userConfigModle.setUserVibrateToggle(1);
            userConfigModle.setUserMusicToggle(1);
            userConfigModle.setUserRobOrderDialog(1);
            boolean result = NavUtils.saveOrUpdateUserConfigModle2Db(userConfigModle);
            KLog.json("用户配置信息设置保存 " + result);
        }
    }

    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {

        @Override
        public void onResponse(int what, Result<HttpEntity> response) {
            // Drops replies that arrive after the fragment is detached or its activity is gone or
            // finishing, so no message, save or navigation runs on a dead screen.
            if (!isAdded() || ObjectUtils.isEmpty(getActivity()) || getActivity().isFinishing()) {
                return;
            }

            boolean isSucceed = response.isSucceed();

            switch (what) {
                case GET_TOKEN:
                    if (isSucceed) {
                        String data = response.get().getData();
                        // The token is saved before startLogin sends the login request, the only
                        // step between the two requests.
                        SPUtils.getInstance().put("token", data);
                        startLogin();
                    } else {
                        String errorMessageDialog = response.error();
                        showPuddingErrorView(errorMessageDialog);
                    }
                    break;
                case START_LOGIN:
                    if (isSucceed) {
                        String data = response.get().getData();
                        // The phone is remembered only after a successful login; initView prefills
                        // it the next time.
                        SPUtils.getInstance().put("loginPhone", mPhoneNumber);
                        dataProcessing(data);
                    } else {
                        String errorMessage = response.error();
                        showPuddingErrorView(errorMessage);
                    }
                    break;
            }
        }
    };
}
