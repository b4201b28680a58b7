/*
 * Base fragment that inflates a subclass's layout, binds its views with ButterKnife and runs a
 * lazy first-load hook. Subclasses supply the layout id through getResourceId, their setup through
 * init (run in onCreate) and initView (run after binding), and first-load work through
 * onFragmentFirstVisible. onFragmentFirstVisible runs only after two things have both happened:
 * the activity has been created and the fragment has been shown for the first time through
 * setUserVisibleHint(true). Requests go either to the shared CallServer, tagged with the fragment
 * itself, or to a per-view queue tagged with mCancelSign, which onDestroyView cancels and then
 * stops. Shared helpers show a single wait dialog and success, warning or error CookieBar
 * messages.
 */
package com.alvolix.distributor.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.alvolix.distributor.view.WaitDialog;
import com.alvolix.distributor.view.cookie.CookieBar;
import com.alvolix.distributor.widget.sweetalert.SweetAlertDialog;

public abstract class LauFragment extends Fragment {
    /**
     * Stays true until the first onVisible call, so later visibility changes never reach
     * onPrepareStates again.
     */
    private boolean mIsFirstVisible = true;
    /**
     * Set by whichever of onActivityCreated or the first onVisible reaches onPrepareStates first.
     */
    private boolean mIsPrepared = false;
    private Unbinder mBind;
    private RequestQueue mQueue;
    /**
     * A per-instance tag object, so cancelling by this sign touches only queue requests added by
     * this fragment.
     */
    private Object mCancelSign = new Object();
    private WaitDialog mWaitDialog;
    private SweetAlertDialog mSweetAlertDialog;
    private TextView mTipView;
    /**
     * Root of the most recently inflated layout, as returned from onCreateView.
     */
    View view;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is one of the two calls onPrepareStates needs before it fires
        // onFragmentFirstVisible.
        onPrepareStates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    public void onVisible() {
        if (mIsFirstVisible) {
            mIsFirstVisible = false;
            onPrepareStates();
        }
    }

    public void onInvisible() {
    }

    /**
     * The first call only marks the fragment as prepared. The second call, whichever caller comes
     * later, fires onFragmentFirstVisible, and any further call fires it again.
     */
    private synchronized void onPrepareStates() {
        if (mIsPrepared) {
            onFragmentFirstVisible();
        } else {
            mIsPrepared = true;
        }
    }

    protected abstract void onFragmentFirstVisible();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh queue is built on every view creation, because onDestroyView stops the previous
        // one.
        mQueue = NoHttp.newRequestQueue(5);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getResourceId(), container, false);
        // The returned Unbinder is kept so that onDestroyView can clear the bound fields and click
        // listeners.
        mBind = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public abstract int getResourceId();

    public abstract void init();

    public abstract void initView(View view);

    /**
     * CallServer requests are tagged with this fragment, not with mCancelSign. The
     * cancelBySign(mCancelSign) in onDestroyView does not reach them.
     */
    public <T> void request(int what, LauAbstractRequest<T> request, HttpCallback<T> callback, final boolean canCancel, final boolean isLoading) {
        request.setCancelSign(this);
        CallServer.getInstance().request(what, getActivity(), request, callback, canCancel, isLoading);
    }

    /**
     * Queue requests are tagged with mCancelSign, so onDestroyView cancels exactly these.
     */
    public <T> void request(int what, Request<T> request, HttpListener<T> callback, boolean canCancel,
                            boolean isLoading) {
        request.setCancelSign(mCancelSign);
        mQueue.add(what, request, new HttpResponseListener<T>(getActivity(), request, callback, canCancel,
                isLoading));
    }

    /**
     * Same as the LauAbstractRequest variant, but it passes getContext() to CallServer instead of
     * getActivity().
     */
    public <T> void request(int what, AbstractRequest<T> request, HttpCallback<T> callback, final boolean canCancel, final boolean isLoading) {
        request.setCancelSign(this);
        CallServer.getInstance().request(what, getContext(), request, callback, canCancel, isLoading);
    }

    /**
     * The tip string is forwarded to CallServer along with the loading flag.
     */
    public <T> void request(int what, AbstractRequest<T> request, HttpCallback<T> callback, final boolean canCancel, final boolean isLoading, String tip) {
        request.setCancelSign(this);
        CallServer.getInstance().request(what, getContext(), request, callback, canCancel, isLoading, tip);
    }

    public <T> void request(int what, LauAbstractRequest<T> request, HttpCallback<T> callback, final boolean canCancel, final boolean isLoading, String tip) {
        request.setCancelSign(this);
        CallServer.getInstance().request(what, getContext(), request, callback, canCancel, isLoading, tip);
    }

    /**
     * Queue variant with a tip. It is tagged with mCancelSign, so onDestroyView cancels it like
     * the variant above.
     */
    public <T> void request(int what, Request<T> request, HttpListener<T> callback, boolean canCancel,
                            boolean isLoading, String tip) {
        request.setCancelSign(mCancelSign);
        mQueue.add(what, request, new HttpResponseListener<T>(getActivity(), request, callback, canCancel,
                isLoading, tip));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending queue requests are cancelled before the queue is stopped and before unbind below
        // clears the view fields that callbacks may use.
        mQueue.cancelBySign(mCancelSign);
        mQueue.stop();
        // This guards the case where no view was ever bound.
        if (mBind != null) {
            mBind.unbind();
        }
    }

    /**
     * This reaches only the per-view queue. Requests sent through CallServer are not affected.
     */
    protected void cancelAll() {
        mQueue.cancelAll();
    }

    protected void cancelBySign(Object o) {
        mQueue.cancelBySign(o);
    }

    /**
     * Does nothing when detached. Each call dismisses any dialog still showing, then builds a new
     * one in mWaitDialog.
     */
    public void showLoading() {
        if (getActivity() != null) {
            // Dismissing first keeps only one dialog referenced. Otherwise the previous one would
            // stay on screen with nothing left to dismiss it.
            dismissLoading();
            mWaitDialog = new WaitDialog(getActivity());
            mWaitDialog.setContentView(R.layout.layout_waitdialog);
            // The tip view comes from layout_waitdialog, so it must be looked up after
            // setContentView.
            mTipView = (TextView) mWaitDialog.findViewById(R.id.tv_loadingtip);
            mTipView.setText("加载中,请稍等...");
            mWaitDialog.show();
        }
    }

    /**
     * Same flow as showLoading(), but it shows the caller's text instead of the fixed message.
     */
    public void showLoading(String tip) {
        if (getActivity() != null) {
            dismissLoading();
            mWaitDialog = new WaitDialog(getActivity());
            mWaitDialog.setContentView(R.layout.layout_waitdialog);
            mTipView = (TextView) mWaitDialog.findViewById(R.id.tv_loadingtip);
            mTipView.setText(tip);
            mWaitDialog.show();
        }
    }

    public void dismissLoading() {
        // Does nothing if showLoading never built a dialog or the dialog is already hidden.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Builds a CookieBar on the host activity with the success icon and background.
     */
    public void showPuddingSuccessView(String text) {
        new CookieBar.Builder(getActivity())
                .setIcon(R.mipmap.ic_pudding_success)
                .setBackgroundColor(R.color.background_pudding_success)
                .setMessage(text)
                .show();
    }

    /**
     * Same as the success view, but with the warning icon and colour. The login screens use it for
     * input validation messages.
     */
    public void showPuddingWarnView(String text) {
        new CookieBar.Builder(getActivity())
                .setIcon(R.mipmap.ic_pudding_warn)
                .setBackgroundColor(R.color.background_pudding_warn)
                .setMessage(text)
                .show();
    }

    /**
     * Error variant, used for messages returned by failed requests.
     */
    public void showPuddingErrorView(String text) {
        new CookieBar.Builder(getActivity())
                .setIcon(R.mipmap.ic_pudding_error)
                .setBackgroundColor(R.color.background_pudding_error)
                .setMessage(text)
                .show();
    }
}
