/*
 * Runs a full-screen camera screen for picture translation: the user picks source and target
 * languages, takes a photo, and is then sent to cropping with both language ids. Language taps go
 * to a PictureCapturePresenter that initData creates by hand. The presenter calls back
 * setSrcLanguage and setDstLanguage, which store each language and draw its flag and name. The
 * shutter allows one shot per three seconds and writes a timestamped JPEG under the PhotoTranslate
 * folder, and MyCameraView reports the saved path through its callback. The album button opens the
 * capture history, and an entry picked there goes straight to preview.
 */
package com.fenrorex.translate.activity.picture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrorex.common.utils.BroadcastUtil;
import com.fenrorex.common.utils.CommonUtls;
import com.fenrorex.common.utils.LocalFlagUtils;
import com.fenrorex.common.view.DialogHelper;
import com.fenrorex.logger.Logger;
import com.fenrorex.translate.R;
import com.fenrorex.translate.activity.CropActivity;
import com.fenrorex.translate.activity.PhotoTitleActivity;
import com.fenrorex.translate.activity.TranslateEngineSelectActivity;
import com.fenrorex.translate.activity.preview.PicturePreviewActivity;
import com.fenrorex.translate.camera.IMyCameraViewCallback;
import com.fenrorex.translate.camera.MyCameraView;
import com.fenrorex.translate.config.Constants;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.translate.utils.GlideUtil;
import com.fenrorex.translate.utils.SpUtil;
import com.fenrorex.translate.utils.UIUtils;
import com.fenrorex.universal.common.Constant;
import com.fenrorex.universal.entity.flag.Flag;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.utils.ConfigUtils;

import java.io.File;

@Route(path = "/phototranslate/main")
public class CaptureTranslateActivity extends PhotoTitleActivity<PictureCapturePresenter> implements PictureCaptureContract.View, View.OnClickListener {

    /**
     * Request code for CaptureHistoryActivity; onActivityResult sends only this code to the
     * preview screen and hands every other code to the presenter.
     */
    private final static int REQUEST_CODE_HISTORY_ALBUM = 1;

    /**
     * Folder for captured photos; each shot is saved as <current millis>.jpeg, for example
     * PhotoTranslate/12345.jpeg.
     */
    private static final String CATPURE_PHOTO_PATH = Constant.ROOT_PATH + "/PhotoTranslate";

    private LinearLayout mSrc_language_view;
    private ImageView mSrc_language_image;
    private TextView mSrc_language_text;

    private LinearLayout mLanguage_revert_view;

    private LinearLayout mDst_language_view;
    private ImageView mDst_language_image;
    private TextView mDst_language_text;

    //拍照功能
    private ImageView mIv_capture_album;
    private ImageView mIv_capture;
    private CheckBox mIv_capture_flash;
    private MyCameraView mCameraView;
    private TextView mFocus_prompt;//提示对焦

    /**
     * Time of the last accepted shutter press; it starts at 0, so the first press passes the
     * three-second check.
     */
    private long mPreTimeMills;
    /**
     * Set only through setSrcLanguage and setDstLanguage; the capture callback reads both ids, so
     * both must be set before a photo result arrives.
     */
    private Language mSrcLanguage;
    private Language mDstLanguage;
    private LinearLayout mHeader_return;
    /**
     * Set by the header return button before finish, so a photo that finishes saving afterwards
     * does not open CropActivity.
     */
    private boolean mIsFinish;

    @Override
    public int initContextView(Bundle savedInstanceState) {
        return R.layout.activity_capture_translate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera is resumed and preview restarted on every return, pairing with
        // mCameraView.onPause in onPause.
        mCameraView.onResume();
        mCameraView.rePreview();
        mFocus_prompt.setVisibility(View.VISIBLE);//提示对焦
        // Removing any pending hide first keeps the prompt up for a full 3000 ms after each
        // resume, so an earlier post cannot hide it early.
        mFocus_prompt.removeCallbacks(mHideFocusPrompt);
        mFocus_prompt.postDelayed(mHideFocusPrompt, 3000);
        // Title is re-read from saved settings on each resume, so an engine chosen in
        // TranslateEngineSelectActivity shows when the user comes back.
        String title = SpUtil.getEngine(this) == SpUtil.ENGINE_STANDARD ? getString(R.string.picture_standard_translate_engine) : getString(R.string.picture_classiii_translate_engine);
        ((TextView) findViewById(R.id.tv_trans_header_title)).setText(title);
    }

    @Override
    protected void onPause() {
        Logger.i("camera onPause: ");
        super.onPause();
        mCameraView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static flash flag and turns off the intercom broadcast that initData
        // turned on.
        Constants.FLASHLIGHT = false;
        BroadcastUtil.enabledIntercomBroadcast(this, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        BroadcastUtil.enabledIntercomBroadcast(this, true);
        mCameraView = (MyCameraView) findViewById(R.id.camera_view);
        mFocus_prompt = (TextView) findViewById(R.id.focus_prompt);
        mSrc_language_view = (LinearLayout) findViewById(R.id.ll_src_language_view);
        mSrc_language_image = (ImageView) findViewById(R.id.iv_src_language_image);
        mSrc_language_text = (TextView) findViewById(R.id.tv_src_language_text);
        mLanguage_revert_view = (LinearLayout) findViewById(R.id.ll_language_revert_view);
        mDst_language_view = (LinearLayout) findViewById(R.id.ll_dst_language_view);
        mDst_language_image = (ImageView) findViewById(R.id.iv_dst_language_image);
        mDst_language_text = (TextView) findViewById(R.id.tv_dst_language_text);
        //拍照
        mIv_capture_album = (ImageView) findViewById(R.id.iv_capture_album);
        mIv_capture = (ImageView) findViewById(R.id.iv_capture);
        mIv_capture_flash = (CheckBox) findViewById(R.id.cb_capture_flash);

        mHeader_return = (LinearLayout) findViewById(R.id.ll_tran_header_return);
        mHeader_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsFinish=true;
                finish();
            }
        });

        findViewById(R.id.iv_trans_engine_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TranslateEngineSelectActivity.class);
                startActivity(intent);
            }
        });

        // The presenter is built here, not injected, and must exist before any of the language
        // click listeners below can fire.
        mPresenter = new PictureCapturePresenter(this);

        mSrc_language_view.setOnClickListener(this);
        mLanguage_revert_view.setOnClickListener(this);
        mDst_language_view.setOnClickListener(this);

        mIv_capture_album.setOnClickListener(this);
        mIv_capture.setOnClickListener(this);
        mIv_capture_flash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only while the user is touching the box, so check changes made
                // from code do not toggle the flash.
                if (!buttonView.isPressed()) return;
                if (isChecked) { //闪光灯打开
                    mCameraView.openFlashlight();
                } else {
                    mCameraView.closeFlashlight();
                }
            }
        });
        mCameraView.setCallback(new IMyCameraViewCallback() {
            @Override
            public void onTakePictureResult(String picPath) {
                // Loading was shown by the shutter press; both result paths hide it.
                hideLoading();
                Logger.i("onTakePictureResult:   picPath: " + picPath);
                // Skipped once the user has left by the header button, so a late result opens
                // nothing.
                if (!mIsFinish) {
                    Uri uri = Uri.fromFile(new File(picPath));
                    Intent intent = new Intent(CaptureTranslateActivity.this, CropActivity.class);
                    intent.setData(uri);
                    intent.putExtra("srcLang", mSrcLanguage.getId());
                    intent.putExtra("dstLang", mDstLanguage.getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onTakePictureResult(byte[] bytes) {
            }

            @Override
            public void onTakePictureError(final int errorCode) {
                hideLoading();
                UIUtils.showToast(mContext, getString(R.string.picture_trans_failure));
            }
        });
        // When storage is low, confirming the dialog closes this screen.
        CommonUtls.checkSdcardLowStore(this, new DialogHelper.ICallback() {
            @Override
            public void onConfirm() {
                    finish();
            }
        });

    }

    private Runnable mHideFocusPrompt = new Runnable() {
        @Override
        public void run() {
            mFocus_prompt.setVisibility(View.GONE);//提示对焦
        }
    };

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void setSrcLanguage(Language language) {
        mSrcLanguage = language;
        Flag flag = ConfigUtils.INSTANCE.getFlag(this, language.getId());
        // With no flag entry the lookup uses id 0; the remote flag is then null and only the local
        // resource reaches Glide.
        int localFlag = LocalFlagUtils.getLocalFlagWithLangId(mContext, flag == null ? 0 : flag.getId());
        GlideUtil.loadCircleImage(this, flag == null ? null : flag.getFlag(), mSrc_language_image, localFlag);
        mSrc_language_text.setText(language.getName());
    }

    @Override
    public void setDstLanguage(Language language) {
        mDstLanguage = language;
        Flag flag = ConfigUtils.INSTANCE.getFlag(this, language.getId());
        int localFlag = LocalFlagUtils.getLocalFlagWithLangId(mContext, flag == null ? 0 : flag.getId());
        GlideUtil.loadCircleImage(this, flag == null ? null : flag.getFlag(), mDst_language_image, localFlag);
        mDst_language_text.setText(language.getName());
    }

    @Override
    public void refreshHistoryView() {
    }

    @Override
    public void initCameraView() {
        // Posted to the UI thread so the presenter can ask for a preview restart from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCameraView.rePreview();
            }
        });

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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_src_language_view) {
            mPresenter.srcLangClick();
        } else if (id == R.id.ll_language_revert_view) {
            mPresenter.trunLangClick();
        } else if (id == R.id.ll_dst_language_view) {
            mPresenter.dstLangClick();
        } else if (id == R.id.iv_capture_album) {
            Intent intent = new Intent(this, CaptureHistoryActivity.class);
            startActivityForResult(intent, REQUEST_CODE_HISTORY_ALBUM);
        } else if (id == R.id.iv_capture) {
            Logger.i("***** capture photo ******");
            long curTimeMills = System.currentTimeMillis();
            // A press within 3000 ms of the last accepted one is ignored: one 1000 ms later is
            // dropped, one 3001 ms later goes through and starts the loading view.
            if (curTimeMills - mPreTimeMills > 3000) {  //禁这多次拍照
                mPreTimeMills = System.currentTimeMillis();
                showLoading();
                String filePath = CATPURE_PHOTO_PATH + "/" + System.currentTimeMillis() + ".jpeg";
                mCameraView.takePicture(filePath);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_HISTORY_ALBUM) {
                // The history screen returns the chosen entry under picture_data; it is passed on
                // unchanged under the key PicturePreviewActivity reads.
                PictureTransHistory history = data.getParcelableExtra("picture_data");
                Intent intent = new Intent(this, PicturePreviewActivity.class);
                intent.putExtra("PictureTransHistory", history);
                startActivity(intent);
            } else {
                // Only RESULT_OK results get here; cancelled results are dropped for every request
                // code.
                mPresenter.handlerActivityResult(requestCode, data);
            }
        }
    }
}
