/*
 * Text translation screen that connects its views to a presenter; the presenter updates the screen
 * through the View contract methods. setupActivityComponent starts a network check and creates the
 * presenter. initData reads mPresenter, so it depends on setupActivityComponent having set it
 * first. initData then finds the views, attaches listeners, and fills the language labels and
 * history list from the presenter. Clicks, keyboard actions and OK activity results all go to the
 * presenter, which calls back into refreshHistory, cleanInputText and the language setters.
 */
package com.fenrorex.translate.text.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.fenrorex.moui.common.acitivity.MVPActivity
import com.fenrorex.moui.common.utils.NetUtils
import com.fenrorex.moui.common.utils.UIUtils
import com.fenrorex.translate.text.R
import com.fenrorex.translate.text.entity.TranslateHistory
import com.fenrorex.translate.text.mvp.ITextTranslateContract
import com.fenrorex.translate.text.mvp.TextTranslateModel
import com.fenrorex.translate.text.mvp.TextTranslatePresenter
import com.fenrorex.universal.utils.KeyAntiShake
import com.lqr.recyclerview.LQRRecyclerView

class TextTranslateActivity : MVPActivity<TextTranslatePresenter>(), ITextTranslateContract.View, View.OnClickListener{

    // 源语言-目标会话布局
    private lateinit var srcLangView: TextView
    private lateinit var dstLangView: TextView
    private lateinit var langTurnView: ImageView

    // 消息输入框
    private lateinit var inputTextView: EditText
    private lateinit var transBodyClean: ImageView
    private lateinit var transBodySubmit: ImageView

    // 翻译历史
    private var recyclerView: LQRRecyclerView? = null
    private var mAdapter: TextTranslateAdapter? = null

    /**
     * The Go, Search and Send keyboard actions submit the input. Returning false does not consume
     * the action, so the default keyboard handling still runs.
     */
    private val editorActionListener= TextView.OnEditorActionListener{ v, actionId, event ->
        if(actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND){
            hideInputKeyboard(v)
            mPresenter.inputSubmitClick()
        }
        return@OnEditorActionListener false
    }

    private val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // The clear and submit buttons are visible only while there is input; deleting the last
        // character leaves length 0 and hides both.
        override fun afterTextChanged(s: Editable) {
            val length = s.length
            if (length > 0) {
                transBodyClean.visibility = View.VISIBLE
                transBodySubmit.visibility = View.VISIBLE
            } else {
                transBodyClean.visibility = View.GONE
                transBodySubmit.visibility = View.GONE
            }
        }
    }

    override fun setupActivityComponent() {
        // The ping only shows a toast when there is no network; the presenter below is created
        // whatever the result is.
        NetUtils.ping(object: NetUtils.NetUtilsCallBack {
            override fun netWorkResult(result: Boolean) {
                if (!result) {
                    UIUtils.showToast(getString(R.string.text_translate_module_no_network))
                }
            }
        })
        mPresenter = TextTranslatePresenter(TextTranslateModel(applicationContext),this)
    }

    /**
     * Routes clicks by view id. A null view matches no branch and is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tt_edit_search -> {
                hideInputKeyboard(view)
                // 防止过快点击
                val isQuick = KeyAntiShake.isFastDoubleClick(R.id.tt_edit_search, 1000L)
                if(isQuick) return
                mPresenter.inputSubmitClick()
            }

            R.id.tt_edit_clean -> mPresenter.inputCleanClick()

            R.id.tt_lang_turn -> mPresenter.trunLangClick()

            R.id.tt_lang_right -> mPresenter.dstLangClick()

            R.id.tt_lang_left -> mPresenter.srcLangClick()
        }
    }

    override fun initContextView(savedInstanceState: Bundle?): Int {
        return R.layout.text_translate_activity
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 查找View
        srcLangView = findViewById(R.id.tt_lang_left)
        dstLangView = findViewById(R.id.tt_lang_right)
        inputTextView = findViewById(R.id.tt_input_text)
        langTurnView = findViewById(R.id.tt_lang_turn)
        transBodyClean = findViewById(R.id.tt_edit_clean)
        transBodySubmit = findViewById(R.id.tt_edit_search)

        // 设置事件
        srcLangView.setOnClickListener(this)
        dstLangView.setOnClickListener(this)
        langTurnView.setOnClickListener(this)
        transBodyClean.setOnClickListener(this)
        transBodySubmit.setOnClickListener(this)

        // 初始化语言文案UI
        srcLangView.text = mPresenter.getSrcLangText()
        dstLangView.text = mPresenter.getDstLangText()

        // 初始化Header
        initHeader(getString(R.string.text_translate_title))

        // 初始输入框
        transBodyClean.visibility = View.GONE
        // Visibility is set here because the text is cleared before the watcher is attached, so
        // the watcher does not run for this setText.
        transBodySubmit.visibility = View.GONE
        inputTextView.setText("")
        inputTextView.addTextChangedListener(textWatcher)
        inputTextView.setOnEditorActionListener(editorActionListener)

        // 初始化翻译历史列表
        recyclerView = findViewById(R.id.text_trans_history)
        // The adapter is built once from the presenter's history list. refreshHistory later only
        // calls notifyDataSetChanged and never passes a new list.
        mAdapter = TextTranslateAdapter(applicationContext, mPresenter.getTransHistories())
        // Each row callback passes the tapped history entry, which may be null, to the presenter
        // to play source or target text or to remove the entry.
        mAdapter?.mCallback = object : TextTranslateAdapter.ICallback {
            override fun onSrcTextClick(position: Int, history: TranslateHistory?) {
                mPresenter.srcTextPlay(history)
            }

            override fun onDstTextClick(position: Int, history: TranslateHistory?) {
                mPresenter.dstTextPlay(history)
            }

            override fun onCleanClick(position: Int, history: TranslateHistory?) {
                mPresenter.cleanHistroyItem(history)
            }
        }
        recyclerView?.adapter = mAdapter
    }

    override fun setSrcLanguage(language: String) {
        srcLangView.text = language
    }

    override fun setDstLanguage(language: String) {
        dstLangView.text = language
    }

    override fun refreshHistory() {
        // Runs on the UI thread, so the presenter may call this from another thread.
        runOnUiThread {
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun cleanInputText() {
        runOnUiThread {
            // Clearing the text also triggers the watcher, which hides the clear and submit
            // buttons.
            inputTextView.setText("")
        }

    }

    override fun getInputText(): String {
        return inputTextView.text.toString()
    }

    override fun getActivity(): Activity {
        return this
    }

    /** 响应结果  */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach the presenter, which uses requestCode to decide what to do;
        // cancelled results are dropped.
        when (resultCode) {
            Activity.RESULT_OK -> mPresenter.handlerActivityResult(requestCode, data)
        }

    }

    private fun hideInputKeyboard(view: View?) {
        // Hides the soft keyboard for the whole window using the decor view's window token.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    override fun beforeJump() {
        super.beforeJump()
        // Stops the presenter's synthesis before the screen moves on.
        mPresenter?.stopSynthesis()
    }


}
