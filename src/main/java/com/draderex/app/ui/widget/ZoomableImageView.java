/*
 * Image view of the image preview dialog that zooms with a pinch and pans with one finger while
 * zoomed. The image starts fitted and centred; zoom stays between the fitted size and
 * MAX_SCALE times it, and panning never pulls an image edge inside the view.
 */
package com.draderex.app.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ZoomableImageView extends AppCompatImageView {

    static final float MIN_SCALE = 1f;
    static final float MAX_SCALE = 5f;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /** Zoom relative to the fitted image: 1 is fitted. */
    private float currentScale = 1f;
    private float lastX, lastY;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    // ── image changes reset the zoom ──

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /** Fits the image inside the view, centred, at zoom 1. */
    private void resetZoom() {
        currentScale = 1f;
        Drawable d = getDrawable();
        // Called from the super constructor too, before the matrix field exists.
        if (imageMatrix == null || d == null) return;
        int vw = getWidth(), vh = getHeight();
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        if (vw <= 0 || vh <= 0 || dw <= 0 || dh <= 0) return;
        float fit = Math.min((float) vw / dw, (float) vh / dh);
        imageMatrix.setScale(fit, fit);
        imageMatrix.postTranslate((vw - dw * fit) / 2f, (vh - dh * fit) / 2f);
        setImageMatrix(imageMatrix);
    }

    // ── zoom and pan ──

    /** Zooms by factor around the focus point, kept between MIN_SCALE and MAX_SCALE. */
    void scaleBy(float factor, float focusX, float focusY) {
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, currentScale * factor));
        float applied = target / currentScale;
        if (applied == 1f) return;
        currentScale = target;
        imageMatrix.postScale(applied, applied, focusX, focusY);
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    float getCurrentScale() {
        return currentScale;
    }

    /** Centres an axis smaller than the view; otherwise closes any gap at its edges. */
    private void keepInBounds() {
        Drawable d = getDrawable();
        if (d == null) return;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(r);
        imageMatrix.postTranslate(axisShift(r.left, r.right, getWidth()), axisShift(r.top, r.bottom, getHeight()));
    }

    private static float axisShift(float start, float end, int size) {
        if (end - start <= size) return (size - (end - start)) / 2f - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Continue the pan from the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && currentScale > MIN_SCALE) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInBounds();
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                break;
            default:
                break;
        }
        // While zoomed, a pan belongs to the image, not to a scrolling parent.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(currentScale > MIN_SCALE);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
