package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws a linear progress indicator on a canvas that DrawingDelegate.applyCanvasTransform has
 * centred on the track: the track and the indicator are rounded bars along it, as thick and as
 * round as the current grow fraction makes them.
 */
public final class LinearDrawingDelegate extends DrawingDelegate<LinearIndicatorSpec> {
    public float trackLength;
    public float displayedTrackThickness;
    public float displayedCornerRadius;

    public LinearDrawingDelegate(LinearIndicatorSpec spec) {
        super(spec);
    }

    /** Fills the part of the track from startFraction to endFraction of its length with color. */
    @Override
    public void fillIndicator(Canvas canvas, Paint paint, float startFraction, float endFraction, int color) {
        if (startFraction == endFraction) {
            return;
        }
        float left = -trackLength / 2.0f + startFraction * trackLength;
        float right = -trackLength / 2.0f + endFraction * trackLength;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);
        RectF bounds = new RectF(left, -displayedTrackThickness / 2.0f, right, displayedTrackThickness / 2.0f);
        canvas.drawRoundRect(bounds, displayedCornerRadius, displayedCornerRadius, paint);
    }

    /** The whole track, in the paint's colour. */
    @Override
    public void fillTrack(Canvas canvas, Paint paint) {
        fillIndicator(canvas, paint, 0.0f, 1.0f, paint.getColor());
    }

    /** A linear indicator is as high as its track is thick. */
    @Override
    public int getPreferredSize() {
        return spec.trackThickness;
    }
}
