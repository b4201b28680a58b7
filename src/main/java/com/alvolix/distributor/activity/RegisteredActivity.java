/*
 * Registers a new account from a phone number, an SMS code, a password typed twice, a captain's
 * phone number and a role picked from a wrapping chip list. The countdown view sends the code
 * request, and the submit button validates the form and then starts two chained calls. The token
 * call runs first, and only its success triggers the registration call. One callback routes all
 * three replies by request id: 0 for the code, 1 for the token, 2 for registration. The form
 * fields are copied into member fields on submit, and startRegistered reads them later from the
 * token callback, so they must be filled before the chain starts.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gyf.immersionbar.ImmersionBar;
import com.alvolix.distributor.R;
import com.alvolix.distributor.adapter.xrecycleradapter.NewFlexboxLayoutAdapter;
import com.alvolix.distributor.entity.OrderFilterParameterBean;
import com.alvolix.distributor.entity.datasupport.LoginInfoModle;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.CountdownView;
import com.alvolix.distributor.widget.PasswordEditText;
import com.alvolix.distributor.widget.RegexEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册页面
 */
public class RegisteredActivity extends FastTitleActivity {
    @BindView(R.id.et_registerPhone)
    RegexEditText mEtRegisterPhone;
    @BindView(R.id.cv_registerCountdown)
    CountdownView mCvRegisterCountdown;
    @BindView(R.id.ll_register_edit1)
    LinearLayout mLlRegisterEdit1;
    @BindView(R.id.et_registerCode)
    AppCompatEditText mEtRegisterCode;
    @BindView(R.id.et_registerPassword1)
    PasswordEditText mEtRegisterPassword1;
    @BindView(R.id.et_registerPassword2)
    PasswordEditText mEtRegisterPassword2;
    @BindView(R.id.cb_checkbox)
    CheckBox mCbCheckbox;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.btn_registerCommit)
    AppCompatButton mBtnRegisterCommit;
    @BindView(R.id.et_captainPhoneNumber)
    RegexEditText mEtCaptainPhoneNumber;
    @BindView(R.id.rlv_identityRole)
    RecyclerView mRlvIdentityRole; //注册身份角色选择

    /**
     * Filled when the submit button is tapped (mPhoneNumber also by the countdown tap) and read
     * again when the registration request is built, so a later edit to the form does not change
     * what is sent.
     */
    private String mPhoneNumber, mVerificationCode, mPassword1, mCaptainPhoneNumber;
    private NewFlexboxLayoutAdapter mFlexboxLayoutAdapter; //流标式布局适配器


    /**
     * The role id sent at registration. The select(0) at startup sets it to the first item's id,
     * and a tap on a role item changes it.
     */
    private int mIdentityId = -1000; //注册身份角色


    /**
     * Shared by all three requests; the first argument of each CallServer.request call is the what
     * value that picks the branch here.
     */
    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> response) {
            // Replies can come back after the screen has started closing, so they are dropped to
            // avoid showing tips or resetting views on a finishing activity.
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
                        // A failed code request resets the countdown view's state, so it can be
                        // tapped again.
                        mCvRegisterCountdown.resetState();
                    }
                    break;
                case 1: //获取token
                    if (isSucceed) {
                        //注册
                        String data = response.get().getData();//token是没有用JSON括起来的
                        // The token is saved before the registration request is sent, so it is
                        // stored by the time step 2 goes out.
                        SPUtils.getInstance().put("token", data);
                        // Step 2 of the chain runs only when the token call succeeds; a token
                        // failure just shows the error and stops.
                        startRegistered();

                    } else {
                        String error = response.error();
                        showPuddingErrorView(error);
                    }
                    break;
                case 2:
                    //开始注册
                    if (isSucceed) {
                        //解析登录信息
                        String data = response.get().getData();
                        // The registration reply's data is parsed as JSON into the login model,
                        // unlike the token reply, which is used as a raw string.
                        LoginInfoModle loginInfoModle = JSON.parseObject(data, LoginInfoModle.class);
                        //保存登录信息到数据库
                        SPUtils.getInstance().put("loginPhone", mPhoneNumber);
                        // Saves the number typed at submit under loginPhone and stores the parsed
                        // login info, then opens the login screen and closes this one instead of
                        // logging in here.
                        NavUtils.saveOrUpdateLoginInfoModle2Db(loginInfoModle);
                        //跳转到登录界面
                        ActivityUtils.startActivity(LoginActivity.class);
                        mContext.finish();
                    } else {
                        String error = response.error();
                        showPuddingErrorView(error);
                    }
                    break;
            }
        }
    };
    /**
     * Sent with appId as the first two arguments of the registration request.
     */
    private String type = "4";
    // app标识符
    private String appId = "202";

    @Override
    public boolean applySystemBarDrawable() {
        // Sets a white status bar that the layout fits under, with status bar icon colour that
        // follows the background.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .init();
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRlvIdentityRole();
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        // Puts the page title in the left text slot, removes the back icon, and closes the screen
        // when that text is tapped.
        titleBarView
                .setLeftTextDrawable(null)
                .setLeftText("注册")
                .setLeftTextColor(ColorUtils.getColor(R.color.background_theme_color))
                .setBgColor(ColorUtils.getColor(R.color.white))
                .setLeftTextSize(16)
                .setOnLeftTextClickListener(v -> mContext.finish());
    }

    //初始化身份角色RecyclerView
    private void initRlvIdentityRole() {
        // Builds three fixed role chips and wires selection so the highlighted chip and
        // mIdentityId stay in step.
        List<OrderFilterParameterBean.ConditionsBean> mConditionsBeans;
        //列表的数据源
        mConditionsBeans = new ArrayList<>();
        mConditionsBeans.add(new OrderFilterParameterBean.ConditionsBean(0, "骑手", -1, "0"));
        mConditionsBeans.add(new OrderFilterParameterBean.ConditionsBean(0, "分拣员", 0, "0"));
        mConditionsBeans.add(new OrderFilterParameterBean.ConditionsBean(0, "存餐员", 1, "0"));
        mRlvIdentityRole.setLayoutManager(getFlexboxLayoutManager()); //设置流标布局管理器
        //初始化流标适配器
        mFlexboxLayoutAdapter = new NewFlexboxLayoutAdapter(mConditionsBeans, this);
        mRlvIdentityRole.setAdapter(mFlexboxLayoutAdapter);
        // The first chip is highlighted and its id copied at once, so a user who never taps a chip
        // still sends the first role's id, not the -1000 start value.
        mFlexboxLayoutAdapter.select(0);
        mIdentityId = mConditionsBeans.get(0).getId();
        // On each tap, the adapter moves the highlight to the tapped position and the tapped
        // bean's id replaces the stored role.
        mFlexboxLayoutAdapter.setOnItemClickListener((view, bean, pos) -> {
            mFlexboxLayoutAdapter.select(pos);
            mIdentityId = bean.getId();
            KLog.json("选择的角色身份为:  " + bean.getName());
        });
    }

    /**
     * Lays the chips out left to right and wraps them to a new line when the row is full, packed
     * at the start.
     */
    private FlexboxLayoutManager getFlexboxLayoutManager() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        //设置主轴排列方式
        manager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        manager.setFlexWrap(FlexWrap.WRAP);
        //设置所有子元素在主轴上的对齐方式
        manager.setJustifyContent(JustifyContent.FLEX_START);
        return manager;
    }


    /**
     * 获取token
     */
    private void getTokenRequest() {
        LauEntityRequest request = ApiClient.getTokenRequest();
        // Request id 1 sends the reply to the token branch of the callback, which then calls
        // startRegistered.
        CallServer.getInstance().request(1, mContext, request, httpCallback, false, false);
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {


        LauEntityRequest request = ApiClient.getRegistVerificationCode(mPhoneNumber);
        // Uses the phone number stored by the countdown tap; the reply goes to branch 0.
        CallServer.getInstance().request(0, mContext, request, httpCallback, false, false);
    }


    /**
     * 确认注册
     */
    private void startRegistered() {
        // All values come from the member fields filled at submit time plus the role chosen in the
        // chip list.
        LauEntityRequest request = ApiClient.startRegisteredRequest(appId,type,mVerificationCode, mPhoneNumber, mPassword1, mCaptainPhoneNumber, mIdentityId);
        CallServer.getInstance().request(2, mContext, request, httpCallback, false, true, "正在注册,请稍等...");
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a warning. For example, phone
     * 13800000000 with code 12345 passes the phone checks and then fails the 6-character code
     * check. The phone number and code are read untrimmed, while both passwords and the captain
     * number are trimmed.
     */
    @OnClick({R.id.btn_registerCommit, R.id.cv_registerCountdown, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_registerCommit:
                //注册
                mPhoneNumber = mEtRegisterPhone.getText().toString();
                mVerificationCode = mEtRegisterCode.getText().toString();
                mPassword1 = mEtRegisterPassword1.getText().toString().trim();
                String password2 = mEtRegisterPassword2.getText().toString().trim();
                mCaptainPhoneNumber = mEtCaptainPhoneNumber.getText().toString().trim();
                if (EmptyUtils.isEmpty(mPhoneNumber)) {
                    NavUtils.animationTip(mEtRegisterPhone);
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
                if (EmptyUtils.isEmpty(mCaptainPhoneNumber)) {
                    NavUtils.animationTip(mEtCaptainPhoneNumber);
                    showPuddingWarnView("请输入所属队长手机号");
                    return;
                }
                if (!RegexUtils.isMobileSimple(mCaptainPhoneNumber)) {
                    showPuddingWarnView("请输入正确的手机号");
                    return;
                }
                // The agreement box is the last check, so its warning shows only when every field
                // is valid.
                if (!mCbCheckbox.isChecked()) {
                    showPuddingWarnView("请先同意《同学快跑用户服务协议》");
                    return;
                }
                //获取token
                getTokenRequest();
                break;
            case R.id.cv_registerCountdown:
                mPhoneNumber = mEtRegisterPhone.getText().toString();
                // The code request only needs exactly 11 characters, a looser check than the
                // isMobileSimple test on submit. Since no request is sent, the countdown view's
                // state is reset.
                if (mPhoneNumber.length() != 11) {
                    mCvRegisterCountdown.resetState();
                    showPuddingWarnView("请输入手机号码");
                    return;
                }
                getVerifyCode();
                break;
            // Shows the agreement text from a string resource in a dialog with a single confirm
            // button; nothing records that it was read.
            case R.id.tv_agreement:
                //协议
                new MaterialDialog.Builder(this)
                        .title("同学快跑用户协议")
                        .content(R.string.registrationagreement)
                        .positiveText("已阅读")
                        .show();
                break;
        }
    }

    @Override
    public int getContentLayout() {
        // Layout inflated for this screen; its ids must match the ones bound by the view binding
        // class.
        return R.layout.activity_regist;
    }
}
