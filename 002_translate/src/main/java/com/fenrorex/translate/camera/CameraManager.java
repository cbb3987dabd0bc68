/*
 * Holds one process-wide camera controller: init creates it once, and get returns it, or null
 * before init. The expected call order is openDriver, then startPreview and doAutoFocus, then
 * stopPreview and closeDriver. Autofocus runs as a loop: doAutoFocus posts a delayed autoFocus
 * call, and AutoFocusCallback reports the result and calls doAutoFocus again. stopPreview ends the
 * loop by clearing pending posts and the previewing flag. Preview frames are delivered one at a
 * time through PreviewCallback, whose handler is consumed by each frame.
 */
package com.fenrorex.translate.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.fenrorex.logger.Logger;

import java.io.IOException;
import java.util.List;

/**
 * Owns the one camera (android.hardware.Camera) of the capture screens: opens it on a preview
 * surface, picks the preview and picture sizes nearest the screen and the largest picture, starts
 * and stops the preview and keeps autofocus running while previewing.
 */
public final class CameraManager {
    /**
     * Wait before the first focus and between the end of one focus and the start of the next.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    /**
     * Set only by the first init call; later calls keep the first context.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the manager, so
     * init must run on a looper thread, and focus attempts run on that thread.
     */
    private final Handler focusHandler = new Handler();
    private Camera camera;
    /**
     * Stays (0,0) until openDriver reads back what the camera accepted.
     */
    private Point cameraResolution = new Point();
    private Point pictureResolution = new Point();
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /** Opens the camera on the surface and sets its sizes. Throws IOException when it cannot. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An already open camera is reused, so a second openDriver only reattaches the surface and
        // resets the sizes.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        // Rotates the preview 90 degrees so a landscape sensor image shows upright in portrait.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Camera sizes are landscape, so the target is longer side by shorter side. For example, a
        // 1080x1920 screen targets 1920x1080: a size of 1920x1080 differs by 0 and 1280x720 by
        // 1000, so 1920x1080 wins.
        Camera.Size preview = nearest(parameters.getSupportedPreviewSizes(),
                Math.max(metrics.widthPixels, metrics.heightPixels), Math.min(metrics.widthPixels, metrics.heightPixels));
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
        Camera.Size picture = largest(parameters.getSupportedPictureSizes());
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        camera.setParameters(parameters);
        // The sizes are read back from the camera rather than from the requested values, because
        // they are what it actually uses.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        Camera.Size pictureSize = camera.getParameters().getPictureSize();
        if (previewSize != null) cameraResolution = new Point(previewSize.width, previewSize.height);
        if (pictureSize != null) pictureResolution = new Point(pictureSize.width, pictureSize.height);
        Logger.d("camera preview " + cameraResolution + " picture " + pictureResolution);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        // Pending focus posts are removed first, so no further autofocus is scheduled after the
        // preview stops.
        focusHandler.removeCallbacksAndMessages(null);
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Focuses once more after a pause, and again after each focus, while the preview runs. */
    public void doAutoFocus() {
        // Clearing first keeps a single timer alive; each call restarts the full 1500 ms wait.
        focusHandler.removeCallbacksAndMessages(null);
        focusHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Locks the same monitor as open, close, start and stop, so the camera cannot be
                // released or stopped in the middle of the check and the call.
                synchronized (CameraManager.this) {
                    if (camera != null && previewing) {
                        try {
                            camera.autoFocus(autoFocusCallback);
                        } catch (RuntimeException e) {
                            Logger.w("auto focus failed : " + e.getMessage());
                        }
                    }
                }
            }
        }, AUTO_FOCUS_INTERVAL_MS);
    }

    public Camera getCamera() {
        return camera;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /** Frames are asked for one at a time (setOneShotPreviewCallback), never as a stream. */
    public boolean isUseOneShotPreviewCallback() {
        return true;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    public AutoFocusCallback getAutoFocusCallback() {
        return autoFocusCallback;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public Point getPictureResolution() {
        return pictureResolution;
    }

    /**
     * Picks the size with the smallest sum of width and height differences; ties keep the earlier
     * entry. A null or empty list gives null, and openDriver then leaves the preview size
     * unchanged.
     */
    private static Camera.Size nearest(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Computed as long so the subtraction and sum cannot overflow int.
                long diff = Math.abs((long) size.width - width) + Math.abs((long) size.height - height);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        return best;
    }

    /**
     * Largest by pixel area using a long product; ties keep the earlier entry; a null or empty
     * list gives null.
     */
    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || (long) size.width * size.height > (long) best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    /** Hands a preview frame to the handler set last, as message what with the frame's bytes. */
    public static final class PreviewCallback implements Camera.PreviewCallback {
        private Handler handler;
        private int what;

        public void setHandler(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (handler != null) {
                handler.obtainMessage(what, data).sendToTarget();
                // The handler is cleared after one frame, so each setHandler call yields at most
                // one message, and later frames are dropped.
                handler = null;
            }
        }
    }

    /** Reports each focus to the handler set last, and schedules the next one. */
    public final class AutoFocusCallback implements Camera.AutoFocusCallback {
        private Handler handler;
        private int what;

        public void setHandler(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (handler != null) {
                handler.obtainMessage(what, success).sendToTarget();
            }
            // Rescheduled whether focus succeeded or not, and even when no handler is set.
            doAutoFocus();
        }
    }
}
