/*
 * Runs a custom camera screen over a SurfaceView, with helper classes that receive this activity
 * and handle the surface, touches, focus and capture. The shutter ignores taps until the preview
 * restarts. The photo goes to the path given in the intent, and "use" only reports RESULT_OK,
 * because the file itself is the result. camera and isPreviewing are the shared state:
 * releaseCamera clears both, and the shutter and retake check them before touching the camera.
 */
package com.ixlelor.licai.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.ixlelor.licai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Takes one card photo for TakePhotoActivity and writes the JPEG to the "FILE_PATH" extra. Tap the
 * preview to focus, pinch to zoom; after the shutter the photo can be retaken or used (RESULT_OK).
 * When the camera's preview cannot start, the system camera takes the photo instead.
 */
public class CameraActivity extends Activity implements View.OnClickListener {
    /**
     * Request code used to recognise the system camera's answer in onActivityResult.
     */
    private static final int REQUEST_SYSTEM_CAMERA = 1;
    // Static because CaptureHandler and HidePreviewRunnable reach them without an activity.
    static View bottomPanel;
    static View previewPanel;
    static View topPanel;
    static View focusIndicator;

    Camera camera;
    /**
     * -1 means no camera id has been chosen yet.
     */
    int cameraId = -1;
    /**
     * True only while the preview runs. The shutter requires it, so a second tap during a capture
     * does nothing.
     */
    boolean isPreviewing;
    int touchMode;
    float touchX;
    float touchY;
    float startDistance;
    /**
     * A CaptureHandler instance, used here to post the delayed HidePreviewRunnable after a focus
     * tap.
     */
    final Handler focusHandler = new CaptureHandler();
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first, because both saving and the system-camera fallback write to this path.
        filePath = getIntent().getStringExtra("FILE_PATH");
        setContentView(R.layout.activity_camera);
        SurfaceView preview = (SurfaceView) findViewById(R.id.camera_preview);
        // The preview surface's lifecycle is handed to PreviewSurfaceCallback, which receives this
        // activity.
        preview.getHolder().addCallback(new PreviewSurfaceCallback(this));
        preview.setOnTouchListener(new CameraTouchListener(this));
        preview.setOnClickListener(this);
        // The static views are reassigned on each onCreate, so they point at the views of the
        // latest instance.
        bottomPanel = findViewById(R.id.camera_bottom_panel);
        previewPanel = findViewById(R.id.camera_preview_panel);
        topPanel = findViewById(R.id.camera_top_panel);
        focusIndicator = findViewById(R.id.camera_focus_indicator);
        // All four buttons share onClick and are told apart by view id.
        for (int id : new int[]{R.id.camera_shutter, R.id.camera_cancel, R.id.camera_retake, R.id.camera_use}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_preview:
                // Shows the focus mark, starts focusing on a separate thread and schedules
                // HidePreviewRunnable 1000 ms later.
                focusIndicator.setVisibility(View.VISIBLE);
                new AutoFocusThread(this).start();
                focusHandler.postDelayed(new HidePreviewRunnable(), 1000);
                break;
            case R.id.camera_shutter:
                if (camera != null && isPreviewing) {
                    // Cleared before takePicture because the Camera API stops the preview once a
                    // picture is taken; retake restarts it.
                    isPreviewing = false;
                    camera.takePicture(new ShutterListener(this), new EmptyPictureCallback(this), new PhotoTakenCallback(this));
                }
                break;
            case R.id.camera_retake:
                // Re-enables "use", which saveToSDCard disables when writing fails.
                findViewById(R.id.camera_use).setEnabled(true);
                topPanel.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.VISIBLE);
                previewPanel.setVisibility(View.VISIBLE);
                if (camera != null) {
                    camera.startPreview();
                    isPreviewing = true;
                }
                break;
            case R.id.camera_use:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.camera_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /** The id of the front-facing camera, -1 when there is none. */
    int findFrontCameraId() {
        // Returns the first front-facing camera found, scanning ids from 0 upward.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    /** null when the camera is in use or refused. */
    static Camera openCamera(CameraActivity activity, int id) {
        try {
            // Camera.open throws a RuntimeException when the camera is busy or access is denied;
            // that case becomes null here.
            return Camera.open(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** JPEG pictures and preview at the largest sizes the camera offers. */
    void initCamera() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            // Sizes are sorted and index 0 is applied, but only when the list is non-null and
            // non-empty; otherwise the camera keeps its default.
            if (pictureSizes != null && !pictureSizes.isEmpty()) {
                Collections.sort(pictureSizes, new PictureSizeComparator(this));
                parameters.setPictureSize(pictureSizes.get(0).width, pictureSizes.get(0).height);
            }
            if (previewSizes != null && !previewSizes.isEmpty()) {
                Collections.sort(previewSizes, new PreviewSizeComparator(this));
                parameters.setPreviewSize(previewSizes.get(0).width, previewSizes.get(0).height);
            }
            parameters.setPictureFormat(ImageFormat.JPEG);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The system camera writes the photo to FILE_PATH through this app's FileProvider. */
    void fallbackToSystemCamera() {
        // The camera is released first so the system camera app can open the device.
        releaseCamera();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath)));
        // Lets the camera app write to the content URI of FILE_PATH.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_SYSTEM_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SYSTEM_CAMERA) {
            // Any result other than RESULT_OK, RESULT_FIRST_USER included, is passed on as
            // RESULT_CANCELED.
            setResult(resultCode == RESULT_OK ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }

    void releaseCamera() {
        if (camera != null) {
            // The preview is stopped before release. Setting camera to null makes later calls do
            // nothing, so releasing twice is harmless.
            camera.stopPreview();
            camera.release();
            camera = null;
            isPreviewing = false;
        }
    }

    /** Distance between the first two fingers. */
    static float spacing(CameraActivity activity, MotionEvent event) {
        // Needs at least two pointers. For example, fingers at (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Moves the zoom by step within 0..max; nothing when the camera cannot zoom. */
    static void zoom(CameraActivity activity, int step) {
        if (activity.camera == null) {
            return;
        }
        Camera.Parameters parameters = activity.camera.getParameters();
        if (parameters.isZoomSupported()) {
            // Clamps to the range 0..max. With max 30 and zoom 28, a step of 5 gives 30; with zoom
            // 2, a step of -5 gives 0.
            parameters.setZoom(Math.max(0, Math.min(parameters.getMaxZoom(), parameters.getZoom() + step)));
            activity.camera.setParameters(parameters);
        }
    }

    /** Writes the JPEG bytes to FILE_PATH, creating its folder. */
    static void saveToSDCard(CameraActivity activity, byte[] data) {
        File file = new File(activity.filePath);
        // Creates the missing folders; when they already exist, nothing changes.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // The write may not run on the UI thread, so "use" is disabled through runOnUiThread;
            // retake enables it again.
            activity.runOnUiThread(() -> activity.findViewById(R.id.camera_use).setEnabled(false));
        } finally {
            // Closes the stream in finally so it is closed whether or not the write failed.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
