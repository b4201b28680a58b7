/*
 * Binds the six views of AssistSettingIntroductionActivity, a title bar and five SuperTextView
 * rows, into that activity's fields, and clears them again on unbind. The one-argument constructor
 * searches the window's decor view, so it must run after the activity's content view is set.
 * unbind may be called at most once.
 */
package com.alvolix.distributor.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.lautitle.TitleBar;
import com.allen.library.SuperTextView;

public class AssistSettingIntroductionActivity_ViewBinding implements Unbinder {
  private AssistSettingIntroductionActivity target;

  @UiThread
  public AssistSettingIntroductionActivity_ViewBinding(AssistSettingIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistSettingIntroductionActivity_ViewBinding(AssistSettingIntroductionActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted field name appears in that error message.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mStvNoticeSetting = Utils.findRequiredViewAsType(source, R.id.stv_noticeSetting, "field 'mStvNoticeSetting'", SuperTextView.class);
    target.mStvKeepAliveSetting = Utils.findRequiredViewAsType(source, R.id.stv_keepAliveSetting, "field 'mStvKeepAliveSetting'", SuperTextView.class);
    target.mStvPermissionSetting = Utils.findRequiredViewAsType(source, R.id.stv_permissionSetting, "field 'mStvPermissionSetting'", SuperTextView.class);
    target.mStvAutoStart = Utils.findRequiredViewAsType(source, R.id.stv_autoStart, "field 'mStvAutoStart'", SuperTextView.class);
    target.mStvBatteryMajorizationSetting = Utils.findRequiredViewAsType(source, R.id.stv_batteryMajorizationSetting, "field 'mStvBatteryMajorizationSetting'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistSettingIntroductionActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call reaches this check
    // and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mStvNoticeSetting = null;
    target.mStvKeepAliveSetting = null;
    target.mStvPermissionSetting = null;
    target.mStvAutoStart = null;
    target.mStvBatteryMajorizationSetting = null;
  }
}
