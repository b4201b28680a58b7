/*
 * Wires the two engine rows of ChoiceScanCodeEngineActivity: each row is found by id, cast into
 * its field and given a click listener that forwards the clicked view, and unbind clears the
 * fields and then both listeners.
 */
package com.alvolix.distributor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvolix.distributor.R;

/**
 * Binds the two engine rows; a click on either calls onViewClicked with the row.
 */
public class ChoiceScanCodeEngineActivity_ViewBinding implements Unbinder {
  private ChoiceScanCodeEngineActivity target;

  /**
   * Kept so unbind can remove this row's listener after the target is dropped; the scan-kit row
   * has its own.
   */
  private View zxingEngineView;

  private View scanKitEngineView;

  public ChoiceScanCodeEngineActivity_ViewBinding(ChoiceScanCodeEngineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceScanCodeEngineActivity_ViewBinding(final ChoiceScanCodeEngineActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row is missing from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.stv_zxingEngine, "field 'mStvZxingEngine' and method 'onViewClicked'");
    target.mStvZxingEngine = Utils.castView(view, R.id.stv_zxingEngine, "field 'mStvZxingEngine'", SuperTextView.class);
    zxingEngineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one handler tell the rows apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_scanKitEngine, "field 'mStvScanKitEngine' and method 'onViewClicked'");
    target.mStvScanKitEngine = Utils.castView(view, R.id.stv_scanKitEngine, "field 'mStvScanKitEngine'", SuperTextView.class);
    scanKitEngineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceScanCodeEngineActivity target = this.target;
    // A second unbind call throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvZxingEngine = null;
    target.mStvScanKitEngine = null;

    // Removing the listeners drops their hold on the activity.
    zxingEngineView.setOnClickListener(null);
    zxingEngineView = null;
    scanKitEngineView.setOnClickListener(null);
    scanKitEngineView = null;
  }
}
