/*
 * Links the text-translation view and model: it keeps the current source and destination languages
 * and an in-memory copy of the history list that the view renders. User actions arrive as calls
 * from the view and are passed to the model. Model events come back through textTransCallback,
 * which edits the list and asks the view to refresh. Language changes go through a chooser
 * activity started with a request code, and the chosen id comes back through
 * handlerActivityResult. Play marks on entries are kept here so the list can show which side of
 * which entry is being spoken.
 */
package com.fenrorex.translate.activity.text;

import android.content.Intent;
import android.text.TextUtils;

import com.fenrorex.common.activity.LanguageChoiceActivty;
import com.fenrorex.translate.common.TRSConstant;
import com.fenrorex.translate.entity.LangSelectHistory;
import com.fenrorex.translate.entity.TextTransHistory;
import com.fenrorex.universal.dagger.scope.ActivityScope;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class TextTransPresenter extends BasePresenter<TextTransContract.Model, TextTransContract.View> implements TextTransContract.Presenter {
    /**
     * Request codes 1009 and 1010 tell handlerActivityResult which side a chooser result belongs
     * to.
     */
    public static final int REQUEST_CODE_SRC_LANG = 1009;
    public static final int REQUEST_CODE_DST_LANG = REQUEST_CODE_SRC_LANG + 1;

    private Language srcLanguage;
    private Language dstLanguage;
    /**
     * The same list object is kept for the presenter's lifetime; updateData clears and refills it
     * rather than replacing it, so a reference obtained from getTransHistories stays current.
     */
    private List<TextTransHistory> transHistories;

    @Inject
    public TextTransPresenter(TextTransContract.Model model, TextTransContract.View view) {
        super(model, view);

        // The callback is registered before history is loaded, so model events from here on update
        // this presenter's list.
        mModel.setCallback(textTransCallback);

        srcLanguage = model.srcLanguage();
        dstLanguage = model.dstLanguage();
        transHistories = new ArrayList<>();
        updateData(model.getHistory());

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
    public List<TextTransHistory> getTransHistories() {
        return transHistories;
    }

    @Override
    public void srcLangClick() {
        langSelect(TRSConstant.TYPE_TEXT_TRANS_SRC_LANG, srcLanguage.getId());
    }

    @Override
    public void dstLangClick() {
        langSelect(TRSConstant.TYPE_TEXT_TRANS_DST_LANG, dstLanguage.getId());
    }

    /**
     * Swaps the two languages and saves both through the model, so each is also added to its
     * language history before the view labels are updated.
     */
    @Override
    public void trunLangClick() {
        Language temp = srcLanguage;
        srcLanguage = dstLanguage;
        dstLanguage = temp;

        mModel.srcLanguage(srcLanguage);
        mModel.dstLanguage(dstLanguage);

        mView.setDstLanguage(dstLanguage.getName());
        mView.setSrcLanguage(srcLanguage.getName());
    }

    @Override
    public void inputCleanClick() {
        mView.cleanInputText();
    }

    @Override
    public void inputSubmitClick() {
        String text = mView.getInputText();
        // Null or empty input is ignored; the model's boolean result is not used.
        if (!TextUtils.isEmpty(text)) {
            mModel.translate(text, srcLanguage, dstLanguage);
        }
    }

    @Override
    public void cleanHistroyItem(TextTransHistory history) {
        // Removes the entry from the local list (by equals) and from the database, then redraws.
        transHistories.remove(history);
        mModel.deleteHistory(history);
        refreshView();
    }

    @Override
    public void srcTextPlay(TextTransHistory history) {
        mModel.synthesis(true, history);
    }

    @Override
    public void dstTextPlay(TextTransHistory history) {
        mModel.synthesis(false, history);
    }

    @Override
    public void handlerActivityResult(int requestCode, Intent data) {
        // A missing extra yields id 0; a request code other than the two constants does nothing
        // after the lookup.
        int langId = data.getIntExtra("CheckedLangId", 0);
        Language language = mModel.getLanguage(langId);
        if (requestCode == REQUEST_CODE_DST_LANG) {
            dstLanguage = language;
            mModel.dstLanguage(language);
            mView.setDstLanguage(language.getName());
        } else if (requestCode == REQUEST_CODE_SRC_LANG) {
            srcLanguage = language;
            mModel.srcLanguage(language);
            mView.setSrcLanguage(language.getName());
        }
    }


    /**
     * Opens the chooser with the current language id and, when any history exists, the ids of past
     * choices in the order the model returned them.
     */
    private void langSelect(int langType, int selectedId) {
        int requestCode;
        Intent intent = new Intent(mView.getActivity(), LanguageChoiceActivty.class);
        intent.putExtra("CheckedLangId", selectedId);

        ArrayList<Integer> historyLangIds = null;
        if (langType == TRSConstant.TYPE_TEXT_TRANS_SRC_LANG) {
            requestCode = REQUEST_CODE_SRC_LANG;
            List<LangSelectHistory> histories = mModel.getSrcLangHistory();
            historyLangIds = toIntList(histories);
        } else if (langType == TRSConstant.TYPE_TEXT_TRANS_DST_LANG) {
            requestCode = REQUEST_CODE_DST_LANG;
            List<LangSelectHistory> histories = mModel.getDstLangHistory();
            historyLangIds = toIntList(histories);
        } else {
            // invalid path
            requestCode = -1;
        }

        if (historyLangIds != null) {
            intent.putIntegerArrayListExtra("HistoryLangId", historyLangIds);
        }

        mView.launchActivityForResult(intent, requestCode);
    }

    /**
     * Returns null for a null or empty list, so no history extra is added; for example, three
     * records give a list of their three language ids.
     */
    private ArrayList<Integer> toIntList(List<LangSelectHistory> histories) {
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
     * A new result is inserted at index 0 so it appears first, while onUpdateHistory replaces the
     * whole list with the model's full query.
     */
    private ITextTransCallback textTransCallback = new ITextTransCallback() {
        @Override
        public void onTransError(int err) {
            mView.showMessage("translate error : " + err);
        }

        @Override
        public void onTransResult(TextTransHistory history) {
            transHistories.add(0, history);
            refreshView();
        }

        @Override
        public void onUpdateHistory(List<TextTransHistory> histories) {
            updateData(histories);
            refreshView();
        }

        @Override
        public void onPlayStart(boolean isSrc, TextTransHistory history) {
            setPlayFlag(isSrc, history);
            refreshView();
        }

        @Override
        public void onPlayFinish(boolean isSrc, TextTransHistory history) {
            cleanPlayFlag();
            refreshView();
        }
    };

    private void refreshView() {
        mView.refreshHistory();
    }

    private void updateData(List<TextTransHistory> histories) {
        transHistories.clear();
        if (histories != null) {
            transHistories.addAll(histories);
        }
    }

    /**
     * Matches entries by id value rather than by object, since the played entry may be a different
     * instance from the list item; for example, playing the destination of id 7 sets only
     * dstPlaying on item 7 and clears both flags on every other item.
     */
    private void setPlayFlag(boolean isSrc, TextTransHistory playHistory) {
        int size = transHistories == null ? 0 : transHistories.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                TextTransHistory temp = transHistories.get(i);
                if (temp.getId().longValue() == playHistory.getId().longValue()) {
                    if (isSrc) {
                        temp.setSrcPlaying(true);
                        temp.setDstPlaying(false);
                    } else {
                        temp.setDstPlaying(true);
                        temp.setSrcPlaying(false);
                    }
                } else {
                    temp.setSrcPlaying(false);
                    temp.setDstPlaying(false);
                }
            }
        }
    }

    /**
     * Clears both play flags on every entry, whichever one was playing.
     */
    private void cleanPlayFlag() {
        int size = transHistories == null ? 0 : transHistories.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                TextTransHistory temp = transHistories.get(i);
                temp.setSrcPlaying(false);
                temp.setDstPlaying(false);
            }
        }
    }

}
