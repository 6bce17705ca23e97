// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves: an ImageView
// that the user can pinch to zoom and drag; only the members the app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attacher = new PhotoViewAttacher(this);
        super.setScaleType(ScaleType.MATRIX);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    /** The app's obfuscated build names the scale listener type unnamed.FloatTripleListener. */
    public void setOnScaleChangeListener(unnamed.FloatTripleListener listener) {
        attacher.setOnScaleChangeListener(listener);
    }

    public float getScale() {
        return attacher.getScale();
    }

    public float getMinimumScale() {
        return attacher.getMinimumScale();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // A type set before the attacher exists, as from layout attributes, goes to ImageView and
        // is then replaced by MATRIX, so the fit stays FIT_CENTER; the library's PhotoView hands
        // it on to the attacher.
        if (attacher == null) {
            super.setScaleType(scaleType);
        } else {
            attacher.k(scaleType);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        if (attacher != null) attacher.setOnClickListener(listener);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && attacher != null) attacher.update();
        return changed;
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) attacher.update();
    }

    void applyMatrix(Matrix matrix) {
        setImageMatrix(matrix);
    }
}
