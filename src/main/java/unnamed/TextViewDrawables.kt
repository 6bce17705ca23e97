package unnamed

import android.graphics.drawable.Drawable
import android.widget.TextView

/** The Kotlin screens' form of TextViewHelper.setStartDrawable: the drawable before the text. */
fun TextView.setStartDrawable(drawable: Drawable?) = TextViewHelper.setStartDrawable(this, drawable)
