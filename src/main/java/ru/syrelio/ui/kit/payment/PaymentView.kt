/*
 * Shows a payment summary: a type label with an icon, followed by one row per payment line.
 * Setting state re-renders only when the value changes, and a null state hides the whole view.
 * Each render replaces the rows added by the previous render. Child lookups go through a small
 * id-keyed cache.
 */
package ru.syrelio.ui.kit.payment

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vtaxi.app.R

import java.util.HashMap

import ru.syrelio.ui.kit.shapeable.ShapeableLinearLayout

import unnamed.PaymentState
import unnamed.UiText
import unnamed.requireDrawable
import unnamed.setStartDrawable

/**
 * Вид с информацией об оплате заказа
 */
class PaymentView constructor(
        context: Context,
        attrs: AttributeSet
) : ShapeableLinearLayout(
        context,
        attrs,
        R.attr.paymentViewStyle
) {

    /**
     * Maps view id to the child found for it. It is created on first lookup.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Инициализация вида с информацией об оплате
     */
    init {
        inflate(context, R.layout.ui_kit_view_payment, this)
        val layoutTransition = LayoutTransition()
        // Layout changes animate inside this view only, not in its ancestors.
        layoutTransition.setAnimateParentHierarchy(false)
        setLayoutTransition(layoutTransition)
        // The layout preview shows a sample state. At runtime the view starts hidden through
        // render(null).
        if (isInEditMode) {
            render(PaymentState(
                    icon = R.drawable.ic_arrow_right_24,
                    text = UiText.ResourceText(R.string.ready),
                    lines = emptyList()
            ))
        } else {
            render(null)
        }
    }

    /**
     * Установка информации об оплате и ее отображение
     */
    var state: PaymentState? = null
        set(value) {
            // Assigning an equal state skips render, so rows are not re-inflated.
            if (field != value) {
                field = value
                render(value)
            }
        }

    /**
     * Отображает информацию об оплате
     */
    private fun render(payment: PaymentState?) {
        visibility = if (payment != null) View.VISIBLE else View.GONE

        if (payment == null) return

        (findCachedView(R.id.paymentTypeText) as TextView).text = payment.text.resolve(context)
        (findCachedView(R.id.paymentTypeText) as TextView).setStartDrawable(
                (findCachedView(R.id.paymentTypeText) as TextView).context.requireDrawable(payment.icon)
        )

        // Keeps the first two children and drops the rows from earlier renders. For example, five
        // children means removing three, starting at index 2.
        if (childCount > 2) {
            removeViews(2, childCount - 2)
        }

        payment.lines.forEach { line ->
            val child = LayoutInflater.from(context).inflate(R.layout.ui_kit_view_payment_description, this, false) as LinearLayout
            child.findViewById<TextView>(R.id.titleText).typeface = line.typeface
            child.findViewById<TextView>(R.id.priceText).typeface = line.typeface
            child.findViewById<TextView>(R.id.titleText).text = line.title.resolve(context)
            child.findViewById<TextView>(R.id.priceText).text = line.price.resolve(context)
            addView(child)
        }
    }

    /**
     * Находит вид в кеше
     */
    private fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()

        // A cached entry is returned without searching the hierarchy again.
        val cachedView = viewCache!![id]
        if (cachedView != null) return cachedView

        val view = findViewById<View>(id)
        viewCache!![id] = view
        return view
    }

}
