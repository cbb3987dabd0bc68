/*
 * Binds text-translation history rows showing source and translated text, with a play button for
 * each side and a clean button. Taps go through small per-row listener objects to an optional
 * ICallback, along with the row position and the item at that position. The play icons follow each
 * item's isSrcPlaying and isDstPlaying flags, switching between a running frame animation and a
 * static play icon. They change only when a row is bound, so a flag change shows only after that
 * row is rebound.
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
     * This field is optional, and while it is null all button taps are ignored.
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

        // Fresh listeners are attached on every bind, replacing those left from the row's previous
        // item, and each one captures this bind's position.
        helper.getView(R.id.trans_dst_play).setOnClickListener(new DstPlayClickListener(position));
        helper.getView(R.id.trans_src_play).setOnClickListener(new SrcPlayClickListener(position));
        helper.getView(R.id.trans_src_clean).setOnClickListener(new CleanClickListener(position));

        ImageView srcIcon = helper.getView(R.id.trans_src_play);
        // The cast assumes the playing resource inflates to an AnimationDrawable, and would throw
        // ClassCastException otherwise. start begins its frame sequence.
        if (item.isSrcPlaying()) {
            srcIcon.setImageResource(R.drawable.text_trans_playing_anim);
            AnimationDrawable drawable = (AnimationDrawable) srcIcon.getDrawable();
            drawable.start();
        } else {
            // A reused row may still hold a running animation from an earlier bind, so that
            // animation is stopped before the static play icon replaces it.
            Drawable drawable = srcIcon.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.stop();
            }
            srcIcon.setImageResource(R.drawable.icon_text_trans_play);
        }

        // This block mirrors the source-side logic for the translated-text button, driven by
        // isDstPlaying.
        ImageView dstIcon = helper.getView(R.id.trans_dst_play);
        if (item.isDstPlaying()) {
            dstIcon.setImageResource(R.drawable.text_trans_playing_anim);
            AnimationDrawable drawable = (AnimationDrawable) dstIcon.getDrawable();
            drawable.start();
        } else {
            Drawable drawable = dstIcon.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                animationDrawable.stop();
            }
            dstIcon.setImageResource(R.drawable.icon_text_trans_play);
        }
    }

    /**
     * The three listener classes differ only in which callback they invoke. Each one calls getItem
     * at click time, so the item passed is whatever sits at the stored position when the tap
     * happens.
     */
    private class SrcPlayClickListener implements View.OnClickListener {
        private int position;

        SrcPlayClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (TextTransAdapter.this.callback != null) {
                TextTransAdapter.this.callback.onSrcPlayClick(position,
                        TextTransAdapter.this.getItem(position));
            }
        }
    }

    private class DstPlayClickListener implements View.OnClickListener {
        private int position;

        DstPlayClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (TextTransAdapter.this.callback != null) {
                TextTransAdapter.this.callback.onDstPlayClick(position,
                        TextTransAdapter.this.getItem(position));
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
            if (TextTransAdapter.this.callback != null) {
                TextTransAdapter.this.callback.onCleanClick(position,
                        TextTransAdapter.this.getItem(position));
            }
        }
    }

    /**
     * Receives taps on a row's source play, translated play and clean buttons, each with the bound
     * position and the item found there.
     */
    public interface ICallback {
        void onSrcPlayClick(int position, TextTransHistory item);

        void onDstPlayClick(int position, TextTransHistory item);

        void onCleanClick(int position, TextTransHistory item);
    }
}
