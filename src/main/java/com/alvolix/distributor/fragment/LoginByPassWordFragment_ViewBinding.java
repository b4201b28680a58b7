/*
 * Binds the views of LoginByPassWordFragment's layout to its fields and sends clicks on the "more
 * about" text and the login button to onViewClicked. The constructor looks up every view by id and
 * stores the two clickable views. unbind later nulls the fragment's fields and removes those
 * listeners, and it can run only once.
 */
package com.alvolix.distributor.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;

public class LoginByPassWordFragment_ViewBinding implements Unbinder {
  private LoginByPassWordFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View viewMoreAbout;
  private View viewLogin;

  public LoginByPassWordFragment_ViewBinding(final LoginByPassWordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout mismatch fails here at bind time.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.stv_moreAbout, "field 'mStvMoreAbout' and method 'onViewClicked'");
    target.mStvMoreAbout = Utils.castView(view, R.id.stv_moreAbout, "field 'mStvMoreAbout'", SuperTextView.class);
    viewMoreAbout = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being handled, so one tap runs onViewClicked at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The login button goes through the same lookup, cast and listener steps as the view above.
    view = Utils.findRequiredView(source, R.id.sbt_login, "field 'mSbtLogin' and method 'onViewClicked'");
    target.mSbtLogin = Utils.castView(view, R.id.sbt_login, "field 'mSbtLogin'", SuperButton.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPassWordFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mEtPassword = null;
    target.mStvMoreAbout = null;
    target.mSbtLogin = null;

    // Removing the listeners ensures that a later click cannot call into the fragment after its
    // fields were cleared.
    viewMoreAbout.setOnClickListener(null);
    viewMoreAbout = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
