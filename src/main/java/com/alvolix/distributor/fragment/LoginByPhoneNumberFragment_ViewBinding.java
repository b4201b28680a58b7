/*
 * Binds the login-by-phone fragment's views from an inflated view tree into the fragment's fields,
 * and routes clicks on three of them to the fragment's single onViewClicked handler. The
 * constructor looks up each required view by id and casts it to the field's type. It keeps the
 * three clickable views in private fields so that unbind can detach their listeners later. unbind
 * reverses all of this and may run once only: a second call throws, because target has already
 * been nulled.
 */
package com.alvolix.distributor.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.ClearEditText;
import com.alvolix.distributor.widget.CountdownView;

public class LoginByPhoneNumberFragment_ViewBinding implements Unbinder {
  private LoginByPhoneNumberFragment target;

  /**
   * Held only so unbind can clear the listener; the three view fields belong to the countdown,
   * forget-password and commit views, in that order.
   */
  private View view7f0900c1;

  private View view7f0902f3;

  private View view7f090081;

  public LoginByPhoneNumberFragment_ViewBinding(final LoginByPhoneNumberFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'mEtPhoneNumber'", ClearEditText.class);
    target.mEtPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_phoneVerifyCode, "field 'mEtPhoneVerifyCode'", EditText.class);
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // views fails here rather than later with a null field; the string names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.cv_countdown, "field 'mCvCountdown' and method 'onViewClicked'");
    target.mCvCountdown = Utils.castView(view, R.id.cv_countdown, "field 'mCvCountdown'", CountdownView.class);
    view7f0900c1 = view;
    // The debouncing listener drops clicks that arrive in quick succession, and all three
    // listeners forward to the same target method, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_forgetPassword, "field 'mStvForgetPassword' and method 'onViewClicked'");
    target.mStvForgetPassword = Utils.castView(view, R.id.stv_forgetPassword, "field 'mStvForgetPassword'", AppCompatTextView.class);
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", AppCompatButton.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPhoneNumberFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mEtPhoneVerifyCode = null;
    target.mCvCountdown = null;
    target.mStvForgetPassword = null;
    target.mBtnCommit = null;

    // Removing the listeners drops the anonymous classes' reference to target, so these views no
    // longer keep the fragment reachable.
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
  }
}
