/*
 * Attaches ModifyPassWordActivity's five view fields and routes clicks on the countdown view and
 * the commit button to onViewClicked. The two clickable views are also kept here, so unbind can
 * clear their listeners as well as the activity's fields. Each listener is a
 * DebouncingOnClickListener, so rapid repeated taps on either view are collapsed into one call.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.CountdownView;
import com.alvolix.distributor.widget.PasswordEditText;

public class ModifyPassWordActivity_ViewBinding implements Unbinder {
  private ModifyPassWordActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View cvPhoneCerifyCountdownView;

  private View btnCommitView;

  public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPassWordActivity_ViewBinding(final ModifyPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", AppCompatTextView.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'mEtNewPassword'", PasswordEditText.class);
    target.mEtPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_phoneVerifyCode, "field 'mEtPhoneVerifyCode'", EditText.class);
    // One view serves both the field and the click method, so it is looked up once and then cast
    // to the field's type.
    view = Utils.findRequiredView(source, R.id.cv_phoneCerifyCountdown, "field 'mCvPhoneCerifyCountdown' and method 'onViewClicked'");
    target.mCvPhoneCerifyCountdown = Utils.castView(view, R.id.cv_phoneCerifyCountdown, "field 'mCvPhoneCerifyCountdown'", CountdownView.class);
    cvPhoneCerifyCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same method, which branches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPassWordActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mEtNewPassword = null;
    target.mEtPhoneVerifyCode = null;
    target.mCvPhoneCerifyCountdown = null;
    target.mBtnCommit = null;

    // The listeners refer to the target, so clearing them drops the views' hold on the activity.
    cvPhoneCerifyCountdownView.setOnClickListener(null);
    cvPhoneCerifyCountdownView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
