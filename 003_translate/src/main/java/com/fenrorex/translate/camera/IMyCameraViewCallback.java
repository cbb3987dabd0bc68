/*
 * Callbacks that MyCameraView uses to report a taken picture, by file path or bytes, or to report
 * an error code.
 */
package com.fenrorex.translate.camera;

/**
 * Results of MyCameraView.takePicture: the saved picture's path (or its bytes), or an error code.
 */
public interface IMyCameraViewCallback {
    void onTakePictureResult(String picPath);

    void onTakePictureResult(byte[] bytes);

    void onTakePictureError(int errorCode);
}
