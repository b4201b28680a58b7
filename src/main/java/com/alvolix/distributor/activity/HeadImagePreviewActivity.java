/*
 * Full-screen preview of an image URL passed in the intent. The title bar is collapsed to zero
 * height, the image is loaded into a PhotoView through GlideManager's circle loader with the
 * ic_headimg resource, and tapping the photo closes the screen.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.aries.ui.view.title.TitleBarView;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.manager.GlideManager;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.widget.photoview.PhotoView;

public class HeadImagePreviewActivity extends FastTitleActivity {


    @BindView(R.id.iv_shopImage)
    PhotoView mIvShopImage;

    private String mShopImageUrl;
    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Expects the launching intent to carry extras with an "imageUrl" string.
        mShopImageUrl = extras.getString("imageUrl");

        GlideManager.loadCircleImg(mShopImageUrl, mIvShopImage, R.mipmap.ic_headimg);
        mIvShopImage.setOnPhotoTapListener((view, x, y) -> finish());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_headimagepreview;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setHeight(0);
    }
}
