// Stand-in for BGAQRCode-Android's QRCodeView (cn.bingoogolapple:bga-qrcode-zxing, not served):
// only the members this app calls. There is no camera here: the view stands where the camera
// preview would be (a dark area with the scan frame) and is fed pictures through
// decodeQRCode(Bitmap), which reads them with zxing core (served) and reports a found code to the
// delegate as a live scan would, but only while spotting (between startSpot and stopSpot, with the
// "camera" started).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public abstract class QRCodeView extends FrameLayout {

    /** Told about scan results and camera problems. */
    public interface Delegate {
        /** A code was read; its text. */
        void onScanQRCodeSuccess(String result);

        /** The light in front of the camera turned dark (true) or bright (false). */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /** The camera could not be opened. */
        void onScanQRCodeOpenCameraError();
    }

    /**
     * Nothing in this stub ever calls the delegate's brightness or camera-error callbacks, since
     * it opens no camera; BGAQRCode-Android calls them from its live camera handling.
     */
    private Delegate delegate;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean cameraStarted;
    private boolean spotting;
    private boolean scanRectShown;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
        setWillNotDraw(false);
        setBackgroundColor(0xFF202020);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the (stand-in) camera preview. */
    public void startCamera() {
        // In this stub starting the camera only sets a flag and redraws; the library's startCamera
        // opens the device camera and shows its preview.
        cameraStarted = true;
        invalidate();
    }

    /** Closes the camera; scanning stops with it. */
    public void stopCamera() {
        spotting = false;
        cameraStarted = false;
        invalidate();
    }

    /** Starts recognising codes, opening the camera first if needed. */
    public void startSpot() {
        if (!cameraStarted) {
            startCamera();
        }
        spotting = true;
    }

    /** Stops recognising codes; the preview stays. */
    public void stopSpot() {
        spotting = false;
    }

    /** Shows the scan frame. */
    public void showScanRect() {
        scanRectShown = true;
        invalidate();
    }

    /** Releases the camera and forgets the delegate; call from the activity's onDestroy. */
    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Reads a code from a picture, as the camera would from a preview frame. While spotting, a
     * found code goes to the delegate's onScanQRCodeSuccess (on the main thread). Returns the
     * text found, or null.
     */
    public String decodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final String result = readCode(bitmap);
        if (result != null && spotting && delegate != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                delegate.onScanQRCodeSuccess(result);
            } else {
                post(() -> {
                    if (delegate != null) {
                        delegate.onScanQRCodeSuccess(result);
                    }
                });
            }
        }
        return result;
    }

    /** The text of the code in the picture, or null when none is found. */
    private synchronized String readCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Result result = decode(new BinaryBitmap(new HybridBinarizer(source)));
        if (result == null) {
            result = decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        }
        return result == null ? null : result.getText();
    }

    private Result decode(BinaryBitmap binaryBitmap) {
        try {
            return reader.decodeWithState(binaryBitmap);
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cameraStarted && scanRectShown) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2f;
            float top = (getHeight() - side) / 2f;
            canvas.drawRect(left, top, left + side, top + side, framePaint);
        }
    }
}
