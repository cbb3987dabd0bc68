package com.fenrorex.langcommon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenrorex.common.R;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's language chooser (com.fenrorex.common.activity.LanguageChoiceActivty is
 * the same screen under its other name). Lists the languages of ConfigUtils (only the ids of
 * "allLangId" when given), the ids of "HistoryLangId" first, the one of "CheckedLangId" checked;
 * a tap returns RESULT_OK with "CheckedLangId".
 */
public class LanguageChoiceActivty extends Activity {
    public static final String CHECKED_LANG_ID = "CheckedLangId";
    public static final String HISTORY_LANG_ID = "HistoryLangId";
    public static final String ALL_LANG_ID = "allLangId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_choice_activity);
        Intent intent = getIntent();
        ArrayList<Integer> allIds = intent.getIntegerArrayListExtra(ALL_LANG_ID);
        ArrayList<Integer> historyIds = intent.getIntegerArrayListExtra(HISTORY_LANG_ID);
        int checkedId = intent.getIntExtra(CHECKED_LANG_ID, -1);

        List<Language> shown = new ArrayList<>();
        for (Language language : ConfigUtils.INSTANCE.getLanguages(this)) {
            if (allIds == null || allIds.contains(language.getId())) shown.add(language);
        }
        final List<Language> ordered = new ArrayList<>();
        if (historyIds != null) {
            for (Integer id : historyIds) {
                for (Language language : shown) {
                    if (id != null && language.getId() == id && !ordered.contains(language)) ordered.add(language);
                }
            }
        }
        for (Language language : shown) {
            if (!ordered.contains(language)) ordered.add(language);
        }

        List<String> names = new ArrayList<>();
        for (Language language : ordered) names.add(language.getName());
        ListView list = findViewById(R.id.language_choice_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        for (int i = 0; i < ordered.size(); i++) {
            if (ordered.get(i).getId() == checkedId) list.setItemChecked(i, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(CHECKED_LANG_ID, ordered.get(position).getId()));
            finish();
        });
    }
}
