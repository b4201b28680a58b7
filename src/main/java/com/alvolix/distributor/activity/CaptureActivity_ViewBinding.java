/*
 * Connects CaptureActivity's manual-input button to its field and click handler when constructed,
 * and cuts both links again in unbind.
 */
package com.alvolix.distributor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.alvolix.distributor.R;

/**
 * Binds sbt_manualInputCode; its click calls the no-argument onViewClicked.
 */
public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  /**
   * Held apart from the target's field so unbind can still reach the view after the target
   * reference is dropped.
   */
  private View manualInputCodeView;

  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Searches under the window's decor view, so the content view must already be set or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sbt_manualInputCode, "field 'mSbtManualInputCode' and method 'onViewClicked'");
    target.mSbtManualInputCode = Utils.castView(view, R.id.sbt_manualInputCode, "field 'mSbtManualInputCode'", SuperButton.class);
    manualInputCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind throws instead of failing on the nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbtManualInputCode = null;

    // The anonymous listener holds the target, so clearing it drops the button's hold on the
    // activity.
    manualInputCodeView.setOnClickListener(null);
    manualInputCodeView = null;
  }
}
