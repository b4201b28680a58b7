/*
 * Connects SettingActivity's annotated fields and click handler to its views. The constructor
 * looks up each id in a source view, casts the view to the field's type and assigns it. For five
 * of the views it also attaches a debouncing listener that forwards clicks to onViewClicked. Those
 * views are kept in fields so that unbind can detach their listeners after clearing the target's
 * fields.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.alvolix.distributor.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which clears it first so that a second
   * unbind can be detected.
   */
  private SettingActivity target;

  private View checkversionView;

  private View loginoutView;

  private View updatepasswordView;

  private View scanCodeProgramView;

  private View feedbackView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.mStvVoiceremind = Utils.findRequiredViewAsType(source, R.id.stv_voiceremind, "field 'mStvVoiceremind'", SuperTextView.class);
    target.mStvShakeremind = Utils.findRequiredViewAsType(source, R.id.stv_shakeremind, "field 'mStvShakeremind'", SuperTextView.class);
    View view;
    // The description string names the field and method, and appears only in the exception thrown
    // when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.stv_checkversion, "field 'mStvCheckversion' and method 'onViewClicked'");
    target.mStvCheckversion = Utils.castView(view, R.id.stv_checkversion, "field 'mStvCheckversion'", SuperTextView.class);
    checkversionView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbt_loginout, "field 'mSbtLoginout' and method 'onViewClicked'");
    target.mSbtLoginout = Utils.castView(view, R.id.sbt_loginout, "field 'mSbtLoginout'", SuperButton.class);
    loginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVersionname = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'mTvVersionname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_updatepassword, "field 'mStvUpdatepassword' and method 'onViewClicked'");
    target.mStvUpdatepassword = Utils.castView(view, R.id.stv_updatepassword, "field 'mStvUpdatepassword'", SuperTextView.class);
    updatepasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStvSystemSettings = Utils.findRequiredViewAsType(source, R.id.stv_systemSettings, "field 'mStvSystemSettings'", SuperTextView.class);
    target.mStvSecrecyStatement = Utils.findRequiredViewAsType(source, R.id.stv_secrecyStatement, "field 'mStvSecrecyStatement'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stv_scanCodeProgram, "field 'mStvScanCodeProgram' and method 'onViewClicked'");
    target.mStvScanCodeProgram = Utils.castView(view, R.id.stv_scanCodeProgram, "field 'mStvScanCodeProgram'", SuperTextView.class);
    scanCodeProgramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Feedback has a click handler but no field, so only the view is looked up and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.stv_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvVoiceremind = null;
    target.mStvShakeremind = null;
    target.mStvCheckversion = null;
    target.mSbtLoginout = null;
    target.mTvVersionname = null;
    target.mStvUpdatepassword = null;
    target.mStvSystemSettings = null;
    target.mStvSecrecyStatement = null;
    target.mStvScanCodeProgram = null;

    // Removing the listeners stops the views from holding listener objects that reference the
    // activity.
    checkversionView.setOnClickListener(null);
    checkversionView = null;
    loginoutView.setOnClickListener(null);
    loginoutView = null;
    updatepasswordView.setOnClickListener(null);
    updatepasswordView = null;
    scanCodeProgramView.setOnClickListener(null);
    scanCodeProgramView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
