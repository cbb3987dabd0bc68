/*
 * Collects every regular file under the given path recursively and passes them to
 * MediaScannerConnection.scanFile in one call, with this object as the listener, which only logs
 * each result. The model keeps the application context rather than the caller's, so holding the
 * model does not hold an activity. release clears that context, after which scanFile returns at
 * once.
 */
package com.fenrorex.translate.model;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.fenrorex.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands files to the media scanner (MediaScannerConnection) so they show up in the media index.
 * A folder is scanned with every file below it.
 */
public class MediaScannerModel implements MediaScannerConnection.OnScanCompletedListener {

    private Context mContext;

    public MediaScannerModel(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void scanFile(File file) {
        Context context = mContext;
        if (null == context || null == file) return;
        List<String> paths = new ArrayList<>();
        collect(file, paths);
        // An empty folder or a missing path yields no paths, so no scan is started.
        if (paths.size() > 0) {
            // Passing null MIME types lets the scanner infer each file's type from its extension.
            MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, this);
        }
    }

    private void collect(File file, List<String> paths) {
        // listFiles returns null for a regular file, and also for a path that does not exist or
        // cannot be read. In that case only a regular file is added.
        File[] children = file.listFiles();
        if (null == children) {
            if (file.isFile()) paths.add(file.getAbsolutePath());
            return;
        }
        for (File child : children) {
            collect(child, paths);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Logger.d("scan completed: " + path + " " + uri);
    }

    /**
     * After release no further scan is started.
     */
    public void release() {
        mContext = null;
    }
}
