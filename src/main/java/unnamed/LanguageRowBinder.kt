/*
 * Fills a language row: the title shows the translated-name string, the value shows the plain
 * language name, and a done icon marks the checked language.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.vtaxi.app.R
import ru.syrelio.ui.kit.RowView

internal class LanguageRowBinder(private val owner: Fragment, private val item: ItemViewHolder<*>) :
    OneArgFunction<List<Any?>, UnitValue> {

    override fun invoke(payloads: Any?): Any {
        val rowView = item.itemView as RowView
        val checked = item.item as Checked<Language>
        // Because this when is used as an expression, it must cover every Language value, so a new
        // language needs a branch here and in the second mapping below.
        val titleStringRes = when (checked.element) {
            Language.RUSSIAN -> R.string.language_russian_translated
            Language.ENGLISH_UK -> R.string.language_english_translated
            Language.BENGALI -> R.string.language_bengali_translated
        }
        rowView.title = owner.getString(titleStringRes)
        val descriptionStringRes = when (checked.element) {
            Language.RUSSIAN -> R.string.language_russian
            Language.ENGLISH_UK -> R.string.language_english
            Language.BENGALI -> R.string.language_bengali
        }
        rowView.value = owner.getString(descriptionStringRes)
        // The icon and its visibility both follow checked, so an unchecked row shows no icon at
        // all.
        rowView.rightIcon = if (checked.checked) SpannableUtilsKt.requireDrawable(rowView.context, R.drawable.ic_done_24) else null
        rowView.rightIconVisible = checked.checked
        return UnitValue.INSTANCE
    }
}
