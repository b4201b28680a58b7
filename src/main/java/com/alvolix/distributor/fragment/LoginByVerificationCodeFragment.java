/*
 * Phone and SMS-code login screen that prefills the number from the first stored LoginInfoBean. A
 * click on the countdown sends a code request (what=1) once the number has exactly 11 characters.
 * If that request fails, the countdown is reset. A click on login checks the phone and the
 * six-character code, then fetches a token (what=0), stores it under "token" and chains the code
 * login (what=2). A successful login stores the phone under "loginPhone" and passes the returned
 * data to LoginUtil.loginLau. All three requests share one callback that branches on what.
 */
package com.alvolix.distributor.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.ForgetPasswordActivity;
import com.alvolix.distributor.activity.RegisteredActivity;
import com.alvolix.distributor.entity.LoginInfoBean;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.SPUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.widget.CountdownView;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.alvolix.distributor.view.verificationcodeview.VerificationCodeView;

import org.litepal.crud.DataSupport;

public class LoginByVerificationCodeFragment extends LauFragment {
    EditText mEtPhoneNumber;
    SuperTextView mStvMoreAbout;
    CountdownView mCvCountdown;
    VerificationCodeView mIcvVerificationCode;
    SuperButton mSbtLogin;
    Unbinder unbinder;
    private String mPhoneNumber;
    private String mVerificationCode;
    /**
     * type and appId are sent unchanged with every code login request.
     */
    private String type = "4";
    private String appId = "202";
    private LoginInfoBean mLoginInfoBean;

    @Override
    public int getResourceId() {
        return R.layout.fragment_loginbyverificationcode;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView(View view) {
        // findFirst returns null when no LoginInfoBean is stored, and then the phone field stays
        // empty.
        mLoginInfoBean = DataSupport.findFirst(LoginInfoBean.class);
        if (EmptyUtils.isNotEmpty(mLoginInfoBean)) {
            String workerPhone = mLoginInfoBean.getWorkerPhone();
            mEtPhoneNumber.setText(workerPhone);
            NavUtils.setEtSelection(mEtPhoneNumber);
        }

        mStvMoreAbout.setLeftTvClickListener(() -> ActivityUtils.startActivity(RegisteredActivity.class))
                .setRightTvClickListener(() -> ActivityUtils.startActivity(ForgetPasswordActivity.class));
    }

    /**
     * The what codes map to requests as follows: 0 is the token request, 1 the code request and 2
     * the code login.
     */
    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> result) {
            boolean succeed = result.isSucceed();
            switch (what) {
                case 0:
                    if (succeed) {
                        String data = result.get().getData();
                        SPUtils.getInstance().put("token", data);
                        // The token is stored first, then the login is sent, so the login request
                        // always follows a successful token request.
                        startLogin();
                    } else {
                        String s = result.error();
                        showPuddingErrorView(s);
                    }
                    break;
                case 1:
                    if (succeed) {
                        // Success shows only a confirmation message. The entered code is sent
                        // later, with the what=2 login.
                        showPuddingSuccessView(getString(R.string.register_code_string));
                    } else {
                        String s = result.error();
                        showPuddingErrorView(s);
                        // Resetting the countdown after a failed send returns it to its initial
                        // state.
                        mCvCountdown.resetState();
                    }
                    break;
                case 2:
                    if (succeed) {
                        String data = result.get().getData();
                        SPUtils.getInstance().put("loginPhone", mPhoneNumber);
                        LoginUtil.getInstance().loginLau(getActivity(), data);
                    } else {
                        String s = result.error();
                        showPuddingErrorView(s);
                    }
                    break;
            }
        }
    };

    /**
     * Handles two view ids. cv_countdown requests a code and sbt_login starts the login chain.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_countdown:
                // The text is not trimmed here, and only the length is checked. For example, a
                // 10-character entry resets the countdown and shows the warning without sending a
                // request.
                mPhoneNumber = mEtPhoneNumber.getText().toString();
                if (mPhoneNumber.length() != 11) {
                    mCvCountdown.resetState();
                    showPuddingWarnView("请输入手机号码");
                } else {
                    getVerifyCode();
                }
                break;
            case R.id.sbt_login:
                mPhoneNumber = mEtPhoneNumber.getText().toString();
                // The code is read from the VerificationCodeView and must be exactly 6 characters,
                // as checked below.
                mVerificationCode = mIcvVerificationCode.getInputContent();
                // The checks stop at the first failure: empty phone, then phone format, then empty
                // code, then code length.
                if (EmptyUtils.isEmpty(mPhoneNumber)) {
                    showPuddingWarnView("请输入手机号");
                    return;
                } else if (!RegexUtils.isMobileSimple(mPhoneNumber)) {
                    showPuddingWarnView("请输入正确的手机号");
                    return;
                } else if (EmptyUtils.isEmpty(mVerificationCode)) {
                    showPuddingWarnView("请输入验证码");
                    return;
                } else if (mVerificationCode.length() != 6) {
                    showPuddingWarnView("请输入正确验证码");
                    return;
                }
                getTokenRequest();
                break;
        }
    }

    private void startLogin() {
        // Note the argument order for the what=2 login: the code is passed before the phone
        // number.
        request(2, ApiClient.startLoginByVerificationCode(appId, type, mVerificationCode, mPhoneNumber),
                httpCallback, false, true, "正在登录,请稍等...");
    }

    private void getTokenRequest() {
        request(0, ApiClient.getTokenRequest(), httpCallback, false, false);
    }

    private void getVerifyCode() {
        // Uses what=1 with no loading dialog, and sends the phone number taken on the countdown
        // click.
        request(1, ApiClient.getPhoneLoginVerificationCode(mPhoneNumber), httpCallback, false, false);
    }

    @Override
    protected void onFragmentFirstVisible() {

    }
}
