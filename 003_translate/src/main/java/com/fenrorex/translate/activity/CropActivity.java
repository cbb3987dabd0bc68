/*
 * Lets the user frame part of a captured photo. onCreate takes the file path from the intent data
 * and decodes a downsampled copy for display; if decoding fails it shows a toast and finishes.
 * Confirm asks CropImageView for the frame in full-size picture pixels and builds a
 * PictureTransHistory with the path, language ids and frame. It inserts that history, stores the
 * returned id on it and passes it to PicturePreviewActivity.
 */
package com.fenrorex.translate.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenrorex.logger.Logger;
import com.fenrorex.translate.R;
import com.fenrorex.translate.activity.preview.PicturePreviewActivity;
import com.fenrorex.translate.database.PictureTransHistoryDB;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.translate.utils.UIUtils;
import com.fenrorex.translate.view.CropImageView;

/**
 * Crops a captured photo. The intent's data is the photo's file URI, "srcLang" and "dstLang" the
 * language ids. Confirming stores a history row with the frame in picture pixels and opens the
 * preview with it; back discards.
 */
public class CropActivity extends AppCompatActivity implements View.OnClickListener {
    /** Longest side the photo is decoded at for display; the frame is mapped back to full size. */
    private static final int MAX_DISPLAY_SIDE = 2048;

    private CropImageView mCropImageView;
    private String mPhotoPath;
    /**
     * Full pixel size from the bounds-only decode; confirmCrop passes it so the frame is scaled
     * from display to picture pixels.
     */
    private int mPictureWidth;
    private int mPictureHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        mCropImageView = (CropImageView) findViewById(R.id.civ_crop_image);
        findViewById(R.id.tv_crop_cancel).setOnClickListener(this);
        findViewById(R.id.tv_crop_confirm).setOnClickListener(this);

        Uri uri = getIntent().getData();
        mPhotoPath = uri == null ? null : uri.getPath();
        Bitmap bitmap = decodePhoto(mPhotoPath);
        if (bitmap == null) {
            Logger.e("[Error] crop: cannot decode photo " + mPhotoPath);
            UIUtils.showToast(this, getString(R.string.picture_trans_failure));
            finish();
            return;
        }
        mCropImageView.setImageBitmap(bitmap);
    }

    /**
     * Decodes the photo scaled down so its longest side is at most MAX_DISPLAY_SIDE, and records
     * its full size.
     */
    private Bitmap decodePhoto(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: it reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        mPictureWidth = options.outWidth;
        mPictureHeight = options.outHeight;
        // A missing or undecodable file leaves the sizes non-positive, which is treated as
        // failure.
        if (mPictureWidth <= 0 || mPictureHeight <= 0) return null;
        int sample = 1;
        while (Math.max(mPictureWidth, mPictureHeight) / sample > MAX_DISPLAY_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_crop_cancel) {
            finish();
        } else if (id == R.id.tv_crop_confirm) {
            confirmCrop();
        }
    }

    private void confirmCrop() {
        // Given the full size, the rect comes back in the original picture's pixels, not the
        // scaled display bitmap's.
        Rect rect = mCropImageView.getCropRect(mPictureWidth, mPictureHeight);
        PictureTransHistory history = new PictureTransHistory();
        history.setSrcImagePath(mPhotoPath);
        // Missing extras fall back to 0 and 3.
        history.setSrcLangId(getIntent().getIntExtra("srcLang", 0));
        history.setDstLangId(getIntent().getIntExtra("dstLang", 3));
        history.setLeft(rect.left);
        history.setTop(rect.top);
        history.setRight(rect.right);
        history.setBottom(rect.bottom);
        long id = new PictureTransHistoryDB(this).insert(history);
        // Attaches the row id so the history handed to the preview carries its database key.
        history.setId(id);

        Intent intent = new Intent(this, PicturePreviewActivity.class);
        // The history is put into the intent as an extra, so PictureTransHistory must be
        // Serializable or Parcelable.
        intent.putExtra("PictureTransHistory", history);
        startActivity(intent);
        // Finishing means back from the preview skips this screen.
        finish();
    }
}
