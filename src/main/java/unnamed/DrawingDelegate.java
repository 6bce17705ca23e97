/*
 * Base class for drawing a progress indicator from a spec: subclasses fill the track and the
 * indicator and report a preferred size. applyCanvasTransform validates the spec and moves, flips
 * and clips the canvas before drawing. It assumes the object is a LinearDrawingDelegate with a
 * drawable already set, and it writes the track length and the scaled thickness and corner radius
 * into that subclass's fields.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class DrawingDelegate<S extends ProgressIndicatorSpec> {
    public IndicatorDrawable drawable;
    public S spec;

    public DrawingDelegate(S s) {
        this.spec = s;
    }

    public abstract void fillIndicator(Canvas canvas, Paint paint, float f, float f2, int i);

    public abstract void fillTrack(Canvas canvas, Paint paint);

    public abstract int getPreferredSize();

    public void applyCanvasTransform(Canvas canvas, float fraction) {
        this.spec.validateSpec();
        // The cast throws ClassCastException for any other subclass.
        LinearDrawingDelegate linearDelegate = (LinearDrawingDelegate) this;

        Rect clipBounds = canvas.getClipBounds();
        linearDelegate.trackLength = clipBounds.width();
        float thickness = linearDelegate.spec.trackThickness;
        float centerX = clipBounds.width() / 2.0f;
        float centerY = clipBounds.height() / 2.0f;
        // The origin moves to the horizontal centre, and vertically to the centre plus half the
        // spare height; height 20 and thickness 4 give 10 + 8 = 18.
        canvas.translate(centerX, Math.max(0.0f, (clipBounds.height() - linearDelegate.spec.trackThickness) / 2.0f) + centerY);
        if (linearDelegate.spec.inverse) {
            canvas.scale(-1.0f, 1.0f);
        }
        // Flips vertically while showing with showBehavior 1 or hiding with hideBehavior 2, which
        // mirrors the offset applied below.
        if ((linearDelegate.drawable.isShowing() && linearDelegate.spec.showBehavior == 1) || (linearDelegate.drawable.isHiding() && linearDelegate.spec.hideBehavior == 2)) {
            canvas.scale(1.0f, -1.0f);
        }
        if (linearDelegate.drawable.isShowing() || linearDelegate.drawable.isHiding()) {
            // While showing or hiding, shifts by half the missing thickness; fraction 0.5 with
            // thickness 8 gives (0.5 − 1) × 8 / 2 = −2.
            canvas.translate(0.0f, ((fraction - 1.0f) * linearDelegate.spec.trackThickness) / 2.0f);
        }
        float length = linearDelegate.trackLength;
        canvas.clipRect(-length / 2.0f, -thickness / 2.0f, length / 2.0f, thickness / 2.0f);
        ProgressIndicatorSpec currentSpec = linearDelegate.spec;
        // Thickness and radius shrink together with fraction, and fraction 1 keeps the spec
        // values.
        linearDelegate.displayedTrackThickness = currentSpec.trackThickness * fraction;
        linearDelegate.displayedCornerRadius = currentSpec.trackCornerRadius * fraction;
    }
}
