/*
 * Camera screen for picture translation that also shows a horizontal strip of past translations.
 * setupActivityComponent injects the presenter through the Dagger component. initData then reads
 * language labels and the history list from it at once, so injection must come first. Tapping the
 * picture view takes a throttled photo, and the saved path goes to the presenter's onTakePicture.
 * Language taps, history picks, deletions and activity results also go to the presenter. The edit
 * toggle switches every history entry between edit and normal state, and refreshHistoryView keeps
 * the adapter and the toggle's visibility in step with the presenter's list.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrorex.common.view.UIProgressView;
import com.fenrorex.logger.Logger;
import com.fenrorex.translate.R;
import com.fenrorex.translate.activity.PhotoTitleActivity;
import com.fenrorex.translate.camera.IMyCameraViewCallback;
import com.fenrorex.translate.camera.MyCameraView;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.translate.view.PictureCaptureHistoryAdapter;
import com.fenrorex.translate.view.RecyclerViewAdapter;
import com.fenrorex.universal.common.Constant;
import com.fenrorex.universal.dagger.component.AppComponent;
import com.fenrorex.universal.entity.language.Language;

import java.util.List;

public class PictureCaptureActivityPhoto extends PhotoTitleActivity<PictureCapturePresenter> implements PictureCaptureContract.View, View.OnClickListener {

    /**
     * 拍照图片保存路径
     */
    private static final String CATPURE_PHOTO_PATH = Constant.ROOT_PATH + "/PhotoTranslate";

    private TextView leftLangView;
    private TextView rightLangView;
    private ImageView pictureView;
    private MyCameraView cameraView;
    private RecyclerView recyclerView;

    private PictureCaptureHistoryAdapter adapter;

    //最下面的那个黑色view，用来取景
    private View viewfinderView;
    private TextView focusPromptText;//提示对焦
    private UIProgressView loadingView;//加载动画
    /**
     * Time of the last accepted shutter press; it starts at 0, so the first press passes the
     * three-second check.
     */
    private long mPreTimeMills;
    private LinearLayout mLang_right_view;
    private LinearLayout mLang_left_view;

    /**
     * Two-state edit toggle: EDIT means the label offers editing and entries are normal; CANCEL
     * means all entries were put in edit state.
     */
    private enum EDITSTATE {
        EDIT,CANCEL;
    }

    private TextView mHistory_pic_edit;
    /**
     * Starts in EDIT; hidePicEditView also forces it back here.
     */
    private EDITSTATE mCurState = EDITSTATE.EDIT;

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);

        // Builds the component with this activity in its module and injects it, which fills
        // mPresenter through PictureCaptureActivityPhoto_MembersInjector.
        DaggerPictureCaptureComponent.builder()
                .appComponent(appComponent)
                .pictureCaptureModule(new PictureCaptureModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initContextView(Bundle savedInstanceState) {
        setStatusbarColor(R.color.picture_trans_title_bg_color);
        return R.layout.picture_capture_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.onResume();
        cameraView.rePreview();
        focusPromptText.setVisibility(View.VISIBLE);//提示对焦
        focusPromptText.removeCallbacks(hideFocusPrompt);
        // Removing any pending hide first keeps the prompt up for a full 3000 ms after each
        // resume.
        focusPromptText.postDelayed(hideFocusPrompt, 3000);
        // Re-syncs the strip and the edit toggle with the presenter's current list on every
        // return.
        refreshHistoryView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.onPause();
    }

    private Runnable hideFocusPrompt = new Runnable() {
        @Override
        public void run() {
            focusPromptText.setVisibility(View.GONE);//提示对焦
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.title_trans_picture));

        setLeftImage(R.drawable.activity_title_back_icon);
        leftTextVisiable(false);
        rightImageVisiable(false);
        rightTextVisiable(false);

        leftLangView = (TextView) findViewById(R.id.trans_lang_left);
        rightLangView = (TextView) findViewById(R.id.trans_lang_right);
        mLang_left_view = (LinearLayout) findViewById(R.id.ll_trans_lang_left_view);
        mLang_right_view = (LinearLayout) findViewById(R.id.ll_trans_lang_right_view);
        pictureView = (ImageView) findViewById(R.id.picture_trans_picture);
        mHistory_pic_edit = (TextView) findViewById(R.id.tv_pic_tran_edit);

        viewfinderView = findViewById(R.id.viewfinder_view);
        focusPromptText = (TextView) findViewById(R.id.focus_prompt);

        findViewById(R.id.iv_pic_capture_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pictureView.setOnClickListener(this);
        leftLangView.setTextColor(getResources().getColor(R.color.trans_header_text_color_white));
        rightLangView.setTextColor(getResources().getColor(R.color.trans_header_text_color_white));
        leftLangView.setText(mPresenter.getSrcLangText());
        rightLangView.setText(mPresenter.getDstLangText());
        mLang_left_view.setOnClickListener(this);
        mLang_right_view.setOnClickListener(this);
        mHistory_pic_edit.setOnClickListener(this);
        findViewById(R.id.trans_lang_turn).setOnClickListener(this);

        List<PictureTransHistory> histories = mPresenter.getHistories();
        // With no history at start, the edit toggle is hidden and reset to EDIT.
        if (histories.size() == 0){
            hidePicEditView();
        }

        // The adapter is built on the list returned here, while refreshHistoryView checks the size
        // through getHistories again.
        adapter = new PictureCaptureHistoryAdapter(this, histories);
        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mPresenter.onItemSelected(adapter.getItem(position));
            }
        });

        adapter.setOnItemDeleteListener(new PictureCaptureHistoryAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                // Deleting can empty the list; the refresh then hides the toggle and puts it back
                // in EDIT state.
                mPresenter.deleteHistoryItem(position);
                refreshHistoryView();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.picture_trans_history_recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);

        divider.setDrawable(getResources().getDrawable(R.drawable.h_divider_line_gallery));
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(adapter);


        cameraView = (MyCameraView) findViewById(R.id.camera_view);
        cameraView.setCallback(new IMyCameraViewCallback() {
            @Override
            public void onTakePictureResult(String picPath) {
                Logger.i("onTakePictureResult:   picPath: " + picPath);
                // The rectangle handed on with the path is empty, 0 wide and 0 high.
                Rect rect = new Rect(0, 0, 0, 0);
                // Loading was shown by the shutter press; both result paths hide it.
                hideLoading();
                if (mPresenter != null) {
                    mPresenter.onTakePicture(picPath, rect);
                }
            }

            @Override
            public void onTakePictureResult(byte[] bytes) {

            }

            @Override
            public void onTakePictureError(final int errorCode) {
                hideLoading();
                showMessage(getString(R.string.picture_trans_failure));
            }
        });
    }

    @Override
    public void setSrcLanguage(Language language) {
        leftLangView.setText(language.getName());
    }

    @Override
    public void setDstLanguage(Language language) {
        rightLangView.setText(language.getName());
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is made only when none is showing, so repeated calls do not stack.
                // Because it is cancelable, a dialog the user dismissed is replaced on the next
                // call.
                if (loadingView == null || !loadingView.isShowing()) {
                    loadingView = new UIProgressView(PictureCaptureActivityPhoto.this);
                    loadingView.setTextColor(getResources().getColor(R.color.trans_loading_text_color))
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
                    // Clearing the reference lets the next showLoading build a fresh dialog.
                    loadingView = null;
                }
            }
        });
    }

    @Override
    public void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PictureCaptureActivityPhoto.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_trans_picture) {
            Logger.i("***** capture photo ******");
            long curTimeMills = System.currentTimeMillis();
            // A press within 3000 ms of the last accepted one is ignored: one 1000 ms later is
            // dropped, one 3001 ms later goes through and saves <millis>.jpeg.
            if (curTimeMills - mPreTimeMills > 3000) {  //禁这多次拍照
                mPreTimeMills = System.currentTimeMillis();
                showLoading();
                String filePath = CATPURE_PHOTO_PATH + "/" + System.currentTimeMillis() + ".jpeg";
                cameraView.takePicture(filePath);
            }
        } else if (id == R.id.ll_trans_lang_left_view) {
            mPresenter.srcLangClick();
        } else if (id == R.id.ll_trans_lang_right_view) {
            mPresenter.dstLangClick();
        } else if (id == R.id.trans_lang_turn) {
            mPresenter.trunLangClick();
        } else if (id == R.id.tv_pic_tran_edit) {
            // EDIT to CANCEL marks every history entry editable and relabels the toggle as cancel;
            // the other branch undoes both, and each ends by redrawing the list.
            if (mCurState == EDITSTATE.EDIT){
                mHistory_pic_edit.setText(getString(R.string.picture_trans_cancel));
                mCurState  = EDITSTATE.CANCEL;
                for (PictureTransHistory pictureTransHistory : mPresenter.getHistories()) {
                    pictureTransHistory.setEditeState(true);
                }
                refreshHistoryView();
            } else if (mCurState == EDITSTATE.CANCEL){
                mHistory_pic_edit.setText(getString(R.string.picture_trans_edit));
                mCurState = EDITSTATE.EDIT;
                for (PictureTransHistory pictureTransHistory : mPresenter.getHistories()) {
                    pictureTransHistory.setEditeState(false);
                }
                refreshHistoryView();
            }
        }
    }

    @Override
    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reach the presenter; cancelled ones are dropped.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            mPresenter.handlerActivityResult(requestCode, data);
        }
    }

    @Override
    public void refreshHistoryView() {
        // The redraw comes first, then the toggle shows only while at least one history entry
        // remains.
        adapter.notifyDataSetChanged();
        if (mPresenter.getHistories().size() > 0){
            showPicEditView();
        } else {
            hidePicEditView();
        }
    }

    @Override
    public void initCameraView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cameraView.rePreview();
            }
        });
    }

    @Override
    public void showPicEditView() {
        mHistory_pic_edit.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePicEditView() {
        mHistory_pic_edit.setVisibility(View.GONE);
        // Resetting the state and the label here means the toggle comes back in EDIT mode after
        // the list has been empty.
        mCurState = EDITSTATE.EDIT;
        mHistory_pic_edit.setText(getString(R.string.picture_trans_edit));
    }


    @Override
    public void showEngineErrorDialog(int errorCode) {
    }
}
