package unnamed

import android.net.Uri
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/*
 * What the registration cells' rows show: the text a cell holds (the driver's own entry, or the
 * backend's value), the picture an image cell points at, and the vehicle type a type row stands for.
 */

/** The cell's value as the field shows it: a date as dd.MM.yyyy, anything else as its text. */
val Cell<*>.text: String?
    get() {
        val raw = when (val value = getValue()) {
            is Either.Local<*> -> value.local
            is Either.Remote<*> -> value.remote
            else -> null
        }
        return when (raw) {
            null -> null
            is LocalDate -> raw.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            else -> raw.toString()
        }
    }

/** The picture of an image or avatar cell: the picked file, else the backend's url. */
val Cell<*>.uri: Uri?
    get() {
        getFile()?.let { return Uri.fromFile(it) }
        val raw = when (val value = getValue()) {
            is Either.Local<*> -> value.local
            is Either.Remote<*> -> value.remote
            else -> null
        }
        return when (raw) {
            is RemoteImage -> raw.url?.let(Uri::parse)
            is Storage.RemoteStorage -> raw.url?.let(Uri::parse)
            else -> null
        }
    }

/** A number field takes digits only. */
val TextItem.digitsOnly: Boolean
    get() = inputType == TextItem.InputType.NUMBER

/** The vehicle type a type row stands for: its id is the type's code. */
val VehicleFieldState.type: VehicleType
    get() = VehicleType.BY_CODE[id]!!

/** The type row's label: its value's text, else the type's name. */
val VehicleFieldState.title: String
    get() = text ?: type.name
