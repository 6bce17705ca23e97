package unnamed

import android.widget.TextView

object EditTextUtils {
    /** Sets the text only when it differs from the shown one; true when it was set. */
    @JvmStatic
    fun setTextIfChanged(view: TextView, text: CharSequence): Boolean {
        if (view.text.toString() == text.toString()) return false
        view.text = text
        return true
    }
}
