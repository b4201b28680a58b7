/*
 * Binds RegisteredActivity's annotated fields to views found under a root view and connects three
 * of those views to onViewClicked. The constructor looks up every required view, casts it to the
 * field's type and stores it on the activity. For the countdown, agreement and submit views, it
 * keeps a reference and sets a debounced click listener. unbind clears the activity fields and
 * those listeners, and it may run only once.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.CountdownView;
import com.alvolix.distributor.widget.PasswordEditText;
import com.alvolix.distributor.widget.RegexEditText;

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  private View cvRegisterCountdownView;

  private View tvAgreementView;

  private View btnRegisterCommitView;

  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mEtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_registerPhone, "field 'mEtRegisterPhone'", RegexEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cv_registerCountdown, "field 'mCvRegisterCountdown' and method 'onViewClicked'");
    target.mCvRegisterCountdown = Utils.castView(view, R.id.cv_registerCountdown, "field 'mCvRegisterCountdown'", CountdownView.class);
    // Kept so unbind can remove this listener later.
    cvRegisterCountdownView = view;
    // The debouncing listener collapses rapid repeat taps, so one tap sends one code request or
    // one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRegisterEdit1 = Utils.findRequiredViewAsType(source, R.id.ll_register_edit1, "field 'mLlRegisterEdit1'", LinearLayout.class);
    target.mEtRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_registerCode, "field 'mEtRegisterCode'", AppCompatEditText.class);
    target.mEtRegisterPassword1 = Utils.findRequiredViewAsType(source, R.id.et_registerPassword1, "field 'mEtRegisterPassword1'", PasswordEditText.class);
    target.mEtRegisterPassword2 = Utils.findRequiredViewAsType(source, R.id.et_registerPassword2, "field 'mEtRegisterPassword2'", PasswordEditText.class);
    target.mCbCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_checkbox, "field 'mCbCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onViewClicked'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_registerCommit, "field 'mBtnRegisterCommit' and method 'onViewClicked'");
    target.mBtnRegisterCommit = Utils.castView(view, R.id.btn_registerCommit, "field 'mBtnRegisterCommit'", AppCompatButton.class);
    btnRegisterCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCaptainPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_captainPhoneNumber, "field 'mEtCaptainPhoneNumber'", RegexEditText.class);
    // The role list is bound but gets no listener here; the activity sets up its adapter and
    // clicks itself.
    target.mRlvIdentityRole = Utils.findRequiredViewAsType(source, R.id.rlv_identityRole, "field 'mRlvIdentityRole'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    target.mEtRegisterPhone = null;
    target.mCvRegisterCountdown = null;
    target.mLlRegisterEdit1 = null;
    target.mEtRegisterCode = null;
    target.mEtRegisterPassword1 = null;
    target.mEtRegisterPassword2 = null;
    target.mCbCheckbox = null;
    target.mTvAgreement = null;
    target.mBtnRegisterCommit = null;
    target.mEtCaptainPhoneNumber = null;
    target.mRlvIdentityRole = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    cvRegisterCountdownView.setOnClickListener(null);
    cvRegisterCountdownView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnRegisterCommitView.setOnClickListener(null);
    btnRegisterCommitView = null;
  }
}
