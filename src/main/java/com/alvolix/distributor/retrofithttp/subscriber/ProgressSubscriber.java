/*
 * Adapts an RxJava subscription to a UI flow. It can show a progress dialog on start, passes each
 * emitted item to a next-listener, and turns errors into toasts, a logout, token flags or an
 * error-listener callback. The many constructors only choose which listeners are set, whether a
 * dialog handler is created, and whether an int flag is passed to it. The dialog handler is the
 * shared state: the constructor creates it, onStart messages it to show, and dismissal sets it to
 * null so that later dismiss calls do nothing. Cancelling the dialog calls back into
 * onCancelProgress, which unsubscribes.
 */
package com.alvolix.distributor.retrofithttp.subscriber;

import android.content.Context;
import android.widget.Toast;

import com.alvolix.distributor.util.LoginUtil;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.NavUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.alvolix.distributor.view.progress.ProgressCancelListener;
import com.alvolix.distributor.view.progress.ProgressDialogHandler;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private SubscriberOnErrorListener mSubscriberOnErrorListener;
    private SubscriberOnFailureListener mSubscriberOnFailureListener;
    private SubscriberOnMd5Listener mSubscriberOnMd5Listener;
    /**
     * Null when no dialog was requested or after the first dismissal; every dialog method checks
     * it for null before sending a message.
     */
    private ProgressDialogHandler mProgressDialogHandler;
    private Context context;
    /**
     * Defaults to true, and only some constructors overwrite it. Constructors taking an int flag
     * leave it true even when they create no handler, so onStart and onCompleted still run but
     * find a null handler and do nothing.
     */
    private boolean isShow = true;
    /**
     * When true, a successful onNext dismisses the dialog at once; otherwise onCompleted does.
     */
    private boolean isDismiss = false;

    /**
     * Always creates a dialog handler and leaves the error and failure listeners null, so errors
     * produce only the toasts from the network and login branches.
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this,
                true);
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener, Context context, boolean isShow) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.context = context;
        this.isShow = isShow;
        if (isShow)
            mProgressDialogHandler = new ProgressDialogHandler(context, this,
                    true);
    }
    /**
     * The int flag goes to the handler's four-argument constructor; isShow here only decides
     * whether a handler is built.
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener, Context context, boolean isShow, int flag) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.context = context;
        if (isShow)
            mProgressDialogHandler = new ProgressDialogHandler(context, this,
                    true,flag);
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener, SubscriberOnErrorListener mSubscriberOnErrorListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.mSubscriberOnErrorListener = mSubscriberOnErrorListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this,
                true);
    }
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener, SubscriberOnErrorListener mSubscriberOnErrorListener, Context context, boolean isShow) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.mSubscriberOnErrorListener = mSubscriberOnErrorListener;
        this.context = context;
        this.isShow = isShow;
        if (isShow)
            mProgressDialogHandler = new ProgressDialogHandler(context, this,
                    true);
    }
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener, SubscriberOnErrorListener mSubscriberOnErrorListener, Context context, boolean isShow, int flag) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.mSubscriberOnErrorListener = mSubscriberOnErrorListener;
        this.context = context;
        if (isShow)
            mProgressDialogHandler = new ProgressDialogHandler(context, this,
                    true,flag);
    }

    /**
     * The only constructor that sets isDismiss, which lets onNext close the dialog as soon as the
     * first item arrives.
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener, SubscriberOnErrorListener mSubscriberOnErrorListener, Context context, boolean isShow, int flag,boolean isDismiss) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.mSubscriberOnErrorListener = mSubscriberOnErrorListener;
        this.context = context;
        this.isDismiss = isDismiss;
        if (isShow)
            mProgressDialogHandler = new ProgressDialogHandler(context, this,
                    true,flag);
    }


    /**
     * Adds a failure listener, which onError calls only for socket timeouts and connect
     * exceptions.
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener, SubscriberOnErrorListener mSubscriberOnErrorListener,
                                SubscriberOnFailureListener mSubscriberOnFailureListener, Context context, boolean isShow) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.mSubscriberOnErrorListener = mSubscriberOnErrorListener;
        this.mSubscriberOnFailureListener = mSubscriberOnFailureListener;
        this.context = context;
        this.isShow = isShow;
        if (isShow)
            mProgressDialogHandler = new ProgressDialogHandler(context, this,
                    true);
    }
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener, SubscriberOnErrorListener mSubscriberOnErrorListener,
                                SubscriberOnFailureListener mSubscriberOnFailureListener, Context context, boolean isShow,int flag) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.mSubscriberOnErrorListener = mSubscriberOnErrorListener;
        this.mSubscriberOnFailureListener = mSubscriberOnFailureListener;
        this.context = context;
        this.isShow = isShow;
        if (isShow)
            mProgressDialogHandler = new ProgressDialogHandler(context, this,
                    true,flag);
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener, SubscriberOnErrorListener mSubscriberOnErrorListener,
                                SubscriberOnFailureListener mSubscriberOnFailureListener, Context context, boolean isShow,boolean flag) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.mSubscriberOnErrorListener = mSubscriberOnErrorListener;
        this.mSubscriberOnFailureListener = mSubscriberOnFailureListener;
        this.context = context;
        this.isShow = isShow;
        if (isShow)
            mProgressDialogHandler = new ProgressDialogHandler(context, this,
                    true);
    }

    /**
     * With no error listener, errors outside the network and login branches trigger no callback at
     * all.
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener,
                             SubscriberOnFailureListener mSubscriberOnFailureListener,Context context,boolean isShow) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.mSubscriberOnFailureListener = mSubscriberOnFailureListener;
        this.context = context;
        this.isShow = isShow;
        if (isShow)
            mProgressDialogHandler = new ProgressDialogHandler(context, this,
                    true);
    }

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberListener,SubscriberOnMd5Listener mSubscriberOnMd5Listener
            , Context context,boolean isShow) {
        this.mSubscriberOnNextListener = mSubscriberListener;
        this.mSubscriberOnMd5Listener = mSubscriberOnMd5Listener;
        this.context = context;
        this.isShow = isShow;
        if (isShow)
            mProgressDialogHandler = new ProgressDialogHandler(context, this,
                    true);
    }

    /**
     * Does nothing once the handler is null, so a call after a dismissal, or when isShow was false
     * at construction, shows no dialog.
     */
    public void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 1: show the progress dialog
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 2: dismiss the progress dialog
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Dropping the handler turns later dismiss calls into no-ops, which matters because
            // onError can dismiss twice on the logged-out path.
            mProgressDialogHandler = null;
        }
    }
    /**
     * Sends the same dismiss message but keeps the handler when dismiss is false, so
     * showProgressDialog can still show the dialog again afterwards.
     */
    public void dismissProgressDialog(boolean dismiss) {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            if (dismiss)
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onStart() {
        // RxJava calls onStart at subscription, before any item is emitted, so the dialog appears
        // before the request's results.
        if (isShow)
            showProgressDialog();
    }

    @Override
    public void onCompleted() {
        // RxJava does not call onCompleted after onError, so onError has to dismiss the dialog
        // itself.
        if (isShow)
            dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // The message can be null; each string test below checks for that before calling contains.
        String message = e.getMessage();
        // Timeouts and connect exceptions both show the same network-interrupted toast and notify
        // the failure listener, but never reach the error listener.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
            onFailure();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
            onFailure();
        }else if (message != null && message.contains("The user is not logged in")){
            Toast.makeText(context, "用户身份失效，请重新登录", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            LoginUtil.getInstance().logout(context);

        }else if (message != null && message.contains("无访问此接口权限")){
            Toast.makeText(context, "用户身份失效，请重新登录", Toast.LENGTH_SHORT).show();
        } else {
            // Every other error reaches the error listener only if one was given; otherwise
            // nothing happens apart from the dialog dismissal below.
            if (mSubscriberOnErrorListener != null) {
                // When the device is offline, the raw message is replaced by a fixed
                // connection-check string and the token flag is left unchanged.
                if (NetworkUtils.isConnected()) {
                    // The match is exact, trailing space included: a message of "HTTP 401" without
                    // the space takes the else branch and marks the token valid.
                    if ("HTTP 401 ".equals(message)) {
                        // Before the listener sees the message, this marks the token invalid,
                        // clears the stored registration info and unregisters MQTT push.
                        SPUtils.getInstance().put("isTokenInvalid", true);
                        SPUtils.setRegistedInfo("");
                        NavUtils.unregisterMQTTPush(context);
                    } else {
                        SPUtils.getInstance().put("isTokenInvalid", false);
                    }
                    mSubscriberOnErrorListener.onError(message);
                } else {
                    mSubscriberOnErrorListener.onError("请检查网络连接情况");
                }
            }
        }
        // Runs after every branch, including the toast-only ones, so every error path closes the
        // dialog when isShow is true.
        if (isShow)
            dismissProgressDialog();
    }

    @Override
    public void onNext(T t) {
        // Without a next-listener, the item is dropped and neither the token flag nor the dialog
        // is touched.
        if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onNext(t);
            // Any successful item clears the invalid-token flag that an earlier 401 may have set.
            SPUtils.getInstance().put("isTokenInvalid", false);
            // Without isDismiss, the dialog stays up until onCompleted, so a stream with several
            // items keeps it open through all of them.
            if (isShow&&isDismiss)
              dismissProgressDialog();

        }
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅，同时也取消了http请求
     */
    @Override
    public void onCancelProgress() {
        // Once unsubscribed, this subscriber receives no further onNext, onError or onCompleted
        // calls.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
    /**
     * Called only from the timeout and connect-exception branches of onError; a null failure
     * listener makes it a no-op.
     */
    public void onFailure(){
        if (mSubscriberOnFailureListener!=null)
            mSubscriberOnFailureListener.onFailure();
    }
}
