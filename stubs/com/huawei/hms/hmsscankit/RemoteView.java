// Stand-in for the HMS scan kit (com.huawei.hms.hmsscankit.RemoteView), which the registry does not serve.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.Collections;

import device.camera.ScanCamera;

/**
 * The scanning view. There is no camera: the frame it "sees" is the image file named by the
 * system property {@value #IMAGE_PROPERTY}, decoded with zxing. Each time scanning starts or
 * resumes while the view is resumed, that image is decoded once and any code found goes to the
 * result callback. Without the property, or without a code in the image, nothing is reported.
 */
public class RemoteView extends FrameLayout {

    public static final String IMAGE_PROPERTY = "distributor.scan.image";
    private static final String TAG = "RemoteView";

    private OnResultCallback mOnResultCallback;
    private OnLightVisibleCallback mOnLightVisibleCallback;
    private boolean mResumed;
    private boolean mScanning = true;
    private boolean mLightOn;
    private final Runnable mScanFrame = this::scanFrame;

    public RemoteView(Context context) {
        super(context);
    }

    public RemoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mOnResultCallback = callback;
    }

    /**
     * There is no light sensor, so the callback is never told that the light is needed.
     */
    public void setOnLightVisibleCallback(OnLightVisibleCallback callback) {
        mOnLightVisibleCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        mResumed = true;
        scanSoon();
    }

    public void onPause() {
        mResumed = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        mOnResultCallback = null;
    }

    public void pauseContinuouslyScan() {
        mScanning = false;
    }

    public void resumeContinuouslyScan() {
        mScanning = true;
        scanSoon();
    }

    public boolean getLightStatus() {
        return mLightOn;
    }

    public void switchLight() {
        mLightOn = !mLightOn;
    }

    /**
     * Decodes the frame after the current main-thread work, as a camera frame would arrive.
     */
    private void scanSoon() {
        removeCallbacks(mScanFrame);
        post(mScanFrame);
    }

    private void scanFrame() {
        if (!mResumed || !mScanning || mOnResultCallback == null) {
            return;
        }
        String value = decodeImage(System.getProperty(IMAGE_PROPERTY));
        if (value != null) {
            mOnResultCallback.onResult(new HmsScan[]{new HmsScan(value)});
        }
    }

    private static String decodeImage(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        Bitmap bitmap = ScanCamera.readImage(path);
        if (bitmap == null) {
            Log.w(TAG, "cannot read image " + path);
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    public interface OnLightVisibleCallback {
        void onVisibleChanged(boolean visible);
    }

    /**
     * Builds a RemoteView for an activity.
     */
    public static class Builder {

        private Activity mContext;

        public Builder setContext(Activity activity) {
            mContext = activity;
            return this;
        }

        /**
         * The frame to scan within, in screen pixels. The image file stands for what the camera
         * sees inside this frame, so the whole image is decoded and the frame is not kept.
         */
        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        /**
         * zxing tries every format it knows, so the formats are not narrowed.
         */
        public Builder setFormat(int format, int... otherFormats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(mContext);
        }
    }
}
