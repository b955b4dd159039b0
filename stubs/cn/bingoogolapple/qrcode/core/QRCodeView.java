package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in of the BGA scanner view (a camera device): a plain View with no camera. c/d turn the
 * "camera" on/off, e/h start spotting, f stops it, i releases the view. A scan is reported to the
 * delegate only when code or a test hands one in through onScanned, while camera and spotting are on.
 */
public abstract class QRCodeView extends View {

    /** The scanner's delegate: a code was read (its text), or the camera could not be opened. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOn, spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void c() {
        cameraOn = true;
    }

    public void d() {
        cameraOn = false;
    }

    public void e() {
        spotting = true;
    }

    public void f() {
        spotting = false;
    }

    public void h() {
        spotting = true;
    }

    public void i() {
        cameraOn = spotting = false;
        delegate = null;
    }

    /** Hands in a read code; returns whether it was reported to the delegate. Spotting stops as on a real read. */
    public boolean onScanned(String result) {
        if (delegate == null || !cameraOn || !spotting) return false;
        spotting = false;
        delegate.onScanQRCodeSuccess(result);
        return true;
    }
}
