/*
 * Wires TestSendSms to its layout: the constructor looks up the title bar and both buttons by id,
 * casts them to their field types, stores them in the activity and attaches debouncing click
 * listeners that call onViewClicked. The two button views are also kept here so unbind can detach
 * their listeners, and unbind clears the activity fields before it removes those listeners.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.title.TitleBarView;
import com.alvolix.distributor.R;

public class TestSendSms_ViewBinding implements Unbinder {
  private TestSendSms target;

  private View view2131296377;

  private View view2131296378;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public TestSendSms_ViewBinding(TestSendSms target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestSendSms_ViewBinding(final TestSendSms target, View source) {
    this.target = target;

    View view;
    target.mTitleBarHeadFastLib = Utils.findRequiredViewAsType(source, R.id.titleBar_headFastLib, "field 'mTitleBarHeadFastLib'", TitleBarView.class);
    // If the id is missing, findRequiredView fails with a message naming the field and method,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.bt_sendSmsBySilent, "field 'mBtSendSmsBySilent' and method 'onViewClicked'");
    target.mBtSendSmsBySilent = Utils.castView(view, R.id.bt_sendSmsBySilent, "field 'mBtSendSmsBySilent'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sendSmsBySystem, "field 'mBtSendSmsBySystem' and method 'onViewClicked'");
    target.mBtSendSmsBySystem = Utils.castView(view, R.id.bt_sendSmsBySystem, "field 'mBtSendSmsBySystem'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestSendSms target = this.target;
    // target serves as the bound flag, so a second unbind call throws instead of touching views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarHeadFastLib = null;
    target.mBtSendSmsBySilent = null;
    target.mBtSendSmsBySystem = null;

    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
