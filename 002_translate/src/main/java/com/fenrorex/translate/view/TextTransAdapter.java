/*
 * Shows text translation history rows, each with source and translated text, two play buttons and
 * a clear button, and forwards button clicks to a single ICallback set by the host. Each play
 * button shows an animated drawable or a static icon according to the item's source or destination
 * playing flag. To change a button, the host changes the flag and rebinds the row. Clicks are
 * dropped while no callback is set.
 */
package com.fenrorex.translate.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrorex.translate.R;
import com.fenrorex.translate.entity.TextTransHistory;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;

import java.util.List;

public class TextTransAdapter extends LQRAdapterForRecyclerView<TextTransHistory> {

    /**
     * Null until setCallback is called. Each listener reads it at click time, so a callback set
     * later also works for rows that are already bound.
     */
    private ICallback callback;

    public TextTransAdapter(Context context, List<TextTransHistory> data) {
        super(context, R.layout.trans_history_item, data);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, TextTransHistory item, int position) {
        TextView srcTextView = helper.getView(R.id.trans_src_text);
        srcTextView.setText(item.getSrcText());

        TextView dstTextView = helper.getView(R.id.trans_dst_text);
        dstTextView.setText(item.getDstText());

        // New listeners are created on every bind, and each captures the position being bound. The
        // item is fetched with getItem only when the button is clicked.
        helper.getView(R.id.trans_dst_play).setOnClickListener(new DstPlayClickListener(position));
        helper.getView(R.id.trans_src_play).setOnClickListener(new SrcPlayClickListener(position));
        helper.getView(R.id.trans_src_clean).setOnClickListener(new CleanClickListener(position));

        ImageView srcPlay = helper.getView(R.id.trans_src_play);
        // The cast requires text_trans_playing_anim to be an AnimationDrawable.
        if (item.isSrcPlaying()) {
            srcPlay.setImageResource(R.drawable.text_trans_playing_anim);
            AnimationDrawable drawable = (AnimationDrawable) srcPlay.getDrawable();
            drawable.start();
        } else {
            // A recycled view may still hold a running animation from another row, so that
            // animation is stopped before the static icon replaces it.
            Drawable back = srcPlay.getDrawable();
            if (back instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) back;
                drawable.stop();
            }
            srcPlay.setImageResource(R.drawable.icon_text_trans_play);
        }

        // Same switch as the source button, driven by isDstPlaying.
        ImageView dstPlay = helper.getView(R.id.trans_dst_play);
        if (item.isDstPlaying()) {
            dstPlay.setImageResource(R.drawable.text_trans_playing_anim);
            AnimationDrawable drawable = (AnimationDrawable) dstPlay.getDrawable();
            drawable.start();
        } else {
            Drawable back = dstPlay.getDrawable();
            if (back instanceof AnimationDrawable) {
                AnimationDrawable drawable = (AnimationDrawable) back;
                drawable.stop();
            }
            dstPlay.setImageResource(R.drawable.icon_text_trans_play);
        }
    }

    private class DstPlayClickListener implements View.OnClickListener {

        private int position;

        DstPlayClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onDstPlayClick(position, getItem(position));
            }
        }
    }

    private class SrcPlayClickListener implements View.OnClickListener {

        private int position;

        SrcPlayClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onSrcPlayClick(position, getItem(position));
            }
        }
    }

    private class CleanClickListener implements View.OnClickListener {

        private int position;

        CleanClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onCleanClick(position, getItem(position));
            }
        }
    }

    /**
     * Implemented by the host to handle row buttons. position and item identify the row as it was
     * when it was last bound.
     */
    public interface ICallback {

        void onSrcPlayClick(int position, TextTransHistory item);

        void onDstPlayClick(int position, TextTransHistory item);

        void onCleanClick(int position, TextTransHistory item);
    }
}
