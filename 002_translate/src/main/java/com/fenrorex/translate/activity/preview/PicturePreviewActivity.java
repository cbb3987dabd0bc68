/*
 * Full-screen activity that shows a translated picture with the names of the two languages above
 * it, and a loading dialog while work runs. Dagger injects the presenter in
 * setupActivityComponent. initData then binds the views and calls the presenter's onStart with the
 * launching intent. Each display method posts its work through runOnUiThread, so the presenter and
 * the model may call them from any thread.
 */
package com.fenrorex.translate.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrorex.common.view.UIProgressView;
import com.fenrorex.translate.R;
import com.fenrorex.universal.activity.BaseActivity;
import com.fenrorex.universal.dagger.component.AppComponent;

import uk.co.senab.photoview.PhotoView;

/**
 * <pre>
 *     desc   : 图片预览
 * </pre>
 */
public class PicturePreviewActivity extends BaseActivity<PicturePreviewPresenter> implements PicturePreviewContract.View {

    private TextView leftLangText;
    private TextView rightLangText;
    private PhotoView pictureView;
    private UIProgressView loadingView;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The component is built with this activity as the module's view; inject then fills the
        // activity's presenter.
        DaggerPicturePreviewComponent.builder()
                .appComponent(appComponent)
                .picturePreviewModule(new PicturePreviewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initContextView(Bundle savedInstanceState) {
        // 全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Android requires window features to be requested before any content is added, so this
        // runs here, before the layout id is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.picture_review_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        leftLangText = (TextView) findViewById(R.id.title_left_text);
        rightLangText = (TextView) findViewById(R.id.title_right_text);
        pictureView = (PhotoView) findViewById(R.id.picture_image);

        findViewById(R.id.title_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onCloseClick();
            }
        });

        // Runs after the views are bound, so any view setter it triggers finds its field set.
        mPresenter.onStart(getIntent());
    }

    @Override
    public void showLoading() {
        PicturePreviewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is made only when there is none or the last one is no longer
                // showing, e.g. after the user cancelled it, so repeated calls don't stack
                // dialogs.
                if (loadingView == null || !loadingView.isShowing()) {
                    loadingView = new UIProgressView(PicturePreviewActivity.this);
                    loadingView.setTextColor(getResources().getColor(R.color.trans_loading_text_color))
                            .setCancelable(true)
                            .setMessage(R.string.picture_trans_loading).show();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        PicturePreviewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is nulled so the next showLoading builds a fresh dialog; a second
                // hideLoading call does nothing.
                if (loadingView != null) {
                    loadingView.dismiss();
                    loadingView = null;
                }
            }
        });
    }

    @Override
    public void showMessage(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void setShowImage(Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs the task at once when already on the UI thread and otherwise
                // queues it, so the bitmap is set only on the UI thread.
                pictureView.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void setLeftLangText(String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                leftLangText.setText(text);
            }
        });
    }

    @Override
    public void setRightLangText(String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rightLangText.setText(text);
            }
        });
    }
}
