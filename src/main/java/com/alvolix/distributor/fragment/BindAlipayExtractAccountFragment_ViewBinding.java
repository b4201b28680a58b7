/*
 * Binds BindAlipayExtractAccountFragment's eight @BindView fields from the supplied root view in a
 * single constructor pass. The countdown view, the update row and the submit button get debounced
 * click listeners that forward to the fragment's onViewClicked, which tells them apart by view id.
 * Those three views are kept here so unbind can remove their listeners after it nulls the
 * fragment's fields. A second unbind throws, because target is cleared on the first call.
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

public class BindAlipayExtractAccountFragment_ViewBinding implements Unbinder {

  /**
   * Null after unbind; the null check in unbind relies on this.
   */
  private BindAlipayExtractAccountFragment target;


  /**
   * Only the three views with click handlers are retained, since unbind needs them after the
   * fragment's fields are gone.
   */
  private View cvCountdownView;
  private View stvUpdateView;
  private View sbtSubmitView;

  public BindAlipayExtractAccountFragment_ViewBinding(final BindAlipayExtractAccountFragment target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view type does
    // not match, so a mismatched layout fails during binding.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'",
        TextView.class);
    target.mEtBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bindPhone,
        "field 'mEtBindPhone'", EditText.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber,
        "field 'mTvPhoneNumber'", TextView.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode,
        "field 'mEtVerificationCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cv_countdown, "field 'mCvCountdown' and method 'onViewClicked'");
    target.mCvCountdown = Utils.castView(view, R.id.cv_countdown, "field 'mCvCountdown'", CountdownView.class);
    cvCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This listener routes to onViewClicked, where stv_update has no case.
    view = Utils.findRequiredView(source, R.id.stv_update, "field 'mStvUpdate' and method 'onViewClicked'");
    target.mStvUpdate = Utils.castView(view, R.id.stv_update, "field 'mStvUpdate'", SuperTextView.class);
    stvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The form container is bound without a click handler; the fragment toggles its visibility
    // against mStvUpdate.
    target.mLyWechatContent = Utils.findRequiredViewAsType(source, R.id.ly_wechatContent,
        "field 'mLyWechatContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sbt_submit, "field 'mSbtSubmit' and method 'onViewClicked'");
    target.mSbtSubmit = Utils.castView(view, R.id.sbt_submit, "field 'mSbtSubmit'", SuperButton.class);
    sbtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAlipayExtractAccountFragment target = this.target;
    // Guards against releasing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mEtBindPhone = null;
    target.mTvPhoneNumber = null;
    target.mEtVerificationCode = null;
    target.mCvCountdown = null;
    target.mStvUpdate = null;
    target.mLyWechatContent = null;
    target.mSbtSubmit = null;

    // Removing the listeners drops the references from these views to the fragment.
    cvCountdownView.setOnClickListener(null);
    cvCountdownView = null;
    stvUpdateView.setOnClickListener(null);
    stvUpdateView = null;
    sbtSubmitView.setOnClickListener(null);
    sbtSubmitView = null;
  }
}
