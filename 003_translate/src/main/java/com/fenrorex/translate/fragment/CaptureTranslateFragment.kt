/*
 * Drives the camera screen that photographs text for translation. initData wires the header
 * language controls to the presenter, requests camera and storage permissions, and registers a
 * camera callback. The shutter writes a timestamped JPEG, and the callback hands its path plus
 * both language ids to CropActivity. It does so only after setSrcLanguage and setDstLanguage have
 * supplied both languages. Lifecycle hooks pause and resume the camera view, and onActivityResult
 * sends history picks to the preview screen and all other results to the presenter.
 */
package com.fenrorex.translate.fragment

import android.Manifest.permission
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.fenrorex.common.utils.BroadcastUtil
import com.fenrorex.common.view.UIProgressView
import com.fenrorex.logger.Logger
import com.fenrorex.translate.R
import com.fenrorex.translate.activity.CropActivity
import com.fenrorex.translate.activity.picture.CaptureHistoryActivity
import com.fenrorex.translate.activity.picture.PictureCaptureContract
import com.fenrorex.translate.activity.picture.PictureCapturePresenter
import com.fenrorex.translate.activity.preview.PicturePreviewActivity
import com.fenrorex.translate.camera.IMyCameraViewCallback
import com.fenrorex.translate.camera.MyCameraView
import com.fenrorex.translate.config.Constants
import com.fenrorex.translate.entity.PictureTransHistory
import com.fenrorex.translate.utils.UIUtils
import com.fenrorex.universal.activity.BaseFragment
import com.fenrorex.universal.common.Constant
import com.fenrorex.universal.dagger.component.AppComponent
import com.fenrorex.universal.entity.language.Language
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

class CaptureTranslateFragment : BaseFragment<PictureCapturePresenter>(),
        PictureCaptureContract.View {
    /**
     * Directory for captured photos; each shot is written here as "<millis>.jpeg".
     */
    private val CATPURE_PHOTO_PATH = Constant.ROOT_PATH + "/PhotoTranslate"

    private var mLoadingView: UIProgressView? = null
    private var mSrcLanguage: Language? = null
    private var mDstLanguage: Language? = null
    /**
     * Time of the last accepted shutter press; starting at 0 means the first press is always
     * accepted.
     */
    private var mPreTimeMills:Long = 0

    companion object {
        /**
         * Request code for CaptureHistoryActivity; results with this code open the preview screen
         * instead of going to the presenter.
         */
        const val REQUEST_CODE_HISTORY_ALBUM = 1
    }

    override fun setupFragmentComponent(appComponent: AppComponent?) {

    }

    override fun onResume() {
        super.onResume()
        Logger.i("[Debug] CaptureTranslateFragment onResume")
        // Unchecked in code here; the flash listener ignores changes that are not presses, so this
        // resets the box without calling closeFlashlight.
        requireView().findViewById<CheckBox>(R.id.cb_capture_flash).isChecked = false
        requireView().findViewById<MyCameraView>(R.id.camera_view).onResume()
        requireView().findViewById<MyCameraView>(R.id.camera_view).rePreview()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MyCameraView>(R.id.camera_view).onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes initData's setup: clears the shared flashlight flag and disables the intercom
        // broadcast that initData enabled.
        Constants.FLASHLIGHT = false
        BroadcastUtil.enabledIntercomBroadcast(context, false)
    }

    override fun setData(data: Any?) {

    }

    override fun initData(bundle: Bundle?) {
        BroadcastUtil.enabledIntercomBroadcast(context, true)

        mPresenter = PictureCapturePresenter(this)
        requestPermission()

        requireView().findViewById<ConstraintLayout>(R.id.cl_capture_header_src_language).setOnClickListener {
            mPresenter.srcLangClick()
        }

        requireView().findViewById<ImageView>(R.id.iv_capture_header_middle_arrow).setOnClickListener {
            mPresenter.trunLangClick()
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_capture_header_dst_language).setOnClickListener {
            mPresenter.dstLangClick()
        }

        requireView().findViewById<ImageView>(R.id.iv_capture_album).setOnClickListener {
            val intent = Intent(context, CaptureHistoryActivity::class.java)
            startActivityForResult(intent, REQUEST_CODE_HISTORY_ALBUM)
        }

        // Ignore shutter presses within 3 seconds of the previous one
        requireView().findViewById<ImageView>(R.id.iv_capture_take_photo).setOnClickListener {
            // Example: a press at 10000 ms after one accepted at 8000 ms gives 2000, below 3000,
            // so it is dropped; a press at 11000 ms passes.
            var nowTimeMills = System.currentTimeMillis()
            if( (nowTimeMills - mPreTimeMills) >= 3000) {
                mPreTimeMills = System.currentTimeMillis()
                showLoading()
                // The loading dialog stays up until the camera callback reports an error or a
                // result path.
                val pathFile = CATPURE_PHOTO_PATH + "/" + System.currentTimeMillis() + ".jpeg"
                requireView().findViewById<MyCameraView>(R.id.camera_view).takePicture(pathFile)
            }

        }

        requireView().findViewById<CheckBox>(R.id.cb_capture_flash).setOnCheckedChangeListener { compoundButton, isCheck ->
            if (!compoundButton.isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isCheck) {
                requireView().findViewById<MyCameraView>(R.id.camera_view).openFlashlight()
            } else if (!isCheck) {
                requireView().findViewById<MyCameraView>(R.id.camera_view).closeFlashlight()
            }
        }

        requireView().findViewById<MyCameraView>(R.id.camera_view).setCallback(object : IMyCameraViewCallback {
            override fun onTakePictureError(what: Int) {
                // Every error code dismisses the loading dialog and shows the same failure toast;
                // the value of what is not inspected.
                hideLoading()
                UIUtils.showToast(context, getString(R.string.picture_trans_failure))
            }

            override fun onTakePictureResult(data: ByteArray?) {

            }

            override fun onTakePictureResult(picPath: String?) {
                // Dismissed before the isAdded check, so the dialog is closed even if the fragment
                // has been detached in the meantime.
                hideLoading()
                if (!isAdded) return

                // Both languages come from setSrcLanguage and setDstLanguage; if either is still
                // null the capture is only logged and not forwarded.
                if (mSrcLanguage == null || mDstLanguage == null) {
                    Logger.e("[Error] language is null mSrcLanguage = $mSrcLanguage, mDstLanguage = $mDstLanguage")
                    return
                }

                val srcUri = Uri.fromFile(File(picPath))
                val intent = Intent(context, CropActivity::class.java)
                intent.data = srcUri
                intent.putExtra("srcLang", mSrcLanguage?.id)
                intent.putExtra("dstLang", mDstLanguage?.id)
                startActivity(intent)
            }
        })
    }

    override fun initView(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false, so the view is returned without being added to viewGroup.
        return layoutInflater!!.inflate(R.layout.fragment_capture_translate_layout, viewGroup, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; cancelled or other result codes are ignored for every request
        // code.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                REQUEST_CODE_HISTORY_ALBUM -> {
                    // A null data intent is skipped; otherwise the "picture_data" parcel is
                    // re-sent to PicturePreviewActivity under the "PictureTransHistory" key.
                    data?.let {
                        val historyModel = it.getParcelableExtra<PictureTransHistory>("picture_data")
                        val intent = Intent(context, PicturePreviewActivity::class.java)
                        intent.putExtra("PictureTransHistory", historyModel)
                        startActivity(intent)
                    }
                }
                else -> mPresenter.handlerActivityResult(requestCode, data)
            }
        }
    }

    override fun getViewActivity(): Activity = activity!!

    override fun showLoading() {
        // Posted to the UI thread so callers need not be on it; if the activity is gone, nothing
        // is shown.
        getActivity()?.runOnUiThread {
            // Skips creating a second dialog while one is showing, so hideLoading, which dismisses
            // only the latest one, can close it.
            if (mLoadingView != null && mLoadingView!!.isShowing) return@runOnUiThread
            mLoadingView = UIProgressView(context)
            mLoadingView!!.setTextColor(resources.getColor(R.color.trans_loading_text_color)).setCancelable(true).show()
        }
    }

    override fun launchActivity(intent: Intent?) {
        startActivity(intent)
    }

    override fun hideLoading() {
        getActivity()?.runOnUiThread {
            mLoadingView?.dismiss()
        }
    }

    override fun setSrcLanguage(language: Language?) {
        mSrcLanguage = language
        // A null language stores null and shows an empty label, which then stops capture results
        // from being forwarded until a language is set.
        requireView().findViewById<TextView>(R.id.tv_capture_header_src_text).text = language?.name ?: ""
    }

    override fun setDstLanguage(language: Language?) {
        mDstLanguage = language
        requireView().findViewById<TextView>(R.id.tv_capture_header_dst_text).text = language?.name ?: ""
    }

    override fun launchActivityForResult(intent: Intent?, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    override fun refreshHistoryView() {

    }

    override fun initCameraView() {
        getActivity()?.runOnUiThread {
            requireView().findViewById<MyCameraView>(R.id.camera_view).rePreview()
        }
    }

    override fun showPicEditView() {

    }

    override fun hidePicEditView() {

    }

    override fun killMyself() {

    }

    override fun showMessage(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showEngineErrorDialog(mode: Int) {

    }

    /**
     * Asks for camera and storage access together; the combined result counts as granted only when
     * all three are granted, and only then does the preview restart.
     */
    private fun requestPermission(){
        RxPermissions(this).requestEachCombined(permission.CAMERA,
                permission.WRITE_EXTERNAL_STORAGE,
                permission.READ_EXTERNAL_STORAGE)
                .subscribe {
                    when {
                        it!!.granted -> requireView().findViewById<MyCameraView>(R.id.camera_view).rePreview()
                        // Denial paths only log; the preview is not restarted and no message is
                        // shown.
                        it.shouldShowRequestPermissionRationale -> Logger.w("[Warn] request permission At least one denied permission without ask never again")
                        else -> Logger.w("[Warn] request permission denial")
                    }
                }
    }
}
