/*
 * Binds each translation history entry to a row showing source text, target text and a clear
 * button. Each text view gets a playing animation that starts or stops according to the entry's
 * isSrcPlaying and isDstPlaying flags, so rebinding a row after a flag change updates its
 * animation. Taps are sent through mCallback with the row position and the entry; while mCallback
 * is null, taps do nothing.
 */
package com.fenrorex.translate.text.activity

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import com.fenrorex.translate.text.R
import com.fenrorex.translate.text.entity.TranslateHistory
import com.fenrorex.translate.text.view.TailIconTextView
import com.lqr.adapter.LQRAdapterForRecyclerView
import com.lqr.adapter.LQRViewHolderForRecyclerView

class TextTranslateAdapter(private val context: Context, data: List<TranslateHistory>?) : LQRAdapterForRecyclerView<TranslateHistory>(context, data, R.layout.text_translate_item)
{

    var mCallback: ICallback? = null

    override fun convert(helper: LQRViewHolderForRecyclerView?, item: TranslateHistory?, position: Int) {

        var srcTextView: TailIconTextView? = helper?.getView(R.id.tt_src_text)
        srcTextView?.setOnClickListener { mCallback?.onSrcTextClick(position, item) }
        val srcDrawable = context.resources.getDrawable(R.drawable.text_translate_playing_anim) as AnimationDrawable
        srcTextView?.setText(item?.srcText ?:"", srcDrawable)
        // A null item matches neither branch, so the view's animation is left as it was.
        if(item?.isSrcPlaying == true){
            srcTextView?.startImageAnim()
        }else if(item?.isSrcPlaying == false){
            srcTextView?.stopImageAnim()
        }

        var dstTextView: TailIconTextView? = helper?.getView(R.id.tt_dst_text)
        dstTextView?.setOnClickListener { mCallback?.onDstTextClick(position, item) }
        val dstDrawable = context.resources.getDrawable(R.drawable.text_translate_playing_anim) as AnimationDrawable
        dstTextView?.setText(item?.dstText ?:"", dstDrawable)

        if(item?.isDstPlaying == true){
            dstTextView?.startImageAnim()
        }else if(item?.isDstPlaying == false){
            dstTextView?.stopImageAnim()
        }

        // The position is captured when the row is bound, so the callback receives the index from
        // that bind.
        helper?.getView<ImageView>(R.id.tt_clean)?.setOnClickListener{ mCallback?.onCleanClick(position, item) }

    }

    interface ICallback {
        fun onSrcTextClick(position: Int, history: TranslateHistory?)
        fun onDstTextClick(position: Int, history: TranslateHistory?)
        fun onCleanClick(position: Int, history: TranslateHistory?)
    }
}
