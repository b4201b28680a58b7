/*
 * Binds the status image, two texts and the next button of
 * RealNameSystemAuthenticateStatusActivity; only the button gets a click listener, which calls
 * onViewClicked without the view. Unbind nulls all four fields and removes that listener.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.alvolix.distributor.R;

/**
 * Binds the status icon, texts and the next button; the button click calls onViewClicked.
 */
public class RealNameSystemAuthenticateStatusActivity_ViewBinding implements Unbinder {
  private RealNameSystemAuthenticateStatusActivity target;

  /**
   * Kept so unbind can detach the listener once the target is dropped.
   */
  private View nextView;

  public RealNameSystemAuthenticateStatusActivity_ViewBinding(RealNameSystemAuthenticateStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameSystemAuthenticateStatusActivity_ViewBinding(final RealNameSystemAuthenticateStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of another type.
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbt_next, "field 'mSbtNext' and method 'onViewClicked'");
    target.mSbtNext = Utils.castView(view, R.id.sbt_next, "field 'mSbtNext'", SuperButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, as this is its only click source.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RealNameSystemAuthenticateStatusActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mTvHint = null;
    target.mSbtNext = null;

    // Removing the listener drops its hold on the activity.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
