package com.fenrorex.translate.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrorex.translate.R;
import com.fenrorex.translate.entity.PictureTransHistory;

import java.util.List;

public class PictureCaptureHistoryAdapter extends RecyclerViewAdapter<PictureTransHistory> {

    private Context context;

    public PictureCaptureHistoryAdapter(Context context, List<PictureTransHistory> data) {
        super(context, data, R.layout.picture_trans_history_item);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, PictureTransHistory data, int position) {
        ImageView imageView = holder.findView(R.id.picture_trans_photo);
        Glide.with(context).load("file://" + data.getSrcImagePath()).thumbnail(0.1f).into(imageView);
    }

}
