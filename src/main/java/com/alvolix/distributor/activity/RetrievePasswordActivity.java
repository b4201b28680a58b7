/*
 * Resets a forgotten password in three server steps, sent in order by one shared callback keyed by
 * request id. The countdown view requests an SMS code (id 0). The submit button validates the form
 * and asks the server to check the code (id 1). Only if that succeeds does it send the new
 * password (id 2), and success then opens the login screen. Phone, code and password are copied
 * into fields on submit and read again in step 2. A keyboard helper is registered on resume and
 * removed on pause so the commit button stays reachable while typing.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.util.preventkeyboardblock.PreventKeyboardBlockUtil;
import com.alvolix.distributor.widget.CountdownView;
import com.alvolix.distributor.widget.PasswordEditText;
import com.alvolix.distributor.widget.RegexEditText;

/**
 * 找回密码界面
 */
public class RetrievePasswordActivity extends FastTitleActivity {
    @BindView(R.id.et_phone)
    RegexEditText mEtPhone;
    @BindView(R.id.cv_registerCountdown)
    CountdownView mCvRegisterCountdown;
    @BindView(R.id.et_code)
    AppCompatEditText mEtCode;
    @BindView(R.id.et_password1)
    PasswordEditText mEtPassword1;
    @BindView(R.id.et_password2)
    PasswordEditText mEtPassword2;
    @BindView(R.id.btn_commit)
    AppCompatButton mBtnCommit;
    /**
     * Set on submit (the phone also by the countdown tap) and reused by startSetPassWord after the
     * code check returns.
     */
    private String mPhoneNumber, mVerificationCode, mPassword1;


    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> response) {
            // Late replies for a closing screen are ignored, so no tip or view change runs on it.
            if (isFinishing())
                return;
            boolean isSucceed = response.isSucceed();
            switch (what) {
                case 0:
                    if (isSucceed) {
                        showPuddingSuccessView(getString(R.string.register_code_string));
                    } else {
                        String error = response.error();
                        showPuddingErrorView(error);
                        // A failed code request resets the countdown view's state, so the user can
                        // request again.
                        mCvRegisterCountdown.resetState();
                    }
                    break;
                case 1: //验证验证码是否正确
                    if (isSucceed) {
                        showPuddingSuccessView("验证码验证通过!");
                        // The reset request is sent only after the server accepts the code; a
                        // rejected code stops the flow with its error.
                        startSetPassWord();
                    } else {
                        String error = response.error();
                        showPuddingErrorView(error);
                    }
                    break;
                case 2:
                    //开始设置密码
                    if (isSucceed) {
                        showPuddingSuccessView("找回密码成功!");
                        //跳转到登录界面
                        ActivityUtils.startActivity(LoginActivity.class);
                        // Opens the login screen and closes this one.
                        mContext.finish();
                    } else {
                        String error = response.error();
                        showPuddingErrorView(error);
                    }
                    break;
            }
        }

    };

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView
                .setTitleMainText("找回密码");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume with the commit button and paired with unRegister in onPause,
        // so the helper is active only while the screen is visible.
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(mBtnCommit).register();
    }

    @Override
    public void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }


    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        LauEntityRequest request = ApiClient.getForgetPasswordVerificationCode(mPhoneNumber);
        CallServer.getInstance().request(0, mContext, request, httpCallback, false, false);
    }

    //验证验证码是否正确
    private void verificationCodeIsProper(String verificationCode, String phoneNumber) {
        LauEntityRequest request = ApiClient.verificationCodeIsProper(verificationCode, phoneNumber);
        // The code comes first and the phone second; the reply goes to branch 1, which continues
        // to startSetPassWord.
        CallServer.getInstance().request(1, mContext, request, httpCallback, false, true, "正在验证码是否正确...");
    }

    //验证通过后,开始设置密码
    private void startSetPassWord() {
        // Sends the phone, new password and code that were captured at submit time.
        LauEntityRequest request = ApiClient.startSetPassWordReuqest(mPhoneNumber, mPassword1, mVerificationCode);
        CallServer.getInstance().request(2, mContext, request, httpCallback, false, true, "正在找回密码,请稍等...");
    }


    @OnClick({R.id.cv_registerCountdown, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_registerCountdown:
                mPhoneNumber = mEtPhone.getText().toString();
                // Needs exactly 11 characters before a code is requested; otherwise the countdown
                // view's state is reset because no request goes out.
                if (mPhoneNumber.length() != 11) {
                    mCvRegisterCountdown.resetState();
                    showPuddingWarnView("请输入手机号码");
                    return;
                }
                getVerifyCode();
                break;
            case R.id.btn_commit:
                mPhoneNumber = mEtPhone.getText().toString();
                // Here the code is trimmed, so a 6-digit code with surrounding spaces still passes
                // the length check.
                mVerificationCode = mEtCode.getText().toString().trim();
                mPassword1 = mEtPassword1.getText().toString().trim();
                String password2 = mEtPassword2.getText().toString().trim();
                // Same checks and order as registration, without the captain number and agreement
                // steps; the first failure shows a warning and stops.
                if (EmptyUtils.isEmpty(mPhoneNumber)) {
                    showPuddingWarnView("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileSimple(mPhoneNumber)) {
                    showPuddingWarnView("请输入正确的手机号");
                    return;
                }
                if (EmptyUtils.isEmpty(mVerificationCode)) {
                    KLog.json(mVerificationCode);
                    showPuddingWarnView("请输入验证码");
                    return;
                }
                if (mVerificationCode.length() != 6) {
                    showPuddingWarnView("请输入正确验证码");
                    return;
                }
                if (EmptyUtils.isEmpty(mPassword1) || EmptyUtils.isEmpty(password2)) {
                    showPuddingWarnView("请输入密码");
                    return;
                }
                if (!mPassword1.equals(password2)) {
                    showPuddingWarnView("两次密码输入不一致");
                    return;
                }

                // The code is checked on its own first; the password change is sent from the
                // callback.
                verificationCodeIsProper(mVerificationCode, mPhoneNumber);
                break;
        }
    }


    @Override
    public int getContentLayout() {
        // Layout for this screen; its ids must match the bound fields.
        return R.layout.activity_retrievepassword;
    }
}
