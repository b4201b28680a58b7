/*
 * Shows the user's Alipay withdrawal account and lets the user bind a new one with an SMS
 * verification code. loadData fetches the wallet (request 2), and setupView shows the stored
 * Alipay account and decides whether its row is ticked, using the selection passed through
 * newInstantiate. onViewClicked sends the code request (0) and the bind request (1). All three
 * requests share httpCallback, which dispatches on the what value. Tapping an unticked account row
 * ticks it, posts a CommonEvent and finishes the host activity, while a "selectedAlipay" event
 * clears the tick.
 */
package com.alvolix.distributor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.activity.BindExtractAccountNeActivity;
import com.alvolix.distributor.entity.WalletBean;
import com.alvolix.distributor.entity.datasupport.HuawuUserModle;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.fast.module.fragment.FastTitleFragment;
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
import com.alvolix.distributor.widget.lautitle.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindAlipayExtractAccountFragment extends FastTitleFragment {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_bindPhone)
    EditText mEtBindPhone;
    @BindView(R.id.tv_phoneNumber)
    TextView mTvPhoneNumber;
    @BindView(R.id.et_verificationCode)
    EditText mEtVerificationCode;
    @BindView(R.id.cv_countdown)
    CountdownView mCvCountdown;
    @BindView(R.id.stv_update)
    SuperTextView mStvUpdate;
    @BindView(R.id.ly_wechatContent)
    LinearLayout mLyWechatContent;
    @BindView(R.id.sbt_submit)
    SuperButton mSbtSubmit;
    /**
     * Assigned only in onAttach, and only when the host is BindExtractAccountNeActivity; the
     * successful-save branch calls setRightTitle on it.
     */
    private TitleBar mTitleBar;
    Unbinder unbinder;

    private WalletBean mWalletBean;
    /**
     * Taken from the "loginPhone" preference in setupView or showModiView, so it stays null until
     * the wallet request succeeds; the code button checks it before sending a request.
     */
    private String mWorkerPhone;
    /**
     * The account the row currently shows and that selecting it posts; it is set from the wallet
     * in setupView and replaced by the typed account after a successful save.
     */
    private String mWalletAlipayAccount;
    private String selectedAccount;
    private String selectedAccountType;
    private HuawuUserModle mHuawuUserModle;
    /**
     * Captured at submit time so the success branch of request 1 can show the account that was
     * actually sent.
     */
    private String mAccount;

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mHuawuUserModle = NavUtils.getHuawuUserModleFromDb();
        mEtBindPhone.setHint("请输入绑定支付宝的手机号");
        // A missing right-icon drawable means "not ticked". Tapping an unticked row ticks it,
        // posts the current account with the tag "selectedWechat" and closes the host activity.
        // Tapping a ticked row only clears the tick.
        mStvUpdate.setOnSuperTextViewClickListener(superTextView -> {
            if (superTextView.getRightIconIV().getDrawable() == null){
                mStvUpdate.setRightIcon(R.mipmap.ic_select);
                EventBus.getDefault().post(new CommonEvent(mWalletAlipayAccount,"selectedWechat"));
                getActivity().finish();
            }else {
                mStvUpdate.setRightIcon(null);
            }
        });
        String userName = mHuawuUserModle.getUserName();
        mTvName.setText(userName);
    }

    @Override
    public void loadData() {
        getHasBindAccount();
    }

    /**
     * Arguments are read before the layout is set. Without arguments both selection fields stay
     * null, and setupView then treats the Alipay account as selected.
     */
    @Override
    public void beforeSetContentView() {
        if (getArguments() != null){
            selectedAccount = getArguments().getString("selectedAccount");
            selectedAccountType = getArguments().getString("selectedAccountType");
        }
    }

    /**
     * The two strings passed here drive the tick logic in setupView; the keys must match the ones
     * read in beforeSetContentView.
     */
    public static BindAlipayExtractAccountFragment newInstantiate(String selectedAccount,String selectedAccountType) {
        BindAlipayExtractAccountFragment fragment = new BindAlipayExtractAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectedAccount", selectedAccount);
        bundle.putString("selectedAccountType", selectedAccountType);
      fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on the main thread because it changes a view; EventBus delivers it only while
     * isEventBusEnable returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CommonEvent commonEvent) {
        if ("selectedAlipay".equals(commonEvent.getMessag())){
            mStvUpdate.setRightIcon(null);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_bindextractaccount;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }


    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> response) {
            // Responses that arrive after the fragment is detached or its activity is finishing
            // are dropped, so no view is touched once the screen is gone.
            if (isAdded() && !ObjectUtils.isEmpty(getActivity()) && !getActivity().isFinishing()) {
                boolean succeed = response.isSucceed();
                switch (what) {
                    case 0:
                        if (succeed) {
                            showPuddingSuccessView(getString(R.string.register_code_string));
                        } else {
                            String errorMsg = response.error();
                            showPuddingErrorView(errorMsg);
                            // On a failed code request the countdown is reset, so the user can ask
                            // for a code again at once instead of waiting for the timer.
                            mCvCountdown.resetState();
                        }
                        break;
                    case 1:
                        if (succeed) {
                            showPuddingSuccessView("提现账号保存成功!");
                            // updateView shows mAccount, the account typed when submit was pressed,
                            // and makes it the current Alipay account.
                            updateView();
                            mTitleBar.setRightTitle("修改账号");

                        } else {
                            String errorMsg = response.error();
                            showPuddingErrorView(errorMsg);
                        }
                        break;
                    case 2:
                        if (succeed) {
                            // The payload is JSON text inside HttpEntity, parsed into WalletBean
                            // and cached in mWalletBean for showModiView.
                            String data = response.get().getData();
                            mWalletBean = new Gson().fromJson(data, WalletBean.class);
                            setupView(mWalletBean);
                        } else {
                            String errorMsg = response.error();
                            showPuddingErrorView(errorMsg);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    };

    private void getHasBindAccount() {
        LauEntityRequest hasBindAccountRequest = ApiClient.getHasBindAccountRequest();
        // Uses request code 2, which httpCallback routes to setupView on success.
        CallServer.getInstance().request(2, mContext, hasBindAccountRequest, httpCallback, false, false);
    }

    /**
     * Hides the edit form and shows the saved account in the summary row. It does not change the
     * tick icon.
     */
    private void updateView() {
        mLyWechatContent.setVisibility(View.GONE);
        mStvUpdate.setLeftString("账号: " + mAccount);
        mStvUpdate.setVisibility(View.VISIBLE);
        mWalletAlipayAccount = mAccount;
    }

    private void setupView(WalletBean walletBean) {
        // An empty or missing wallet leaves the screen as laid out and mWorkerPhone unset.
        if (EmptyUtils.isNotEmpty(walletBean)) {
            mWorkerPhone = SPUtils.getInstance().getString("loginPhone", "");
            mTvPhoneNumber.setText(getString(R.string.account_phone_hint, SPUtils.getInstance().getString("loginPhone", "")));
            // Reads from the field rather than the parameter; they are the same object because the
            // only caller passes mWalletBean.
            mWalletAlipayAccount = mWalletBean.getWalletAlipayAccount();
            String walletWechatAccount = mWalletBean.getWalletWechatAccount();
            if (EmptyUtils.isNotEmpty(mWalletAlipayAccount)) {
                mLyWechatContent.setVisibility(View.GONE);
                mStvUpdate.setLeftString("账号: " + mWalletAlipayAccount);
                mStvUpdate.setVisibility(View.VISIBLE);
                // Mark the Alipay account as selected when nothing else is chosen or it was the chosen type
                if (EmptyUtils.isEmpty(selectedAccount) || ("未绑定提现账户".equals(selectedAccount) && EmptyUtils.isEmpty(walletWechatAccount))){
                    mStvUpdate.setRightIcon(R.mipmap.ic_select);
                }else if (EmptyUtils.isNotEmpty(selectedAccount) && selectedAccountType.equals("alipayAccount")){
                    mStvUpdate.setRightIcon(R.mipmap.ic_select);
                }else {
                    mStvUpdate.setRightIcon(null);
                }

            }

        }
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BindExtractAccountNeActivity) {
            mTitleBar = ((BindExtractAccountNeActivity) activity).findViewById(R.id.titlebar);
        }

    }

    /**
     * stv_update is bound here but has no case in the switch, so its ticking is handled by the
     * listener set in initView.
     */
    @OnClick({R.id.cv_countdown, R.id.stv_update, R.id.sbt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_countdown:
                // The code is sent to the stored login phone, not to the number typed in the form.
                if (EmptyUtils.isNotEmpty(mWorkerPhone)) {
                    getVerifyCode();
                } else {
                    mCvCountdown.resetState();
                    showPuddingWarnView("请输入手机号码");
                }
                break;
            case R.id.sbt_submit:
                String name = mTvName.getText().toString().trim();
                mAccount = mEtBindPhone.getText().toString().trim();
                String verificationCode = mEtVerificationCode.getText().toString().trim();
                // The && short-circuits, so when both fields are empty only the phone warning is
                // shown.
                if (judgeEditTextIsNotEmpty(mEtBindPhone) && judgeEditTextIsNotEmpty(mEtVerificationCode)) {
                    bindExtractAccount(mAccount, name, verificationCode);
                }
                break;
        }
    }

    private void bindExtractAccount(String alipayAccount, String name, String verificationCode) {
        LauEntityRequest request = ApiClient.bindExtractAccount(alipayAccount, name, verificationCode, "2", mWorkerPhone);
        // Request code 1 shows a blocking progress message and is routed to the save branch of
        // httpCallback.
        CallServer.getInstance().request(1, mContext, request, httpCallback, false, true, "正在保存提现账号,请稍等...");
    }

    private void getVerifyCode() {
        LauEntityRequest saveExtracAccountVerificationCode = ApiClient.getSaveExtracAccountVerificationCode(mWorkerPhone);
        // Uses request code 0, whose failure branch resets the countdown.
        CallServer.getInstance().request(0, mContext, saveExtracAccountVerificationCode, httpCallback, false, false);
    }

    /**
     * Returns false for blank or whitespace-only input, showing a warning specific to the field's
     * id; other ids return false without a warning.
     */
    private boolean judgeEditTextIsNotEmpty(EditText editText) {
        if (EmptyUtils.isEmpty(editText.getText().toString().trim())) {
            switch (editText.getId()) {
                case R.id.et_bindPhone:
                    KLog.json("没有输入账号");
                    showPuddingWarnView("请输入绑定支付宝的手机号！");
                    break;
                case R.id.et_verificationCode:
                    KLog.json("没有输入验证码");
                    showPuddingWarnView("请输入验证码！");
                    break;
            }
            return false;
        }
        return true;
    }

    /**
     * Swaps the summary row for the edit form. If the wallet has loaded, it refills the phone,
     * name and current Alipay account. Otherwise the form opens with whatever the fields already
     * hold.
     */
    public void showModiView() {
        mStvUpdate.setVisibility(View.GONE);
        mLyWechatContent.setVisibility(View.VISIBLE);

        if (EmptyUtils.isNotEmpty(mWalletBean)) {
            mWorkerPhone = SPUtils.getInstance().getString("loginPhone", "");
            mTvPhoneNumber.setText(getString(R.string.account_phone_hint, SPUtils.getInstance().getString("loginPhone", "")));
            String walletAlipayAccount = mWalletBean.getWalletAlipayAccount();
            mEtBindPhone.setText(walletAlipayAccount);
            String userName = mHuawuUserModle.getUserName();
            mTvName.setText(userName);
            NavUtils.setEtSelection(mEtBindPhone);
        }
    }
}
