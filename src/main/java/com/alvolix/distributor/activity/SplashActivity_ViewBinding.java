/*
 * Binds the splash background, icon and version text fields of SplashActivity by id and type, and
 * nulls them on unbind; there are no click listeners.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;

/**
 * Binds the splash background, icon and version label.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks up views under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view is not the AppCompatImageView or TextView given.
    target.mIvSplashBg = Utils.findRequiredViewAsType(source, R.id.iv_splashBg, "field 'mIvSplashBg'", AppCompatImageView.class);
    target.mIvSplashIcon = Utils.findRequiredViewAsType(source, R.id.iv_splashIcon, "field 'mIvSplashIcon'", AppCompatImageView.class);
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'mTvVersionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSplashBg = null;
    target.mIvSplashIcon = null;
    target.mTvVersionCode = null;
  }
}
