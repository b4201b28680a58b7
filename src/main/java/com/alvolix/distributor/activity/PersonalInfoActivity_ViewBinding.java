/*
 * Connects PersonalInfoActivity's fields to views in a layout tree and routes their clicks. The
 * constructor looks up each view by id in source, casts it and stores it on the target. The head
 * photo, gender, authentication status and modify-password rows also get debounced click listeners
 * that all call the same target.onViewClicked(View), so that method must tell the rows apart by
 * the view passed in. The four clickable views are kept in fields so that unbind() can detach
 * their listeners. unbind() may run only once per binding.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvolix.distributor.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private PersonalInfoActivity target;

  private View view7f0802a1;

  private View view7f0802dd;

  private View view7f0802d3;

  private View view7f080262;

  /**
   * Binds against the activity's window decor view, so the activity's content must be set before
   * this constructor runs, or the required lookups fail.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.stv_headPhoto, "field 'mStvHeadPhoto' and method 'onViewClicked'");
    target.mStvHeadPhoto = Utils.castView(view, R.id.stv_headPhoto, "field 'mStvHeadPhoto'", SuperTextView.class);
    view7f0802a1 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a burst of taps yields one
    // onViewClicked call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows without a click handler are looked up and cast in one step, and no view reference is
    // kept for them.
    target.mStvNickname = Utils.findRequiredViewAsType(source, R.id.stv_nickname, "field 'mStvNickname'", SuperTextView.class);
    target.mStvLoginAccountNumber = Utils.findRequiredViewAsType(source, R.id.stv_loginAccountNumber, "field 'mStvLoginAccountNumber'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stv_gender, "field 'mStvGender' and method 'onViewClicked'");
    target.mStvGender = Utils.castView(view, R.id.stv_gender, "field 'mStvGender'", SuperTextView.class);
    view7f0802d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_authenticateStatus, "field 'mStvAuthenticateStatus' and method 'onViewClicked'");
    target.mStvAuthenticateStatus = Utils.castView(view, R.id.stv_authenticateStatus, "field 'mStvAuthenticateStatus'", SuperTextView.class);
    view7f0802dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStvJoinTeam = Utils.findRequiredViewAsType(source, R.id.stv_joinTeam, "field 'mStvJoinTeam'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stv_modifyPassword, "field 'mStvModifyPassword' and method 'onViewClicked'");
    target.mStvModifyPassword = Utils.castView(view, R.id.stv_modifyPassword, "field 'mStvModifyPassword'", SuperTextView.class);
    view7f080262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStvIdentityRole = Utils.findRequiredViewAsType(source, R.id.stv_identityRole, "field 'mStvIdentityRole'", SuperTextView.class);
    target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind() fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvHeadPhoto = null;
    target.mStvNickname = null;
    target.mStvLoginAccountNumber = null;
    target.mStvGender = null;
    target.mStvAuthenticateStatus = null;
    target.mStvJoinTeam = null;
    target.mStvModifyPassword = null;
    target.mStvIdentityRole = null;
    target.mLyContent = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity.
    view7f0802a1.setOnClickListener(null);
    view7f0802a1 = null;
    view7f0802d3.setOnClickListener(null);
    view7f0802d3 = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
    view7f080262.setOnClickListener(null);
    view7f080262 = null;
  }
}
