/*
 * Wires ForgetPasswordActivity's seven view fields to the layout and routes clicks on the
 * countdown and confirm views to its onViewClicked method, which tells them apart by view id.
 * unbind reverses both steps and may be called only once.
 */
package com.alvolix.distributor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.CountdownView;
import com.alvolix.distributor.widget.lautitle.TitleBar;
import com.allen.library.SuperButton;
import com.alvolix.distributor.view.verificationcodeview.VerificationCodeView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields are already null.
   */
  private View viewCvCountdown;

  private View viewSbtConfirm;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    // Found as a plain View first so the same reference can be cast into the field, stored for
    // unbind and given a listener. The message names both the field and the click method that need
    // it.
    view = Utils.findRequiredView(source, R.id.cv_countdown, "field 'mCvCountdown' and method 'onViewClicked'");
    target.mCvCountdown = Utils.castView(view, R.id.cv_countdown, "field 'mCvCountdown'", CountdownView.class);
    viewCvCountdown = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // fast double tap reaches onViewClicked once and does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIcvVerificationCode = Utils.findRequiredViewAsType(source, R.id.icv_verificationCode, "field 'mIcvVerificationCode'", VerificationCodeView.class);
    target.mEtPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'mEtPassword1'", EditText.class);
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sbt_confirm, "field 'mSbtConfirm' and method 'onViewClicked'");
    target.mSbtConfirm = Utils.castView(view, R.id.sbt_confirm, "field 'mSbtConfirm'", SuperButton.class);
    viewSbtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mEtPhoneNumber = null;
    target.mCvCountdown = null;
    target.mIcvVerificationCode = null;
    target.mEtPassword1 = null;
    target.mEtPassword2 = null;
    target.mSbtConfirm = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewCvCountdown.setOnClickListener(null);
    viewCvCountdown = null;
    viewSbtConfirm.setOnClickListener(null);
    viewSbtConfirm = null;
  }
}
