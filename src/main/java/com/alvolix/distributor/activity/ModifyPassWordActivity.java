/*
 * Lets the logged-in user set a new password after an SMS code check, using the phone number
 * stored under loginPhone. Both server calls share one callback, told apart by request code. A
 * code request only reports its outcome, while a successful change shows a message and logs the
 * user out. InputTextHelper enables the commit button from the field contents, and the click
 * handler copies the fields into members before building the request. Keyboard avoidance is
 * registered in onResume and released in onPause.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.InputTextHelper;
import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.preventkeyboardblock.PreventKeyboardBlockUtil;
import com.alvolix.distributor.widget.CountdownView;
import com.alvolix.distributor.widget.PasswordEditText;

/**
 * 修改密码页面
 */
public class ModifyPassWordActivity extends FastTitleActivity {

    /**
     * The two request codes only need to differ; 10000 and 10001 route replies inside the shared
     * callback.
     */
    private static final int GET_VERIFY_CODE = 10000;
    private static final int MODIFY_PASSWORD = GET_VERIFY_CODE + 1;

    @BindView(R.id.tv_phone)
    AppCompatTextView mTvPhone;
    @BindView(R.id.et_newPassword)
    PasswordEditText mEtNewPassword;
    @BindView(R.id.et_phoneVerifyCode)
    EditText mEtPhoneVerifyCode;
    @BindView(R.id.cv_phoneCerifyCountdown)
    CountdownView mCvPhoneCerifyCountdown;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    private String mLoginPhone;
    private String mNewPassword;
    private String mVerifyCode;

    /**
     * One callback serves both requests; a reply that arrives after the activity began finishing
     * is ignored, so no view work runs on a closing screen.
     */
    private HttpCallback<HttpEntity> httpCallback = (requestCode, result) -> {

        if (isFinishing()){
            return;
        }

        boolean ok = result.isSucceed();

        switch (requestCode) {

            case GET_VERIFY_CODE://获取验证码

                if (ok){
                    showPuddingSuccessView("验证码已发送，请注意查收");
                }else {
                    showPuddingErrorView(result.error());
                }

                break;

            case MODIFY_PASSWORD://修改密码

                if (ok){
                    showPuddingSuccessView("密码修改成功,请重新登录");
                    // Logging out after a successful change forces a fresh login with the new
                    // password.
                    LoginUtil.getInstance().logout(this);
                }else {
                    showPuddingErrorView(result.error());
                }
                break;

            default:
                break;
        }
    };



    @Override
    public void initView(Bundle savedInstanceState) {

        // With no stored phone, the value is an empty string and the label keeps its layout text.
        if (EmptyUtils.isNotEmpty(mLoginPhone))
            mTvPhone.setText(mLoginPhone);

        // 新密码至少6位且验证码为6位时才可提交
        InputTextHelper.with(this)
                .addView(mEtNewPassword)
                .addView(mEtPhoneVerifyCode)
                .setMain(mBtnCommit)
                .setListener(helper -> mEtNewPassword.getText().toString().length() >= 6
                        && mEtPhoneVerifyCode.getText().toString().length() == 6)
                .build();
    }


    @Override
    public void beforeSetContentView() {
        // Read from preferences with an empty default; the label, the code request and the change
        // request all use this one value.
        mLoginPhone = SPUtils.getInstance().getString("loginPhone", "");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_modifypassword;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("修改密码");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the keyboard helper attached only
        // while the screen is in front.
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(mBtnCommit).register();
    }

    @Override
    public void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }

    @OnClick({R.id.cv_phoneCerifyCountdown, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.cv_phoneCerifyCountdown://获取验证码

                getVerifyCode();

                break;
            case R.id.btn_commit://提交修改

                // Values are captured at click time; modifyPassWord reads these members, not the
                // text fields.
                mNewPassword = mEtNewPassword.getText().toString();
                mVerifyCode = mEtPhoneVerifyCode.getText().toString();
                modifyPassWord();
                break;
        }
    }

    /***
     * 修改密码
     */
    private void modifyPassWord() {

        LauEntityRequest request = ApiClient.modifyPassWordRequest(mNewPassword, mVerifyCode, mLoginPhone);
        // Sends the new password, the code and the stored phone; the trailing text is shown while
        // the call runs.
        CallServer.getInstance().request(MODIFY_PASSWORD, mContext, request, httpCallback, false, true, "正在修改密码,请稍等...");
    }

    /***
     * 获取验证码
     */
    private void getVerifyCode() {

        LauEntityRequest request = ApiClient.getVerifyCodeForModifyPasswordRequest(mLoginPhone);
        // Only the stored phone goes into this request, and no wait message is passed.
        CallServer.getInstance().request(GET_VERIFY_CODE, mContext, request, httpCallback, false, false);
    }
}
