/*
 * Shows the camera preview in a SurfaceView and drives the shared CameraManager singleton from the
 * surface lifecycle. When the surface is created it opens the driver and starts preview, then
 * reports success or failure to an optional callback. A size change triggers one autofocus pass,
 * and destruction stops preview, detaches handlers and closes the driver. capture takes a JPEG and
 * hands the bytes to a background thread, which rotates the image, writes it to a file and reports
 * the path.
 */
package com.fenrorex.translate.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenrorex.logger.Logger;
import com.fenrorex.translate.utils.Utils;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder mHolder;
    /**
     * Stays null until initCamera opens the driver; surfaceChanged, surfaceDestroyed and capture
     * each check for null before using it.
     */
    private Camera mCamera;

    public interface ICameraCallback {
        void onInitCamera(boolean success);
        void onCapture(String path);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before any CameraManager.get() call, and the surface callbacks below make those
        // calls.
        CameraManager.init(context.getApplicationContext());
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Older Android releases needed push-buffer surfaces for camera preview; newer ones set
        // this type automatically.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        initCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.i("on surface changed");
        if (mCamera != null) {
            // Only a successful focus cancels this pass and passes control to
            // CameraManager.doAutoFocus; a failed focus does nothing more.
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        camera.cancelAutoFocus();
                        CameraManager.get().doAutoFocus();
                    }
                }
            });
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Teardown runs only while preview is active, so closeDriver is skipped if preview
            // never started.
            if (mCamera != null && CameraManager.get().isPreviewing()) {
                // The preview callback is cleared only when CameraManager is not in one-shot mode,
                // and this happens before preview stops.
                if (!CameraManager.get().isUseOneShotPreviewCallback()) {
                    mCamera.setPreviewCallback(null);
                }
                CameraManager.get().stopPreview();
                CameraManager.get().getPreviewCallback().setHandler(null, 0);
                CameraManager.get().getAutoFocusCallback().setHandler(null, 0);
                CameraManager.get().setPreviewing(false);
                CameraManager.get().closeDriver();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCamera(SurfaceHolder holder) {
        // Stays false if openDriver or startPreview throws, so the callback learns of the failure.
        boolean state = false;

        try {
            CameraManager.get().openDriver(holder);
            mCamera = CameraManager.get().getCamera();

            Logger.i("start preview");
            CameraManager.get().startPreview();
            state = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cameraCallback != null) {
            cameraCallback.onInitCamera(state);
        }
    }

    private ICameraCallback cameraCallback;

    public void setCameraCallback(ICameraCallback callback) {
        this.cameraCallback = callback;
    }

    /**
     * Decodes and saves on its own thread, so the picture callback returns at once.
     */
    private class SaveThread extends Thread {
        private byte[] data;
        private String filePath;

        public SaveThread(String filePath, byte[] data) {
            this.data = data;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            super.run();
            Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix m = new Matrix();
            // A positive angle turns the image clockwise, so a 1600x1200 capture is saved as
            // 1200x1600.
            m.postRotate(90);
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
            String path = Utils.bitmapToFile(b, filePath);
            // onCapture fires only when bitmapToFile returns a path, and it runs on this worker
            // thread, not the UI thread.
            if (path != null && cameraCallback != null) {
                cameraCallback.onCapture(path);
            }
            b.recycle();
        }
    }

    public void capture(final String saveIamgePath) {
        try {
            if (mCamera != null) {
                // Only the JPEG callback is given; the shutter and raw callbacks are null.
                mCamera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        Logger.i("onPictureTaken");
                        new SaveThread(saveIamgePath, data).start();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Point getCameraResolution() {
        return CameraManager.get().getCameraResolution();
    }

    public Point getPictureResolution() {
        return CameraManager.get().getPictureResolution();
    }

}
