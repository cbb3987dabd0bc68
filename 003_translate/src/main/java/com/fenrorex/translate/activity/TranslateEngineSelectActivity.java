/*
 * Screen that reads the saved engine from SpUtil to check one of two radio buttons. A tap on
 * either button writes that engine back, sets RESULT_OK and closes the screen. The header return
 * view only finishes, leaving the result unset, so the caller receives the default cancelled
 * result and knows nothing changed.
 */
package com.fenrorex.translate.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;

import com.fenrorex.translate.R;
import com.fenrorex.translate.utils.SpUtil;

/**
 * Chooses the picture translation engine: standard (0) or class-III (1). The saved one is
 * checked; choosing one saves it and returns.
 */
public class TranslateEngineSelectActivity extends AppCompatActivity implements View.OnClickListener {
    private RadioButton mStandard;
    private RadioButton mClassiii;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_engine_select);
        mStandard = (RadioButton) findViewById(R.id.rb_engine_standard);
        mClassiii = (RadioButton) findViewById(R.id.rb_engine_classiii);
        int engine = SpUtil.getEngine(this);
        // Both buttons are set from a single read, so a stored value other than 0 or 1 leaves
        // neither one checked.
        mStandard.setChecked(engine == SpUtil.ENGINE_STANDARD);
        mClassiii.setChecked(engine == SpUtil.ENGINE_CLASSIII);
        mStandard.setOnClickListener(this);
        mClassiii.setOnClickListener(this);
        findViewById(R.id.ll_engine_header_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rb_engine_standard) {
            SpUtil.setEngine(this, SpUtil.ENGINE_STANDARD);
            setResult(RESULT_OK);
        } else if (id == R.id.rb_engine_classiii) {
            SpUtil.setEngine(this, SpUtil.ENGINE_CLASSIII);
            setResult(RESULT_OK);
        }
        // Every handled tap ends the screen, including a tap on the return header.
        finish();
    }
}
