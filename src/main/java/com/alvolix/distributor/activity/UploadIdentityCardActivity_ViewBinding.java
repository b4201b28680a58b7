/*
 * Connects UploadIdentityCardActivity to its layout: the constructor finds the three image views
 * and the submit button by id, casts each to its field type, stores it in the activity and gives
 * it a debouncing click listener that forwards to onViewClicked. All four views are also held here
 * so unbind can remove their listeners after clearing the activity's fields. unbind works once,
 * and a second call throws IllegalStateException.
 */
package com.alvolix.distributor.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.alvolix.distributor.R;

public class UploadIdentityCardActivity_ViewBinding implements Unbinder {
  private UploadIdentityCardActivity target;

  private View view2131296592;

  private View view2131296591;

  private View view2131296593;

  private View view2131296914;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * constructor runs.
   */
  public UploadIdentityCardActivity_ViewBinding(UploadIdentityCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadIdentityCardActivity_ViewBinding(final UploadIdentityCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error if the id is absent or the view has the wrong
    // type, so a layout change fails immediately instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_approveFront, "field 'mIvApproveFront' and method 'onViewClicked'");
    target.mIvApproveFront = Utils.castView(view, R.id.iv_approveFront, "field 'mIvApproveFront'", ImageView.class);
    view2131296592 = view;
    // A debouncing listener ignores a click that follows another one too closely, so a quick
    // double tap does not open two pickers or send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_approveBack, "field 'mIvApproveBack' and method 'onViewClicked'");
    target.mIvApproveBack = Utils.castView(view, R.id.iv_approveBack, "field 'mIvApproveBack'", ImageView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_approvePeople, "field 'mIvApprovePeople' and method 'onViewClicked'");
    target.mIvApprovePeople = Utils.castView(view, R.id.iv_approvePeople, "field 'mIvApprovePeople'", ImageView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbt_submit, "field 'mSbtSubmit' and method 'onViewClicked'");
    target.mSbtSubmit = Utils.castView(view, R.id.sbt_submit, "field 'mSbtSubmit'", SuperButton.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadIdentityCardActivity target = this.target;
    // target is set in the constructor and nulled here, which is what makes unbind a one-time
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvApproveFront = null;
    target.mIvApproveBack = null;
    target.mIvApprovePeople = null;
    target.mSbtSubmit = null;

    // Listeners are removed through the views stored in this object, because the activity's own
    // fields were already cleared above.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
  }
}
