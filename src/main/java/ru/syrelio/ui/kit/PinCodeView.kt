/*
 * Shows a PIN as a row of single-character boxes, each underlined by its own LineDrawable, while
 * the typed text lives in the input field. The boxes in pinLayout mirror that text through
 * fillPinBoxes, and the error property recolors every underline between the normal and error
 * colors. Clicks and focus requests on the view are routed to the input, whose length filter caps
 * the PIN at pinLength characters.
 */
package ru.syrelio.ui.kit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.ui_kit_view_pin_code.view.*
import unnamed.PinInputClickListener
import unnamed.PinTextWatcher
import unnamed.ResourceStyleables
import unnamed.focusView

class PinCodeView(context: Context, set: AttributeSet) :
    FrameLayout(context, set, R.attr.pinCodeViewStyle) {

    private val textWatcher: TextWatcher = PinTextWatcher(this)

    private val pinLength: Int
    private val lineColor: Int
    private val errorColor: Int

    var pinCodeChangedListener: ((String) -> Unit)? = null

    var pinCode: String
        get() = input.text?.toString() ?: ""
        set(value) {
            // The watcher is detached around setText so this programmatic change doesn't reach it;
            // the boxes are then filled here directly and the cursor is moved to the end.
            if (value != pinCode) {
                input.removeTextChangedListener(textWatcher)
                input.setText(value)
                input.setSelection(value.length)
                fillPinBoxes(value)
                input.addTextChangedListener(textWatcher)
            }
        }

    var error: CharSequence?
        get() = errorText.text
        set(value) {
            // Null or whitespace-only text clears the message and restores the normal underline
            // color; anything else shows it and paints every underline with errorColor.
            if (value == null || value.isBlank()) {
                errorText.text = null
                setLineColor(lineColor)
            } else {
                errorText.text = value
                setLineColor(errorColor)
            }
        }

    init {
        inflate(context, R.layout.ui_kit_view_pin_code, this)

        val a = context.obtainStyledAttributes(set, ResourceStyleables.PIN_CODE_VIEW, R.attr.pinCodeViewStyle, R.style.Widget_PinCode)
        // With the default of 0 no boxes are created and the length filter of 0 rejects every
        // typed character.
        pinLength = a.getInt(0, 0)
        lineColor = a.getColor(1, Color.BLACK)
        errorColor = a.getColor(2, Color.BLACK)
        @Px val lineStroke = a.getDimensionPixelSize(3, 0)
        @Px val spaceHorizontal = a.getDimensionPixelSize(5, 0)
        a.recycle()

        isFocusable = true

        setOnClickListener(PinInputClickListener(this))

        input.filters = arrayOf(InputFilter.LengthFilter(pinLength))
        input.addTextChangedListener(textWatcher)
        for (i in 0 until pinLength) {
            val pin = LayoutInflater.from(context).inflate(R.layout.ui_kit_view_pin, this, false) as TextView

            // Each box gets its own drawable instance, so setLineColor can later recolor every box
            // through its background.
            pin.background = LineDrawable(lineStroke).apply {
                paint.color = lineColor
                invalidateSelf()
            }
            // Only boxes after the first get the start margin, giving gaps between boxes but none
            // before the first.
            if (i != 0) {
                val params = pin.layoutParams as ViewGroup.MarginLayoutParams
                if (params.marginStart != spaceHorizontal) {
                    params.marginStart = spaceHorizontal
                    pin.requestLayout()
                }
            }
            pinLayout.addView(pin)
        }
    }

    fun findCachedView(id: Int): android.view.View? = findViewById(id)

    private fun setLineColor(@ColorInt lineColor: Int) {
        pinLayout.forEach { v ->
            if (v.background is LineDrawable) {
                (v.background as LineDrawable).apply {
                    paint.color = lineColor
                    invalidateSelf()
                }
            }
        }
    }

    fun fillPinBoxes(input: String) {
        // Box i shows character i of the text; for "12" with four boxes they read 1, 2 and then
        // two empty ones, and characters past the last box are ignored.
        pinLayout.forEachIndexed { i, v ->
            if (v is TextView) v.text = input.getOrNull(i)?.toString()
        }
    }

    /**
     * Focus always goes to the input field and the call always reports success, whatever the
     * direction or rectangle.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        focusView(input)
        return true
    }

    class LineDrawable(@Px private val lineHeight: Int) : Drawable() {
        val paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        /**
         * Fills a strip lineHeight tall along the bottom of the bounds, from x 0 to the right
         * edge; bounds bottom 100 with lineHeight 2 gives y 98 to 100.
         */
        override fun draw(canvas: Canvas) {
            with(bounds) {
                canvas.drawRect(0f, (bottom - lineHeight).toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }
    }
}
