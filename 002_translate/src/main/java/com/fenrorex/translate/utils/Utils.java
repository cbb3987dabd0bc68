/*
 * Helper that saves a Bitmap as a JPEG file.
 */
package com.fenrorex.translate.utils;

import android.graphics.Bitmap;

import com.fenrorex.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 工具类
 */
public class Utils {

    /**
     * Writes the bitmap as a JPEG to filePath, creating its folder. Returns the path, or null when
     * the file could not be written.
     */
    public static String bitmapToFile(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder is still missing, opening the
            // stream throws and the method returns null.
            parent.mkdirs();
        }
        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.e("save bitmap failed : " + e.getMessage());
            return null;
        }
    }
}
