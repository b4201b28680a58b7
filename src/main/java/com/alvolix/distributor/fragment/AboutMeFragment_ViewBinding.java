/*
 * Looks up AboutMeFragment's views by id in the supplied root view and stores them in the
 * fragment's fields, then routes clicks on five SuperTextView rows to the fragment's single
 * onClick(View). The constructor does all the binding in one pass. The clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after the fragment's
 * fields are cleared. unbind works only once, because it nulls target and throws on a second call.
 */
package com.alvolix.distributor.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.lautitle.TitleBar;
import com.alvolix.distributor.widget.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AboutMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already released.
   */
  private AboutMeFragment target;

  /**
   * The five clickable rows are held here, not read back from the fragment, because unbind nulls
   * the fragment's fields before it removes the listeners.
   */
  private View stvPersonInfoView;
  private View stvHistoryBillListView;
  private View stvGrabOrdersTypeView;
  private View stvSettingView;
  private View stvCustomerphoneView;

  public AboutMeFragment_ViewBinding(final AboutMeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing from
    // source or the view has a different type, so a layout change surfaces here rather than as a
    // later NullPointerException.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'",
        TitleBar.class);
    View view;
    // Each clickable row follows the same three steps: find the view, cast it into the fragment
    // field, and keep the raw View for unbind.
    view = Utils.findRequiredView(source, R.id.stv_personInfo, "field 'mStvPersonInfo' and method 'onClick'");
    target.mStvPersonInfo = Utils.castView(view, R.id.stv_personInfo, "field 'mStvPersonInfo'", SuperTextView.class);
    stvPersonInfoView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // on a row reaches onClick once; the fragment tells the rows apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_historyBillList, "field 'mStvHistoryBillList' and method 'onClick'");
    target.mStvHistoryBillList = Utils.castView(view, R.id.stv_historyBillList, "field 'mStvHistoryBillList'", SuperTextView.class);
    stvHistoryBillListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_grabOrdersType, "field 'mStvGrabOrdersType' and method 'onClick'");
    target.mStvGrabOrdersType = Utils.castView(view, R.id.stv_grabOrdersType, "field 'mStvGrabOrdersType'", SuperTextView.class);
    stvGrabOrdersTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_setting, "field 'mStvSetting' and method 'onClick'");
    target.mStvSetting = Utils.castView(view, R.id.stv_setting, "field 'mStvSetting'", SuperTextView.class);
    stvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_customerphone, "field 'mStvCustomerphone' and method 'onClick'");
    target.mStvCustomerphone = Utils.castView(view, R.id.stv_customerphone, "field 'mStvCustomerphone'", SuperTextView.class);
    stvCustomerphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views get no click handler and are only stored.
    target.mStatelayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'mStatelayout'", StateLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
        "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStvIncomeAbout = Utils.findRequiredViewAsType(source, R.id.stv_incomeAbout, "field 'mStvIncomeAbout'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    AboutMeFragment target = this.target;
    // A second unbind call fails fast instead of clearing a fragment that may already have been
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mStvPersonInfo = null;
    target.mStvHistoryBillList = null;
    target.mStvGrabOrdersType = null;
    target.mStvSetting = null;
    target.mStvCustomerphone = null;
    target.mStatelayout = null;
    target.mRefreshLayout = null;
    target.mStvIncomeAbout = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // fragment.
    stvPersonInfoView.setOnClickListener(null);
    stvPersonInfoView = null;
    stvHistoryBillListView.setOnClickListener(null);
    stvHistoryBillListView = null;
    stvGrabOrdersTypeView.setOnClickListener(null);
    stvGrabOrdersTypeView = null;
    stvSettingView.setOnClickListener(null);
    stvSettingView = null;
    stvCustomerphoneView.setOnClickListener(null);
    stvCustomerphoneView = null;
  }
}
