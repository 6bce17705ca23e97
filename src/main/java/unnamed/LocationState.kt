package unnamed

import android.app.PendingIntent
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status

/**
 * Whether the device can give locations: enabled, switched off, waiting for the location
 * permissions, or waiting for the user to resolve the location settings. The driver service
 * publishes it (also under its other name DriverServiceState) and the screens ask for what is
 * missing.
 */
sealed class LocationState {
    object Enabled : LocationState()

    object Disabled : LocationState()

    object PermissionRequired : LocationState()

    /** The settings can be fixed by the user through the exception's resolution. */
    sealed class Resolution(val resolvable: LocationSettingsException) : LocationState()

    class ResolutionRequired(resolvable: LocationSettingsException) : Resolution(resolvable)

    companion object {
        /** The receiver of the system's location provider broadcasts, once the app registered one. */
        @JvmField
        val onLocationChanged = ConnectivityState.ReceiverSlot()

        // The other names are getters, not fields: a field set while LocationState initializes
        // would read a subclass's INSTANCE still null when that subclass was touched first.

        /** Other names of Enabled: the service tracks locations. */
        val Ok: LocationState get() = Enabled

        val Tracking: LocationState get() = Enabled

        /** Other name of PermissionRequired. */
        val PermissionDenied: LocationState get() = PermissionRequired

        /** Other name of Disabled: the settings can't be checked or fixed. */
        val SettingsUnavailable: LocationState get() = Disabled

        /** Other name of the ResolutionRequired constructor. */
        @JvmStatic
        fun SettingsResolutionRequired(resolvable: LocationSettingsException): LocationState =
            ResolutionRequired(resolvable)
    }

    /** Java's name for PermissionRequired: LocationState.NoPermission.INSTANCE. */
    class NoPermission private constructor() {
        companion object {
            @JvmField
            val INSTANCE: LocationState = PermissionRequired
        }
    }
}

/** Other name of LocationState, as the driver service calls it. */
typealias DriverServiceState = LocationState

/** The location settings do not satisfy a request; the user can change them through [resolution]. */
class LocationSettingsException(status: Status) : ResolvableApiException(status) {
    /** Other name of resolution. */
    val pendingIntent: PendingIntent
        get() = resolution
}
