/*
 * Runs the phone-number and SMS-code sign-in screen. The countdown view requests a verification
 * code for the entered number. The commit button validates the number and the code, fetches a
 * token, and sends the code login request only after the token request succeeds. All three
 * requests share httpCallback, which routes replies by LoginTokenType, LoginCodeType and
 * LoginType, saves the token and the login phone, and passes the login payload to dataProcessing.
 * dataProcessing stores the user record and the role and receipt flags, seeds a default user
 * configuration when none exists, then opens the home screen and finishes the host activity.
 */
package com.alvolix.distributor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
import com.alvolix.distributor.widget.ClearEditText;
import com.alvolix.distributor.widget.CountdownView;

public class LoginByPhoneNumberFragment extends FastTitleFragment {
    @BindView(R.id.et_phoneNumber)
    ClearEditText mEtPhoneNumber;
    @BindView(R.id.et_phoneVerifyCode)
    EditText mEtPhoneVerifyCode;
    @BindView(R.id.cv_countdown)
    CountdownView mCvCountdown;
    @BindView(R.id.stv_forgetPassword)
    AppCompatTextView mStvForgetPassword;
    @BindView(R.id.btn_commit)
    AppCompatButton mBtnCommit;
    /**
     * Set from the inputs on click and read by getVerifyCode, startLogin and the login success
     * branch, which run later from the callback.
     */
    private String mVerificationCode;
    private String mPhoneNumber;
    /**
     * Fixed values that startLogin sends with every code login request.
     */
    private String type = "4";
    private String appId = "202";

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
        // Prefills the phone field from "loginPhone", the number saved on the last successful
        // login; the "" default leaves the field alone.
        String loginPhone = SPUtils.getInstance().getString("loginPhone", "");
        if (EmptyUtils.isNotEmpty(loginPhone)) {
            mEtPhoneNumber.setText(loginPhone);
            NavUtils.setEtSelection(mEtPhoneNumber);
        }
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_loginbyphone;
    }

    @OnClick({R.id.cv_countdown, R.id.stv_forgetPassword, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Each branch checks NavUtils.isSingleClick() on its own; the commit branch reads the
        // fields before that check.
        switch (view.getId()) {
            case R.id.cv_countdown:
                if (!NavUtils.isSingleClick()) {
                    return;
                }
                // Only the untrimmed length is checked here, so any 11 characters pass; any other
                // length resets the countdown so the user can tap it again.
                mPhoneNumber = mEtPhoneNumber.getText().toString();
                if (mPhoneNumber.length() != 11) {
                    mCvCountdown.resetState();
                    showPuddingWarnView("请输入手机号码");
                    return;
                }
                getVerifyCode();
                break;
            case R.id.stv_forgetPassword:
                if (!NavUtils.isSingleClick()) {
                    return;
                }
                ActivityUtils.startActivity(RetrievePasswordActivity.class);
                break;
            case R.id.btn_commit:
                // The phone number is not trimmed but the code is; RegexUtils.isMobileSimple
                // decides whether the number is accepted.
                mPhoneNumber = mEtPhoneNumber.getText().toString();
                mVerificationCode = mEtPhoneVerifyCode.getText().toString().trim();
                if (!NavUtils.isSingleClick()) {
                    return;
                }
                if (EmptyUtils.isEmpty(mPhoneNumber)) {
                    showPuddingWarnView("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileSimple(mPhoneNumber)) {
                    showPuddingWarnView("请输入正确的手机号");
                    return;
                }
                if (EmptyUtils.isEmpty(mVerificationCode)) {
                    showPuddingWarnView("请输入验证码");
                    return;
                }
                // The trimmed code must be exactly six characters, so "12345" and "1234567" both
                // fail.
                if (mVerificationCode.length() != 6) {
                    showPuddingWarnView("请输入正确验证码");
                    return;
                }
                // Validation passed; the login request is sent only after the token reply arrives.
                getTokenRequest();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        LauEntityRequest codeRequest = ApiClient.getPhoneLoginVerificationCode(mPhoneNumber);
        // The reply is handled under LoginCodeType, where a failure resets the countdown view.
        CallServer.getInstance().request(LoginCodeType, mContext, codeRequest, httpCallback, false);
    }

    /**
     * Request codes echoed back to onResponse as what; they must stay distinct so each reply
     * reaches its own branch.
     */
    private static final int LoginTokenType = 0;
    private static final int LoginCodeType = 1;
    private static final int LoginType = 2;

    /**
     * 验证码登陆
     */
    private void startLogin() {
        // Sends the code and phone captured at click time, together with appId and type; the reply
        // is handled under LoginType.
        LauEntityRequest loginRequest = ApiClient.startLoginByVerificationCode(appId, type, mVerificationCode, mPhoneNumber);
        CallServer.getInstance().request(LoginType, mContext, loginRequest, httpCallback, true, "正在登录,请稍等...");
    }

    /**
     * 获取token
     */
    private void getTokenRequest() {
        LauEntityRequest tokenRequest = ApiClient.getTokenRequest();
        CallServer.getInstance().request(LoginTokenType, mContext, tokenRequest, httpCallback, false, false);
    }

    /**
     * 登陆成功后
     */
    private void dataProcessing(String datas) {
        // The raw JSON is stored under ConstantValues.UserInfo as well as parsed.
        LoginInfoModle loginInfoModle = new Gson().fromJson(datas, LoginInfoModle.class);
        SPUtils.getInstance().put(ConstantValues.UserInfo, datas);
        //订单处理模式判别  是否为扫码抢
        String receiptState = loginInfoModle.getReceiptState();
        String isSorter = loginInfoModle.getIsSorter();
        SPUtils.getInstance().put("roleType", isSorter);
        // Only the exact string "1" marks a sorter; null or any other value clears the flag.
        if ("1".equals(isSorter)) {
            SPUtils.getInstance().setIsSorter(true);
        } else {
            SPUtils.getInstance().setIsSorter(false);
        }
        // A missing or empty receiptState and "0" both turn scan-code order mode off; any other
        // value turns it on.
        if (ObjectUtils.isNotEmpty(receiptState)) {
            if ("0".equals(receiptState)) {
                SPUtils.getInstance().setGradOrderTypeIsScanCode(false);
            } else {
                SPUtils.getInstance().setGradOrderTypeIsScanCode(true);
            }
        } else {
            SPUtils.getInstance().setGradOrderTypeIsScanCode(false);
        }
        // The home screen opens only if the user record is saved; otherwise an error is shown and
        // the screen stays open.
        if (NavUtils.saveOrUpdateLoginInfoModle2Db(loginInfoModle)) {
            initUserConfig(loginInfoModle);
            int userId = Integer.parseInt(loginInfoModle.getUserId());
            SPUtils.getInstance().put("is_login", userId);
            ActivityUtils.startActivity(HomeMainActivity.class);
            getActivity().finish();
        } else {
            showPuddingErrorView("用户信息获取失败,请重新登录!");
        }
    }

    /**
     * Seeds a config with vibrate, music and grab-order dialog set to 1 only when none is stored,
     * so existing settings survive a new login.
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
            // Replies that arrive after the fragment is detached or its activity is gone or
            // finishing are dropped, so no message or navigation runs on a dead screen.
            if (!isAdded() || ObjectUtils.isEmpty(getActivity()) || getActivity().isFinishing()) {
                return;
            }

            boolean isSucceed = response.isSucceed();

            switch (what) {
                case LoginTokenType:
                    if (isSucceed) {
                        String data = response.get().getData();
                        // The token is saved before startLogin sends the login request.
                        SPUtils.getInstance().put("token", data);
                        startLogin();
                    } else {
                        String errorMessageDialog = response.error();
                        showPuddingErrorView(errorMessageDialog);
                    }
                    break;
                case LoginCodeType:
                    if (isSucceed) {
                        // On success only a message is shown; the countdown is reset only in the
                        // failure branch.
                        showPuddingSuccessView(getString(R.string.register_code_string));
                    } else {
                        String errorMessage = response.error();
                        showPuddingErrorView(errorMessage);
                        mCvCountdown.resetState();
                    }
                    break;
                case LoginType:
                    if (isSucceed) {
                        // The phone is remembered only after a successful login, so initView can
                        // prefill it the next time.
                        SPUtils.getInstance().put("loginPhone", mPhoneNumber);
                        String data = response.get().getData();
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
