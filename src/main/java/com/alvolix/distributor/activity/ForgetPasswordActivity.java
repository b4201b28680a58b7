/*
 * Drives a password-reset screen: the user enters a phone number, requests a verification code,
 * types the six-digit code and a new password twice, then confirms. A confirm tap that passes the
 * local checks sends a code-verification request. Only its success triggers the reset request, and
 * only the reset's success opens LoginActivity and closes this screen. All three requests share
 * one callback and are told apart by their what value: 0 for sending the code, 1 for verifying it,
 * 2 for setting the password.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.alvolix.distributor.R;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.EmptyUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.CountdownView;
import com.alvolix.distributor.widget.lautitle.TitleBar;
import com.allen.library.SuperButton;
import com.alvolix.distributor.view.verificationcodeview.VerificationCodeView;

public class ForgetPasswordActivity extends LauActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;

    @BindView(R.id.et_phoneNumber)
    EditText mEtPhoneNumber;

    @BindView(R.id.cv_countdown)
    CountdownView mCvCountdown;

    @BindView(R.id.icv_verificationCode)
    VerificationCodeView mIcvVerificationCode;

    @BindView(R.id.et_password1)
    EditText mEtPassword1;

    @BindView(R.id.et_password2)
    EditText mEtPassword2;

    @BindView(R.id.sbt_confirm)
    SuperButton mSbtConfirm;

    /**
     * Filled from the inputs on each click and read again when the reset request is built, so
     * verification and reset send the same values.
     */
    private String mPhoneNumber;

    private String mVerificationCode;

    private String mPassword1;

    /**
     * Runs from LauActivity.onCreate after the base class's ImmersionBar setup, so this
     * configuration is initialised after that one.
     */
    @Override
    protected int getLayoutResId() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.background_theme_color)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .init();
       return R.layout.activity_forgetpassword;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
      initView();
    }

    private void initView(){
        // mActivity is only assigned after init returns, but the lambda reads it at click time,
        // when it is already set.
        mTitlebar.setTitle("找回密码").setOnTitleViewListener(view -> mActivity.finish());
    }

    @OnClick({R.id.cv_countdown,R.id.sbt_confirm})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.cv_countdown:
                mPhoneNumber=mEtPhoneNumber.getText().toString();
                // Only the length is checked here, so any eleven-character entry reaches
                // getVerifyCode. A shorter or longer entry resets the countdown view and shows a
                // warning.
                if(mPhoneNumber.length() != 11){
                    mCvCountdown.resetState();
                    showPuddingWarnView("请输入手机号码");
                }else{
                    getVerifyCode();
                }
                break;
            case R.id.sbt_confirm:
                mPhoneNumber=mEtPhoneNumber.getText().toString();
                mVerificationCode=mIcvVerificationCode.getInputContent();
                mPassword1=mEtPassword1.getText().toString().trim();
                String password2=mEtPassword2.getText().toString().trim();
                // Checks run in order and only the first failure is shown; for example, a
                // ten-digit number fails the mobile pattern before the code is looked at. Both
                // passwords are trimmed before comparing, so surrounding spaces never cause a
                // mismatch.
                if (EmptyUtils.isEmpty(mPhoneNumber)){
                    showPuddingWarnView("请输入手机号");
                }else if (!RegexUtils.isMobileSimple(mPhoneNumber)){
                    showPuddingWarnView("请输入正确的手机号");
                }else if(EmptyUtils.isEmpty(mVerificationCode)) {
                    KLog.json(mVerificationCode);
                    showPuddingWarnView("请输入验证码");
                }else if(mVerificationCode.length()!=6){
                    showPuddingWarnView("请输入正确验证码");
                }else if(EmptyUtils.isEmpty(mPassword1)||EmptyUtils.isEmpty(password2)){
                    showPuddingWarnView("请输入密码");
                }else if(!mPassword1.equals(password2)){
                    showPuddingWarnView("两次密码输入不一致");
                }else{
                   verificationCodeIsProper(mVerificationCode, mPhoneNumber);
                }
                break;
        }
    }

  /**
   * 验证验证码是否正确
   */
  private void verificationCodeIsProper(String verificationCode, String phoneNumber) {
       request(1, ApiClient.verificationCodeIsProper(verificationCode, phoneNumber), httpCallback, false, true,"正在验证码是否正确...");
  }

  /**
     * 获取验证码
     */
    private void getVerifyCode() {
           request(0,ApiClient.getForgetPasswordVerificationCode(mPhoneNumber), httpCallback, false,false);
    }

    /**
     * 开始设置密码
     */
    private void startSetPassWord(){
          request(2,ApiClient.startSetPassWordReuqest(mPhoneNumber,mPassword1,mVerificationCode),httpCallback,false,true,"正在找回密码,请稍等...");
    }

    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> result) {
            boolean isSucceed=result.isSucceed();
            switch (what){
                case 0:
                    if(isSucceed) {
                        showPuddingSuccessView(getString(R.string.register_code_string));
                    }else{
                        String message=result.error();
                        showPuddingErrorView(message);
                        // Resets the countdown on failure so another code can be requested at
                        // once.
                        mCvCountdown.resetState();
                    }
                    break;
                case 1:
                    if(isSucceed){
                        HttpEntity httpEntity=result.get();
                        showPuddingSuccessView("验证码验证通过!");
                        // Starts the reset with the phone number, password and code captured when
                        // confirm was tapped. Editing the inputs in between does not change what
                        // is sent.
                        startSetPassWord();
                    }else{
                        String message=result.error();
                        showPuddingErrorView(message);
                    }
                    break;
                case 2:
                    if(isSucceed){
                           showPuddingSuccessView("找回密码成功!");
                           // Login is started before this screen finishes, so the user lands on it
                           // directly.
                           ActivityUtils.startActivity(LoginActivity.class);
                           mActivity.finish();
                    }else{
                        String message=result.error();
                        showPuddingErrorView(message);
                    }
                    break;
            }
        }
    };
}
