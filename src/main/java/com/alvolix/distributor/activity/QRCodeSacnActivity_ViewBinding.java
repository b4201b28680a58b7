/*
 * Connects QRCodeSacnActivity to its layout: nine view fields are looked up by id. The mask and
 * back icons also get click listeners that forward to onViewClicked. The two clickable views are
 * kept in their own fields so unbind can detach their listeners. Views come from the window's
 * decor view unless a source view is passed in.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alvolix.distributor.R;

public class QRCodeSacnActivity_ViewBinding implements Unbinder {
  private QRCodeSacnActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View topMaskView;

  private View topBackView;

  public QRCodeSacnActivity_ViewBinding(QRCodeSacnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeSacnActivity_ViewBinding(final QRCodeSacnActivity target, View source) {
    this.target = target;

    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", ZBarView.class);
    target.mTvInputcode = Utils.findRequiredViewAsType(source, R.id.tv_inputcode, "field 'mTvInputcode'", TextView.class);
    target.mTopOpenpicture = Utils.findRequiredViewAsType(source, R.id.top_openpicture, "field 'mTopOpenpicture'", ImageView.class);
    View view;
    // The untyped view is fetched first because it is also needed for the listener. The
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.top_mask, "field 'mTopMask' and method 'onViewClicked'");
    target.mTopMask = Utils.castView(view, R.id.top_mask, "field 'mTopMask'", ImageView.class);
    topMaskView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap does not toggle the light twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back, "field 'mTopBack' and method 'onViewClicked'");
    target.mTopBack = Utils.castView(view, R.id.top_back, "field 'mTopBack'", ImageView.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_Amount, "field 'mTvAmount'", TextView.class);
    target.mLlScanHelp = Utils.findRequiredViewAsType(source, R.id.ll_scan_help, "field 'mLlScanHelp'", LinearLayout.class);
    target.mCaptureContainter = Utils.findRequiredViewAsType(source, R.id.capture_containter, "field 'mCaptureContainter'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QRCodeSacnActivity target = this.target;
    // A second unbind throws here, before the already-nulled listener views below are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.mTvInputcode = null;
    target.mTopOpenpicture = null;
    target.mTopMask = null;
    target.mTopBack = null;
    target.mRlTitle = null;
    target.mTvAmount = null;
    target.mLlScanHelp = null;
    target.mCaptureContainter = null;

    // Removing the listeners stops the views from holding the target through the anonymous click
    // classes.
    topMaskView.setOnClickListener(null);
    topMaskView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
  }
}
