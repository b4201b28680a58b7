/*
 * Connects RealNameSystemAuthenticateActivity's two text fields and its next button to views found
 * by id. Taps on the button go through a debounced listener to the no-argument onViewClicked().
 * unbind() clears the fields and the listener and throws if it is called twice.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.alvolix.distributor.R;

public class RealNameSystemAuthenticateActivity_ViewBinding implements Unbinder {
  private RealNameSystemAuthenticateActivity target;

  private View view7f0802ea;

  /**
   * Uses the window decor view as the lookup root, so the content view must already be set.
   */
  public RealNameSystemAuthenticateActivity_ViewBinding(RealNameSystemAuthenticateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameSystemAuthenticateActivity_ViewBinding(final RealNameSystemAuthenticateActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdnumber = Utils.findRequiredViewAsType(source, R.id.et_idnumber, "field 'mEtIdnumber'", EditText.class);
    // The view is looked up once and used twice: it is cast into mSbtNext and kept in view7f0802ea
    // so that unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.sbt_next, "field 'mSbtNext' and method 'onViewClicked'");
    target.mSbtNext = Utils.castView(view, R.id.sbt_next, "field 'mSbtNext'", SuperButton.class);
    view7f0802ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RealNameSystemAuthenticateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtIdnumber = null;
    target.mSbtNext = null;

    view7f0802ea.setOnClickListener(null);
    view7f0802ea = null;
  }
}
