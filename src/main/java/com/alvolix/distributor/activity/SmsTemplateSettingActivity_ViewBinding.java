/*
 * Binds the template editor and submit button of SmsTemplateSettingActivity from a source view,
 * and forwards debounced submit clicks to the activity's no-argument onViewClicked. unbind clears
 * the target, its two fields and the submit listener, and throws if called again.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.alvolix.distributor.R;

public class SmsTemplateSettingActivity_ViewBinding implements Unbinder {
  private SmsTemplateSettingActivity target;

  private View submitView;

  public SmsTemplateSettingActivity_ViewBinding(SmsTemplateSettingActivity target) {
    // The single-argument form searches the activity's decor view, so binding needs the content
    // view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public SmsTemplateSettingActivity_ViewBinding(final SmsTemplateSettingActivity target,
      View source) {
    this.target = target;

    target.mEtTemplate = Utils.findRequiredViewAsType(source, R.id.et_template, "field 'mEtTemplate'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sbt_submit, "field 'mSbtSubmit' and method 'onViewClicked'");
    target.mSbtSubmit = Utils.castView(view, R.id.sbt_submit, "field 'mSbtSubmit'", SuperButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SmsTemplateSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTemplate = null;
    target.mSbtSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
