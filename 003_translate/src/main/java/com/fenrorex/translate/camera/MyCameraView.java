package com.fenrorex.translate.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;

import com.fenrorex.logger.Logger;

/**
 * CameraView with what the 003 capture screens use: takePicture reports through
 * IMyCameraViewCallback, onResume/onPause open and release the camera with the screen, rePreview
 * restarts the preview after a shot, and the flashlight is switched on and off.
 */
public class MyCameraView extends CameraView {
    public static final int ERROR_NO_CAMERA = 1;

    private IMyCameraViewCallback callback;

    public MyCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCameraCallback(new ICameraCallback() {
            @Override
            public void onInitCamera(boolean success) {
            }

            @Override
            public void onCapture(String path) {
                if (callback != null) {
                    callback.onTakePictureResult(path);
                }
            }
        });
    }

    public void setCallback(IMyCameraViewCallback callback) {
        this.callback = callback;
    }

    public void takePicture(String filePath) {
        if (CameraManager.get().getCamera() == null) {
            if (callback != null) {
                callback.onTakePictureError(ERROR_NO_CAMERA);
            }
            return;
        }
        capture(filePath);
    }

    /** Opens the camera again when the preview surface is already there (a new surface opens it itself). */
    public void onResume() {
        Surface surface = getHolder().getSurface();
        if (CameraManager.get().getCamera() == null && surface != null && surface.isValid()) {
            surfaceCreated(getHolder());
        }
    }

    public void onPause() {
        surfaceDestroyed(getHolder());
    }

    public void rePreview() {
        if (CameraManager.get().getCamera() != null) {
            CameraManager.get().setPreviewing(false);
            CameraManager.get().startPreview();
        }
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        Camera camera = CameraManager.get().getCamera();
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Logger.w("flash mode " + mode + " failed : " + e.getMessage());
        }
    }
}
