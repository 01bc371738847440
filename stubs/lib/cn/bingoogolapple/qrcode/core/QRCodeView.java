// Stand-in for BGAQRCode-Android's QRCodeView (cn.bingoogolapple:bga-qrcode-zxing, not served):
// only the members this app calls. There is no camera here: the view stands where the camera
// preview would be (a dark area with the scan frame) and is fed pictures through
// decodeQRCode(Bitmap), which reports a found code to the delegate as a live scan would, but only
// while spotting (between startSpot and stopSpot, with the "camera" started).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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

    protected Delegate mDelegate;
    private boolean cameraStarted;
    private boolean spotting;
    private boolean scanRectShown;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(0xFF202020);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the (stand-in) camera preview. */
    public void startCamera() {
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

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    /** Releases the camera and forgets the delegate; call from the activity's onDestroy. */
    public void onDestroy() {
        stopCamera();
        mDelegate = null;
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
        final String result = processBitmapData(bitmap);
        if (result != null && spotting && mDelegate != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mDelegate.onScanQRCodeSuccess(result);
            } else {
                post(() -> {
                    if (mDelegate != null) {
                        mDelegate.onScanQRCodeSuccess(result);
                    }
                });
            }
        }
        return result;
    }

    /** The text of the code in the picture, or null when none is found. */
    protected abstract String processBitmapData(Bitmap bitmap);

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
