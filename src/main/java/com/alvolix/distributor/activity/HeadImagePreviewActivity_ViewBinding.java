/*
 * Butterknife binding for HeadImagePreviewActivity. It writes the required PhotoView into the
 * activity's field and sets no click listeners; the tap handler is set in initView instead.
 */
package com.alvolix.distributor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.photoview.PhotoView;

public class HeadImagePreviewActivity_ViewBinding implements Unbinder {
    private HeadImagePreviewActivity target;

    public HeadImagePreviewActivity_ViewBinding(HeadImagePreviewActivity target) {
        // Searches from the window's decor view when no root view is passed.
        this(target, target.getWindow().getDecorView());
    }

    public HeadImagePreviewActivity_ViewBinding(HeadImagePreviewActivity target, View source) {
        this.target = target;

        target.mIvShopImage = Utils.findRequiredViewAsType(source, R.id.iv_shopImage, "field 'mIvShopImage'", PhotoView.class);
    }

    @Override
    public void unbind() {
        HeadImagePreviewActivity target = this.target;
        // A second unbind throws; the first one nulls target and the bound field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvShopImage = null;
    }
}
