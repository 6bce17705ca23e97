/*
 * Each function passes its arguments unchanged to one static helper and returns that helper's
 * result; none keeps any state.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

// Kotlin extension forms of SpannableUtilsKt's and ResourcesUtil's dp and theme helpers.

fun Context.dimenToPx(dp: Int): Int = SpannableUtilsKt.dpToPxInt(this, dp)

fun Context.dimenToFloat(dp: Int): Float = SpannableUtilsKt.dpToPxFloat(this, dp)

/**
 * This and dimenToPx(Int) call the same helper, so both give the same pixel count for the same dp.
 */
fun Context.dpToPx(dp: Int): Int = SpannableUtilsKt.dpToPxInt(this, dp)

fun Context.dpToPx(dp: Float): Float = SpannableUtilsKt.dpToPx(this, dp)

fun Context.requireDrawable(drawableRes: Int): Drawable = SpannableUtilsKt.requireDrawable(this, drawableRes)

fun Context.resolveColor(attr: Int): Int = ResourcesUtil.resolveColor(this, attr)

/**
 * The extension dimenToPx above compiles to a static dimenToPx(Context, int) in the same file
 * class, so this plain function needs its own JVM name to avoid a signature clash; Java calls it
 * as dimenToPxOf.
 */
@JvmName("dimenToPxOf")
fun dimenToPx(context: Context, dp: Int): Int = context.dimenToPx(dp)
