/*
 * Runs the picture-translation camera screen as the View side of PictureCaptureContract. initData
 * wires the title bar, the source and target language labels, a horizontal history strip and the
 * camera. Tapping the picture view captures a JPEG into a timestamped file. The camera callback
 * then forwards that path, plus the viewfinder rectangle mapped into picture pixels, to the
 * presenter. Language taps, history taps and RESULT_OK results go to the presenter, which answers
 * through the View methods. onResume shows a focus hint for three seconds and refreshes the
 * history strip.
 */
package com.fenrorex.translate.activity.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrorex.logger.Logger;
import com.fenrorex.translate.R;
import com.fenrorex.translate.activity.TitleActivity;
import com.fenrorex.translate.camera.CameraView;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.translate.view.PictureCaptureHistoryAdapter;
import com.fenrorex.translate.view.RecyclerViewAdapter;
import com.fenrorex.universal.common.Constant;
import com.fenrorex.universal.dagger.component.AppComponent;
import com.fenrorex.universal.entity.language.Language;

/**
 * 拍照翻译Activity.
 */
public class PictureCaptureActivity extends TitleActivity<PictureCapturePresenter> implements PictureCaptureContract.View,View.OnClickListener {
    /**
     * Captures are saved in this folder under Constant.ROOT_PATH, each named after the current
     * millisecond time.
     */
    private static final String CATPURE_PHOTO_PATH = Constant.ROOT_PATH + "/PhotoTranslate";

    private TextView leftLangView;
    private TextView rightLangView;
    private ImageView pictureView;
    private CameraView cameraView;
    private RecyclerView recyclerView;
    private PictureCaptureHistoryAdapter adapter;
    private View viewfinderView;
    private TextView focusPromptText;

    public PictureCaptureActivity() {
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity-scoped component from the app component and a module that holds this
        // activity as the View, then injects this activity's members, including mPresenter.
        DaggerPictureCaptureComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .pictureCaptureModule(new PictureCaptureModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initContextView(Bundle savedInstanceState) {
        // Sets this screen's own status-bar color along with returning the layout id.
        setStatusbarColor(R.color.picture_trans_title_bg_color);
        return R.layout.picture_capture_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 显示提示对焦内容
        focusPromptText.setVisibility(View.VISIBLE);
        // Removing any pending hide before posting a new one stops callbacks from stacking up, so
        // the hint stays for a full 3000 ms after the latest resume. focusPromptText and adapter
        // must already be set by initData at this point.
        focusPromptText.removeCallbacks(hideFocusPrompt);
        focusPromptText.postDelayed(hideFocusPrompt,3000);

        // 刷新历史列表
        this.refreshHistoryView();
    }

    /**
     * Created with the instance but reads focusPromptText only when it runs, which is after
     * initData has assigned it.
     */
    private Runnable hideFocusPrompt = new Runnable() {
        @Override
        public void run() {
            focusPromptText.setVisibility(View.GONE);
        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.title_trans_picture));
        // The single-argument setLeftImage installs a listener that calls finish(), so this back
        // icon closes the screen.
        this.setLeftImage(R.drawable.activity_title_back_icon);

        this.leftTextVisiable(false);
        this.rightImageVisiable(false);
        this.rightTextVisiable(false);

        leftLangView = (TextView) findViewById(R.id.trans_lang_left);
        rightLangView = (TextView) findViewById(R.id.trans_lang_right);
        pictureView = (ImageView) findViewById(R.id.picture_trans_picture);
        viewfinderView = findViewById(R.id.viewfinder_view);
        focusPromptText = (TextView) findViewById(R.id.focus_prompt);


        ((ImageView)findViewById(R.id.trans_hook_left)).setImageResource(R.mipmap.icon_trans_flag_down_white);
        ((ImageView)findViewById(R.id.trans_hook_right)).setImageResource(R.mipmap.icon_trans_flag_down_white);
        ((ImageView)findViewById(R.id.trans_lang_turn)).setImageResource(R.drawable.icon_trans_lang_turn_white);


        pictureView.setOnClickListener(this);

        leftLangView.setTextColor(getResources().getColor(R.color.trans_header_text_color_white));
        rightLangView.setTextColor(getResources().getColor(R.color.trans_header_text_color_white));


        // The label text comes from the presenter, so mPresenter must be injected before initData
        // runs.
        leftLangView.setText(mPresenter.getSrcLangText());
        rightLangView.setText(mPresenter.getDstLangText());

        leftLangView.setOnClickListener(this);
        rightLangView.setOnClickListener(this);
        findViewById(R.id.trans_lang_turn).setOnClickListener(this);

        findViewById(R.id.lang_select_bar).setBackgroundResource(R.color.picture_trans_lang_select_title_bg_color);

        // 历史记录
        adapter = new PictureCaptureHistoryAdapter(PictureCaptureActivity.this, mPresenter.getHistories());
        // The adapter holds the list it was built with, and refreshHistoryView only calls
        // notifyDataSetChanged, so only changes to that list appear in the strip.
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position is turned into its history item before the presenter gets
                // it.
                mPresenter.onItemSelected(adapter.getItem(position));
            }
        });

        recyclerView = (RecyclerView)findViewById(R.id.picture_trans_history_recycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.h_divider_line_gallery));
        //添加分割线
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);

        cameraView = (CameraView) findViewById(R.id.camera_view);
        cameraView.setCameraCallback(new CameraView.ICameraCallback() {
            @Override
            public void onInitCamera(boolean isOk) {
            }
            @Override
            public void onCapture(final String filePath) {
                // The rectangle is computed when the picture file arrives, using the view sizes at
                // that moment. The presenter is null-checked before it is called.
                Rect rect = getViewfinderRect();
                if (null != mPresenter) {
                    mPresenter.onTakePicture(filePath,rect);
                }
            }
        });

    }

    /**
     * Maps the on-screen viewfinder into picture pixels. The preview size is taken from the camera
     * view's own width and height. Both sizes are put in portrait order, a scale is computed per
     * axis, and the viewfinder's position and size are scaled. Example: a 1000x2000 preview and a
     * 4000x3000 picture, swapped to 3000x4000, give scaleX 3.0 and scaleY 2.0. A viewfinder at x
     * 100, y 500 with size 800x400 then becomes left 300, top 1000, right 2700, bottom 1800.
     */
    private Rect getViewfinderRect() {
        int previewWidth = 0,previewHeight = 0,top = 0;
        View view = cameraView;
        if (view != null) {
            previewWidth = view.getWidth();
            previewHeight = view.getHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            top = location[1];
        } else {
            previewWidth = cameraView.getCameraResolution().x;
            previewHeight = cameraView.getCameraResolution().y;
        }

        // 横屏转竖屏
        if (previewWidth>previewHeight) {
            int temp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = temp;
        }
        Logger.d("preview width : "+previewWidth+" heigth : "+previewHeight);

        int bitmapWidth = cameraView.getPictureResolution().x;
        int bitmapHeight = cameraView.getPictureResolution().y;

        // 横屏转竖屏
        if (bitmapWidth>bitmapHeight) {
            int temp = bitmapWidth;
            bitmapWidth = bitmapHeight;
            bitmapHeight = temp;
        }
        Logger.d("bitmap width : "+bitmapWidth+" heigth : "+bitmapHeight);

        float scaleX = 1.0f,scaleY = 1.0f;
        // Each scale stays 1.0 when the sizes already match on that axis; otherwise it is picture
        // size divided by preview size.
        if (previewWidth!=bitmapWidth) {
           scaleX = (float)bitmapWidth / previewWidth;
        }
        if (previewHeight!=bitmapHeight) {
            scaleY = (float)bitmapHeight / previewHeight;
        }
        Logger.d("scale x : "+scaleX+" y : "+scaleY);

        // getX and getY are in the viewfinder's parent coordinates and are scaled as they are.
        // Each value is truncated by the int cast, and right and bottom add the truncated scaled
        // size to the truncated left and top.
        int rectTop = (int)(viewfinderView.getY() * scaleY);
        int rectLeft =  (int)(viewfinderView.getX() * scaleX);
        int rectRight = rectLeft + (int)((viewfinderView.getWidth()) * scaleX);
        int rectBottom = rectTop + (int)(viewfinderView.getHeight() * scaleY);

        Logger.d("top : "+rectTop+" bottom :  "+rectBottom + " left : "+rectLeft+" rigth : "+rectRight);
        Logger.d("x : "+viewfinderView.getX() + " width : "+viewfinderView.getWidth()+" y : "+viewfinderView.getY() + " height : "+viewfinderView.getHeight());

        return new Rect(rectLeft,rectTop,rectRight,rectBottom);
    }

    /**
     * The String overloads write the label directly. The Language overloads below pass getName()
     * to them.
     */
    public void setSrcLanguage(String language) {
        leftLangView.setText(language);
    }

    public void setDstLanguage(String language) {
        rightLangView.setText(language);
    }

    @Override
    public void setSrcLanguage(Language language) {
        setSrcLanguage(language.getName());
    }

    @Override
    public void setDstLanguage(Language language) {
        setDstLanguage(language.getName());
    }

    // This screen's camera view keeps its own preview, and its strip has no edit mode or engine
    // choice.
    @Override
    public void initCameraView() {
    }

    @Override
    public void showPicEditView() {
    }

    @Override
    public void hidePicEditView() {
    }

    @Override
    public void showEngineErrorDialog(int errorCode) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Posting to the UI thread lets the presenter call this from any thread. The toast uses the
     * long duration.
     */
    @Override
    public void showMessage(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PictureCaptureActivity.this,msg,Toast.LENGTH_LONG).show();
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
    public void onClick(View view) {
        final int id = view.getId();

        // Capture only starts here. The saved path comes back through the camera callback's
        // onCapture, which hands it to the presenter.
        if (id == R.id.picture_trans_picture) {//抓拍
            Logger.i("***** capture photo ******");

            String suffix = "/" + System.currentTimeMillis() + ".jpeg";

            String filePath = CATPURE_PHOTO_PATH + suffix;

            cameraView.capture(filePath);
        } else if (id == R.id.trans_lang_left) {//切换原语言
            mPresenter.srcLangClick();
        } else if (id == R.id.trans_lang_right) {//切换目标语言
            mPresenter.dstLangClick();
        } else if (id == R.id.trans_lang_turn) {//交换原语言和目标语言
            mPresenter.trunLangClick();
        }
    }

    @Override
    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, are dropped after the super call and
        // never reach the presenter.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.handlerActivityResult(requestCode, data);
        }
    }

    @Override
    public void refreshHistoryView() {
        // Reloads nothing from the model; it only redraws whatever the adapter's list holds now.
        adapter.notifyDataSetChanged();
    }
}
