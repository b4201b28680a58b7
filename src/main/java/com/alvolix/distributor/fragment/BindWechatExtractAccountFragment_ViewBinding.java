/*
 * Connects the fragment's annotated fields to views found under the given root view and sends
 * clicks on the countdown, the account row and the submit button to onViewClicked. The constructor
 * does all binding and unbind reverses it. unbind works once: it clears target, so a second call
 * throws IllegalStateException.
 */
package com.alvolix.distributor.fragment;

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

public class BindWechatExtractAccountFragment_ViewBinding implements Unbinder {
  private BindWechatExtractAccountFragment target;

  /**
   * Kept so unbind can remove the click listeners it set on these views.
   */
  private View cvCountdownClickedView;
  private View stvUpdateClickedView;
  private View sbtSubmitClickedView;

  public BindWechatExtractAccountFragment_ViewBinding(final BindWechatExtractAccountFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when no view has that id or it has another type; the quoted
    // text names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bindPhone, "field 'mEtBindPhone'", EditText.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'mTvPhoneNumber'", TextView.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'mEtVerificationCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cv_countdown, "field 'mCvCountdown' and method 'onViewClicked'");
    target.mCvCountdown = Utils.castView(view, R.id.cv_countdown, "field 'mCvCountdown'", CountdownView.class);
    cvCountdownClickedView = view;
    // DebouncingOnClickListener ignores a tap that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_update, "field 'mStvUpdate' and method 'onViewClicked'");
    target.mStvUpdate = Utils.castView(view, R.id.stv_update, "field 'mStvUpdate'", SuperTextView.class);
    stvUpdateClickedView = view;
    // The row also gets a listener from initView through setOnSuperTextViewClickListener; this one
    // only reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyWechatContent = Utils.findRequiredViewAsType(source, R.id.ly_wechatContent, "field 'mLyWechatContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sbt_submit, "field 'mSbtSubmit' and method 'onViewClicked'");
    target.mSbtSubmit = Utils.castView(view, R.id.sbt_submit, "field 'mSbtSubmit'", SuperButton.class);
    sbtSubmitClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindWechatExtractAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any later unbind call fail fast.
    this.target = null;

    target.mTvName = null;
    target.mEtBindPhone = null;
    target.mTvPhoneNumber = null;
    target.mEtVerificationCode = null;
    target.mCvCountdown = null;
    target.mStvUpdate = null;
    target.mLyWechatContent = null;
    target.mSbtSubmit = null;

    // Removing the listeners drops the references to the fragment held by the click handlers.
    cvCountdownClickedView.setOnClickListener(null);
    cvCountdownClickedView = null;
    stvUpdateClickedView.setOnClickListener(null);
    stvUpdateClickedView = null;
    sbtSubmitClickedView.setOnClickListener(null);
    sbtSubmitClickedView = null;
  }
}
