/*
 * Declares a callback for picture translation that receives either a result string or an integer
 * error status.
 */
package com.fenrorex.translate.activity.picture;

public interface IPictureTransCallback {
    void onResult(String result);
    void onError(int status);
}
