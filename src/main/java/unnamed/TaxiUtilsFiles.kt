@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.threeten.bp.format.DateTimeFormatter

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): the picked image's local file, which
// ImagePicker writes the camera's photo to and copies a gallery pick into. The file name's time is
// TaxiUtils.kt's `now` (AppClock's).

fun Context.copyUriToFile(src: Uri): File {
    val contentResolver = contentResolver
    // The extension is null when the provider reports no type or an unknown one. createImageFile
    // then defaults to jpg.
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
        contentResolver.getType(src)
    )
    // This throws IllegalArgumentException if the provider returns no stream.
    val inputStream = requireNotNull(contentResolver.openInputStream(src))
    inputStream.use {
        val file = createImageFile(this, extension)
        FileOutputStream(file).use { fileOutputStream ->
            inputStream.copyTo(fileOutputStream)
        }
        return file
    }
}

@Throws(IOException::class)
fun createImageFile(context: Context, extension: String?): File {
    // The timestamp reaches milliseconds. createTempFile also adds its own unique part, so names
    // don't collide within one millisecond.
    val fileName = buildString {
        append("IMG_")
        append(now.format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss_SSS")))
    }
    // A null extension falls back to "jpg". If getExternalFilesDir returns null, createTempFile
    // uses the system temp directory.
    return File.createTempFile(
        fileName,
        ".${extension ?: "jpg"}",
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    )
}
