/*
 * Text translation screen where the user types text, picks source and target languages, and
 * submits. Every click and editor action goes to the injected presenter, which calls back through
 * the View methods here. The clean and submit icons show only while the input holds text. Several
 * View methods post their work to the UI thread, which lets callers use them off it. Language
 * picks come back through onActivityResult and are forwarded only when successful.
 */
package com.fenrorex.translate.activity.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrorex.translate.R;
import com.fenrorex.translate.activity.TitleActivity;
import com.fenrorex.translate.entity.TextTransHistory;
import com.fenrorex.translate.view.TextTransAdapter;
import com.fenrorex.universal.dagger.component.AppComponent;
import com.lqr.recyclerview.LQRRecyclerView;

public class TextTransActivity extends TitleActivity<TextTransPresenter> implements TextTransContract.View, View.OnClickListener {

    private TextView                srcLangView;
    private TextView                dstLangView;
    private ImageView               langTurnView;

    private EditText                inputTextView;
    private ImageView               transBodyClean;
    private ImageView               transBodySubmit;

    private LQRRecyclerView         recyclerView;
    private TextTransAdapter        mAdapter;

    /**
     * Builds a component around a module holding this activity and injects mPresenter through it.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerTextTransComponent.builder()
                .textTransModule(new TextTransModule(this))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public int initContextView(Bundle savedInstanceState) {
        return R.layout.text_trans_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srcLangView = (TextView) findViewById(R.id.trans_lang_left);
        dstLangView = (TextView) findViewById(R.id.trans_lang_right);
        inputTextView = (EditText) findViewById(R.id.trans_input_text);
        langTurnView = (ImageView) findViewById(R.id.trans_lang_turn);
        transBodyClean = (ImageView) findViewById(R.id.trans_clean);
        transBodySubmit = (ImageView) findViewById(R.id.trans_submit);


        srcLangView.setOnClickListener(this);
        dstLangView.setOnClickListener(this);
        langTurnView.setOnClickListener(this);
        transBodyClean.setOnClickListener(this);
        transBodySubmit.setOnClickListener(this);

        // Both icons start hidden; the watcher shows them once text is entered.
        transBodyClean.setVisibility(View.GONE);
        transBodySubmit.setVisibility(View.GONE);
        // Cleared before the watcher is added, so this reset doesn't fire afterTextChanged.
        inputTextView.setText("");
        inputTextView.addTextChangedListener(textWatcher);
        inputTextView.setOnEditorActionListener(editorActionListener);

        setTitleText(getString(R.string.title_trans_text));
        setLeftIamgeBack();

        // mPresenter must already be injected here, since initData reads it.
        srcLangView.setText(mPresenter.getSrcLangText());
        dstLangView.setText(mPresenter.getDstLangText());

        recyclerView = (LQRRecyclerView) findViewById(R.id.text_trans_history);
        // refreshHistory only calls notifyDataSetChanged, so new entries appear only if they are
        // added to this same list.
        mAdapter = new TextTransAdapter(this,mPresenter.getTransHistories());
        mAdapter.setCallback(new TextTransAdapter.ICallback() {
            @Override
            public void onSrcPlayClick(int position, TextTransHistory history) {
                mPresenter.srcTextPlay(history);
            }

            @Override
            public void onDstPlayClick(int position, TextTransHistory history) {
                mPresenter.dstTextPlay(history);
            }

            @Override
            public void onCleanClick(int position, TextTransHistory history) {
                mPresenter.cleanHistroyItem(history);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void setSrcLanguage(String language) {
        srcLangView.setText(language);
    }

    @Override
    public void setDstLanguage(String language) {
        dstLangView.setText(language);
    }

    /**
     * Posted to the UI thread, so it may be called from a background thread.
     */
    @Override
    public void refreshHistory() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });

    }



    /**
     * Returns this activity, which the presenter can use as a Context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Empty: this screen shows no loading indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TextTransActivity.this,message,Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Posted to the UI thread; the resulting text change hides both icons through the watcher.
     */
    @Override
    public void cleanInputText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inputTextView.setText("");
            }
        });

    }

    /**
     * Returns the text as typed; any trimming or empty check is left to the caller.
     */
    @Override
    public String getInputText() {
        return inputTextView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are told apart by view id; ids not listed are ignored.
        if(id == R.id.trans_lang_turn) {
            mPresenter.trunLangClick();
        } else if(id == R.id.trans_clean){
            mPresenter.inputCleanClick();
        } else if(id == R.id.trans_submit) {
            // The keyboard is hidden before the presenter handles the submit, the same as on the
            // editor-action path.
            hideInputKeyboard(v);
            mPresenter.inputSubmitClick();
        } else if(id == R.id.trans_lang_left) {
            mPresenter.srcLangClick();
        } else if(id == R.id.trans_lang_right) {
            mPresenter.dstLangClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the presenter; a cancelled pick is ignored.
        if(resultCode == RESULT_OK) {
            mPresenter.handlerActivityResult(requestCode,data);
        }
    }


    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Go, Search and Send all submit; other IME actions do nothing here.
            if (actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_SEND) {
                hideInputKeyboard(v);
                mPresenter.inputSubmitClick();
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs after the submit.
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // e.g. deleting the last character gives length 0 and hides both icons.
            int length = s.length();
            if(length > 0) {
                transBodyClean.setVisibility(View.VISIBLE);
                transBodySubmit.setVisibility(View.VISIBLE);
            } else {
                transBodyClean.setVisibility(View.GONE);
                transBodySubmit.setVisibility(View.GONE);
            }
        }
    };

    private void hideInputKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard by the window's token, taken from the decor view.
        if (null != imm) imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

}
