// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.QRCodeView), which the registry does not serve.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import device.camera.ScanCamera;

/**
 * The scanning view. There is no camera: the frame it "sees" is the image file named by the
 * system property {@value #IMAGE_PROPERTY}. Each startSpot() (and each startCamera() while
 * spotting) decodes that image once, while the camera is started, and a code found goes to the
 * delegate. Without the property, or without a code in the image, nothing is reported.
 */
public abstract class QRCodeView extends RelativeLayout {

    public static final String IMAGE_PROPERTY = "distributor.scan.image";
    private static final String TAG = "QRCodeView";

    private final View mScanBoxView;
    private Delegate mDelegate;
    private boolean mCameraStarted;
    private boolean mSpotting;
    private boolean mFlashlightOn;
    private final Runnable mScanFrame = this::scanFrame;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.WHITE);
        mScanBoxView.setBackground(frame);
        mScanBoxView.setVisibility(GONE);
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(mScanBoxView, params);
    }

    /**
     * Decodes one frame; returns the text of the code found, or null.
     */
    protected abstract String processBitmap(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraStarted = true;
        scanSoon();
    }

    public void stopCamera() {
        mCameraStarted = false;
        mFlashlightOn = false;
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void startSpot() {
        mSpotting = true;
        scanSoon();
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void openFlashlight() {
        mFlashlightOn = true;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * Decodes after the current main-thread work, as a camera frame would arrive; by then the
     * caller may have set the delegate.
     */
    private void scanSoon() {
        removeCallbacks(mScanFrame);
        post(mScanFrame);
    }

    private void scanFrame() {
        if (!mCameraStarted || !mSpotting || mDelegate == null) {
            return;
        }
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return;
        }
        Bitmap bitmap = ScanCamera.readImage(path);
        if (bitmap == null) {
            Log.w(TAG, "cannot read image " + path);
            return;
        }
        String result = processBitmap(bitmap);
        if (result != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
