package unnamed

import androidx.fragment.app.Fragment
import com.vtaxi.app.R
import ru.syrelio.ui.kit.RowView

internal class LanguageRowBinder(private val owner: Fragment, private val item: ItemViewHolder<*>) :
    (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        val rowView = item.itemView as RowView
        val checked = item.item as Checked<Language>
        // The when has no else branch, so adding a Language constant stops compilation here until
        // both the title and description mappings get an entry.
        val titleStringRes = when (checked.value) {
            Language.RUSSIAN -> R.string.language_russian_translated
            Language.ENGLISH -> R.string.language_english_translated
            Language.BENGALI -> R.string.language_bengali_translated
        }
        rowView.setTitle(owner.getString(titleStringRes))
        val descriptionStringRes = when (checked.value) {
            Language.RUSSIAN -> R.string.language_russian
            Language.ENGLISH -> R.string.language_english
            Language.BENGALI -> R.string.language_bengali
        }
        rowView.setValue(owner.getString(descriptionStringRes))
        // Icon and visibility both follow checked, so a reused row that was ticked loses its tick
        // when it is rebound unchecked.
        rowView.setRightIcon(if (checked.checked) rowView.context.requireDrawable(R.drawable.ic_done_24) else null)
        rowView.setRightIconVisible(checked.checked)
    }
}
