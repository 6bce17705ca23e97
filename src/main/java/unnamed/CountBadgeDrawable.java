/*
 * Draws a count badge: a filled red circle with the count in centered white text. create builds
 * both paints from the context. setCount stores the number and measures its text into textBounds,
 * and draw uses those bounds together with the drawable's width. Until setCount is called, count
 * is 0 and textBounds is an empty Rect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.vtaxi.app.R;

public final class CountBadgeDrawable extends Drawable {
    public final Paint circlePaint;
    public int count;
    public final Paint textPaint;
    public final Rect textBounds;

    public static final CountBadgeDrawable create(Context context) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorResolver2.getColor(context, R.color.red));
        Paint paint2 = new TextPaint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setFakeBoldText(false);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setColor(ColorResolver2.getColor(context, android.R.color.white));
        // 14sp converted to pixels with scaledDensity, so the text follows the user's font scale.
        paint2.setTextSize(14.0f * context.getResources().getDisplayMetrics().scaledDensity);
        return new CountBadgeDrawable(paint, paint2);
    }

    public final void setCount(int i) {
        this.count = i;
        String valueOf = String.valueOf(i);
        // Measures into the single shared Rect; draw later reads its left edge for the horizontal
        // offset.
        this.textPaint.getTextBounds(valueOf, 0, valueOf.length(), this.textBounds);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The radius is half the bounds width and the circle is centered at (r, r), so height and
        // the bounds' origin are not used. For example, 40px wide gives a circle at (20, 20) with
        // radius 20.
        float width = getBounds().width() / 2.0f;
        canvas.drawCircle(width, width, width, this.circlePaint);
        String valueOf = String.valueOf(this.count);
        float textX = width - this.textBounds.left / 2.0f;
        float descent = this.textPaint.descent();
        // The baseline is r minus (ascent + descent) / 2, and ascent is negative, so the text is
        // centered vertically. For example, r = 20, ascent -13 and descent 3 give a baseline of 20
        // + 5 = 25.
        canvas.drawText(valueOf, textX, width - (this.textPaint.ascent() + descent) / 2.0f, this.textPaint);
    }

    // PixelFormat.TRANSLUCENT
    @Override 
    public int getOpacity() {
        return -3;
    }

    @Override
    public void setAlpha(int i) {
        // Only the text paint takes the alpha and color filter; the circle keeps its own paint.
        this.textPaint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.textPaint.setColorFilter(colorFilter);
    }

    public CountBadgeDrawable(Paint paint, Paint paint2) {
        this.circlePaint = paint;
        this.textPaint = paint2;
        this.textBounds = new Rect();
    }
}
