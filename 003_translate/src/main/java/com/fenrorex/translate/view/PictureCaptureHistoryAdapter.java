/*
 * Binds picture-translation history rows, each showing the source image from a local path and a
 * delete icon that is shown only while the entry is in edit state. Taps on that icon are passed by
 * position to a registered listener.
 */
package com.fenrorex.translate.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrorex.translate.R;
import com.fenrorex.translate.entity.PictureTransHistory;

import java.util.List;

public class PictureCaptureHistoryAdapter extends RecyclerViewAdapter<PictureTransHistory> {

    private OnItemDeleteListener mListener;
    private Context context;

    public PictureCaptureHistoryAdapter(Context context, List<PictureTransHistory> data) {
        super(context, data, R.layout.picture_trans_history_item);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, PictureTransHistory data, final int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.picture_trans_photo);
        ImageView history_delete = (ImageView) holder.findView(R.id.iv_tran_history_delete);
        Glide.with(context).load("file://" + data.getSrcImagePath()).thumbnail(0.1f).into(imageView);
        // Both branches set visibility because row views are reused, and a recycled row would
        // otherwise keep its old state.
        if (data.isEditeState()) {
            history_delete.setVisibility(View.VISIBLE);
        } else {
            history_delete.setVisibility(View.GONE);
        }

        history_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still gets taps.
                // The position reported is the one captured at bind time.
                if (null != mListener)
                    mListener.onItemDelete(position);
            }
        });
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.mListener = listener;
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
