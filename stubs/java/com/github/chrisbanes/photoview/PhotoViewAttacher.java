// Stand-in for PhotoView's attacher (com.github.chrisbanes.photoview), which no registry serves:
// keeps the base fit of the image for a scale type plus the user's zoom and pan, from pinch and drag
// gestures; only the members the app calls (k is the obfuscated build's setScaleType).
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final PhotoView view;
    private final Matrix base = new Matrix();
    private final Matrix supp = new Matrix();
    private final Matrix draw = new Matrix();
    private final float[] values = new float[9];
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private unnamed.FloatTripleListener scaleListener;
    private View.OnClickListener clickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    PhotoViewAttacher(PhotoView view) {
        this.view = view;
        view.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE / 2 || factor > 1f)) {
                    if (scaleListener != null) scaleListener.setColor(factor, detector.getFocusX(), detector.getFocusY());
                    supp.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    apply();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!scaleDetector.isInProgress()) {
                    supp.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) clickListener.onClick(PhotoViewAttacher.this.view);
                return true;
            }
        });
    }

    /** Sets the scale type that gives the image's base fit (setScaleType of the library). */
    public void k(ImageView.ScaleType type) {
        // MATRIX is ignored silently here, while the library's attacher rejects it by throwing
        // IllegalStateException.
        if (type == ImageView.ScaleType.MATRIX) return;
        scaleType = type;
        update();
    }

    void setOnScaleChangeListener(unnamed.FloatTripleListener listener) {
        scaleListener = listener;
    }

    void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    float getMinimumScale() {
        return MIN_SCALE;
    }

    float getScale() {
        supp.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    void update() {
        Drawable d = view.getDrawable();
        base.reset();
        supp.reset();
        int vw = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int vh = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                float s = Math.max(vw / dw, vh / dh);
                base.postScale(s, s);
                base.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
            } else if (scaleType == ImageView.ScaleType.CENTER) {
                base.postTranslate((vw - dw) / 2f, (vh - dh) / 2f);
            } else {
                // Every other scale type gets a centred fit here; the library's attacher maps
                // FIT_START, FIT_END and FIT_XY to their own ScaleToFit modes and does not enlarge
                // under CENTER_INSIDE.
                base.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
            }
        }
        apply();
    }

    private void apply() {
        draw.set(base);
        draw.postConcat(supp);
        view.applyMatrix(draw);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // When the gesture ends below the minimum scale, both zoom and pan are dropped at once
        // here; the library's attacher instead animates the zoom back up to the minimum scale.
        if (event.getAction() == MotionEvent.ACTION_UP && getScale() < MIN_SCALE) {
            supp.reset();
            apply();
        }
        return handled;
    }
}
