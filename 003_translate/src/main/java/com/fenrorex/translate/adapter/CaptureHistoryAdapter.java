/*
 * RecyclerView adapter over a caller-owned list of PictureTransHistory rows. Each bound cell loads
 * the row's source image with Glide, shows its check box only when the row is in edit state, and
 * reports taps and check changes through OnItemClickL. The adapter reads isChecked and
 * isEditeState but never writes them. The listener decides what to change and must notify the
 * adapter for the cells to redraw. The list is held by reference, so changes to it appear on the
 * next bind.
 */
package com.fenrorex.translate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrorex.translate.R;
import com.fenrorex.translate.entity.PictureTransHistory;

import java.util.List;

/**
 * Grid of capture history rows: each cell shows the row's picture and, in edit state, a check box.
 * Taps and check changes are reported to OnItemClickL with the cell's position.
 */
public class CaptureHistoryAdapter extends RecyclerView.Adapter<CaptureHistoryAdapter.ViewHolder> {

    private Context mContext;
    private List<PictureTransHistory> mDatas;
    private OnItemClickL mOnItemClickL;

    public CaptureHistoryAdapter(Context context, List<PictureTransHistory> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.mOnItemClickL = onItemClickL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.capture_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PictureTransHistory data = mDatas.get(position);
        Glide.with(mContext).load("file://" + data.getSrcImagePath()).thumbnail(0.1f).into(holder.photo);
        // The listener is removed while the recycled box takes this row's state, so only a user
        // change is reported.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(data.isChecked());
        holder.check.setVisibility(data.isEditeState() ? View.VISIBLE : View.GONE);
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the event happens, not captured at bind time, so a
                // cell that has moved since binding still reports the row it now shows.
                // NO_POSITION means the row was removed or is not yet laid out, and reports
                // nothing.
                int pos = holder.getAdapterPosition();
                if (null == mOnItemClickL || pos == RecyclerView.NO_POSITION) return;
                if (isChecked) {
                    mOnItemClickL.onItemCheck(pos);
                } else {
                    mOnItemClickL.onItemDisCheck(pos);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (null != mOnItemClickL && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickL.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_capture_history_photo);
            check = itemView.findViewById(R.id.cb_capture_history_check);
        }
    }

    /**
     * Every position passed here is the adapter position at the moment of the event. The two check
     * callbacks fire only for user changes of the box.
     */
    public interface OnItemClickL {
        void onItemClick(int position);

        void onItemCheck(int position);

        void onItemDisCheck(int position);
    }
}
