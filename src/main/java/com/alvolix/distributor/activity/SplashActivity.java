/*
 * Launch screen that fades in a background and scales in an icon. When the two-second fade ends,
 * it either routes on at once or, if the privacy-statement flag in preferences is false, shows a
 * non-cancelable dialog whose web view loads the statement. Agreeing, or choosing to read later,
 * stores the flag and routes on, while cancel finishes the activity. Routing opens the home screen
 * when both a login key and a stored login record exist, and the login screen otherwise. The web
 * view fields stay null unless the dialog is shown, so the lifecycle and key handlers check for
 * that.
 */
package com.alvolix.distributor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.alvolix.distributor.R;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.widget.BrowserView;
import com.alvolix.distributor.widget.statelayout.StateLayout;

public class SplashActivity extends Activity implements Animation.AnimationListener {
    @BindView(R.id.iv_splashBg)
    AppCompatImageView mIvSplashBg;
    @BindView(R.id.iv_splashIcon)
    AppCompatImageView mIvSplashIcon;
    @BindView(R.id.tv_versionCode)
    TextView mTvVersionCode;

    /**
     * Duration of the icon's scale animation in milliseconds; the fade runs twice as long.
     */
    private static final int ANIM_TIME = 1 * 1000;
    private BrowserView mWebView;
    private ProgressBar mPbBrowserProgress;
    private StateLayout mStatelayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch into an existing task, such as tapping the launcher icon while the app is
        // already running, closes this extra splash at once instead of restarting the flow.
        if(!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .transparentBar()
                .init();
        initView();
    }

    private void initView() {
        mTvVersionCode.setText("V" + AppUtils.getAppVersionName());
        //创建透明度改变动画
        AlphaAnimation alphaAnim = new AlphaAnimation(0.4f, 1.0f);
        //设置动画执行时间
        alphaAnim.setDuration(2 * 1000);
        //注册动画执行的事件
        alphaAnim.setAnimationListener(this);

        // Only the fade has the listener, so the next step starts after its 2000 ms rather than
        // after the 1000 ms scale.
        mIvSplashBg.startAnimation(alphaAnim);

        //创建缩放动画
        ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//这里用相对自己的方式 比较好
        scaleAnim.setDuration(ANIM_TIME);

        mIvSplashIcon.startAnimation(scaleAnim);

    }

    @Override public void onAnimationRepeat(Animation animation) {
    }

    @Override public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //这里判断是否显示隐私协议
        judgeWhetherShowSecrecyAgreementDialog();
    }

    /**
     * 判断是否显示隐私协议
     */
    private void judgeWhetherShowSecrecyAgreementDialog() {
        // Routes straight on only when this flag is true; "read later" stores false, so the dialog
        // returns on the next launch.
        boolean isReadSecrecyStatement = SPUtils.getInstance().getBoolean("isReadSecrecyStatement");
        if(!isReadSecrecyStatement) {
            //弹出对话框
            MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                    .title(StringUtils.getString(R.string.app_name) + "隐私协议")
                    .customView(R.layout.dialog_webview, false)
                    .theme(Theme.LIGHT)
                    .positiveText("同意")
                    .positiveColor(ColorUtils.getColor(R.color.font_theme_color))
                    .onPositive((dialog, which) -> {
                        //同意隐私协议
                        SPUtils.getInstance().put("isReadSecrecyStatement", true);
                        // Agreement stores true, so later launches skip the dialog.
                        judgeTheJumpPage();
                    })
                    .negativeText("取消")
                    .neutralText("稍后阅读")
                    .onNeutral((dialog, which) -> {
                        SPUtils.getInstance().put("isReadSecrecyStatement", false);
                        judgeTheJumpPage();
                    })
                    .cancelable(false)
                    .negativeColor(ColorUtils.getColor(R.color.font_gray_color))
                    .onNegative((dialog, which) -> SplashActivity.this.finish())
                    .show();

            // These views exist only in the dialog's custom layout, so they are looked up after
            // show() and the fields stay null when no dialog is shown.
            mWebView = (BrowserView) materialDialog.findViewById(R.id.wv_browser_view);
            mPbBrowserProgress = (ProgressBar) materialDialog.findViewById(R.id.pb_browser_progress);
            mStatelayout = (StateLayout) materialDialog.findViewById(R.id.statelayout);

            mWebView.loadUrl(ConstantValues.secrecyStatementUrl);
            // The loading view stays until the page finishes without error; an error swaps it for
            // the error view, whose refresh calls reload.
            mStatelayout.showLoadingView();
            mStatelayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
                @Override public void refreshClick() {
                    reload();
                }

                @Override public void loginClick() {

                }
            });

            mWebView.setBrowserViewClient(new MyBrowserViewClient());
            mWebView.setBrowserChromeClient(new MyBrowserChromeClient(mWebView));
        }else {
            judgeTheJumpPage();
        }
    }

    /**
     * The empty override swallows the system back action, so the splash cannot be left while it
     * decides where to go.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 判断该跳转到哪个页面
     */
    private void judgeTheJumpPage() {
        // Checks only that the key exists, not its value; for example, a present key with no login
        // record in the database still leads to LoginActivity.
        if(SPUtils.getInstance().contains("is_login")) {
            //查询数据库是否存在登录数据
            if(ObjectUtils.isNotEmpty(NavUtils.getLoginInfoModleFromDb())) {
                //直接进主界面
                startActivity(new Intent(this, HomeMainActivity.class));
            }else {
                //跳转到重新登录界面
                startActivity(new Intent(this, LoginActivity.class));
            }
        }else {
            // 第一次使用   进入登录页面
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing after starting the next screen keeps the splash out of the back stack.
        finish();
    }

    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {

        /**
         * Set by onReceivedError and reset at each page start, so onPageFinished can tell whether
         * the load that just ended failed.
         */
        private boolean mReceivedError;

        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mReceivedError = true;
            ViewUtils.runOnUiThread(new Runnable() {
                @Override public void run() {
                    mStatelayout.showErrorView();
                }
            });
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mReceivedError = false;
            mPbBrowserProgress.setVisibility(View.VISIBLE);
        }

        @Override public void onPageFinished(WebView view, String url) {
            mPbBrowserProgress.setVisibility(View.GONE);
            // After an error, the error view shown by onReceivedError stays up; only an error-free
            // load reveals the content.
            if(!mReceivedError)
                mStatelayout.showContentView();
        }

    }

    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView webContainer) {
            super(webContainer);
        }

        @Override public void onReceivedTitle(WebView view, String title) {
            // Page titles replace the activity title, and a null title leaves it unchanged.
            if(title != null)
                setTitle(title);
        }

        @Override public void onProgressChanged(WebView view, int newProgress) {
            // Mirrors the page's load progress, 0 to 100, into the dialog's bar.
            mPbBrowserProgress.setProgress(newProgress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果WebView可以后退则优先执行WebView的返回方法
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed when the web view has history to step back through; otherwise the
            // key takes the default path.
            if(mWebView != null && mWebView.canGoBack()) {
                if(ObjectUtils.isNotEmpty(mWebView)) {
                    mWebView.goBack();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Resume, pause and destroy reach the web view only when the dialog has created it; the
        // other lifecycle overrides use the same null check.
        if(mWebView != null)
            mWebView.onResume();

        super.onResume();
    }


    @Override
    protected void onPause() {
        if(mWebView != null)
            mWebView.onPause();

        super.onPause();
    }


    @Override
    protected void onDestroy() {
        if(mWebView != null)
            mWebView.onDestroy();

        super.onDestroy();
    }

    private void reload() {
        // Guards refresh clicks, since the field is set only once the dialog has been shown.
        if(mWebView == null)
            return;

        mWebView.reload();
    }

}
