/*
 * Opens a web page via the static start, which puts the address and a title-bar switch into the
 * intent; both are read before the content view is set. Page-load callbacks show and hide a
 * progress bar and put each page's title into the title bar, while the back key and the title
 * bar's left text both walk back through the page history before closing. Activity pause, resume
 * and destroy are passed on to the web view.
 */
package com.alvolix.distributor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.widget.BrowserView;

/**
 * 网页页面: shows one address in a BrowserView, with a loading progress bar and the page's own
 * title in the title bar. Back steps through the page history first.
 */
public class LauWebViewActivity extends FastTitleActivity {

    @BindView(R.id.pb_browser_progress)
    ProgressBar mPbBrowserProgress;
    @BindView(R.id.wv_browser_view)
    BrowserView mWebView;

    private String mUrl;
    private boolean mIsShowTitleBar;

    /**
     * @param isShowTitleBar true shows the title bar with the page's title; false hides the bar
     */
    public static void start(Context context, String url, boolean isShowTitleBar) {
        Intent intent = new Intent(context, LauWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isShowTitleBar", isShowTitleBar);
        // Starting an activity from a non-Activity context requires a new task, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void beforeSetContentView() {
        mUrl = getIntent().getStringExtra("url");
        // Defaults to true, so an intent without this extra shows the title bar.
        mIsShowTitleBar = getIntent().getBooleanExtra("isShowTitleBar", true);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_lau_web_view;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // Empty until the page reports a title.
        titleBar.setTitleMainText("")
                .setOnLeftTextClickListener(v -> onBackPressed());
        if (!mIsShowTitleBar) {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The clients are attached before loadUrl so the first page's start and progress are seen.
        mWebView.setBrowserViewClient(new MyBrowserViewClient());
        mWebView.setBrowserChromeClient(new MyBrowserChromeClient(mWebView));
        mWebView.loadUrl(mUrl);
    }

    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mPbBrowserProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mPbBrowserProgress.setVisibility(View.GONE);
        }
    }

    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // 页面没有标题时保留原标题
            if (title != null) {
                mTitleBar.setTitleMainText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The web view reports progress from 0 to 100.
            mPbBrowserProgress.setProgress(newProgress);
        }
    }

    @Override
    public void onBackPressed() {
        // 如果WebView可以后退则优先执行WebView的返回方法
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is freed before the base unbinds the views.
        if (mWebView != null) {
            mWebView.onDestroy();
        }
        super.onDestroy();
    }
}
