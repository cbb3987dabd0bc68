/*
 * RecyclerView decoration that reserves mHeight pixels to the right of and below every cell and
 * paints those strips in one colour. getItemOffsets and onDraw use the same size, so the painted
 * strips exactly fill the space reserved.
 */
package com.fenrorex.translate.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid divider: a line of the given height (pixels) and colour right of and below every cell.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(int height, int color) {
        this.mHeight = height;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mHeight, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = child.getRight();
            int bottom = child.getBottom();
            // The bottom strip extends to right + mHeight, so it also fills the corner square
            // where it meets the right strip. The child bounds used here ignore translation, so
            // during cell animations the lines stay where the cells were laid out.
            c.drawRect(child.getLeft(), bottom, right + mHeight, bottom + mHeight, mPaint);
            c.drawRect(right, child.getTop(), right + mHeight, bottom, mPaint);
        }
    }
}
