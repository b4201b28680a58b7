/*
 * Connects WithdrawMoneyActivity's view fields to views found by id under a root view, and sends
 * clicks on the account row and the submit button to the activity's onViewClicked. The constructor
 * does all the lookups and installs the listeners. unbind undoes both, and it can run only once.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.alvolix.distributor.R;

/**
 * Binds the account row, amount, balance and submit button; the row and the button call
 * onViewClicked with the view.
 */
public class WithdrawMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WithdrawMoneyActivity target;

  /**
   * Kept only so unbind can take the listener off again; submitView below serves the same purpose.
   */
  private View accountView;

  private View submitView;

  public WithdrawMoneyActivity_ViewBinding(WithdrawMoneyActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawMoneyActivity_ViewBinding(final WithdrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.stv_account, "field 'mStvAccount' and method 'onViewClicked'");
    target.mStvAccount = Utils.castView(view, R.id.stv_account, "field 'mStvAccount'", SuperTextView.class);
    accountView = view;
    // The debouncing listener ignores a second tap that lands before the first has been processed,
    // so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbt_submit, "field 'mSbtSubmit' and method 'onViewClicked'");
    target.mSbtSubmit = Utils.castView(view, R.id.sbt_submit, "field 'mSbtSubmit'", SuperButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawMoneyActivity target = this.target;
    // A second call fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvAccount = null;
    target.mEtAmount = null;
    target.mTvBalance = null;
    target.mSbtSubmit = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    accountView.setOnClickListener(null);
    accountView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
