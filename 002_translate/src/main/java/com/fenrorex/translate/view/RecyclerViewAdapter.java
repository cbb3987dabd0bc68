/*
 * Generic RecyclerView adapter. Rows are inflated from one layout, and each bind installs a click
 * listener and then calls convert with the row's item. The holder caches the views it looks up by
 * id.
 */
package com.fenrorex.translate.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list of items and one item layout. Subclasses bind each row in
 * convert; a tap on a row goes to the OnItemClickListener with its position.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> {

    private final Context context;
    /**
     * The list is kept by reference, so changes to it show only after the caller calls a notify
     * method.
     */
    private final List<T> data;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public RecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void convert(RecyclerViewHolder holder, T data, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // Installed on every bind, so a recycled row reports the position of its latest bind. The
        // listener is read at click time, so it can be set after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        convert(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so getItem is never called on it.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Keeps the views it has looked up, so each id is searched once per row.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A missing id is cached as null and is therefore searched again on the next call.
         */
        public View findView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }
    }
}
