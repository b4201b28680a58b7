/*
 * Base activity for the app's screens. onCreate sets up swipe-back, the system bars, the layout
 * from getLayoutResId, view binding and a per-activity request queue, then hands off to init.
 * Requests go either to that queue, signed with a private object, or to the shared CallServer,
 * signed with the activity itself, and onDestroy cancels both kinds before unbinding views. It
 * also offers loading dialogs, coloured message bars and shortcuts for starting activities.
 */
package com.alvolix.distributor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.alvolix.distributor.R;
import com.alvolix.distributor.network.nohttp.NoHttp;
import com.alvolix.distributor.network.nohttp.rest.Request;
import com.alvolix.distributor.network.nohttp.rest.RequestQueue;
import com.alvolix.distributor.network.request.AbstractRequest;
import com.alvolix.distributor.network.request.CallServer;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpListener;
import com.alvolix.distributor.network.request.HttpResponseListener;
import com.alvolix.distributor.network.request.LauAbstractRequest;
import com.alvolix.distributor.util.ActivityCollectorUtil;
import com.alvolix.distributor.view.WaitDialog;
import com.alvolix.distributor.view.cookie.CookieBar;
import com.alvolix.distributor.view.swipebacklayout.SwipeBackHelper;

public abstract class LauActivity extends AppCompatActivity implements SwipeBackHelper.Delegate{

      private Unbinder mBind;

      public AppCompatActivity mActivity;

      /**
       * Private sign for requests on mQueue, so code outside this class cannot pass this object to
       * cancel them.
       */
      private Object mCancelSign = new Object();

      public Context mContext;

      private RequestQueue mQueue;

      private TextView mTipView;

      private WaitDialog mWaitDialog;

      private SwipeBackHelper mSwipeBackHelper;

      protected abstract int getLayoutResId();

      protected abstract void init(Bundle savedInstanceState);

      public boolean applySystemBarDrawable() {
          return true;
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
          initSwipeBackFinish();
          super.onCreate(savedInstanceState);
          ActivityCollectorUtil.addActivity(this);
          ImmersionBar.with(this)
                  .statusBarDarkFont(true)
                  .navigationBarDarkIcon(true)
                  .fitsSystemWindows(true)
                  .barColor(R.color.background_theme_color)
                  .autoDarkModeEnable(true).init();
          // Order matters here. The layout is set before ButterKnife.bind so the bound views
          // exist, and binding happens before init so subclasses can use their fields there.
          // mContext and mActivity are assigned only after init, so they are still null inside
          // init, and showLoading does nothing if called from it.
          setContentView(getLayoutResId());
          applySystemBarDrawable();
          mBind = ButterKnife.bind(this);
          // Each activity gets its own queue, which onDestroy stops.
          mQueue = NoHttp.newRequestQueue(3);
          init(savedInstanceState);
          mContext = this;
          mActivity = this;
      }

      private void initSwipeBackFinish() {
          mSwipeBackHelper = new SwipeBackHelper(this, this);
      }

      @Override
      protected void onResume() {
          super.onResume();
      }

      @Override
      protected void onPause() {
          super.onPause();
      }

      @Override
      protected void onDestroy() {
          super.onDestroy();
          // First cancels the mQueue requests tagged with mCancelSign, then stops the queue. After that
          // it cancels the CallServer requests tagged with this.
          mQueue.cancelBySign(mCancelSign);
          mQueue.stop();
          CallServer.getInstance().cancelBySign(this);
          ActivityCollectorUtil.removeActivity(this);
          // Runs after the request cancellations. Unbinding nulls every field bound in onCreate.
          if (mBind != null) {
              mBind.unbind();
          }
      }
      /**
       * @param what      标记请求，当多个请求使用同一个{@link HttpListener}时用来区别请求。
       * @param request   请求对象。
       */
      public <T> void request(int what, Request<T> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
          // This overload and the next one use mQueue and are signed with mCancelSign. The
          // AbstractRequest and LauAbstractRequest overloads go through the shared CallServer and
          // are signed with this.
          request.setCancelSign(mCancelSign);
          // The response listener wraps callback together with this activity and the canCancel and
          // isLoading flags. The next overload differs only by also passing a loading text.
          mQueue.add(what, request, new HttpResponseListener<>(this, request, callback, canCancel, isLoading));
      }

      public <T> void request(int what, Request<T> request, HttpListener<T> callback, boolean canCancel, boolean isLoading,String loadingString) {
             request.setCancelSign(mCancelSign);
             mQueue.add(what, request, new HttpResponseListener<>(this, request, callback, canCancel, isLoading,loadingString));
      }

      /**
       * @param what      标记请求，当多个请求使用同一个{@link HttpCallback}时用来区别请求。
       * @param request   请求对象。
       * @param response  结果回调对象。
       */
      public <T> void request(int what, AbstractRequest<T> request, HttpCallback<T> response, boolean canCancel, boolean isLoading) {
             request.setCancelSign(this);
             CallServer.getInstance().request(what, this, request, response, canCancel, isLoading);
      }

      public <T> void request(int what, LauAbstractRequest<T> request, HttpCallback<T> response, boolean canCancel, boolean isLoading) {
          request.setCancelSign(this);
          CallServer.getInstance().request(what, this, request, response, canCancel, isLoading);
      }

      public <T> void request(int what, AbstractRequest<T> request, HttpCallback<T> response, boolean canCancel, boolean isLoading,String loadTip) {
          request.setCancelSign(this);
          CallServer.getInstance().request(what, this, request, response, canCancel, isLoading,loadTip);
      }

      public <T> void request(int what, LauAbstractRequest<T> request, HttpCallback<T> response, boolean canCancel, boolean isLoading,String loadTip) {
          request.setCancelSign(this);
          CallServer.getInstance().request(what, this, request, response, canCancel, isLoading,loadTip);
      }

      /**
       * Only affects mQueue. Requests sent through CallServer are not touched here; onDestroy
       * cancels them by this activity.
       */
      protected void cancelAll() {
          mQueue.cancelAll();
      }

      /**
       * Requests added through request are always signed with the private mCancelSign, so a sign
       * passed here matches them only if it is that same object.
       */
      protected void cancelBySign(Object sign) {
          mQueue.cancelBySign(sign);
      }

      @Override
      public boolean isSupportSwipeBack() {
          return true;
      }

      @Override
      public void onSwipeBackLayoutSlide(float slideOffset) { }

      @Override
      public void onSwipeBackLayoutCancel() { }

      /**
       * Called when a swipe completes; the helper then performs the backward step.
       */
      @Override
      public void onSwipeBackLayoutExecuted() {
          mSwipeBackHelper.swipeBackward();
      }

      @Override
      public void onBackPressed() {
          // Back is ignored while a swipe is in progress. Otherwise the helper handles it in place
          // of super.onBackPressed.
          if (mSwipeBackHelper.isSliding()) {
              return;
          }
          mSwipeBackHelper.backward();
      }

      public boolean isIntentExisting(Intent intent) {
          // True when at least one activity can handle the intent as a default-category match, so
          // callers can check before starting it.
          return this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
      }

      /**
       * Each call builds and shows a new dialog and replaces the mWaitDialog and mTipView
       * references. Before mContext is set at the end of onCreate, the call does nothing.
       */
      public void showLoading() {
             if(mContext!=null){
                   mWaitDialog = new WaitDialog(this);
                   mWaitDialog.setContentView(R.layout.layout_waitdialog);
                   mTipView = mWaitDialog.findViewById(R.id.tv_loadingtip);
                   mWaitDialog.show();
              }
      }

      /**
       * Same as showLoading, but writes tip into the dialog's text view before showing it.
       */
      public void showLoading(String tip) {
             if(mContext!=null){
                  mWaitDialog = new WaitDialog(this);
                  mWaitDialog.setContentView(R.layout.layout_waitdialog);
                  mTipView = mWaitDialog.findViewById(R.id.tv_loadingtip);
                  mTipView.setText(tip);
                  mWaitDialog.show();
             }
      }

      /**
       * The three message bars differ only in icon and background colour: success, warning and
       * error.
       */
      public void showPuddingSuccessView(String message){
             new CookieBar.Builder(this).setIcon(R.mipmap.ic_pudding_success)
                      .setBackgroundColor(R.color.background_pudding_success)
                      .setMessage(message)
                      .show();
      }

      public void showPuddingWarnView(String message){
             new CookieBar.Builder(this).setIcon(R.mipmap.ic_pudding_warn)
                      .setBackgroundColor(R.color.background_pudding_warn)
                      .setMessage(message)
                      .show();
      }

      public void showPuddingErrorView(String message){
             new CookieBar.Builder(this).setIcon(R.mipmap.ic_pudding_error)
                     .setBackgroundColor(R.color.background_pudding_error)
                     .setMessage(message)
                     .show();
      }

      public void startActivity(Class<? extends Activity> activity){
            startActivity(new Intent(this,activity));
      }
      /**
       * Starts the target and then finishes this activity, so this screen is removed once the new
       * one is launched.
       */
      public void startActivityFinish(Class<? extends Activity> activity){
            startActivityFinish(new Intent(this,activity));
      }
      public void startActivityFinish(Intent intent){
            startActivity(intent);
            finish();
      }
}
