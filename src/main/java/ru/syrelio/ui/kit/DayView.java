/*
 * Day-of-week cell that shows a number and an alphabetic label from an inflated layout and, while
 * selected, draws a filled circle behind them. onSizeChanged keeps the stored centre at the middle
 * of the view, and onDraw uses that centre. setSelected also toggles the enabled state of both
 * texts. The initial paint colour, texts and selection come from styled attributes read in the
 * constructor.
 */
package ru.syrelio.ui.kit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vtaxi.app.R;

import java.util.HashMap;

import unnamed.Equality;
import unnamed.ResourceStyleables;

public final class DayView extends LinearLayout {
    public final PointF center;
    public final Paint paint;
    public HashMap viewCache;

    /**
     * This is the same lazy id cache as in the other kit views: a miss calls findViewById and
     * stores the result.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void setTextsEnabled(boolean enabled) {
        TextView dayNumberText = (TextView) findCachedView(R.id.dayNumberText);
        dayNumberText.setEnabled(enabled);
        TextView dayAlphabeticText = (TextView) findCachedView(R.id.dayAlphabeticText);
        dayAlphabeticText.setEnabled(enabled);
    }

    public final CharSequence getDayAlphabetic() {
        TextView textView = (TextView) findCachedView(R.id.dayAlphabeticText);
        return textView.getText();
    }

    public final CharSequence getDayNumber() {
        TextView textView = (TextView) findCachedView(R.id.dayNumberText);
        return textView.getText();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isSelected()) {
            // The radius is the smaller half-dimension, so the circle fits the shorter side; an
            // 80x60 view has its centre at (40,30) and a radius of 30.
            canvas.drawCircle(this.center.x, this.center.y, Math.min(this.center.x, this.center.y), this.paint);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Float division keeps odd sizes exact; for example, width 45 gives x = 22.5.
        this.center.x = ((float) width) / ((float) 2);
        this.center.y = ((float) height) / ((float) 2);
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    public final void setDayAlphabetic(CharSequence charSequence) {
        // The text is set only when it differs, which avoids a redundant setText for an unchanged
        // value.
        if (!Equality.areEqual(((TextView) findCachedView(R.id.dayAlphabeticText)).getText(), charSequence)) {
            TextView textView = (TextView) findCachedView(R.id.dayAlphabeticText);
            textView.setText(charSequence);
        }
    }

    public final void setDayNumber(CharSequence charSequence) {
        if (!Equality.areEqual(((TextView) findCachedView(R.id.dayNumberText)).getText(), charSequence)) {
            TextView textView = (TextView) findCachedView(R.id.dayNumberText);
            textView.setText(charSequence);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The texts are enabled exactly when the cell is selected. super.setSelected then updates
        // the selected state that onDraw checks, and invalidates the view when that state changes.
        setTextsEnabled(selected);
        super.setSelected(selected);
    }

    public DayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.dayViewStyle);
        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        this.paint = fillPaint;
        this.center = new PointF();
        // A LinearLayout skips onDraw by default, and clearing willNotDraw is what lets the
        // selection circle be drawn.
        setWillNotDraw(false);
        View.inflate(context, R.layout.ui_kit_view_day_of_week, this);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceStyleables.DAY_VIEW, R.attr.dayViewStyle, 0);
        // The indexes refer to positions in ResourceStyleables.DAY_VIEW; a missing colour falls
        // back to 0 and a missing selected flag to false.
        this.paint.setColor(obtainStyledAttributes.getColor(3, 0));
        setDayNumber(obtainStyledAttributes.getString(1));
        setDayAlphabetic(obtainStyledAttributes.getString(0));
        setSelected(obtainStyledAttributes.getBoolean(4, false));
        obtainStyledAttributes.recycle();
        setTextsEnabled(isSelected());
    }
}
