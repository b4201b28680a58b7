/*
 * Fills four view fields of ImageSelectorActivity from the layout by id and type, and nulls them
 * on unbind; there are no click listeners.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the app bar, toolbar, its title and the grid container of ImageSelectorActivity.
 */
public class ImageSelectorActivity_ViewBinding implements Unbinder {
  private ImageSelectorActivity target;

  /**
   * Uses the decor view as root, so the content view must already be set.
   */
  public ImageSelectorActivity_ViewBinding(ImageSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageSelectorActivity_ViewBinding(ImageSelectorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'mImageGrid'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ImageSelectorActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mImageGrid = null;
  }
}
