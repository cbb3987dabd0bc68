package com.fenrorex.translate.config;

/**
 * State shared by the photo translation screens.
 */
public class Constants {
    /**
     * Whether the camera's flashlight is on. MyCameraView sets it when it turns the flash on or
     * off; the capture screens clear it when they are destroyed.
     */
    public static boolean FLASHLIGHT = false;
}
