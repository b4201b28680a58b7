// Stand-in for the device camera, which a JVM host does not have: every preview frame is the image
// file named by the system property distributor.scan.image (the file the scan kit stand-in reads).
package device.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A camera that gives one preview frame per request, as the luminance (Y) plane of the picture,
 * one byte a pixel, row by row, like the first plane of a camera's NV21 frame. Frames arrive on
 * the main thread after the current work, and only between startPreview and stopPreview. Without
 * the property, or when the file cannot be read, no frame comes.
 */
public class ScanCamera {

    public static final String IMAGE_PROPERTY = "distributor.scan.image";
    private static final String TAG = "ScanCamera";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mPreviewing;

    public void startPreview() {
        mPreviewing = true;
    }

    /**
     * Also drops the frames requested and not yet delivered.
     */
    public void stopPreview() {
        mPreviewing = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Asks for the next frame, in delayMillis (0 for the next one at once).
     */
    public void requestPreviewFrame(PreviewCallback callback, long delayMillis) {
        mHandler.postDelayed(() -> deliverFrame(callback), delayMillis);
    }

    private void deliverFrame(PreviewCallback callback) {
        if (!mPreviewing) {
            return;
        }
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return;
        }
        Bitmap bitmap = readImage(path);
        if (bitmap == null) {
            Log.w(TAG, "cannot read image " + path);
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luminance = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            luminance[i] = (byte) ((r * 77 + g * 150 + b * 29) >> 8);
        }
        callback.onPreviewFrame(luminance, width, height);
    }

    /**
     * Reads the bytes first: decoding straight from the file needs the JDK's file descriptor
     * internals, which a host JVM keeps closed. The scanners' stand-ins read their image here too.
     */
    public static Bitmap readImage(String path) {
        try {
            byte[] data = Files.readAllBytes(Paths.get(path));
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            return null;
        }
    }

    public interface PreviewCallback {
        void onPreviewFrame(byte[] luminance, int width, int height);
    }
}
