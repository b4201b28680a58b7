/*
 * Binds the phone, code and two password inputs plus the countdown and commit views of
 * RetrievePasswordActivity. The countdown and commit views both send clicks to the same
 * onViewClicked with the clicked view, so the handler must branch on its id. Unbind nulls all six
 * fields and removes both listeners.
 */
package com.alvolix.distributor.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.CountdownView;
import com.alvolix.distributor.widget.PasswordEditText;
import com.alvolix.distributor.widget.RegexEditText;

/**
 * Binds the fields of RetrievePasswordActivity; the countdown and commit clicks call onViewClicked.
 */
public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  /**
   * Held with commitView so unbind can remove the two listeners after the target is dropped.
   */
  private View countdownView;

  private View commitView;

  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", RegexEditText.class);
    // The countdown view is found as a plain view first, then cast, because it is both a field and
    // a click source.
    view = Utils.findRequiredView(source, R.id.cv_registerCountdown, "field 'mCvRegisterCountdown' and method 'onViewClicked'");
    target.mCvRegisterCountdown = Utils.castView(view, R.id.cv_registerCountdown, "field 'mCvRegisterCountdown'", CountdownView.class);
    countdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands over the view so the shared handler can tell it from the commit button.
        target.onViewClicked(p0);
      }
    });
    // Plain input fields are found and typed in one step, with no listener.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", AppCompatEditText.class);
    target.mEtPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'mEtPassword1'", PasswordEditText.class);
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPassword2'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", AppCompatButton.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mCvRegisterCountdown = null;
    target.mEtCode = null;
    target.mEtPassword1 = null;
    target.mEtPassword2 = null;
    target.mBtnCommit = null;

    // Listeners are removed after the fields are nulled; the stored views are still set, so this
    // cannot hit null.
    countdownView.setOnClickListener(null);
    countdownView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
