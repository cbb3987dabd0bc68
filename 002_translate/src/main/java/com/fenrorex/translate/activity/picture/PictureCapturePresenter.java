/*
 * Drives the picture-capture screen: it keeps the chosen source and target languages in step
 * across its own fields, the model and the view, and it keeps an in-memory list of picture
 * translation records. The constructor loads both languages and the records from the model, and
 * records whose image file is gone are dropped. onTakePicture stores a new record, flags it and
 * opens the preview screen; when the screen comes back, onResume reloads that record from the
 * database. A language change goes out through langSelect to a chooser screen and comes back
 * through handlerActivityResult, matched by request code.
 */
package com.fenrorex.translate.activity.picture;

import android.content.Intent;
import android.graphics.Rect;

import com.fenrorex.common.activity.LanguageChoiceActivty;
import com.fenrorex.translate.activity.preview.PicturePreviewActivity;
import com.fenrorex.translate.common.TRSConstant;
import com.fenrorex.translate.entity.LangSelectHistory;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.universal.dagger.scope.ActivityScope;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.mvp.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <pre>
 *     desc   : 图片翻译presenter实现
 * </pre>
 */
@ActivityScope
public class PictureCapturePresenter extends BasePresenter<PictureCaptureContract.Model, PictureCaptureContract.View> implements PictureCaptureContract.Presenter {

    /**
     * Request codes for the language chooser; handlerActivityResult tells source from target only
     * by these, so the two must differ.
     */
    public static final int REQUEST_CODE_SRC_LANG = 1007;
    public static final int REQUEST_CODE_DST_LANG = 1008;
    private Language srcLanguage;
    private Language dstLanguage;
    private List<PictureTransHistory> histories;
    /**
     * Set by onTakePicture and cleared by onResume; the newest record is reloaded from the
     * database only while this is set.
     */
    private boolean hasUpdateable = false;

    @Inject
    public PictureCapturePresenter(PictureCaptureContract.Model model, PictureCaptureContract.View view) {
        super(model, view);

        srcLanguage = model.srcLanguage();
        dstLanguage = model.dstLanguage();
        histories = new ArrayList<>();

        // Runs last because it fills the list created just above and reads the model passed in.
        updateHistory();
    }

    /**
     * For the screens that build their presenter themselves: the model comes from the view's
     * activity, and both languages are shown on the view at once.
     */
    public PictureCapturePresenter(PictureCaptureContract.View view) {
        this(new PictureCaptureModel(view.getViewActivity()), view);
        mView.setSrcLanguage(srcLanguage);
        mView.setDstLanguage(dstLanguage);
    }

    @Override
    public String getSrcLangText() {
        return srcLanguage.getName();
    }

    @Override
    public String getDstLangText() {
        return dstLanguage.getName();
    }

    @Override
    public void srcLangClick() {
        langSelect(TRSConstant.TYPE_PICTURE_TRANS_SRC_LANG, srcLanguage.getId());
    }

    @Override
    public void dstLangClick() {
        langSelect(TRSConstant.TYPE_PICTURE_TRANS_DST_LANG, dstLanguage.getId());
    }

    /**
     * The two languages are swapped first, then both are saved to the model and shown on the view;
     * e.g. source A and target B become source B and target A.
     */
    @Override
    public void trunLangClick() {
        Language temp = srcLanguage;
        srcLanguage = dstLanguage;
        dstLanguage = temp;

        mModel.srcLanguage(srcLanguage);
        mModel.dstLanguage(dstLanguage);

        mView.setDstLanguage(dstLanguage);
        mView.setSrcLanguage(srcLanguage);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is set only after a new picture, and that record sits at index 0. So only index
        // 0 is reloaded by its id and copied into the same object, which the view sees through the
        // list from getHistories.
        if (hasUpdateable) {
            int count = histories == null ? 0 : histories.size();
            if (count > 0) {
                PictureTransHistory history = histories.get(0);
                if (null != history) {
                    PictureTransHistory newHistory = mModel.getHistory(history.getId());
                    if (null != newHistory) {
                        history.copy(newHistory);
                        mView.refreshHistoryView();
                    }
                }
            }

            hasUpdateable = false;
        }
    }

    @Override
    public void onTakePicture(String photoPath, Rect rect) {
        // The crop rectangle's four edges are stored on the record so the preview screen can crop
        // the photo with them.
        PictureTransHistory history = new PictureTransHistory();
        history.setSrcLangId(srcLanguage.getId());
        history.setDstLangId(dstLanguage.getId());
        history.setSrcImagePath(photoPath);
        history.setLeft(rect.left);
        history.setRight(rect.right);
        history.setTop(rect.top);
        history.setBottom(rect.bottom);

        // The id returned by the insert goes on the record, so onResume can reload the same row
        // later.
        long id = mModel.insertHistory(history);
        history.setId(id);

        hasUpdateable = true;

        // Newest first. Past 10 the last entry is dropped, so the list keeps the 10 rows the
        // database keeps.
        histories.add(0, history);
        if (histories.size() > TRSConstant.MAX_SHOW_PICTURE_TRANS_HISTORY) {
            histories.remove(histories.size() - 1);
        }

        // The preview opens at once for the new record, so taking a picture leads straight to
        // translation.
        onItemSelected(history);
    }

    @Override
    public void onItemSelected(PictureTransHistory history) {
        Intent intent = new Intent(mView.getViewActivity(), PicturePreviewActivity.class);
        intent.putExtra(PictureTransHistory.class.getSimpleName(), history);
        mView.getViewActivity().startActivity(intent);
    }

    @Override
    public List<PictureTransHistory> getHistories() {
        // Returns the live list, not a copy, so the view sees inserts, removals and the refresh
        // made in onResume.
        return histories;
    }

    /**
     * Removes the history at that position from the list and the database; with none left the
     * view hides its edit label.
     */
    public void deleteHistoryItem(int position) {
        // position must be a valid index into the list; the record removed here is the one deleted
        // from the database.
        PictureTransHistory history = histories.remove(position);
        mModel.deleteHistory(history);
        if (histories.isEmpty()) {
            mView.hidePicEditView();
        }
    }

    @Override
    public void handlerActivityResult(int requestCode, Intent data) {
        // A result without CheckedLangId gives 0, which is then looked up as a language id like
        // any other.
        int langId = data.getIntExtra("CheckedLangId", 0);
        Language language = mModel.getLanguage(langId);

        // Other request codes change neither language, though the lookup above has already run.
        if (requestCode == REQUEST_CODE_DST_LANG) {
            dstLanguage = language;
            mModel.dstLanguage(language);
            mView.setDstLanguage(language);
        } else if (requestCode == REQUEST_CODE_SRC_LANG) {
            srcLanguage = language;
            mModel.srcLanguage(language);
            mView.setSrcLanguage(language);
        }
    }

    /**
     * 语言选择
     *
     * @param type     选择类型（2：源语言，3：目标语言）
     * @param langCode 默认选中语言的id
     */
    private void langSelect(int type, int langCode) {
        // Stays -1 when type matches neither picture-translation constant.
        int requestCode = -1;

        Intent intent = new Intent(mView.getViewActivity(), LanguageChoiceActivty.class);
        intent.putExtra("CheckedLangId", langCode);

        ArrayList<Integer> ids = null;
        if (type == TRSConstant.TYPE_PICTURE_TRANS_SRC_LANG) {
            requestCode = REQUEST_CODE_SRC_LANG;
            List<LangSelectHistory> list = mModel.getSrcLangHistory();
            ids = toIntList(list);
        } else if (type == TRSConstant.TYPE_PICTURE_TRANS_DST_LANG) {
            requestCode = REQUEST_CODE_DST_LANG;
            List<LangSelectHistory> list = mModel.getDstLangHistory();
            ids = toIntList(list);
        }

        // For an empty or missing selection history toIntList returns null, so the extra is left
        // out instead of being sent empty.
        if (ids != null) {
            intent.putIntegerArrayListExtra("HistoryLangId", ids);
        }

        // The allowed-language list is fixed at ids 0 and 3, whatever languages are currently
        // chosen.
        ArrayList<Integer> support = new ArrayList<>();

        // 支持的语言列表
        support.add(0);
        support.add(3);
        intent.putIntegerArrayListExtra("allLangId", support);
        mView.launchActivityForResult(intent, requestCode);
    }

    /**
     * 包装数据
     *
     * @param histories 被包装列表
     * @return int类型的ArrayList
     */
    private ArrayList<Integer> toIntList(List<LangSelectHistory> histories) {
        // Returns null rather than an empty list for null or empty input; e.g. entries with
        // language ids 5 and 7 give [5, 7], in the same order.
        ArrayList<Integer> list = null;

        int count = histories == null ? 0 : histories.size();
        if (count > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                list.add(histories.get(i).getLangId());
            }
        }

        return list;
    }

    /**
     * 更新历史记录数据
     */
    private void updateHistory() {
        // Cleared first so a repeated call does not add the same records twice.
        histories.clear();

        List<PictureTransHistory> list = mModel.getHistories();
        int size = list == null ? 0 : list.size();
        if (size > 0) {
            for (PictureTransHistory history : list) {
                String path = history.getSrcImagePath();
                File file = new File(path);
                // A record whose source image no longer exists is also deleted from the database,
                // so the list and the stored rows stay in step.
                if (file.exists()) {
                    histories.add(history);
                } else {
                    mModel.deleteHistory(history);
                }
            }
        }
    }
}
