package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A choice cell's tap (its field's id and title, as the registration cells report it) as a list
 * of that field's options among cells, titled with the field's title; the picked option's value
 * goes to onPick with the field's id, as a typed text would.
 */
fun choiceDialog(context: Context, cells: List<Any>, tap: Pair<Int, String>, onPick: (Pair<Int, String>) -> Unit): AlertDialog {
    val options = cells.filterIsInstance<EnumField>().first { it.id == tap.first }.availableValues.entries.toList()
    return AlertDialogBuilder(context).setTitle(tap.second)
        .setItems(options.map { it.key }.toTypedArray()) { _, which -> onPick(Pair(tap.first, options[which].value)) }
        .create()
}
