/*
 * Inflates one row layout per list item and hands the row, item and position to the subclass's
 * convert; a null list shows no rows.
 */
package com.lqr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the com.lqr adapter library: one row layout per item of a list that the caller
 * owns (notifyDataSetChanged shows its changes); subclasses fill a row in convert.
 */
public abstract class LQRAdapterForRecyclerView<T> extends RecyclerView.Adapter<LQRViewHolderForRecyclerView> {
    private final Context mContext;
    private final List<T> mData;
    private final int mLayoutId;

    public LQRAdapterForRecyclerView(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    public LQRAdapterForRecyclerView(Context context, int layoutId, List<T> data) {
        this(context, data, layoutId);
    }

    public abstract void convert(LQRViewHolderForRecyclerView helper, T item, int position);

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public LQRViewHolderForRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LQRViewHolderForRecyclerView(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(LQRViewHolderForRecyclerView holder, int position) {
        convert(holder, getItem(position), position);
    }
}
