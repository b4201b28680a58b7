/*
 * Connects a MyFragment to the views in its inflated layout and routes their taps back to the
 * fragment. The constructor looks up each required view under `source` by id, casts it to the
 * declared type and stores it in the matching field of `target`. Nine of the views also get a
 * debounced click listener that forwards to `target.onViewClicked`, and this binder keeps its own
 * reference to each of those views. `unbind` reverses all of this: it clears the sixteen target
 * fields, detaches the nine listeners and drops the stored views. A second call to `unbind` is
 * rejected.
 */
package com.alvolix.distributor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.RatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Has one instance per bound fragment view. It must be unbound before the fragment's view is
 * discarded, so that the views and listeners stop referring to the fragment.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, and that null doubles as the marker that the bindings are already
   * cleared.
   */
  private MyFragment target;

  /**
   * The clickable views are kept here as well as on the target. `unbind` nulls the target fields
   * first and still needs these references to remove the listeners.
   */
  private View viewIvUserimg;

  private View viewLyMyinfo;

  private View viewStvWallet;

  private View viewStvWithdrawMoneyHistoryRecordList;

  private View viewStvHistoryBillList;

  private View viewStvCustomerphone;

  private View viewStvSetting;

  private View viewStvGrabOrdersType;

  private View viewStvSmsTemplateSetting;

  /**
   * `source` must be the root that contains every id used below. Butterknife's `findRequiredView`
   * fails with the quoted field and method description if an id is not found.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // A single local is reused for each clickable view. It is only needed between the lookup, the
    // cast and the listener registration.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_userimg, "field 'mIvUserimg' and method 'onViewClicked'");
    // `castView` checks that the found view really is an ImageView and reports the field name if
    // the layout declares another type.
    target.mIvUserimg = Utils.castView(view, R.id.iv_userimg, "field 'mIvUserimg'", ImageView.class);
    viewIvUserimg = view;
    // DebouncingOnClickListener drops rapid repeat taps. The tapped view is passed on, so
    // `onViewClicked` can tell the nine sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views bound with `findRequiredViewAsType` and no listener are display-only, so the
    // binder keeps no extra reference to them.
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mRtbUsergrade = Utils.findRequiredViewAsType(source, R.id.rtb_usergrade, "field 'mRtbUsergrade'", RatingBar.class);
    target.mTvUsersate = Utils.findRequiredViewAsType(source, R.id.tv_usersate, "field 'mTvUsersate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_myinfo, "field 'mLyMyinfo' and method 'onViewClicked'");
    target.mLyMyinfo = Utils.castView(view, R.id.ly_myinfo, "field 'mLyMyinfo'", LinearLayout.class);
    viewLyMyinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStvIncome = Utils.findRequiredViewAsType(source, R.id.stv_income, "field 'mStvIncome'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stv_wallet, "field 'mStvWallet' and method 'onViewClicked'");
    target.mStvWallet = Utils.castView(view, R.id.stv_wallet, "field 'mStvWallet'", SuperTextView.class);
    viewStvWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_withdrawMoneyHistoryRecordList, "field 'mStvWithdrawMoneyHistoryRecordList' and method 'onViewClicked'");
    target.mStvWithdrawMoneyHistoryRecordList = Utils.castView(view, R.id.stv_withdrawMoneyHistoryRecordList, "field 'mStvWithdrawMoneyHistoryRecordList'", SuperTextView.class);
    viewStvWithdrawMoneyHistoryRecordList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_historyBillList, "field 'mStvHistoryBillList' and method 'onViewClicked'");
    target.mStvHistoryBillList = Utils.castView(view, R.id.stv_historyBillList, "field 'mStvHistoryBillList'", SuperTextView.class);
    viewStvHistoryBillList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_customerphone, "field 'mStvCustomerphone' and method 'onViewClicked'");
    target.mStvCustomerphone = Utils.castView(view, R.id.stv_customerphone, "field 'mStvCustomerphone'", SuperTextView.class);
    viewStvCustomerphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_setting, "field 'mStvSetting' and method 'onViewClicked'");
    target.mStvSetting = Utils.castView(view, R.id.stv_setting, "field 'mStvSetting'", SuperTextView.class);
    viewStvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is bound for the fragment's own use and gets no listener.
    target.mLyRootview = Utils.findRequiredViewAsType(source, R.id.ly_rootview, "field 'mLyRootview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_grabOrdersType, "field 'mStvGrabOrdersType' and method 'onViewClicked'");
    target.mStvGrabOrdersType = Utils.castView(view, R.id.stv_grabOrdersType, "field 'mStvGrabOrdersType'", SuperTextView.class);
    viewStvGrabOrdersType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and scroll container are bound as plain fields. Any refresh wiring has to
    // happen in the fragment itself.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSlvContent = Utils.findRequiredViewAsType(source, R.id.slv_content, "field 'mSlvContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.stv_smsTemplateSetting, "field 'mStvSmsTemplateSetting' and method 'onViewClicked'");
    target.mStvSmsTemplateSetting = Utils.castView(view, R.id.stv_smsTemplateSetting, "field 'mStvSmsTemplateSetting'", SuperTextView.class);
    viewStvSmsTemplateSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once per binder. It clears the fragment fields before the listeners, and it
   * relies on the view fields set in the constructor still being non-null.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A repeated call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even if a later step throws, a retry still reports that the
    // bindings are already cleared.
    this.target = null;

    // The fields are nulled so that the fragment no longer holds views from a layout that is being
    // torn down.
    target.mIvUserimg = null;
    target.mTvUsername = null;
    target.mRtbUsergrade = null;
    target.mTvUsersate = null;
    target.mLyMyinfo = null;
    target.mStvIncome = null;
    target.mStvWallet = null;
    target.mStvWithdrawMoneyHistoryRecordList = null;
    target.mStvHistoryBillList = null;
    target.mStvCustomerphone = null;
    target.mStvSetting = null;
    target.mLyRootview = null;
    target.mStvGrabOrdersType = null;
    target.mRefreshLayout = null;
    target.mSlvContent = null;
    target.mStvSmsTemplateSetting = null;

    // Removing the listener breaks the link from the view back to the fragment through the
    // anonymous listener classes.
    viewIvUserimg.setOnClickListener(null);
    viewIvUserimg = null;
    viewLyMyinfo.setOnClickListener(null);
    viewLyMyinfo = null;
    viewStvWallet.setOnClickListener(null);
    viewStvWallet = null;
    viewStvWithdrawMoneyHistoryRecordList.setOnClickListener(null);
    viewStvWithdrawMoneyHistoryRecordList = null;
    viewStvHistoryBillList.setOnClickListener(null);
    viewStvHistoryBillList = null;
    viewStvCustomerphone.setOnClickListener(null);
    viewStvCustomerphone = null;
    viewStvSetting.setOnClickListener(null);
    viewStvSetting = null;
    viewStvGrabOrdersType.setOnClickListener(null);
    viewStvGrabOrdersType = null;
    viewStvSmsTemplateSetting.setOnClickListener(null);
    viewStvSmsTemplateSetting = null;
  }
}
