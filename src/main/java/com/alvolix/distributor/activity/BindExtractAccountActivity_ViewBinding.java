/*
 * Connects the views of the activity's layout to its fields and sends clicks on two countdown
 * views and two submit buttons to the activity's onViewClicked. The constructor looks up each view
 * by id through Butter Knife's Utils; a missing view or one of the wrong type makes the lookup
 * fail, and the quoted field description is used in that error. The four clickable views are also
 * kept in this object's own fields, so that unbind can later remove their listeners. unbind undoes
 * everything once; calling it again throws.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.CountdownView;
import com.alvolix.distributor.widget.lautitle.TitleBar;

public class BindExtractAccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings are already cleared, which
   * unbind checks.
   */
  private BindExtractAccountActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view; the same holds for the
   * three view fields below.
   */
  private View wechatCountdownView;

  private View wechatSubmitView;

  private View aliPayCountdownView;

  private View aliPaySubmitView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content must already be set or the required lookups fail.
   */
  public BindExtractAccountActivity_ViewBinding(BindExtractAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindExtractAccountActivity_ViewBinding(final BindExtractAccountActivity target,
      View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mEtWechatName = Utils.findRequiredViewAsType(source, R.id.et_wechatName, "field 'mEtWechatName'", EditText.class);
    target.mEtWechatAmount = Utils.findRequiredViewAsType(source, R.id.et_wechatAmount, "field 'mEtWechatAmount'", EditText.class);
    target.mEtWechatVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_wechatVerificationCode, "field 'mEtWechatVerificationCode'", EditText.class);
    // The view is looked up once and then used both for the field and for the click listener,
    // which is why its description names the field and the method.
    View view = Utils.findRequiredView(source, R.id.cv_wechatCountdown, "field 'mCvWechatCountdown' and method 'onViewClicked'");
    target.mCvWechatCountdown = Utils.castView(view, R.id.cv_wechatCountdown, "field 'mCvWechatCountdown'", CountdownView.class);
    wechatCountdownView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the previous click
    // has been handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onViewClicked, so the activity has to tell them
        // apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbt_wechatSubmit, "field 'mSbtWechatSubmit' and method 'onViewClicked'");
    target.mSbtWechatSubmit = Utils.castView(view, R.id.sbt_wechatSubmit, "field 'mSbtWechatSubmit'", SuperButton.class);
    wechatSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyWechatContent = Utils.findRequiredViewAsType(source, R.id.ly_wechatContent, "field 'mLyWechatContent'", LinearLayout.class);
    target.mEtAliPayName = Utils.findRequiredViewAsType(source, R.id.et_aliPayName, "field 'mEtAliPayName'", EditText.class);
    target.mEtAliPayAmount = Utils.findRequiredViewAsType(source, R.id.et_aliPayAmount, "field 'mEtAliPayAmount'", EditText.class);
    target.mEtAliPayVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_aliPayVerificationCode, "field 'mEtAliPayVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_aliPayCountdown, "field 'mCvAliPayCountdown' and method 'onViewClicked'");
    target.mCvAliPayCountdown = Utils.castView(view, R.id.cv_aliPayCountdown, "field 'mCvAliPayCountdown'", CountdownView.class);
    aliPayCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbt_aliPaySubmit, "field 'mSbtAliPaySubmit' and method 'onViewClicked'");
    target.mSbtAliPaySubmit = Utils.castView(view, R.id.sbt_aliPaySubmit, "field 'mSbtAliPaySubmit'", SuperButton.class);
    aliPaySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyAliPayContent = Utils.findRequiredViewAsType(source, R.id.ly_aliPayContent, "field 'mLyAliPayContent'", LinearLayout.class);
    target.mTvAliPayPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_aliPayPhoneNumber, "field 'mTvAliPayPhoneNumber'", TextView.class);
    target.mTvWechatPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_wechatPhoneNumber, "field 'mTvWechatPhoneNumber'", TextView.class);
    target.mStvUpdate = Utils.findRequiredViewAsType(source, R.id.stv_update, "field 'mStvUpdate'", SuperTextView.class);
    target.mStvWechat = Utils.findRequiredViewAsType(source, R.id.stv_wechat, "field 'mStvWechat'", SuperTextView.class);
    target.mStvAlipay = Utils.findRequiredViewAsType(source, R.id.stv_alipay, "field 'mStvAlipay'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    BindExtractAccountActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.mTitlebar = null;
    target.mEtWechatName = null;
    target.mEtWechatAmount = null;
    target.mEtWechatVerificationCode = null;
    target.mCvWechatCountdown = null;
    target.mSbtWechatSubmit = null;
    target.mLyWechatContent = null;
    target.mEtAliPayName = null;
    target.mEtAliPayAmount = null;
    target.mEtAliPayVerificationCode = null;
    target.mCvAliPayCountdown = null;
    target.mSbtAliPaySubmit = null;
    target.mLyAliPayContent = null;
    target.mTvAliPayPhoneNumber = null;
    target.mTvWechatPhoneNumber = null;
    target.mStvUpdate = null;
    target.mStvWechat = null;
    target.mStvAlipay = null;

    // The anonymous listeners capture the final target, so removing them stops these views from
    // keeping the activity reachable after unbind.
    wechatCountdownView.setOnClickListener(null);
    wechatCountdownView = null;
    wechatSubmitView.setOnClickListener(null);
    wechatSubmitView = null;
    aliPayCountdownView.setOnClickListener(null);
    aliPayCountdownView = null;
    aliPaySubmitView.setOnClickListener(null);
    aliPaySubmitView = null;
  }
}
