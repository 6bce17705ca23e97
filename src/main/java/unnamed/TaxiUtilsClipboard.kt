/*
 * Sets a clip as the system clipboard's primary clip, replacing what it held, through an extension
 * that any Context can call.
 */
@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.vtaxi.app.R

fun Context.copyToClipboard(data: ClipData) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(data)
    // Every copy shows a long toast confirming it.
    Toast.makeText(this, R.string.copied, Toast.LENGTH_LONG).show()
}
