/*
 * Binds the views of the verification-code login fragment from a source view into its fields, and
 * sends clicks on the countdown view and the login button to the fragment's onViewClicked. The
 * constructor looks up each view, casts it to its field type and attaches a debouncing click
 * listener to the two clickable views. unbind reverses this by clearing the fields and removing
 * both listeners. After a first unbind, target is null, so a second call throws
 * IllegalStateException.
 */
package com.alvolix.distributor.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.CountdownView;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.alvolix.distributor.view.verificationcodeview.VerificationCodeView;

public class LoginByVerificationCodeFragment_ViewBinding implements Unbinder {
  private LoginByVerificationCodeFragment target;

  /**
   * Holds the countdown view after binding so that unbind can remove its click listener without
   * looking the view up again.
   */
  private View view2131296404;

  /**
   * Holds the login button for the same reason: unbind uses it to remove the listener.
   */
  private View view2131296697;

  public LoginByVerificationCodeFragment_ViewBinding(final LoginByVerificationCodeFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    // Looks the view up once as a plain View, so the same reference is both cast into the field
    // and given the click listener. The quoted description names the field and the method in the
    // failure message if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.cv_countdown, "field 'mCvCountdown' and method 'onViewClicked'");
    target.mCvCountdown = Utils.castView(view, R.id.cv_countdown, "field 'mCvCountdown'", CountdownView.class);
    view2131296404 = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after another, so a fast
    // double tap reaches onViewClicked once. Both views pass the clicked view to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIcvVerificationCode = Utils.findRequiredViewAsType(source, R.id.icv_verificationCode, "field 'mIcvVerificationCode'", VerificationCodeView.class);
    target.mStvMoreAbout = Utils.findRequiredViewAsType(source, R.id.stv_moreAbout, "field 'mStvMoreAbout'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.sbt_login, "field 'mSbtLogin' and method 'onViewClicked'");
    target.mSbtLogin = Utils.castView(view, R.id.sbt_login, "field 'mSbtLogin'", SuperButton.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByVerificationCodeFragment target = this.target;
    // Rejects a repeated unbind: target is set to null before anything else, so only the first
    // call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mCvCountdown = null;
    target.mIcvVerificationCode = null;
    target.mStvMoreAbout = null;
    target.mSbtLogin = null;

    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
