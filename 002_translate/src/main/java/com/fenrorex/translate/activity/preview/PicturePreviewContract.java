/*
 * Defines the three roles of the picture preview screen. The presenter gets the launching intent
 * through onStart and a close request through onCloseClick. The model looks up languages,
 * translates a history record, reports through the callback it is given and saves records. The
 * view shows the picture and both language names, and its getActivity lets the module build the
 * model.
 */
package com.fenrorex.translate.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fenrorex.translate.activity.picture.IPictureTransCallback;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.mvp.IModel;
import com.fenrorex.universal.mvp.IView;

/**
 * <pre>
 *     desc   : 图片预览 MVP
 *     @see com.fenrorex.translate.activity.preview.PicturePreviewModel
 *     @see com.fenrorex.translate.activity.preview.PicturePreviewPresenter
 *     @see com.fenrorex.translate.activity.preview.PicturePreviewActivity
 * </pre>
 */
public interface PicturePreviewContract {

    interface View extends IView {

        Activity getActivity();

        /***
         * 设置左侧语言文字
         * @param text
         */
        void setLeftLangText(String text);

        /***
         * 设置右侧语言文字
         * @param text
         */
        void setRightLangText(String text);

        /***
         * 设置展示的图片
         * @param bitmap
         */
        void setShowImage(Bitmap bitmap);

    }

    interface Model extends IModel {

        Language getLanguage(int langId);

        /**
         * The result does not come back as a return value; it comes later through the callback
         * passed to setCallback.
         */
        void translate(PictureTransHistory ptData);

        void setCallback(IPictureTransCallback callback);

        void updateHistory(PictureTransHistory history);

    }

    interface Presenter {

        void onStart(Intent intent);

        void onCloseClick();

    }
}
