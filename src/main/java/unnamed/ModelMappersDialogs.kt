/*
 * Builds an alert dialog with a title, a message view whose offer text has tappable links, and two
 * buttons; only the accept button calls confirmCallback, and either button closes the dialog.
 */
@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder as MaterialDialogBuilder
import com.vtaxi.app.R

// Same JVM class as ModelMappers.kt; createPublicOfferDialog moved here from it (the payment
// sheet shows it). MaterialDialogBuilder is Material's MaterialAlertDialogBuilder.

fun createPublicOfferDialog(context: Context, confirmCallback: () -> Unit): Dialog {
    // The cast requires the inflated layout's root to be a TextView, or it throws
    // ClassCastException.
    val message = (View.inflate(context, R.layout.view_dialog_message_public_offer, null) as TextView).apply {
        // Without LinkMovementMethod, links in the offer text would not respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        setText(R.string.payment_public_offer)
    }
    return MaterialDialogBuilder(context).apply {
        setTitle(R.string.payment_attention)
        setView(message)
        setPositiveButton(context.getString(R.string.to_accept)) { _, _ -> confirmCallback() }
        // A null listener means deny only dismisses the dialog.
        setNegativeButton(R.string.to_deny, null)
    }.create()
}
