/*
 * Presents the choice between text translation and picture translation. initData makes this
 * activity the click listener of the two entries in its layout, and onClick starts
 * TextTransActivity or PictureCaptureActivity depending on the id of the tapped view. The class
 * extends raw TitleActivity with no presenter type, and its component setup and loading hooks are
 * empty.
 */
package com.fenrorex.translate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrorex.translate.R;
import com.fenrorex.translate.activity.picture.PictureCaptureActivity;
import com.fenrorex.translate.activity.text.TextTransActivity;
import com.fenrorex.universal.dagger.component.AppComponent;

public class TranslatePickActivity extends TitleActivity implements View.OnClickListener  {
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int initContextView(Bundle savedInstanceState) {
        return R.layout.translate_pick_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both ids must exist in translate_pick_fragment, because the looked-up views are used
        // without a null check.
        findViewById(R.id.text_trans).setOnClickListener(this);
        findViewById(R.id.picture_trans).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        // The two checks are separate ifs, but a view has a single id, so at most one branch runs
        // per click.
        if (id == R.id.text_trans) {
            this.jumpTextTranslate();
        }

        if (id == R.id.picture_trans) {
            this.jumptPictureTranslate();
        }
    }

    private void jumpTextTranslate() {
        Intent intent = new Intent(this,TextTransActivity.class);
        this.startActivity(intent);
    }

    private void jumptPictureTranslate() {
        Intent intent = new Intent(this, PictureCaptureActivity.class);
        this.startActivity(intent);
    }
}
