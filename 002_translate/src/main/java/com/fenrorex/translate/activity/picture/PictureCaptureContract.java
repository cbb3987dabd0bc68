/*
 * Groups the picture-translation contracts into three interfaces. Model persists the chosen source
 * and target languages, their selection histories and the picture-translation history. View
 * exposes the activity and the display callbacks. Presenter takes user actions and supplies the
 * label text and the history list. The activity calls Presenter on taps, captures and RESULT_OK
 * results, and the presenter answers through View.
 */
package com.fenrorex.translate.activity.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import com.fenrorex.translate.entity.LangSelectHistory;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.mvp.IModel;
import com.fenrorex.universal.mvp.IView;

import java.util.List;

/**
 * 拍照翻译M层和V层的接口
 */
public interface PictureCaptureContract {

    interface Model extends IModel {

        /**
         * Each language has a getter and a setter under the same name; the setter takes the
         * Language to store.
         */
        Language srcLanguage();

        void srcLanguage(Language language);

        Language dstLanguage();

        void dstLanguage(Language language);

        /**
         * Turns a stored integer language id back into a Language.
         */
        Language getLanguage(int id);

        List<LangSelectHistory> getSrcLangHistory();

        List<LangSelectHistory> getDstLangHistory();

        List<PictureTransHistory> getHistories();

        PictureTransHistory getHistory(long id);

        long insertHistory(PictureTransHistory history);

        void deleteHistory(PictureTransHistory history);
    }


    /**
     * getViewActivity also serves as the Context for building the model. Results from
     * launchActivityForResult return through handlerActivityResult, and only when they are
     * RESULT_OK.
     */
    interface View extends IView {
        Activity getViewActivity();
        void setSrcLanguage(Language language);
        void setDstLanguage(Language language);
        void launchActivityForResult(Intent intent,int requestCode);
        void refreshHistoryView();
        void initCameraView();
        void showPicEditView();
        void hidePicEditView();
        void showEngineErrorDialog(int errorCode);
    }

    interface Presenter {
        void srcLangClick();
        void dstLangClick();
        void trunLangClick();
        /**
         * rect is the viewfinder area in the captured picture's pixel coordinates, as computed by
         * the activity.
         */
        void onTakePicture(String filePath, Rect rect);
        void onItemSelected(PictureTransHistory history);
        void handlerActivityResult(int requestCode, Intent data);
        String getSrcLangText();
        String getDstLangText();
        List<PictureTransHistory> getHistories();
    }
}
