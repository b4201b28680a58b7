/*
 * Binds SnatchOrderFragment's views from the inflated layout into its thirteen view fields and
 * sends taps on seven of them to the fragment's single onViewClicked handler. The constructor
 * looks up each view by id and fails fast if it is missing or of the wrong type. It keeps the
 * seven clickable views in private fields so that unbind can detach their listeners later. unbind
 * may run only once, and afterwards all of the fragment's bound view fields are null.
 */
package com.alvolix.distributor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.widget.tablayout.CommonTabLayout;
import com.alvolix.distributor.widget.lautitle.TitleBar;

public class SnatchOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private SnatchOrderFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the six other View fields below
   * serve the same purpose for their views.
   */
  private View view7f09015b;

  private View view7f09016f;

  private View view7f090390;

  private View view7f0901b1;

  private View view7f0901b6;

  private View view7f0901b7;

  private View view7f0901b2;

  /**
   * target is final so the anonymous listeners can call back into it. Every id looked up here must
   * exist in the layout with the stated type, or Utils throws during construction.
   */
  public SnatchOrderFragment_ViewBinding(final SnatchOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mSlidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'mSlidingtablayout'", CommonTabLayout.class);
    target.mViewpaer = Utils.findRequiredViewAsType(source, R.id.viewpaer, "field 'mViewpaer'", ViewPager.class);
    // findRequiredView followed by castView keeps the untyped View in hand, so the same object can
    // be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_gprs, "field 'mIvGprs' and method 'onViewClicked'");
    target.mIvGprs = Utils.castView(view, R.id.iv_gprs, "field 'mIvGprs'", ImageView.class);
    view7f09015b = view;
    // DebouncingOnClickListener drops a tap that arrives too soon after another one. p0 is the
    // tapped view, so onViewClicked must branch on it to know which of the seven views was
    // pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvToggleText = Utils.findRequiredViewAsType(source, R.id.tv_toggleText, "field 'mTvToggleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toggle, "field 'mIvToggle' and method 'onViewClicked'");
    target.mIvToggle = Utils.castView(view, R.id.iv_toggle, "field 'mIvToggle'", ImageView.class);
    view7f09016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gprsAddress, "field 'mTvGprsAddress' and method 'onViewClicked'");
    target.mTvGprsAddress = Utils.castView(view, R.id.tv_gprsAddress, "field 'mTvGprsAddress'", TextView.class);
    view7f090390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStvTitlebar = Utils.findRequiredViewAsType(source, R.id.stv_titlebar, "field 'mStvTitlebar'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.ly_qrcode, "field 'mLyQrcode' and method 'onViewClicked'");
    target.mLyQrcode = Utils.castView(view, R.id.ly_qrcode, "field 'mLyQrcode'", LinearLayout.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_search, "field 'mLySearch' and method 'onViewClicked'");
    // ly_search is cast to ImageView, so that layout element must be an ImageView or the
    // constructor throws.
    target.mLySearch = Utils.castView(view, R.id.ly_search, "field 'mLySearch'", ImageView.class);
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_searchItem, "field 'mLySearchItem' and method 'onViewClicked'");
    target.mLySearchItem = Utils.castView(view, R.id.ly_searchItem, "field 'mLySearchItem'", RadiusLinearLayout.class);
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qrcodeToSearch, "field 'mLyQrcodeToSearch' and method 'onViewClicked'");
    target.mLyQrcodeToSearch = Utils.castView(view, R.id.ly_qrcodeToSearch, "field 'mLyQrcodeToSearch'", ImageView.class);
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SnatchOrderFragment target = this.target;
    // The null check comes before any clearing, so a repeated call throws without touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mSlidingtablayout = null;
    target.mViewpaer = null;
    target.mIvGprs = null;
    target.mTvToggleText = null;
    target.mIvToggle = null;
    target.mTvGprsAddress = null;
    target.mStvTitlebar = null;
    target.mLyQrcode = null;
    target.mLySearch = null;
    target.mLySearchItem = null;
    target.mLyQrcodeToSearch = null;
    target.mLyContent = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener, so a view that outlives the fragment does not keep it reachable.
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f09016f.setOnClickListener(null);
    view7f09016f = null;
    view7f090390.setOnClickListener(null);
    view7f090390 = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
  }
}
