/*
 * Shows the WeChat account used for withdrawals and lets the user bind or change it. On start it
 * reads the user model and the fragment arguments, then asks the server for the already bound
 * accounts. Request codes 0, 1 and 2 (verification code, save, bound-account lookup) all return to
 * the one shared httpCallback, which switches on that code. When a WeChat account is bound, the
 * input block is hidden and a read-only account row is shown, ticked when the chosen type is
 * "wechatAccount"; showModiView reopens the input block for editing. The code and save requests
 * both send mWorkerPhone, which setupView and showModiView fill from the stored login phone.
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

public class BindWechatExtractAccountFragment extends FastTitleFragment {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_bindPhone)
    EditText mEtBindPhone; // 绑定的微信
    @BindView(R.id.tv_phoneNumber)
    TextView mTvPhoneNumber; // 手机号
    @BindView(R.id.et_verificationCode)
    EditText mEtVerificationCode; // 验证码
    @BindView(R.id.cv_countdown)
    CountdownView mCvCountdown;         // 获取验证码
    @BindView(R.id.stv_update)
    SuperTextView mStvUpdate;           // 绑定的提现微信
    @BindView(R.id.ly_wechatContent)
    LinearLayout mLyWechatContent; // 绑定微信输入框和验证码
    @BindView(R.id.sbt_submit)
    SuperButton mSbtSubmit;
    /**
     * Read from the fragment arguments in beforeSetContentView; setupView ticks the account row
     * only when this equals "wechatAccount".
     */
    private String selectedAccountType;
    private String selectedAccount = "";

    /**
     * Stores both values in the argument bundle under these exact keys, so beforeSetContentView
     * can read them back, also when the system recreates the fragment from its arguments.
     */
    public static BindWechatExtractAccountFragment newInstantiate(String selectedAccount, String selectedAccountType) {
        BindWechatExtractAccountFragment selectedAccountFragment = new BindWechatExtractAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectedAccount", selectedAccount);
        bundle.putString("selectedAccountType", selectedAccountType);
        selectedAccountFragment.setArguments(bundle);
        return selectedAccountFragment;
    }

    /**
     * Title bar of the hosting activity, found in onAttach; it stays null when the host is not a
     * BindExtractAccountNeActivity, and the save branch of httpCallback sets its right title.
     */
    private com.alvolix.distributor.widget.lautitle.TitleBar mTitleBar;
    private HuawuUserModle mHuawuUserModle;
    private String mWorkerPhone;
    private String mName;
    private String mAccount;
    private WalletBean mWalletBean;
    /**
     * WeChat account currently bound: set from the lookup reply in setupView, from showModiView,
     * or from mAccount after a successful save, and posted on the EventBus when the row is ticked.
     */
    private String mWalletWechatAccount;

    @Override
    public void beforeSetContentView() {
        mHuawuUserModle = NavUtils.getHuawuUserModleFromDb();
        if (getArguments() != null) {
            selectedAccount = getArguments().getString("selectedAccount");
            selectedAccountType = getArguments().getString("selectedAccountType");
        }
        mHuawuUserModle = NavUtils.getHuawuUserModleFromDb();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Tapping the row toggles its tick. An empty right icon means not ticked, so it sets the
        // tick, posts the bound account with the message "selectedAlipay" and closes the hosting
        // activity; otherwise it only removes the tick.
        mStvUpdate.setOnSuperTextViewClickListener(superTextView -> {
            if (superTextView.getRightIconIV().getDrawable() == null) {
                mStvUpdate.setRightIcon(R.mipmap.ic_select);
                EventBus.getDefault().post(new CommonEvent(mWalletWechatAccount, "selectedAlipay"));
                getActivity().finish();
            } else {
                mStvUpdate.setRightIcon(null);
            }
        });

        String userName = mHuawuUserModle.getUserName();
        mTvName.setText(userName);
        // The rows that depend on the bound account are filled later, in httpCallback, when
        // request code 2 returns.
        getHasBindAccount();
    }

    /**
     * Receives CommonEvent on the main thread; only the message "selectedWechat" clears this row's
     * tick, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CommonEvent commonEvent) {
        if ("selectedWechat".equals(commonEvent.getMessag())) {
            mStvUpdate.setRightIcon(null);
        }
    }

    /**
     * Left empty; the title text used here is the host activity's bar found in onAttach.
     */
    @Override
    public void setTitleBar(TitleBarView titleBar) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_bindextractaccount;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    // 是否是当前用户已经绑定过账号了“修改”
    private void getHasBindAccount() {
        // Request code 2 makes httpCallback parse the reply into mWalletBean and pass it to
        // setupView.
        LauEntityRequest hasBindAccountRequest = ApiClient.getHasBindAccountRequest();
        CallServer.getInstance().request(2, mContext, hasBindAccountRequest, httpCallback, false, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is guarded by the type check, so mTitleBar is set only inside that activity.
        if (activity instanceof BindExtractAccountNeActivity) {
            BindExtractAccountNeActivity bindExtractAccountNeActivity = (BindExtractAccountNeActivity) activity;
            mTitleBar = (TitleBar) bindExtractAccountNeActivity.findViewById(R.id.titlebar);
        }
    }

    /**
     * Runs after a successful save: hides the inputs and shows the just saved mAccount in the row,
     * the same layout setupView uses for an account from the server.
     */
    private void updateView() {
        mLyWechatContent.setVisibility(View.GONE);
        mStvUpdate.setLeftString("账号: " + mAccount);
        mStvUpdate.setVisibility(View.VISIBLE);
    }

    private void setupView(WalletBean walletBean) {
        // The phone used for codes and saving is the stored login phone, not a typed one; with
        // none stored it is empty, and the countdown click then warns instead of requesting a
        // code.
        mWorkerPhone = SPUtils.getInstance().getString("loginPhone", "");
        String loginPhone = SPUtils.getInstance().getString("loginPhone", "");
        mTvPhoneNumber.setText(getString(R.string.account_phone_hint, mWorkerPhone));
        if (EmptyUtils.isNotEmpty(walletBean)) {
            mWalletWechatAccount = mWalletBean.getWalletWechatAccount();
            String walletAliPayAccount = mWalletBean.getWalletAlipayAccount();

            // Only a non-empty bound WeChat account switches to the read-only row; otherwise the
            // input block keeps the visibility set by the layout.
            if (EmptyUtils.isNotEmpty(mWalletWechatAccount)) {
                mLyWechatContent.setVisibility(View.GONE);
                mStvUpdate.setLeftString("账号: " + mWalletWechatAccount);
                mStvUpdate.setVisibility(View.VISIBLE);

                if (selectedAccountType.equals("wechatAccount")) {
                    mStvUpdate.setRightIcon(R.mipmap.ic_select);
                } else {
                    mStvUpdate.setRightIcon(null);
                }
            }
        }
    }

    @OnClick({R.id.cv_countdown, R.id.stv_update, R.id.sbt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_countdown:
                // Without a phone the countdown is reset and a warning shown; otherwise the code
                // is requested with code 0, whose failure branch also resets the countdown.
                if (EmptyUtils.isNotEmpty(mWorkerPhone)) {
                    getVerifyCode();
                } else {
                    mCvCountdown.resetState();
                    showPuddingWarnView("请输入手机号码");
                }
                break;
            case R.id.sbt_submit:
                // mName takes the text shown in mTvPhoneNumber, and mAccount takes the entered
                // WeChat account. The save branch and updateView read mAccount later.
                mName = mTvPhoneNumber.getText().toString().trim();
                mAccount = mEtBindPhone.getText().toString().trim();
                String verification = mEtVerificationCode.getText().toString().trim();
                // Both fields must be non-empty; because of the short-circuit &&, an empty account
                // field stops before the code field is checked, so only one warning shows.
                if (judgeEditTextIsNotEmpty(mEtBindPhone) && judgeEditTextIsNotEmpty(mEtVerificationCode))
                    bindExtractAccount(mAccount, mName, verification);
                break;
            // Nothing happens here; taps on the row are handled by the listener set in initView.
            case R.id.stv_update:
                break;
        }
    }

    /**
     * One callback serves all three requests; what is the request code passed to CallServer: 0
     * verification code, 1 save, 2 lookup of bound accounts.
     */
    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> response) {
            // Replies that arrive after the fragment is detached or while its activity is
            // finishing are dropped, so no view update or getString runs without an attached
            // activity.
            if (isAdded() && !ObjectUtils.isEmpty(getActivity()) && !getActivity().isFinishing()) {
                boolean succeed = response.isSucceed();
                switch (what) {
                    case 0:
                        if (succeed) {
                            showPuddingSuccessView(getString(R.string.register_code_string));
                        } else {
                            String errorCodeMsg = response.error();
                            showPuddingErrorView(errorCodeMsg);
                            // A failed send resets the countdown so the user can ask for a code
                            // again at once.
                            mCvCountdown.resetState();
                        }
                        break;
                    case 1:
                        if (succeed) {
                            showPuddingSuccessView("提现账号保存成功!");
                            // The saved account becomes the bound one, so a later tick on the row
                            // posts the new value.
                            mWalletWechatAccount = mAccount;
                            updateView();
                            mTitleBar.setRightTitle("修改账号");
                        } else {
                            String errorMsg = response.error();
                            showPuddingErrorView(errorMsg);
                        }
                        break;
                    case 2:
                        if (succeed) {
                            // The data string is JSON, parsed with Gson into a WalletBean before
                            // setupView reads it.
                            String data = response.get().getData();
                            mWalletBean = new Gson().fromJson(data, WalletBean.class);
                            setupView(mWalletBean);
                        } else {
                            String errorMessage = response.error();
                            showPuddingErrorView(errorMessage);
                        }
                        break;
                }
            }
        }
    };

    // 绑定微信
    private void bindExtractAccount(String wechatAccount, String wechatName, String wechatCode) {
        // Sends the entered account, the phone text as the name, the code, the fixed value "1" and
        // the login phone; request code 1 routes the reply to the save branch, and this call also
        // passes a waiting message.
        LauEntityRequest request = ApiClient.bindExtractAccount(wechatAccount, wechatName, wechatCode, "1", mWorkerPhone);
        CallServer.getInstance().request(1, mContext, request, httpCallback, false, true, "正在保存提现账号,请稍等...");
    }

    // 获取验证码
    private void getVerifyCode() {
        // Asks for a code for the stored login phone, not a typed number; request code 0 routes
        // the reply.
        LauEntityRequest saveExtracAccountVerificationCode = ApiClient.getSaveExtracAccountVerificationCode(mWorkerPhone);
        CallServer.getInstance().request(0, mContext, saveExtracAccountVerificationCode, httpCallback, false, false);
    }

    // 输入框是否为空
    private boolean judgeEditTextIsNotEmpty(EditText editText) {
        // Text is trimmed first, so a field of only spaces counts as empty. Example: "  " gives
        // empty true, shows the warning for that field's id, and the method returns false.
        boolean empty = EmptyUtils.isEmpty(editText.getText().toString().trim());
        if (empty) {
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
        } else {
            return true;
        }
        return false;
    }

    /**
     * Switches to edit mode: hides the row and shows the inputs. Only when a lookup has already
     * filled mWalletBean does it prefill the phone text, the bound account and the name and place
     * the cursor through NavUtils.setEtSelection; before that it only swaps visibility.
     */
    public void showModiView() {
        mStvUpdate.setVisibility(View.GONE);
        mLyWechatContent.setVisibility(View.VISIBLE);
        if (EmptyUtils.isNotEmpty(mWalletBean)) {
            String loginPhone = mWorkerPhone = SPUtils.getInstance().getString("loginPhone", "");
            mTvPhoneNumber.setText(getString(R.string.account_phone_hint, loginPhone));
            mWalletWechatAccount = mWalletBean.getWalletWechatAccount();
            String walletAliPayAccount = mWalletBean.getWalletAlipayAccount();
            mEtBindPhone.setText(mWalletWechatAccount);
            String userName = mHuawuUserModle.getUserName();
            mTvName.setText(userName);
            NavUtils.setEtSelection(mEtBindPhone);
        }
    }
}
