/*
 * Shows a picture translation preview. onStart reads a PictureTransHistory from the Intent and
 * shows both language names. It then shows an existing translated image, or shows the source image
 * while asking the model to translate. The model's callback records the result path, passes the
 * history back to the model and shows the result. loadPicture decodes on a new thread, draws the
 * viewfinder frame scaled to the history's box over a copy, and shows it only if no later path was
 * requested.
 */
package com.fenrorex.translate.activity.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.fenrorex.logger.Logger;
import com.fenrorex.translate.R;
import com.fenrorex.translate.activity.picture.IPictureTransCallback;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.mvp.BasePresenter;

import java.io.File;

import javax.inject.Inject;

public class PicturePreviewPresenter extends BasePresenter<PicturePreviewContract.Model,PicturePreviewContract.View> implements PicturePreviewContract.Presenter {

    /**
     * Set in onStart; loadPicture and the model callback read its box and image paths, so onStart
     * must run first.
     */
    private PictureTransHistory mHistory;
    private Language srcLanguage;
    private Language dstLanguage;
    /** The picture asked for last; a decode of an earlier one that ends later is not shown. */
    private volatile String mShowPath;

    @Inject
    public PicturePreviewPresenter(PicturePreviewContract.Model mModel, PicturePreviewContract.View mView) {
        super(mModel,mView);
    }

    /**
     * Requires a PictureTransHistory extra under this key.
     */
    public void onStart(Intent intent) {
        mHistory = intent.getParcelableExtra("PictureTransHistory");
        srcLanguage = mModel.getLanguage(mHistory.getSrcLangId());
        dstLanguage = mModel.getLanguage(mHistory.getDstLangId());

        mView.setLeftLangText(srcLanguage.getName());
        mView.setRightLangText(dstLanguage.getName());

        // Registered before translate is called below so a result delivered during or after that
        // call reaches this presenter.
        mModel.setCallback(new IPictureTransCallback() {
            @Override
            public void onResult(String photoPath) {
                mHistory.setDstImagePath(photoPath);
                mModel.updateHistory(mHistory);
                loadPicture(photoPath);
                mView.hideLoading();
            }
            @Override
            public void onError(int errCode) {
                mView.hideLoading();
                mView.showMessage(mView.getActivity().getResources().getString(R.string.picture_trans_failure));
            }
        });

        // Translation runs unless a destination path is set and its file exists, so an empty path
        // or a deleted result file both start a new one.
        boolean isTranslate = true;
        String path = mHistory.getDstImagePath();
        if(!TextUtils.isEmpty(path)) {
            File file = new File(path);
            isTranslate = !file.exists();
        }
        if(isTranslate) {
            mView.showLoading();
            loadPicture(mHistory.getSrcImagePath());
            mModel.translate(mHistory);
        } else {
            loadPicture(path);
        }
    }

    @Override
    public void onCloseClick() {
        mView.killMyself();
    }

    @Override
    public void onDestroy() {
        if(mModel != null) {
            mModel.setCallback(null);
        }
        super.onDestroy();
    }


    private void loadPicture(final String path) {
        // Set before the worker starts; a later call replaces it, and the check at the end of run
        // then drops this decode.
        mShowPath = path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The decoded bitmap is copied as mutable ARGB_8888 so the Canvas can draw onto
                // it. A deleted or unreadable file shows nothing.
                Bitmap decoded = BitmapFactory.decodeFile(path);
                if (decoded == null) return;
                Bitmap scaleBitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas=new Canvas(scaleBitmap);
                Paint p = new Paint();

                // The screen size is only logged; the frame's size comes from the box.
                WindowManager windowManager = mView.getActivity().getWindowManager();
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                int screenW = outMetrics.widthPixels;
                int screenH = outMetrics.heightPixels;
                Logger.i("screen w : " + screenW + " screen h : " + screenH);

                int left    = mHistory.getLeft();
                int right   = mHistory.getRight();
                int top     = mHistory.getTop();
                int bottom  = mHistory.getBottom();
                // 空边框表示整张图片
                if (right <= left || bottom <= top) { left = 0; top = 0; right = scaleBitmap.getWidth(); bottom = scaleBitmap.getHeight(); }
                // e.g. a box with left 50, right 450, top 100, bottom 300 gives bw 400 and bh 200.
                int bw = right-left;
                int bh = bottom-top;
                Logger.i("viewfinder top : " + top + " left : " + left + " right : " + right + " bottom : " + bottom);


                Bitmap bitmap=BitmapFactory.decodeResource(mView.getActivity().getResources(),R.mipmap.capture_viewfinder_frame);
                float scalX = 1.0F, scaly = 1.0F;
                int vw = bitmap.getWidth();
                int vh = bitmap.getHeight();
                // A 200-pixel-wide frame with bw 400 gives scalX 2.0; equal sizes keep 1.0.
                if(vw != bw) scalX = (bw)/((float)vw);
                if(vh != bh) scaly = (bh)/((float)vh);
                Logger.i("bitmap w: "+bw+" h: " +bh+" vw: "+vw+" vh: "+vh+" scalc x : "+scalX+" scale y: "+scaly);

                Matrix matrix=new Matrix();
                matrix.postScale(scalX,scaly);
                bitmap=Bitmap.createBitmap(bitmap,0,0,vw,vh,matrix,true);

                // Drawn at the box's top-left, the scaled frame covers the boxed area of the copy.
                canvas.drawBitmap(bitmap, left, top, p);
                canvas.save();
                // The comparison and the display run under the presenter's lock; a decode whose
                // path is no longer mShowPath is dropped.
                synchronized (PicturePreviewPresenter.this) {
                    if (path.equals(mShowPath)) mView.setShowImage(scaleBitmap);
                }
            }
        }).start();
    }

}
