/*
 * ImageView locked to FIT_CENTER that keeps its crop frame and the picture bounds in view
 * coordinates. updateImageBounds maps the drawable's intrinsic rectangle through the image matrix
 * after every drawable change and layout, resetting the frame only when the bounds really changed.
 * Touches flow from onTouchEvent to dragModeAt, which picks edge bits or MOVE at the down point,
 * then to drag, which clamps each change to the picture and a minimum size. getCropRect maps the
 * frame back through the inverted matrix into picture pixels.
 */
package com.fenrorex.translate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture fitted in the view with a crop frame over it. Dragging inside the frame moves
 * it; dragging an edge or a corner resizes it. The frame stays on the picture and starts as the
 * whole picture.
 */
public class CropImageView extends ImageView {
    /**
     * These are bit flags. One horizontal and one vertical edge combine into a corner; for
     * example, EDGE_LEFT | EDGE_TOP = 3. MOVE is used alone, and 0 means no drag.
     */
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_TOP = 2;
    private static final int EDGE_RIGHT = 4;
    private static final int EDGE_BOTTOM = 8;
    private static final int MOVE = 16;

    /** Frame and picture bounds, in view coordinates. */
    private final RectF mFrame = new RectF();
    private final RectF mImageBounds = new RectF();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMaskPaint = new Paint();
    /**
     * Both values scale with density. At density 2 the grab distance is 48 px and the smallest
     * frame side is 96 px.
     */
    private final float mTouchSlop;
    private final float mMinSize;
    private int mDragMode;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = 24 * density;
        mMinSize = 48 * density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mFramePaint.setColor(Color.WHITE);
        mMaskPaint.setColor(0x99000000);
        // The bounds and crop maths assume a uniformly scaled, centred picture, which is what this
        // scale type gives.
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateImageBounds();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateImageBounds();
    }

    /**
     * Where the picture is drawn; when that changes the frame is reset to the whole picture.
     */
    private void updateImageBounds() {
        Drawable d = getDrawable();
        RectF bounds = new RectF();
        // Without a drawable, or before the view has a width, the bounds stay empty. That also
        // empties the frame, so onDraw shows no mask.
        if (d != null && getWidth() > 0) {
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // For example, a 1000x500 drawable in a 500x500 content area is scaled by 0.5 to
            // 500x250 and centred, so its top lands at 125.
            getImageMatrix().mapRect(bounds);
            // The image matrix works relative to the content box, so the padding is added to reach
            // view coordinates.
            bounds.offset(getPaddingLeft(), getPaddingTop());
        }
        // Comparing first stops layout passes with unchanged bounds from wiping out the user's
        // frame.
        if (!bounds.equals(mImageBounds)) {
            mImageBounds.set(bounds);
            mFrame.set(bounds);
            invalidate();
        }
    }

    /**
     * The frame in the pixels of a picture of the given size (the shown drawable scaled to it),
     * kept inside the picture.
     */
    public Rect getCropRect(int pictureWidth, int pictureHeight) {
        Drawable d = getDrawable();
        // No drawable, or a frame with no area, gives an empty rect.
        if (d == null || mFrame.isEmpty()) return new Rect();
        RectF r = new RectF(mFrame);
        r.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(r);
        // Scaling from drawable size to the given size lets the frame apply to a full-resolution
        // file while a smaller bitmap is shown. For example, a drawable 1000 wide and a picture
        // 4000 wide give sx = 4, so a left edge at 250 becomes 1000.
        float sx = (float) pictureWidth / d.getIntrinsicWidth();
        float sy = (float) pictureHeight / d.getIntrinsicHeight();
        Rect rect = new Rect(Math.round(r.left * sx), Math.round(r.top * sy),
                Math.round(r.right * sx), Math.round(r.bottom * sy));
        // Rounding can step one pixel past the picture, and intersect clips the rect back inside
        // it.
        rect.intersect(0, 0, pictureWidth, pictureHeight);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragMode = dragModeAt(x, y);
                mLastX = x;
                mLastY = y;
                // Returning false for a down outside the frame means the rest of that gesture is
                // not delivered here, so it can reach the views behind.
                return mDragMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == 0) return false;
                // Deltas are measured from the previous event, not the down point, so each clamped
                // step starts from where the frame actually is.
                drag(x - mLastX, y - mLastY);
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = 0;
                return true;
            default:
                return mDragMode != 0;
        }
    }

    /**
     * Edges within the touch slop of the point are dragged; a point inside the frame and near no
     * edge moves the whole frame; anything else drags nothing.
     */
    private int dragModeAt(float x, float y) {
        RectF outer = new RectF(mFrame);
        // The test area is the frame grown by the slop on every side, so an edge can be grabbed
        // from just outside it.
        outer.inset(-mTouchSlop, -mTouchSlop);
        if (!outer.contains(x, y)) return 0;
        int mode = 0;
        // When the frame is no wider than twice the slop, both edges are in reach and the left one
        // wins. Top wins over bottom in the same way.
        if (Math.abs(x - mFrame.left) <= mTouchSlop) mode |= EDGE_LEFT;
        else if (Math.abs(x - mFrame.right) <= mTouchSlop) mode |= EDGE_RIGHT;
        if (Math.abs(y - mFrame.top) <= mTouchSlop) mode |= EDGE_TOP;
        else if (Math.abs(y - mFrame.bottom) <= mTouchSlop) mode |= EDGE_BOTTOM;
        // A point inside the frame moves it only when no edge was hit.
        if (mode == 0 && mFrame.contains(x, y)) mode = MOVE;
        return mode;
    }

    private void drag(float dx, float dy) {
        if (mDragMode == MOVE) {
            // The offset is clamped to the room left on each side. For example, with 10 px left to
            // the picture's right edge, dx = 30 moves the frame only 10 px, so it slides along the
            // edge without changing size.
            dx = Math.max(mImageBounds.left - mFrame.left, Math.min(mImageBounds.right - mFrame.right, dx));
            dy = Math.max(mImageBounds.top - mFrame.top, Math.min(mImageBounds.bottom - mFrame.bottom, dy));
            mFrame.offset(dx, dy);
            return;
        }
        if ((mDragMode & EDGE_LEFT) != 0) {
            // Each edge stays at least mMinSize from its opposite edge and inside the picture. If
            // the picture is smaller than mMinSize, the picture bound is applied last and wins.
            mFrame.left = Math.max(mImageBounds.left, Math.min(mFrame.right - mMinSize, mFrame.left + dx));
        }
        if ((mDragMode & EDGE_RIGHT) != 0) {
            mFrame.right = Math.min(mImageBounds.right, Math.max(mFrame.left + mMinSize, mFrame.right + dx));
        }
        if ((mDragMode & EDGE_TOP) != 0) {
            mFrame.top = Math.max(mImageBounds.top, Math.min(mFrame.bottom - mMinSize, mFrame.top + dy));
        }
        if ((mDragMode & EDGE_BOTTOM) != 0) {
            mFrame.bottom = Math.min(mImageBounds.bottom, Math.max(mFrame.top + mMinSize, mFrame.bottom + dy));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty frame draws neither mask nor border.
        if (mFrame.isEmpty()) return;
        // Four rectangles cover everything outside the frame: full-width strips above and below,
        // then the two sides between them, so no area is darkened twice.
        canvas.drawRect(0, 0, getWidth(), mFrame.top, mMaskPaint);
        canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mMaskPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame, mFramePaint);
    }
}
