/*
 * Lets a worker view or bind a WeChat or Alipay withdrawal account. On start it sends two
 * requests, bound accounts (code 2) and last withdrawal account (code 3), through CallServer. One
 * httpCallback handles every response by its request code. The bound-accounts response rebuilds
 * mWalletBean, fills the phone labels and installs the tab listeners. After that, tab taps and
 * successful binds go through judgeNeedShowView, which switches between the bound-account row and
 * the bind form. Sending a code (0) and binding (1) both use mWorkerPhone, which is filled only
 * once the bound-accounts response has arrived.
 */
package com.alvolix.distributor.activity;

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
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.WalletBean;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.widget.CountdownView;
import com.alvolix.distributor.widget.lautitle.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 *  * 描    述：绑定提现账号
 *
 */
public class BindExtractAccountActivity extends FastTitleActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.stv_wechat)
    SuperTextView mStvWechat;
    @BindView(R.id.tv_wechatPhoneNumber)
    TextView mTvWechatPhoneNumber;
    @BindView(R.id.et_wechatName)
    EditText mEtWechatName;
    @BindView(R.id.et_wechatAmount)
    EditText mEtWechatAmount;
    @BindView(R.id.et_wechatVerificationCode)
    EditText mEtWechatVerificationCode;
    @BindView(R.id.cv_wechatCountdown)
    CountdownView mCvWechatCountdown;
    @BindView(R.id.sbt_wechatSubmit)
    SuperButton mSbtWechatSubmit;
    @BindView(R.id.stv_alipay)
    SuperTextView mStvAlipay;
    @BindView(R.id.tv_aliPayPhoneNumber)
    TextView mTvAliPayPhoneNumber;
    @BindView(R.id.et_aliPayName)
    EditText mEtAliPayName;
    @BindView(R.id.et_aliPayAmount)
    EditText mEtAliPayAmount;
    @BindView(R.id.et_aliPayVerificationCode)
    EditText mEtAliPayVerificationCode;
    @BindView(R.id.cv_aliPayCountdown)
    CountdownView mCvAliPayCountdown;
    @BindView(R.id.sbt_aliPaySubmit)
    SuperButton mSbtAliPaySubmit;
    @BindView(R.id.stv_update)
    SuperTextView mStvUpdate;
    @BindView(R.id.ly_wechatContent)
    LinearLayout mLyWechatContent;
    @BindView(R.id.ly_aliPayContent)
    LinearLayout mLyAliPayContent;


    /**
     * Phone used for the code and bind requests. It stays null until setupView copies it from
     * mWorkerInfoModle, so before then a countdown tap only shows a warning.
     */
    private String mWorkerPhone;
    private WorkerInfoModle mWorkerInfoModle;
    private WalletBean mWalletBean;
    /**
     * Account text last submitted from the WeChat form; it is copied into mWalletWechatAccount
     * when the bind succeeds.
     */
    private String mWechatAccount;
    /**
     * Alipay counterpart of mWechatAccount, copied into mWalletAlipayAccount on a successful bind.
     */
    private String mAliPayAccount;


    /**
     * 上次提现的账户
     */
    private String mLastAccount = "";
    /**
     * Bound WeChat account as the screen shows it, where null or empty means none is bound. It is
     * set from the server in setupView and again after a successful bind.
     */
    private String mWalletWechatAccount;
    private String mWalletAlipayAccount;

    /**
     * Active tab; it decides which form judgeNeedShowView shows and which countdown is reset when
     * a code request fails.
     */
    boolean isSelectedWeChat = true;
    /**
     * Type of the pending bind: "1" for WeChat, "2" for Alipay. It is set just before
     * bindExtractAccount and read again in the code-1 response.
     */
    private String accountType = "";

    @Override
    public void beforeSetContentView() {
        // Loads the worker record from the local database before the layout is inflated; setupView
        // later reads the phone from it, so it must be non-null by then.
        mWorkerInfoModle = NavUtils.getWorkerInfoModleFromDb();
        // Wallet passed by the caller under the "data" extra. getExtras() is used without a check,
        // so the activity has to be started with extras. The value is replaced when the
        // bound-accounts response arrives.
        mWalletBean = getIntent().getExtras().getParcelable("data");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bindextractaccount;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The two requests are independent. The code-2 response drives the layout, while the
        // code-3 response only stores mLastAccount.
        getHasBindAccount();
        getLastWithdrawAccount();
    }


    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("绑定提现账号");
    }

    /**
     * 获取最近一次提现的账户
     */
    private void getLastWithdrawAccount() {
        LauEntityRequest lastWithdrawAccountRequest = ApiClient.getLastWithdrawAccountRequest();
        // Code 3 sends the response to the last-account branch of httpCallback.
        CallServer.getInstance().request(3, mContext, lastWithdrawAccountRequest, httpCallback, false, false);
    }

    /**
     * 获取已经绑定的账户
     */
    private void getHasBindAccount() {
        LauEntityRequest hasBindAccountRequest = ApiClient.getHasBindAccountRequest();
        // Code 2 sends the response to the branch that parses WalletBean and calls setupView.
        CallServer.getInstance().request(2, mContext, hasBindAccountRequest, httpCallback, false, false);
    }


    /**
     * 按当前选中的微信或支付宝显示已绑定账户或绑定表单
     */
    private void judgeNeedShowView() {
        // Covers four cases of which accounts are bound, each split by the selected tab. If the
        // selected tab has a bound account, its text shows in mStvUpdate and both forms are
        // hidden; if not, mStvUpdate is hidden and that tab's form is shown. For example, with
        // WeChat bound, Alipay not bound and the Alipay tab selected, the Alipay form shows and
        // mStvUpdate is hidden.
        if (EmptyUtils.isNotEmpty(mWalletBean)) {
            // When nothing is bound, only the selected form is made visible; the other form keeps
            // the visibility changeChoicedView gave it.
            if (EmptyUtils.isEmpty(mWalletWechatAccount) && EmptyUtils.isEmpty(mWalletAlipayAccount)) {//都没有
                mStvUpdate.setVisibility(View.GONE);
                if (isSelectedWeChat) {//微信没有设置
                    mLyWechatContent.setVisibility(View.VISIBLE);
                } else {//支付宝没有设置
                    mLyAliPayContent.setVisibility(View.VISIBLE);
                }
            } else if (EmptyUtils.isNotEmpty(mWalletWechatAccount) && EmptyUtils.isEmpty(mWalletAlipayAccount)) {//微信设置，支付宝没设置
                if (isSelectedWeChat) {//微信有设置
                    mStvUpdate.setLeftString(mWalletWechatAccount);
                    mStvUpdate.setVisibility(View.VISIBLE);
                    mLyWechatContent.setVisibility(View.GONE);
                    mLyAliPayContent.setVisibility(View.GONE);
                } else {//支付宝没设置
                    mStvAlipay.setCenterTvDrawableLeft(null);
                    mStvWechat.setCenterTvDrawableLeft(null);

                    mStvUpdate.setVisibility(View.GONE);
                    mLyWechatContent.setVisibility(View.GONE);
                    mLyAliPayContent.setVisibility(View.VISIBLE);
                }
            } else if (EmptyUtils.isNotEmpty(mWalletAlipayAccount) && EmptyUtils.isEmpty(mWalletWechatAccount)) {//支付宝有设置，微信没设置
                if (isSelectedWeChat) {//微信没设置
                    mStvWechat.setCenterTvDrawableLeft(null);
                    mStvAlipay.setCenterTvDrawableLeft(null);
                    mLyWechatContent.setVisibility(View.VISIBLE);
                    mLyAliPayContent.setVisibility(View.GONE);
                    mStvUpdate.setVisibility(View.GONE);
                } else {//支付宝设置
                    mStvUpdate.setLeftString(mWalletAlipayAccount);
                    mStvUpdate.setVisibility(View.VISIBLE);
                    mLyWechatContent.setVisibility(View.GONE);
                    mLyAliPayContent.setVisibility(View.GONE);
                }
            } else {//都设置了
                if (isSelectedWeChat) {//都有设置
                    mStvUpdate.setLeftString(mWalletWechatAccount);
                    mStvUpdate.setVisibility(View.VISIBLE);
                    mLyWechatContent.setVisibility(View.GONE);
                    mLyAliPayContent.setVisibility(View.GONE);
                } else {//都有设置
                    mStvUpdate.setLeftString(mWalletAlipayAccount);
                    mStvUpdate.setVisibility(View.VISIBLE);
                    mLyWechatContent.setVisibility(View.GONE);
                    mLyAliPayContent.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Highlights the tapped tab and resets the other by comparing view ids. The match gets bold
     * text, the title colour and its ladder background, while the other gets normal weight, the
     * content colour and the theme background. It also shows the tapped tab's form, which
     * judgeNeedShowView, run right after it, hides again if that tab already has a bound account.
     */
    private void changeChoicedView(SuperTextView choicedTextView) {
        List choiceList = new ArrayList();
        choiceList.add(mStvWechat);
        choiceList.add(mStvAlipay);
        for (int i = 0; i < choiceList.size(); i++) {
            SuperTextView superTextViewTemp = (SuperTextView) choiceList.get(i);
            if (superTextViewTemp.getId() == choicedTextView.getId()) {
                superTextViewTemp.setCenterTextIsBold(true);
                superTextViewTemp.setCenterTextColor(ColorUtils.getColor(R.color.text_title));
                // The WeChat tab takes the right-ladder image and the Alipay tab the left one.
                if (superTextViewTemp.getId() == R.id.stv_wechat) {
                    superTextViewTemp.setSBackground(ResourceUtils.getDrawable(R.mipmap.ic_laddertextview_right));
                    mLyWechatContent.setVisibility(View.VISIBLE);
                    mLyAliPayContent.setVisibility(View.GONE);
                } else {
                    superTextViewTemp.setSBackground(ResourceUtils.getDrawable(R.mipmap.ic_laddertextview_left));
                    mLyAliPayContent.setVisibility(View.VISIBLE);
                    mLyWechatContent.setVisibility(View.GONE);
                }
            } else {
                superTextViewTemp.setCenterTextIsBold(false);
                superTextViewTemp.setCenterTextColor(ColorUtils.getColor(R.color.text_content));
                superTextViewTemp.setSBackground(ResourceUtils.getDrawable(R.color.theme_background));
            }

        }
    }


    /**
     * One callback for all four requests, keyed by the code passed to CallServer: 0 is the
     * verification code, 1 the bind, 2 the bound accounts and 3 the last withdrawal account. Any
     * failure shows the server's error text.
     */
    private HttpCallback<HttpEntity> httpCallback = new HttpCallback<HttpEntity>() {
        @Override
        public void onResponse(int what, Result<HttpEntity> response) {
            // Ignores responses that arrive while the activity is finishing, so no view is touched
            // during teardown.
            if (isFinishing()) {
                return;
            }

            boolean succeed = response.isSucceed();
            switch (what) {
                case 3://获取最近一次提现的账户
                    if (succeed) {
                        HttpEntity entity = response.get();
                        String data = entity.getData();
                        // Turns a null or empty payload into an empty string, so later emptiness
                        // checks see a single value.
                        if (EmptyUtils.isEmpty(data)) {
                            mLastAccount = "";
                        } else {
                            mLastAccount = data;
                        }
                    } else {
                        String error = response.error();
                        showPuddingErrorView(error);
                    }
                    break;
                case 2://获取已经绑定的账户信息
                    if (succeed) {
                        HttpEntity entity = response.get();
                        String data = entity.getData();
                        // Parses the JSON payload into a new WalletBean that replaces the intent's
                        // copy. If Gson yields null, setupView shows the error text on both phone
                        // labels.
                        mWalletBean = new Gson().fromJson(data, WalletBean.class);
                        setupView(mWalletBean);
                    } else {
                        String error = response.error();
                        showPuddingErrorView(error);
                    }
                    break;
                case 1://绑定提现账户
                    if (succeed) {
                        // accountType, set when the form was submitted, tells which wallet field
                        // to fill. The tab is also switched to that type so judgeNeedShowView
                        // shows the new account row.
                        if ("1".equals(accountType)) {//微信账户
                            mWalletWechatAccount = mWechatAccount;
                            isSelectedWeChat = true;
                        } else {//支付宝账户
                            isSelectedWeChat = false;
                            mWalletAlipayAccount = mAliPayAccount;
                        }
                        judgeNeedShowView();
                        showPuddingSuccessView("绑定成功!");
                    } else {
                        String error = response.error();
                        showPuddingErrorView(error);
                    }


                    break;
                case 0://获取验证码
                    if (succeed) {
                        showPuddingSuccessView(getString(R.string.register_code_string));
                    } else {
                        String error = response.error();
                        showPuddingErrorView(error);
                        // After a failed send, the selected tab's countdown is reset so the user
                        // can ask for a code again at once.
                        if (isSelectedWeChat) {
                            mCvWechatCountdown.resetState();
                        } else {
                            mCvAliPayCountdown.resetState();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Handles the two countdown views and the two submit buttons. Each submit trims its three
     * fields and checks them in the order name, account, code, binding only when all are filled.
     */
    @OnClick({R.id.cv_wechatCountdown, R.id.sbt_wechatSubmit, R.id.cv_aliPayCountdown, R.id.sbt_aliPaySubmit})
    public void onViewClicked(View view) {
        String trueName;
        String verificationCode;
        switch (view.getId()) {
            case R.id.cv_wechatCountdown:
            case R.id.cv_aliPayCountdown:
                // Sending a code needs the worker phone loaded by setupView. Without it, the
                // selected tab's countdown is reset and a warning shows.
                if (EmptyUtils.isNotEmpty(mWorkerPhone)) {
                    getVerifyCode();
                } else {
                    if (isSelectedWeChat) {
                        mCvWechatCountdown.resetState();
                    } else {
                        mCvAliPayCountdown.resetState();
                    }
                    showPuddingWarnView("请输入手机号码");
                }
                break;


            case R.id.sbt_aliPaySubmit:
                trueName = mEtAliPayName.getText().toString().trim();
                mAliPayAccount = mEtAliPayAmount.getText().toString().trim();
                verificationCode = mEtAliPayVerificationCode.getText().toString().trim();


                // The && chain stops at the first empty field, so only one warning shows, for the
                // earliest empty field.
                boolean aliPayIsNotEmpty = judgeEditTextIsNotEmpty(mEtAliPayName) && judgeEditTextIsNotEmpty(mEtAliPayAmount) &&
                        judgeEditTextIsNotEmpty(mEtAliPayVerificationCode);
                if (aliPayIsNotEmpty) {
                    // accountType has to be set before bindExtractAccount, because that method
                    // puts it in the request and the bind response reads it again.
                    accountType = "2";
                    bindExtractAccount(mAliPayAccount, trueName, verificationCode);
                }
                break;
            case R.id.sbt_wechatSubmit:
                trueName = mEtWechatName.getText().toString().trim();
                mWechatAccount = mEtWechatAmount.getText().toString().trim();
                verificationCode = mEtWechatVerificationCode.getText().toString().trim();


                boolean wechatIsNotEmpty = judgeEditTextIsNotEmpty(mEtWechatName) && judgeEditTextIsNotEmpty(mEtWechatAmount) &&
                        judgeEditTextIsNotEmpty(mEtWechatVerificationCode);
                if (wechatIsNotEmpty) {
                    accountType = "1";
                    bindExtractAccount(mWechatAccount, trueName, verificationCode);
                }

                break;

        }
    }

    private void bindExtractAccount(String account, String trueName, String verificationCode) {
        // Sends the account, name, code, current accountType and mWorkerPhone under code 1, so the
        // reply reaches the bind branch of httpCallback.
        LauEntityRequest request = ApiClient.bindExtractAccount(account, trueName, verificationCode, accountType, mWorkerPhone);
        CallServer.getInstance().request(1, mContext, request, httpCallback, false, false);

    }

    private void getVerifyCode() {
        // Asks the server to send a verification code to mWorkerPhone, tagged with code 0.
        LauEntityRequest saveExtracAccountVerificationCode = ApiClient.getSaveExtracAccountVerificationCode(mWorkerPhone);
        CallServer.getInstance().request(0, mContext, saveExtracAccountVerificationCode, httpCallback, false, false);
    }

    /**
     * Fills the screen from the bound-accounts response using the mWalletBean field, which the
     * caller has just set to the object passed in. It copies the worker phone into both hint
     * labels and mWorkerPhone, reads both bound accounts, picks the first layout and installs the
     * tab listeners. When mWalletBean is null, only the error text is shown and no tab listener is
     * set.
     */
    private void setupView(WalletBean walletBean) {
        if (EmptyUtils.isNotEmpty(mWalletBean)) {

            mWorkerPhone = mWorkerInfoModle.getWorkerPhone();
            mTvWechatPhoneNumber.setText(getString(R.string.account_phone_hint, mWorkerInfoModle.getWorkerPhone()));
            mTvAliPayPhoneNumber.setText(getString(R.string.account_phone_hint, mWorkerInfoModle.getWorkerPhone()));


            mWalletAlipayAccount = mWalletBean.getWalletAlipayAccount();
            mWalletWechatAccount = mWalletBean.getWalletWechatAccount();


            // First layout: with nothing bound, the WeChat form opens. With one account bound, its
            // text shows in mStvUpdate with the check box ticked and both forms hidden.
            if (EmptyUtils.isEmpty(mWalletWechatAccount) && EmptyUtils.isEmpty(mWalletAlipayAccount)) {//都没有
                mStvUpdate.setVisibility(View.GONE);
                mLyWechatContent.setVisibility(View.VISIBLE);
            } else if (EmptyUtils.isNotEmpty(mWalletWechatAccount) && EmptyUtils.isEmpty(mWalletAlipayAccount)) {//微信设置，支付宝没设置
                mStvUpdate.setVisibility(View.VISIBLE);
                mStvUpdate.setLeftString(mWalletWechatAccount);
                mStvUpdate.setCbChecked(true);
                mLyWechatContent.setVisibility(View.GONE);
                mLyAliPayContent.setVisibility(View.GONE);
            } else if (EmptyUtils.isNotEmpty(mWalletAlipayAccount) && EmptyUtils.isEmpty(mWalletWechatAccount)) {//支付宝有设置，微信没设置
                mStvUpdate.setLeftString(mWalletAlipayAccount);
                mStvUpdate.setCbChecked(true);
                mStvUpdate.setVisibility(View.VISIBLE);
                mLyWechatContent.setVisibility(View.GONE);
                mLyAliPayContent.setVisibility(View.GONE);
            } else {//都设置了
                // With both accounts bound, the WeChat account is shown only when no last
                // withdrawal account is known. If mLastAccount is non-empty, this branch leaves
                // the views unchanged.
                if (EmptyUtils.isEmpty(mLastAccount)) {
                    mStvUpdate.setLeftString(mWalletWechatAccount);
                    mStvUpdate.setCbChecked(true);
                    mLyWechatContent.setVisibility(View.GONE);
                    mLyAliPayContent.setVisibility(View.GONE);
                }
            }

            // Each tap sets isSelectedWeChat before judgeNeedShowView reads it. changeChoicedView
            // runs first, so judgeNeedShowView then corrects the form visibility it set.
            mStvWechat.setOnSuperTextViewClickListener(view -> {
                isSelectedWeChat = true;
                changeChoicedView(mStvWechat);
                judgeNeedShowView();

            });
            mStvAlipay.setOnSuperTextViewClickListener(view -> {
                isSelectedWeChat = false;
                changeChoicedView(mStvAlipay);
                judgeNeedShowView();
            });

        } else {
            mTvWechatPhoneNumber.setText(getString(R.string.base_error));
            mTvAliPayPhoneNumber.setText(getString(R.string.base_error));
        }
    }


    /**
     * Returns true when the trimmed field has text. Warnings exist for the WeChat and Alipay field
     * ids.
     */
    private boolean judgeEditTextIsNotEmpty(EditText et) {
        // A field holding only spaces counts as empty. The warning is chosen by field id; an
        // unlisted id returns false with no message.
        if (EmptyUtils.isEmpty(et.getText().toString().trim())) {
            switch (et.getId()) {
                case R.id.et_wechatName:
                case R.id.et_aliPayName:
                    showPuddingWarnView("请输入真实姓名！");
                    break;
                case R.id.et_aliPayAmount:
                    showPuddingWarnView("请输入支付宝账号！");
                    break;
                case R.id.et_wechatAmount:
                    showPuddingWarnView("请输入微信号！");
                    break;
                case R.id.et_wechatVerificationCode:
                case R.id.et_aliPayVerificationCode:
                    showPuddingWarnView("请输入验证码！");
                    break;
                default:
                    break;
            }
            return false;
        }
        return true;
    }
}
