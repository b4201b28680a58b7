/*
 * Password login screen that prefills the phone number from the first stored WorkerInfoBean. On
 * the login click it checks the phone and password, then chains two requests through one shared
 * callback. Request what=0 fetches a token and stores it under "token", and its success triggers
 * request what=1, the password login. When the login succeeds, the phone number is stored under
 * "loginPhone" and the returned data is passed to LoginUtil.loginLau. Any failure shows the
 * server's error text as an error CookieBar.
 */
package com.alvolix.distributor.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.ForgetPasswordActivity;
import com.alvolix.distributor.activity.RegisteredActivity;
import com.alvolix.distributor.entity.WorkerInfoBean;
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
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

import org.litepal.crud.DataSupport;

public class LoginByPassWordFragment extends LauFragment {
    /**
     * These view fields are filled by LoginByPassWordFragment_ViewBinding when LauFragment binds
     * the layout.
     */
    EditText mEtPhoneNumber;
    EditText mEtPassword;
    SuperTextView mStvMoreAbout;
    SuperButton mSbtLogin;
    Unbinder unbinder;
    /**
     * Holds the first WorkerInfoBean row, read only to prefill the phone number.
     */
    private WorkerInfoBean mWorkerInfoBean;
    /**
     * Set on each login click and read later by startLogin and by the what=1 success branch.
     */
    private String mPhoneNumber;
    private String mPassword;

    @Override
    public int getResourceId() {
        return R.layout.fragment_loginbypassword;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView(View view) {
        // LitePal's findFirst returns null when the table has no rows, and in that case the field
        // is left empty.
        mWorkerInfoBean = DataSupport.findFirst(WorkerInfoBean.class);
        if (EmptyUtils.isNotEmpty(mWorkerInfoBean)) {
            String workerPhone = mWorkerInfoBean.getWorkerPhone();
            mEtPhoneNumber.setText(workerPhone);
            NavUtils.setEtSelection(mEtPhoneNumber);
        }

        // The left text of the SuperTextView opens registration and the right text opens password
        // recovery.
        mStvMoreAbout.setLeftTvClickListener(() -> ActivityUtils.startActivity(RegisteredActivity.class))
                .setRightTvClickListener(() -> ActivityUtils.startActivity(ForgetPasswordActivity.class));
    }

    /**
     * A single callback serves both requests, and the what code picks the branch: 0 is the token
     * request and 1 is the login.
     */
    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> result) {
            boolean succeed = result.isSucceed();
            switch (what) {
                case 0:
                    if (succeed) {
                        // The token is the data field of the response. It is saved before
                        // startLogin runs, so the login request is always sent after the token
                        // request has succeeded.
                        String data = result.get().getData();

                        SPUtils.getInstance().put("token", data);
                        startLogin();
                    } else {
                        String s = result.error();
                        showPuddingErrorView(s);
                    }
                    break;
                case 1:
                    if (succeed) {
                        // This stores the trimmed number that was checked on the click that
                        // started this chain.
                        SPUtils.getInstance().put("loginPhone", mPhoneNumber);
                        String data = result.get().getData();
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
     * The binding routes clicks on both stv_moreAbout and sbt_login here, but only the login id
     * does anything.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sbt_login) {
            mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
            mPassword = mEtPassword.getText().toString().trim();
            // The checks run in order and stop at the first failure. For example, a valid phone
            // with the password "12345" passes the first three checks, then fails length < 6 and
            // shows the wrong-password warning.
            if (EmptyUtils.isEmpty(mPhoneNumber)) {
                showPuddingWarnView("请输入手机号");
                return;
            } else if (!RegexUtils.isMobileSimple(mPhoneNumber)) {
                showPuddingWarnView("请输入正确的手机号");
                return;
            } else if (EmptyUtils.isEmpty(mPassword)) {
                showPuddingWarnView("请输入密码");
                return;
            } else if (mPassword.length() < 6) {
                showPuddingWarnView("请输入正确密码");
                return;
            }
            getTokenRequest();
        }
    }

    /**
     * This value and appId below are sent unchanged with every password login request.
     */
    private String type = "4";

    private String appId = "202";

    private void getTokenRequest() {
        // Uses what=0, cannot be cancelled and shows no loading dialog. Its success branch calls
        // startLogin.
        request(0, ApiClient.getTokenRequest(), httpCallback, false, false);
    }

    private void startLogin() {
        // Uses what=1 and shows the loading dialog with the login tip while the request runs.
        request(1, ApiClient.startLoginByPasswordRequest(appId, type, mPhoneNumber, mPassword),
                httpCallback, false, true, "正在登录,请稍等...");
    }

    @Override
    protected void onFragmentFirstVisible() {

    }
}
