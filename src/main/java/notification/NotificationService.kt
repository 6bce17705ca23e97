/*
 * Turns Firebase push payloads into typed PushMessage values and then into system notifications,
 * sounds and booking action buttons. onMessageReceived first parses the string map: type, title
 * and body are required, and type is matched against four lookup tables, falling back to a plain
 * message. It then takes the current activity and project from the AppComponent found on the
 * Application, and each message kind chooses its channel, launch intent and whether to show at
 * all. Status and order-chat pushes are suppressed while the matching screen is visible inside
 * MainFragment, which the private extension helpers at the end check. onNewToken only marks the
 * stored token as unsynchronized.
 */
package notification

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import com.google.firebase.messaging.FirebaseMessagingService
import com.vtaxi.app.R
import ru.syrelio.screens.launch.LaunchActivity
import ru.syrelio.services.booking.BookingService
import unnamed.AppComponent
import unnamed.Analytics
import unnamed.ChatFragment
import unnamed.ClientMapScreen
import unnamed.PushCountryCode as CountryCode
import unnamed.DeepLink
import unnamed.DriverOrderFragment
import unnamed.FreeOrdersFragment
import unnamed.MainFragment
import unnamed.NotificationChannelType
import unnamed.NotificationPoster as NotificationHelper
import unnamed.OrderDetailsFragment
import unnamed.PushMessage
import unnamed.UserProfile
import androidx.core.app.NotificationCompat.Action as dc
import unnamed.defaultRingtone
import androidx.fragment.app.FragmentActivity as eh
import com.google.firebase.messaging.RemoteMessage as ef3
import unnamed.findFromApplication
import java.time.Duration as mg4
import unnamed.resourceUri
import unnamed.playRingtone
import androidx.fragment.app.Fragment as zg

class NotificationService : FirebaseMessagingService() {

    /**
     * If type, title or body is missing, the method returns early and shows nothing, but a type it
     * does not know still produces a Plain notification.
     */
    override fun onMessageReceived(message: ef3) {
        // only String values of the payload, without the transport keys (google.*, gcm.*, from,
        // message_type, collapse_key): a payload field using one of these names never reaches the
        // parsing below
        val data = message.data

        // The run block yields null for any required field that is absent, and the `?: return`
        // after it ends the whole handler in that case.
        val pushMessage = data.run {
            val type = get("type") ?: return@run null
            val title = get("title") ?: return@run null
            val body = get("body") ?: return@run null

            // Two type strings, ORDER_CANCELED and DRIVER_ORDER_CANCELLED, both map to CANCELED;
            // any string not listed gives null here and is tried against the next tables.
            val statusType = when (type) {
                "DRIVER_ASSIGN" -> PushMessage.Status.Type.ASSIGNED
                "ORDER_CANCELED", "DRIVER_ORDER_CANCELLED" -> PushMessage.Status.Type.CANCELED
                "CLIENT_NOTIFIED" -> PushMessage.Status.Type.CLIENT_NOTIFIED
                "NEW_OFFER" -> PushMessage.Status.Type.BIDDING_OFFER
                "RECALCULATE" -> PushMessage.Status.Type.PRICE_CHANGED
                "CAR_ASSIGN" -> PushMessage.Status.Type.CAR_ASSIGNED
                "COMPLETE_ORDER" -> PushMessage.Status.Type.COMPLETED
                "ORDER_PAYMENT_FALLBACK_TO_CASH" -> PushMessage.Status.Type.PAYMENT_CHANGED
                "DRIVER_TOOK_OFF" -> PushMessage.Status.Type.DECLINED
                "CAR_WAIT" -> PushMessage.Status.Type.CAR_AWAITING
                "CLIENT_INCREASE_PRICE" -> PushMessage.Status.Type.INCREASE_PRICE
                else -> null
            }

            val clientType = when (type) {
                "MODERATION" -> PushMessage.Client.Type.MODERATION_CHANGED
                "RECEIVED_PAYMENT" -> PushMessage.Client.Type.BALANCE_REPLENISHED
                "INFO" -> PushMessage.Client.Type.INFO
                "DRIVER_PENALTY" -> PushMessage.Client.Type.DRIVER_PENALTY
                else -> null
            }

            val bookingType = when (type) {
                "PREORDER_BOOKING_CONFIRMATION" -> PushMessage.Booking.Type.CONFIRM
                "PREORDER_BOOKING_NOTIFICATION" -> PushMessage.Booking.Type.REMINDER
                "PREORDER_BOOKING_CANCELLED" -> PushMessage.Booking.Type.CANCEL
                else -> null
            }

            val chatType = when (type) {
                "ORDER_CHAT_MESSAGE" -> PushMessage.Chat.Type.ORDER
                "SUPPORT_CHAT_MESSAGE" -> PushMessage.Chat.Type.SUPPORT
                else -> null
            }

            when {
                // The four tables share no keys, so at most one of these branches can match; a
                // type found in none of them, such as "PROMO", becomes a Plain message carrying
                // only title and body.
                statusType != null -> PushMessage.Status(statusType, title, body)
                clientType != null -> PushMessage.Client(clientType, title, body)
                bookingType != null -> {
                    // A booking push is dropped entirely, not turned into Plain, when any of the
                    // three ids is absent or not a decimal Int: for example, an orderId of "12a"
                    // gives null from toIntOrNull and onMessageReceived returns.
                    val orderId = get("orderId")?.toString()?.toIntOrNull() ?: return@run null
                    val projectId = get("projectId")?.toString()?.toIntOrNull() ?: return@run null
                    val bookingId = get("bookingId")?.toString()?.toIntOrNull() ?: return@run null
                    PushMessage.Booking(bookingType, title, body, orderId, projectId, bookingId)
                }
                chatType != null -> PushMessage.Chat(chatType, title, body)
                else -> PushMessage.Plain(title, body)
            }
        } ?: return

        // The component is looked up only after parsing succeeds, so a malformed push never
        // touches it; if it is missing, error throws IllegalStateException. The fragment helpers
        // below accept a null activity and then report that no fragment is visible.
        val activity = (findFromApplication(applicationContext as Application, AppComponent::class.java)
            ?: error("Dependency for class: ${AppComponent::class.java} not found")).navigatorHolder().activity
        // project is read for every message but used only in the driver PAYMENT_CHANGED branch,
        // where a null project or country falls back to RUSSIA.
        val project = (findFromApplication(applicationContext as Application, AppComponent::class.java)
            ?: error("Dependency for class: ${AppComponent::class.java} not found")).driverSource().project

        when (pushMessage) {
            is PushMessage.Plain -> {
                // Plain and Client pushes are handled identically: LaunchActivity with no deep
                // link, the COMMON channel and a fixed notificationId of 0.
                val intent = Intent(this, LaunchActivity::class.java)
                NotificationHelper.showNotification(this, intent, pushMessage.title, pushMessage.body, NotificationChannelType.COMMON, notificationId = 0)
            }

            is PushMessage.Status -> {
                // Every status push deep links to the main screen, whatever its type.
                val intent = Intent(this, LaunchActivity::class.java).apply {
                    action = "ru.syrelio.ACTION_DEEPLINK"
                    putExtra("ru.syrelio.EXTRA_DEEPLINK", DeepLink.Main)
                }

                // For the first five types, the notification is skipped while an order-related
                // child fragment is visible; the other six types always notify. The sound logic
                // below runs whether or not a notification is shown.
                val isStatusUpdate = when (pushMessage.type) {
                    PushMessage.Status.Type.ASSIGNED,
                    PushMessage.Status.Type.PAYMENT_CHANGED,
                    PushMessage.Status.Type.CAR_ASSIGNED,
                    PushMessage.Status.Type.BIDDING_OFFER,
                    PushMessage.Status.Type.PRICE_CHANGED ->
                        !activity.hasOrderChildFragment

                    PushMessage.Status.Type.CANCELED,
                    PushMessage.Status.Type.CAR_AWAITING,
                    PushMessage.Status.Type.CLIENT_NOTIFIED,
                    PushMessage.Status.Type.COMPLETED,
                    PushMessage.Status.Type.DECLINED,
                    PushMessage.Status.Type.INCREASE_PRICE ->
                        true
                }

                if (isStatusUpdate) {
                    NotificationHelper.showNotification(this, intent, pushMessage.title, pushMessage.body, NotificationChannelType.ORDER)
                }

                // This third lookup of the same component supplies appConfig, which decides
                // whether a client or a driver sound applies.
                val clone = findFromApplication(applicationContext as Application, AppComponent::class.java)
                    ?: error("Dependency for class: ${AppComponent::class.java} not found")
                val appConfig = clone.appConfig()

                // clients hear the order status sound when it is enabled
                val profile = appConfig.currentProfile()
                // A null profile matches neither role, so no sound plays for it here or in the
                // driver check below.
                if (profile?.mode == UserProfile.UserRole.CLIENT) {
                    val driverSource = clone.driverSource()
                    val statusSound = driverSource.statusOrderRingtone
                    if (statusSound.enabled) {
                        // With the preference unset (default false), the bundled
                        // status_order_sound plays; otherwise the saved uri is parsed and played
                        // with defaultRingtone() as the second argument. Each branch catches its
                        // own Throwable, so a playback failure is logged to Analytics and the
                        // handler carries on.
                        if (driverSource.prefs.getBoolean("USE_SYSTEM_SOUND_OF_STATUS_ORDER", false)) {
                            try {
                                playRingtone(Uri.parse(statusSound.uri), defaultRingtone())
                            } catch (t: Throwable) {
                                Analytics.logError(t)
                            }
                        } else {
                            try {
                                playRingtone(resourceUri(R.raw.status_order_sound), null)
                            } catch (t: Throwable) {
                                Analytics.logError(t)
                            }
                        }
                    }
                }

                // drivers hear a sound when the payment method of the order changes
                if (appConfig.currentProfile()?.mode == UserProfile.UserRole.DRIVER && pushMessage.type == PushMessage.Status.Type.PAYMENT_CHANGED) {
                    // The project's country code is matched against the CountryCode entries by
                    // code; an unknown code, a null country or a null project all give RUSSIA, so
                    // the payment_changed sound plays.
                    val countryCode = project?.country?.run { CountryCode.values().find { it.code == code } } ?: CountryCode.RUSSIA
                    val uri = when (countryCode) {
                        // KAZAKHSTAN gets a null uri, so no sound plays.
                        CountryCode.RUSSIA, CountryCode.UKRAINE -> resourceUri(R.raw.payment_changed)
                        CountryCode.KAZAKHSTAN -> null
                    }

                    // Any playback error is logged and swallowed, like the client sounds above.
                    try {
                        uri?.let { playRingtone(it) }
                    } catch (t: Throwable) {
                        Analytics.logError(t)
                    }
                }
            }

            is PushMessage.Client -> {
                val intent = Intent(this, LaunchActivity::class.java)
                NotificationHelper.showNotification(this, intent, pushMessage.title, pushMessage.body, NotificationChannelType.COMMON, notificationId = 0)
            }

            is PushMessage.Chat -> {
                val intent = Intent(this, LaunchActivity::class.java).apply {
                    action = "ru.syrelio.ACTION_DEEPLINK"
                    putExtra("ru.syrelio.EXTRA_DEEPLINK", when (pushMessage.type) {
                        PushMessage.Chat.Type.ORDER -> DeepLink.Chat
                        PushMessage.Chat.Type.SUPPORT -> DeepLink.Booking
                    })
                }

                // An order chat notification is suppressed while a ChatFragment is visible under
                // MainFragment; a support chat notification is always shown.
                val show = when (pushMessage.type) {
                    PushMessage.Chat.Type.ORDER -> !activity.hasChatChildFragment
                    PushMessage.Chat.Type.SUPPORT -> true
                }

                if (show) {
                    NotificationHelper.showNotification(this, intent, pushMessage.title, pushMessage.body, NotificationChannelType.CHAT)
                }
            }

            is PushMessage.Booking -> {
                // fullscreen stays true for CONFIRM and REMINDER and only CANCEL clears it. The
                // four vals are each assigned exactly once in every branch of the exhaustive when,
                // which Kotlin's definite-assignment check requires before they are read below.
                var fullscreen = true
                val intent: Intent?
                val timeout: mg4
                val actions: List<dc>
                val autoCancel: Boolean
                when (pushMessage.type) {
                    // A cancellation opens LaunchActivity when tapped, with a zero timeout, no
                    // action buttons and auto-cancel enabled.
                    PushMessage.Booking.Type.CANCEL -> {
                        intent = Intent(this, LaunchActivity::class.java)
                        timeout = mg4.ZERO
                        actions = emptyList()
                        fullscreen = false
                        autoCancel = true
                    }

                    PushMessage.Booking.Type.CONFIRM,
                    PushMessage.Booking.Type.REMINDER -> {
                        // Confirmation and reminder pushes carry decline and accept buttons that
                        // start BookingService directly with the order and project ids. No content
                        // intent is passed (intent is null), and autoCancel is false.
                        timeout = mg4.ofMinutes(5L)
                        // Both actions use the order id as request code, so they stay distinct
                        // only because their intent actions differ. FLAG_UPDATE_CURRENT replaces
                        // the extras only for a later push about the same order.
                        actions = listOf(dc(null,
                                getString(R.string.notification_booking_action_cancel),
                                PendingIntent.getService(this,
                                        pushMessage.orderId,
                                        Intent(this, BookingService::class.java).apply {
                                            action = "ru.syrelio.ACTION_DECLINE_BOOKING"
                                            putExtra("ru.syrelio.EXTRA_ORDER_ID", pushMessage.orderId)
                                            putExtra("ru.syrelio.EXTRA_PROJECT_ID", pushMessage.projectId)
                                        },
                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)),
                                dc(null,
                                        getString(R.string.notification_booking_action_accept),
                                        PendingIntent.getService(this,
                                                pushMessage.orderId,
                                                Intent(this, BookingService::class.java).apply {
                                                    action = "ru.syrelio.ACTION_ACCEPT_BOOKING"
                                                    putExtra("ru.syrelio.EXTRA_ORDER_ID", pushMessage.orderId)
                                                    putExtra("ru.syrelio.EXTRA_PROJECT_ID", pushMessage.projectId)
                                                },
                                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)))
                        intent = null
                        autoCancel = false
                    }
                }

                // Unlike the other branches, this call passes orderId and no notificationId, along
                // with the per-type fullscreen, timeout, actions and autoCancel values.
                NotificationHelper.showNotification(this,
                        intent,
                        pushMessage.title,
                        pushMessage.body,
                        NotificationChannelType.BOOKING,
                        fullscreen = fullscreen,
                        timeout = timeout,
                        actions = actions,
                        autoCancel = autoCancel,
                        orderId = pushMessage.orderId)
            }
        }
    }

    /**
     * The token argument itself is neither stored nor sent here; only the flag is reset, and
     * apply() writes it to the preferences asynchronously.
     */
    override fun onNewToken(token: String) {
        (findFromApplication(applicationContext as Application, AppComponent::class.java)
            ?: error("Dependency for class: ${AppComponent::class.java} not found"))
            .profileStore().preferences.edit().putBoolean("NOTIFICATION_TOKEN_SYNCHRONIZED", false).apply()
    }

    // child fragments of the main screen hosted by the current activity
    private fun eh?.getFragments(): List<zg>? {
        // Takes the first MainFragment in the activity's fragment list; a null activity or no
        // MainFragment yields null.
        return this?.supportFragmentManager?.fragments?.firstOrNull { it is MainFragment }?.childFragmentManager?.fragments
    }

    private inline fun eh?.findFragment(predicate: (zg) -> Boolean): zg? {
        // Returns null when there is no child list or when no fragment in it matches the
        // predicate.
        return getFragments()?.firstOrNull(predicate)
    }

    private inline fun eh?.hasFragment(predicate: (zg) -> Boolean): Boolean {
        // The `== true` turns a null result from any step into false. A match counts only when
        // it is visible.
        return findFragment(predicate)?.isVisible == true
    }

    /**
     * Used only for ORDER chat pushes, to decide whether to show the notification.
     */
    private val eh?.hasChatChildFragment: Boolean
        get() = hasFragment { it is ChatFragment }

    /**
     * A visible fragment of any of these four types suppresses the ASSIGNED, PAYMENT_CHANGED,
     * CAR_ASSIGNED, BIDDING_OFFER and PRICE_CHANGED notifications.
     */
    private val eh?.hasOrderChildFragment: Boolean
        get() = hasFragment { it is ClientMapScreen
            || it is DriverOrderFragment
            || it is FreeOrdersFragment
            || it is OrderDetailsFragment }
}
