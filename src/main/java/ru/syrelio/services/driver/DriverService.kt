/*
 * A foreground service that streams the driver's location to the backend. Creation posts the
 * ongoing notification and checks location permission. If permission is granted, a location
 * settings check runs and then startTracking subscribes to updates, storing each point locally and
 * sending it. Results are published as DriverServiceState values on stateChannel. Every
 * subscription goes into one group that onDestroy cancels, and the tracking flag keeps a second
 * location stream from starting.
 */
package ru.syrelio.services.driver

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.IBinder
import com.vtaxi.app.R
import unnamed.AppDependencies
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationManagerCompat
import unnamed.CancellableGroup
import unnamed.CompletableAdapter
import unnamed.DefaultStateSubject
import unnamed.DependencyProviders
import unnamed.DoOnSubscribeCompletable
import unnamed.DoOnTerminateCompletable
import unnamed.DriverServiceBinder
import unnamed.DriverServiceState
import unnamed.DriverStateSender as LocationRepository
import unnamed.AppSettings as DriverStore
import unnamed.FlatMapCompletable
import unnamed.GeoPoint
import unnamed.LastLocationMapper
import unnamed.LocationPriority
import unnamed.DeviceLocationProvider as LocationProvider
import unnamed.LocationRequestParams
import unnamed.LocationSettingsException
import unnamed.LocationUpdates
import unnamed.NotificationBuilder
import unnamed.NotificationChannelType
import unnamed.ObserveOnSingle
import unnamed.PermissionUtils
import unnamed.StateSubject
import unnamed.mainThreadScheduler
import unnamed.mapObservable
import unnamed.subscribeCompletable
import unnamed.subscribeSingle

class DriverService : Service() {
    companion object {
        private const val ONGOING_NOTIFICATION_ID = 1
    }

    /**
     * Set true when the location stream is subscribed and false when it terminates;
     * subscribeToLocation reads it to avoid starting a duplicate stream.
     */
    @Volatile
    var tracking = false
    /**
     * Collects every subscription this service makes, so that onDestroy can cancel them together.
     */
    val disposables = CancellableGroup()
    /**
     * Lazy because applicationContext isn't usable while the service object is still being
     * constructed.
     */
    val driverStore: Lazy<DriverStore> = lazy {
        (DependencyProviders.find(applicationContext as Application, AppDependencies::class.java)
            ?: throw IllegalStateException("Dependency for class: ${AppDependencies::class.java} not found"))
            .driverStore()
    }
    val locationSource: Lazy<LocationRepository> = lazy {
        (DependencyProviders.find(applicationContext as Application, AppDependencies::class.java)
            ?: throw IllegalStateException("Dependency for class: ${AppDependencies::class.java} not found"))
            .locationRepository()
    }
    val locationProvider: LocationProvider = LocationProvider(
        this,
        LocationRequestParams(
            10 * 1000L,
            5 * 1000L,
            LocationPriority.PRIORITY_HIGH_ACCURACY
        )
    )
    /**
     * Starts with null, so no state is seen until the first onNext.
     */
    val stateChannel: StateSubject<DriverServiceState> = DefaultStateSubject(null)

    /**
     * Each bind returns a new binder over this service, giving the bound screen access to its
     * public methods.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return DriverServiceBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        // The same id is used here and in onStartCommand, so repeated calls replace the one
        // notification rather than adding more.
        startForeground(ONGOING_NOTIFICATION_ID, buildNotification())
        checkLocationPermission()
    }

    /**
     * Asks the backend for the driver's state (GET user/state: state, balance, booking) once the
     * driver's screen is bound, before any position is sent. A failure leaves the stored state.
     */
    fun requestState() {
        // The errors are swallowed by the empty handler.
        disposables.add(subscribeCompletable(CompletableAdapter(locationSource.value.send(null)), onError = {}))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(ONGOING_NOTIFICATION_ID, buildNotification())
        // START_STICKY lets the system recreate the service after it is killed, and recreation
        // runs onCreate's permission check again.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are cancelled first so location updates stop before the notification is
        // removed.
        disposables.cancelAll()
        stopForeground(true)
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(ONGOING_NOTIFICATION_ID)
    }

    @SuppressLint("MissingPermission")
    fun startTracking() {
        try {
            // Raw provider updates go through LastLocationMapper and then LocationMapper, ending
            // as latitude and longitude points.
            val locations = mapObservable(
                mapObservable(LocationUpdates(locationProvider), LastLocationMapper),
                LocationMapper
            )
            disposables.add(
                subscribeCompletable(
                    DoOnSubscribeCompletable(
                        DoOnTerminateCompletable(
                            FlatMapCompletable(locations) { point: GeoPoint ->
                                driverStore.value.setLocation(point)
                                CompletableAdapter(locationSource.value.sendLocation(point))
                            }
                        ) { tracking = false },
                        { tracking = true }
                    ),
                    onError = { checkLocationPermission() }
                )
            )
            // Tracking is published as soon as the subscription is set up, not after the first fix
            // arrives.
            stateChannel.onNext(DriverServiceState.Tracking)
        } catch (e: SecurityException) {
            stateChannel.onNext(DriverServiceState.PermissionDenied)
        }
    }

    fun checkLocationPermission() {
        // Both coarse and fine location are required; lacking either one reports PermissionDenied.
        if (PermissionUtils.hasPermissions(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            subscribeToLocation()
        } else {
            stateChannel.onNext(DriverServiceState.PermissionDenied)
        }
    }

    fun subscribeToLocation() {
        disposables.add(
            subscribeSingle(
                ObserveOnSingle(locationProvider.checkLocationSettings(), mainThreadScheduler),
                onError = {
                    if (it is LocationSettingsException) {
                        // The exception is passed on so the UI can ask the user to resolve the
                        // settings; any other failure becomes SettingsUnavailable.
                        stateChannel.onNext(DriverServiceState.SettingsResolutionRequired(it))
                    } else stateChannel.onNext(DriverServiceState.SettingsUnavailable)
                },
                onSuccess = {
                    if (!tracking) {
                        startTracking()
                    }
                }
            )
        )
    }

    fun buildNotification(): Notification {
        // LaunchActivity by name: it and this service refer to each other.
        val notificationIntent = Intent().setClassName(this, "ru.syrelio.screens.launch.LaunchActivity")
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        val contentText = getString(R.string.driver_service_content_text)
        // The channel must exist before the notification is posted on Android 8 and above; it is
        // created on every build.
        NotificationChannelType.DRIVER_MODE.createChannel(this)
        return NotificationBuilder(this, "DriverMode").apply {
            showWhen = true
            notification.`when` = System.currentTimeMillis()
            priority = 1
            notification.icon = R.drawable.ic_notification_logo_24
            contentIntent = pendingIntent
            setContentTitle(getString(R.string.application_name))
            setContentText(contentText)
            setTicker(contentText)
            setStyle(BigTextStyle().bigText(contentText))
        }.build()
    }

    /**
     * Only latitude and longitude are kept; accuracy, altitude and time are dropped.
     */
    private object LocationMapper : (Location) -> GeoPoint {
        override fun invoke(location: Location): GeoPoint {
            return GeoPoint(location.latitude, location.longitude)
        }
    }
}
