/*
 * Base for the photo translation screens. onCreate sets mContext before super.onCreate runs, so
 * the field is already non-null in anything the parent calls back into during creation.
 * showLoading and hideLoading both post to the UI thread and share loadingView, so at most one
 * progress view is tracked at a time. A showLoading while one is already showing does nothing.
 */
package com.fenrorex.translate.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.fenrorex.common.view.UIProgressView;
import com.fenrorex.translate.R;
import com.fenrorex.universal.dagger.component.AppComponent;
import com.fenrorex.universal.mvp.IPresenter;

/**
 * TitleActivity as the 003 screens know it: gives them mContext, a setupActivityComponent that
 * injects nothing (screens with a presenter inject after calling it), and showLoading/hideLoading
 * with the common progress view; showMessage for the screens that do not write their own
 * (launchActivity, launchActivityForResult and killMyself come from BaseActivity).
 */
public abstract class PhotoTitleActivity<P extends IPresenter> extends TitleActivity<P> {
    protected Context mContext;
    private UIProgressView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Because the view is cancelable, it can also be closed by the user. A view closed
                // that way no longer reports isShowing, so a new one replaces it.
                if (loadingView == null || !loadingView.isShowing()) {
                    loadingView = new UIProgressView(PhotoTitleActivity.this)
                            .setTextColor(getResources().getColor(R.color.trans_loading_text_color))
                            .setCancelable(true)
                            .show();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.dismiss();
                    // The reference is cleared so that the next showLoading builds a fresh view.
                    loadingView = null;
                }
            }
        });
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
