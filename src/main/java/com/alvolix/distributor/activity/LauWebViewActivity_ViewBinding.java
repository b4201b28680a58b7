/*
 * Binds the progress bar and browser view fields of LauWebViewActivity by id and type, and nulls
 * both on unbind.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.BrowserView;

/**
 * Binds pb_browser_progress and wv_browser_view; no clicks.
 */
public class LauWebViewActivity_ViewBinding implements Unbinder {
  private LauWebViewActivity target;

  public LauWebViewActivity_ViewBinding(LauWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LauWebViewActivity_ViewBinding(LauWebViewActivity target, View source) {
    this.target = target;

    target.mPbBrowserProgress = Utils.findRequiredViewAsType(source, R.id.pb_browser_progress, "field 'mPbBrowserProgress'", ProgressBar.class);
    // Throws if wv_browser_view is not a BrowserView, so the layout must declare that class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_browser_view, "field 'mWebView'", BrowserView.class);
  }

  @Override
  public void unbind() {
    LauWebViewActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbBrowserProgress = null;
    // After unbind mWebView is null, which the activity's back and destroy handlers check for.
    target.mWebView = null;
  }
}
