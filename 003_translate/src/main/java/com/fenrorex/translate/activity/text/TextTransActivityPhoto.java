/*
 * Runs the text translation screen: an input box, source and target language labels, and a list of
 * past translations with play and delete actions. Each user action is forwarded to the injected
 * presenter. The presenter calls back through the View methods to update labels, the list, the
 * input box and toasts. Those callbacks that touch views are posted with runOnUiThread, so they
 * can be called from other threads. The clean and submit icons are shown only while the input is
 * non-empty.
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
import com.fenrorex.translate.activity.PhotoTitleActivity;
import com.fenrorex.translate.entity.TextTransHistory;
import com.fenrorex.translate.view.TextTransAdapter;
import com.fenrorex.universal.dagger.component.AppComponent;
import com.lqr.recyclerview.LQRRecyclerView;

public class TextTransActivityPhoto extends PhotoTitleActivity<TextTransPresenter>
        implements TextTransContract.View, View.OnClickListener {

    private TextView srcLangView;
    private TextView dstLangView;
    private EditText inputTextView;
    private ImageView langTurnView;
    private ImageView transBodyClean;
    private ImageView transBodySubmit;

    private LQRRecyclerView recyclerView;
    private TextTransAdapter mAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerTextTransComponent
                .builder()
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

        // Both icons start hidden; the text watcher shows them once the input holds at least one
        // character.
        transBodyClean.setVisibility(View.GONE);
        transBodySubmit.setVisibility(View.GONE);
        // The input is cleared before the watcher is attached at the next step, so this reset does
        // not go through afterTextChanged.
        inputTextView.setText("");
        inputTextView.addTextChangedListener(textWatcher);
        inputTextView.setOnEditorActionListener(editorActionListener);
        setTitleText(getString(R.string.title_trans_text));
        setLeftIamgeBack();

        srcLangView.setText(mPresenter.getSrcLangText());
        dstLangView.setText(mPresenter.getDstLangText());

        recyclerView = (LQRRecyclerView) findViewById(R.id.text_trans_history);
        // The adapter keeps the list it receives here. refreshHistory only calls
        // notifyDataSetChanged, so new entries appear only if they are made in this same list.
        mAdapter = new TextTransAdapter(this, mPresenter.getTransHistories());
        // Each play or delete tap on a history row passes that row's TextTransHistory straight to
        // the presenter; the position argument is not used.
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

    @Override
    public void refreshHistory() {
        // Adapter notifications must run on the main thread, and this method may be reached from
        // translation callbacks, so the call is posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        // msg is captured by the posted Runnable; the toast is shown on the main thread even when
        // the message comes from a background callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TextTransActivityPhoto.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void cleanInputText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inputTextView.setText("");
            }
        });
    }

    @Override
    public String getInputText() {
        // Unlike the setters above, this reads the EditText directly without posting, so it
        // returns whatever text is there at the moment of the call.
        return inputTextView.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view id. Only submit hides the keyboard first, so the soft keyboard is
        // closed before the translation request starts.
        int resId = v.getId();
        if (resId == R.id.trans_lang_turn) {
            mPresenter.trunLangClick();
        } else if (resId == R.id.trans_clean) {
            mPresenter.inputCleanClick();
        } else if (resId == R.id.trans_submit) {
            hideInputKeyboard(v);
            mPresenter.inputSubmitClick();
        } else if (resId == R.id.trans_lang_left) {
            mPresenter.srcLangClick();
        } else if (resId == R.id.trans_lang_right) {
            mPresenter.dstLangClick();
        }
    }

    /*---------------- onActivityResult ----------------------------------------------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reach the presenter; cancelled or failed results from started
        // activities are dropped here.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            mPresenter.handlerActivityResult(requestCode, data);
        }
    }

    private void hideInputKeyboard(View view) {
        // The token comes from the window's decor view, not from the view argument, so the
        // keyboard is hidden whichever view currently has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // GO, SEARCH and SEND from the keyboard act like the submit icon. Returning false
            // leaves the event unconsumed, so the default editor action handling still runs.
            if (actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_SEND) {
                hideInputKeyboard(v);
                mPresenter.inputSubmitClick();
            }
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
            // For example, deleting the last character gives length 0 and hides both icons; typing
            // one character gives length 1 and shows them again.
            int length = s.length();
            if (length > 0) {
                transBodyClean.setVisibility(View.VISIBLE);
                transBodySubmit.setVisibility(View.VISIBLE);
            } else {
                transBodyClean.setVisibility(View.GONE);
                transBodySubmit.setVisibility(View.GONE);
            }
        }
    };
}
