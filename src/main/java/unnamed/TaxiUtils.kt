@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.vtaxi.app.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import unnamed.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * The clock comes from AppClock rather than the system default, and now uses the same source.
 */
val today: LocalDate
    get() = LocalDate.now(AppClock())

val now: LocalDateTime
    get() = LocalDateTime.now(AppClock())

// openUri() moved to TaxiUtilsIntents.kt.

/**
 * The order card row (OrderItemBinder): the distance is a Factor, whose value() the card shows; a
 * null distance or route-flag selector shows no distance and no zones.
 */
@Suppress("FunctionName")
fun <T> ItemsDelegate(
    headerBinder: ((T) -> Factor)?,
    itemBinder: (T) -> BaseOrder,
    headerClicker: (T) -> Unit,
    hideHeaders: Boolean,
    interactive: ((T) -> Boolean)?
): Function1<ItemViewHolder<*>, UnitValue> =
    OrderItemBinder(headerClicker, itemBinder, headerBinder, hideHeaders, interactive)

// appSettingsIntent() moved to TaxiUtilsIntents.kt.

// shareText moved to TaxiUtilsShare.kt.

// idleState() moved to TaxiUtilsEmptyStates.kt.

fun Set<Attribute>.filterOptions(rideType: OrderType): Set<Attribute> {
    return when (rideType) {
        OrderType.CAR, OrderType.DELIVERY, OrderType.BUY_AND_DELIVERY -> {
            // Car and delivery orders keep the set unchanged.
            this
        }
        OrderType.AUTO_RICKSHAW, OrderType.MOTORCYCLE -> {
            // This keeps attributes by ordinal, so reordering or inserting Attribute entries
            // silently changes which options stay for these ride types.
            filter {
                // ordinals of the options offered for these ride types
                when (it.ordinal) {
                    1, 7, 8, 15, 16, 17 -> true
                    else -> false
                }
            }.toSet()
        }
    }
}

fun DateTimeFormatter.localizeDate(pattern: String, language: Language): DateTimeFormatter {
    // The language code is compared ignoring case. When it matches, the receiver is returned and
    // `pattern` is ignored. Otherwise a new formatter is built from `pattern`, so the receiver's
    // own pattern is not carried over.
    return if (locale.language.equals(language.code, true)) {
        this
    } else {
        val locale = when (language) {
            Language.RUSSIAN -> AppLocales.primary
            Language.ENGLISH_UK -> AppLocales.secondary
            Language.BENGALI -> AppLocales.tertiary
        }
        DateTimeFormatter.ofPattern(pattern, locale)
    }
}

// paymentLabelAndItems() moved to TaxiUtilsPayment.kt.

// totalPrice2 moved to TaxiUtilsPrice.kt; epochSeconds, toLocalDateTime() and formatRelativeTime()
// moved to TaxiUtilsTime.kt.

fun <T> Observable<T>.mapFlow(
    function: (Analytics, T) -> Unit
): Observable<T> {
    return MappedObservable(this, ActionMapper(function))
}

fun <T, C : Disposable> T.createLazyProvider(
    initializer: () -> C
): PresenterHolder<C> where T : Fragment, T : ScopeOwner {
    return ScopedProvider(initializer, FragmentScopeResolver, this)
}

// dialPhone() moved to TaxiUtilsIntents.kt.

// copyUriToFile() and createImageFile() moved to TaxiUtilsFiles.kt.

// toDisplayAmount() moved to TaxiUtilsMoney.kt.

// emptyStateTitle() and emptyLoadingState() moved to TaxiUtilsEmptyStates.kt.

// addressIconRes() moved to TaxiUtilsFavorites.kt.

// moveItem() moved to AddressEditorParts.kt.

// toMinorUnits() moved to TaxiUtilsMoney.kt.

// The delegates' other names (loadingDelegate ... createEmptyStubDialogDelegate) moved to TaxiUtilsPages.kt.

// createMarkerBitmap() moved to TaxiUtilsCar.kt.

// focus() and showKeyboard() moved to TaxiUtilsDevice.kt.

// settingsIntent() moved to TaxiUtilsIntents.kt.

