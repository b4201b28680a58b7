/*
 * Connects ScanCodeActivity's @BindView fields to views found by id under a root view, and routes
 * clicks on the flash, back and manual-input views to the activity's onClick. The constructor does
 * all the lookups and listener wiring, and unbind undoes it, so each instance binds one activity
 * once.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.AutoScannerView;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  /**
   * References to the three clickable views are kept so unbind can detach their listeners.
   */
  private View view7f09011a;

  private View view7f09006b;

  private View view7f09028d;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mRim = Utils.findRequiredViewAsType(source, R.id.rim, "field 'mRim'", FrameLayout.class);
    target.mTopOpenpicture = Utils.findRequiredViewAsType(source, R.id.top_openpicture, "field 'mTopOpenpicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flashLightIv, "field 'mFlashLightIv' and method 'onClick'");
    target.mFlashLightIv = Utils.castView(view, R.id.flashLightIv, "field 'mFlashLightIv'", ImageView.class);
    view7f09011a = view;
    // DebouncingOnClickListener drops clicks that follow another click too quickly, so the
    // activity's onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIv, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.backIv, "field 'mBackIv'", ImageView.class);
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sbt_manualInputCode, "field 'mSbtManualInputCode' and method 'onClick'");
    target.mSbtManualInputCode = Utils.castView(view, R.id.sbt_manualInputCode, "field 'mSbtManualInputCode'", SuperButton.class);
    view7f09028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAutoScannerView = Utils.findRequiredViewAsType(source, R.id.autoScanner, "field 'mAutoScannerView'", AutoScannerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRim = null;
    target.mTopOpenpicture = null;
    target.mFlashLightIv = null;
    target.mBackIv = null;
    target.mRlTitle = null;
    target.mSbtManualInputCode = null;
    target.mAutoScannerView = null;
    target.mTvTitle = null;

    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
  }
}
