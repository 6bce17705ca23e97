/*
 * Turns presenter state into control of the driver service, location-permission dialogs,
 * orientation, font scale, locale and proxy setup, and also reports notification and payment
 * readiness. render is the hub: for an authorized driver it starts and binds DriverService, whose
 * state channel feeds stateSubject, and the location status in the state picks which dialog or
 * permission request to show. Permission, settings and location-resolution results go either
 * straight to the bound service or out through permissionSubject, which permissionEvents exposes.
 * The screen component from viewModelProvider is fetched in onCreate and reused by navigation,
 * back handling and activity results. A deep-link intent is stored in onCreate or onNewIntent and
 * consumed once fragments resume.
 */
package ru.syrelio.screens.launch

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.View
import com.vtaxi.app.R
import java.net.ProxySelector
import org.json.JSONArray
import org.json.JSONObject
import ru.syrelio.services.driver.DriverService
import unnamed.AlertDialogBuilder
import unnamed.Analytics
import unnamed.AnalyticsProperty
import unnamed.AppLocales
import unnamed.BackPressHandler
import unnamed.BaseActivity
import unnamed.BindMode
import unnamed.bindLifecycle
import unnamed.applyTheme
import unnamed.Checks
import unnamed.PresenterHolder as ComponentHolder
import unnamed.ComponentOwner
import unnamed.BaseFragment as ContentFragment
import unnamed.DeepLink
import unnamed.DeepLinkHandler
import unnamed.DependencyLocator
import unnamed.DisposableBag as CompositeDisposable
import unnamed.DriverServiceBinder
import unnamed.EnvironmentDependencies
import unnamed.EventStream
import unnamed.EventSubject
import unnamed.FontScale
import unnamed.PaymentTokenProvider as GooglePayDelegate
import unnamed.HomeFragment
import unnamed.LaunchComponentImpl
import unnamed.TransitionFragmentCallbacks
import unnamed.ProxySettingsStore as LaunchPresenter
import unnamed.LaunchView
import unnamed.LocationState
import unnamed.MainFragment
import unnamed.Schedulers as MainSchedulers
import unnamed.NotificationChannelType
import unnamed.NotificationsCompat
import unnamed.ObserveOnSingle
import unnamed.OnboardingFragment
import unnamed.PayClient
import unnamed.Pair3 as Pair
import unnamed.PermissionState
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as PermissionsContract
import unnamed.ProxyManager
import unnamed.EventSubjectImpl as PublishEventSubject
import unnamed.PublisherStream
import unnamed.ReadyToPayCall
import unnamed.ReadyToPayRequest
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import unnamed.ActivityScopedProvider as ScopedComponentHolder
import unnamed.ScreenComponent
import androidx.activity.result.IntentSenderRequest as SenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as SettingsContract
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult as SettingsRequestContract
import unnamed.SingletonScope
import unnamed.SingleSubscribeRunner as TaskSingle
import unnamed.hasPermissions
import unnamed.isPermissionAvailable
import googlepay.attach
import unnamed.UserProfile
import unnamed.WalletApi
import unnamed.subscribeBy

/**
 * The activity is its own ServiceConnection for DriverService and the LaunchView that render draws
 * into, and ComponentOwner exposes viewModelProvider through componentHolder.
 */
class LaunchActivity : BaseActivity(), ComponentOwner<ScreenComponent>, LaunchView, ServiceConnection {

    /**
     * Holds the factory for the screen component, scoped with SingletonScope to this activity;
     * building the component throws IllegalStateException if the application provides no
     * EnvironmentDependencies.
     */
    private val viewModelProvider: ComponentHolder<ScreenComponent> = ScopedComponentHolder(
        {
            val dependencies = DependencyLocator.findFromApplication(application, EnvironmentDependencies::class.java)
                ?: throw IllegalStateException("Dependency for class: ${EnvironmentDependencies::class.java} not found")

            LaunchComponentImpl(
                LaunchPresenter(
                    dependencies.storage(),
                    dependencies.settings(),
                    dependencies.accountStorage(),
                    dependencies.environment()
                ),
                dependencies,
                GooglePayDelegate()
            )
        },
        SingletonScope,
        this
    )


    /**
     * True only after a successful bindService in render and until unbind or disconnect. It stops
     * render from binding twice and keeps unbindService from running on an unbound connection,
     * which the platform rejects with IllegalArgumentException.
     */
    private var serviceBound = false
    /**
     * Null before the binder arrives and after a disconnect or destroy, so every call on it goes
     * through ?. and is skipped while unbound.
     */
    private var driverService: DriverService? = null
    /**
     * Holds only the subscription to the bound service's state channel, so a disconnect can clear
     * it without touching jobs.
     */
    private val serviceJobs: CompositeDisposable = CompositeDisposable()

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // The cast only holds for the binder DriverService returns; DriverService is the only
        // service this connection is bound to.
        val boundService = (service as DriverServiceBinder).service
        driverService = boundService
        // Asks the service for its current state, then forwards every LocationState it publishes
        // into stateSubject, which locationStateEvents exposes.
        boundService.requestState()
        serviceJobs.add(
            PublisherStream(boundService.stateChannel)
                .subscribeBy(onNext = StateNextForwarder(stateSubject))
        )
    }

    /**
     * The platform calls this when the service's connection is lost, not on unbindService.
     * Clearing the flag lets the next render bind again.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        serviceJobs.clearChildren()
        driverService = null
        serviceBound = false
    }

    companion object {
        @JvmField
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Activity-wide subscriptions, here the payment readiness check, dropped in onDestroy.
     */
    private val jobs: CompositeDisposable = CompositeDisposable()
    /**
     * At most one dialog is shown at a time; dismissDialog closes it and resets dialogKey.
     */
    var dialog: Dialog? = null
    /**
     * Tag of the shown dialog: "PERMISSIONS", "PERMISSIONS_SETTINGS" or "LOCATION_SETTINGS".
     * render compares it so that repeated renders of the same state don't reopen the dialog.
     */
    private var dialogKey: Any? = null
    private val stateSubject: EventSubject<LocationState> = PublishEventSubject()
    /**
     * Carries every non-grant outcome of the permission request, plus Granted after a return from
     * app settings.
     */
    private val permissionSubject: EventSubject<PermissionState> = PublishEventSubject()
    @JvmField val unitSubject: EventSubject<Unit> = PublishEventSubject()
    /**
     * Receives the one payment readiness answer started in onCreate, or false if the check fails.
     */
    private val googlePayReadySubject: EventSubject<Boolean> = PublishEventSubject()

    override fun attachBaseContext(newBase: Context) {
        // Settings come from the application context because the activity's own context isn't
        // attached yet.
        val settings = (DependencyLocator.findFromApplication(
            newBase.applicationContext as Application, EnvironmentDependencies::class.java
        ) ?: throw IllegalStateException("Dependency for class: ${EnvironmentDependencies::class.java} not found"))
            .settings()
        // The stored theme, before AppCompat sets up the screen's night mode.
        applyTheme(settings.getTheme())
        super.attachBaseContext(newBase)
        // After super, the stored font size overrides the configuration's fontScale; for example,
        // ordinal 2 gives 1.5. applyOverrideConfiguration must run before the resources are first
        // used.
        settings
            .fontSize
            .let { fontScaleFor(it) }
            .let { Configuration().also { cfg -> cfg.fontScale = it } }
            .let { applyOverrideConfiguration(it) }
    }

    override fun componentHolder(): ComponentHolder<ScreenComponent> = viewModelProvider


    @JvmField val permissionsLauncher: ResultLauncher<Array<String>> = registerForResult(
        PermissionsContract()
    ) { permissions ->
        // an empty result or no rationale to show means the permissions are blocked
        var result: PermissionState = PermissionState.Denied.Blocked
        if (permissions.isNotEmpty()) {
            // A missing entry counts as granted; for example, {FINE=false, COARSE=true} gives
            // denied=[FINE].
            val denied = permissions.keys.filter { name -> !(permissions[name] ?: true) }
            if (denied.isEmpty()) {
                result = PermissionState.Granted
            } else {
                val names = permissions.keys.toTypedArray()
                // Rationale is checked over every requested permission the device knows, not just
                // the refused ones. If any needs a rationale (API 23+), the result is Rationale;
                // otherwise it stays Blocked.
                val available = names.filter { name -> isPermissionAvailable(name) }
                val showRationale = available.any { name ->
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(name)
                }
                if (showRationale) result = PermissionState.Denied.Rationale
            }
        }

        // A grant goes straight to the service to start location updates and is not emitted; every
        // other result is published on permissionSubject.
        when (result) {
            PermissionState.Granted -> driverService?.subscribeToLocation()
            else -> permissionSubject.onNext(result)
        }
    }

    /**
     * The settings screen's result code is ignored and only the current permission check counts.
     * Only a grant is published, so returning still denied emits nothing.
     */
    private val settingsLauncher: ResultLauncher<Intent> = registerForResult(SettingsContract()) {
        if (hasPermissions(*locationPermissions)) permissionSubject.onNext(PermissionState.Granted)
    }

    @JvmField val locationSettingsLauncher: ResultLauncher<SenderRequest> = registerForResult(SettingsRequestContract()) {
        // Only RESULT_OK from the location-settings resolution starts tracking; a cancel does
        // nothing here.
        if (it.resultCode == Activity.RESULT_OK) driverService?.startTracking()
    }

    override fun render(state: LaunchPresenter.ProxyScreenState?) {
        // The cast throws on null, so callers must pass a state. The order is: driver service and
        // dialogs, then screen-on, font, orientation, locale and proxy.
        val value = state as LaunchPresenter.ProxyScreenState
        val driverRole = UserProfile.UserRole.DRIVER

        if (value.mode == driverRole && value.isAuthorized) {
            if (serviceBound.not()) {
                Intent(this, DriverService::class.java).also {
                    startService(it)
                    // The service is both started and bound, so it outlives the unbind until
                    // stopService. serviceBound keeps bindService's return value, so a failed bind
                    // is tried again on the next render.
                    serviceBound = bindService(it, this, Context.BIND_AUTO_CREATE)
                }
            }

            // A non-null driverState removes the Exit button from every dialog below, leaving only
            // the way forward.
            val hasExecutor = value.driverState != null

            when (val locationState = value.driverServiceStatus) {
                LocationState.PermissionRequired -> {
                    // Granted subscribes to location. Rationale explains and asks again. Blocked
                    // sends the user to app settings. NotRequested or null requests at once, with
                    // no dialog.
                    when (value.permissionsState) {
                        PermissionState.Granted -> driverService?.subscribeToLocation()
                        PermissionState.Denied.Rationale -> {
                            val canExit = !hasExecutor
                            // The dialog is built only if it isn't already showing, and it can't
                            // be cancelled, so the user must press a button.
                            if ("PERMISSIONS" != dialogKey) {
                                dismissDialog()
                                dialogKey = "PERMISSIONS"
                                val dialogBuilder = AlertDialogBuilder(this)
                                dialogBuilder.setTitle(R.string.application_name)
                                dialogBuilder.setMessage(R.string.driver_permission_denied_rationale)
                                dialogBuilder.setCancelable(false)
                                // Buttons get null listeners here and real ones after show(),
                                // because getButton only returns the buttons once the dialog is
                                // shown.
                                dialogBuilder.setPositiveButton(R.string.go_on, null)
                                if (canExit) {
                                    dialogBuilder.setNegativeButton(R.string.exit, null)
                                }
                                val alertDialog = dialogBuilder.show()
                                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                                    dismissDialog()
                                    // Asks again; the outcome comes back through
                                    // permissionsLauncher's callback.
                                    permissionsLauncher.launch(locationPermissions, null)
                                }
                                if (canExit) {
                                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                                        dismissDialog()
                                        finish()
                                    }
                                }
                                this.dialog = alertDialog
                            }
                        }
                        PermissionState.Denied.Blocked -> {
                            val canExit = !hasExecutor
                            // The system no longer shows the request, so the positive button opens
                            // this package's app-details settings; settingsLauncher handles the
                            // return.
                            if ("PERMISSIONS_SETTINGS" != dialogKey) {
                                dismissDialog()
                                dialogKey = "PERMISSIONS_SETTINGS"
                                val dialogBuilder = AlertDialogBuilder(this)
                                dialogBuilder.setTitle(R.string.application_name)
                                dialogBuilder.setMessage(R.string.driver_permission_denied_rationale)
                                dialogBuilder.setCancelable(false)
                                dialogBuilder.setPositiveButton(R.string.go_on, null)
                                if (canExit) {
                                    dialogBuilder.setNegativeButton(R.string.exit, null)
                                }
                                val alertDialog = dialogBuilder.show()
                                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                                    dismissDialog()
                                    settingsLauncher.launch(
                                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                            .setData(Uri.parse("package:$packageName")),
                                        null
                                    )
                                }
                                if (canExit) {
                                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                                        dismissDialog()
                                        finish()
                                    }
                                }
                                this.dialog = alertDialog
                            }
                        }
                        PermissionState.Denied.NotRequested, null -> {
                            permissionsLauncher.launch(locationPermissions, null)
                        }
                    }
                }
                is LocationState.ResolutionRequired -> {
                    val intentSender = locationState.resolvable.resolution.intentSender
                    // The resolution's intentSender is wrapped so locationSettingsLauncher can
                    // open the system prompt.
                    val request = SenderRequest.Builder(intentSender).build()
                    // With a driverState present, the prompt opens at once on the first render of
                    // this status, in addition to the dialog. Without one, it opens only from the
                    // dialog's button.
                    if (hasExecutor && "LOCATION_SETTINGS" != dialogKey) {
                        locationSettingsLauncher.launch(request, null)
                    }
                    val canExit = !hasExecutor
                    if ("LOCATION_SETTINGS" != dialogKey) {
                        dismissDialog()
                        dialogKey = "LOCATION_SETTINGS"
                        val dialogBuilder = AlertDialogBuilder(this)
                        dialogBuilder.setTitle(R.string.application_name)
                        dialogBuilder.setMessage(R.string.driver_permission_denied_rationale)
                        dialogBuilder.setCancelable(false)
                        dialogBuilder.setPositiveButton(R.string.go_on, null)
                        if (canExit) {
                            dialogBuilder.setNegativeButton(R.string.exit, null)
                        }
                        val alertDialog = dialogBuilder.show()
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                            dismissDialog()
                            locationSettingsLauncher.launch(request, null)
                        }
                        if (canExit) {
                            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                                dismissDialog()
                                finish()
                            }
                        }
                        this.dialog = alertDialog
                    }
                }
                // Any other status closes the shown dialog and clears dialogKey, so a later
                // failure shows its dialog again.
                LocationState.Enabled -> dismissDialog()
                LocationState.Disabled -> dismissDialog()
                null -> dismissDialog()
            }
        } else {
            // Outside authorized driver mode, the service is stopped on every render and unbound
            // if it was bound.
            stopService(Intent(this, DriverService::class.java))
            if (serviceBound) {
                unbindService(this)
                serviceBound = false
            }
        }

        // Only an authorized driver keeps the screen on and uses the chosen font size. Everyone
        // else gets STANDARD.
        window.decorView.keepScreenOn = value.mode == driverRole && value.isAuthorized
        if (value.mode == driverRole && value.isAuthorized) {
            applyFontScale(value.fontSize)
        } else {
            applyFontScale(FontScale.STANDARD)
        }

        when (value.mode) {
            driverRole -> {
                // Driver mode forces landscape and every other mode portrait; the value is
                // assigned only when it differs.
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            else -> {
                if (requestedOrientation != Configuration.ORIENTATION_PORTRAIT) requestedOrientation =
                    Configuration.ORIENTATION_PORTRAIT
            }
        }

        val configuration = resources.configuration
        // The language ordinal picks an AppLocales entry; for example, ordinal 1 gives secondary.
        // Any ordinal above 2 throws.
        val locale = when (value.language.ordinal) {
            0 -> AppLocales.primary
            1 -> AppLocales.secondary
            2 -> AppLocales.tertiary
            else -> throw NoWhenBranchMatchedException()
        }

        // The locale is changed in place on the existing resources, then the content fragment is
        // reattached so its views pick up the new strings without recreating the activity.
        if (configuration.locale != locale) {
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
            reattachNavigationFragment()
        }

        val project = value.project
        val defaultHost = value.defaultProxyServer
        val defaultExcludedHosts = value.defaultProxyExcludedHosts

        val proxySettings = project?.settings?.proxySettings

        // Without project proxy settings, any active proxy is dropped.
        if (proxySettings == null) ProxyManager.disconnect()
        else {
            // Falls back to defaultProxyServer. A disabled proxy forces null, so a disabled proxy
            // always ends in disconnect.
            var server = proxySettings.proxyServer ?: defaultHost
            if (!proxySettings.enableProxy) server = null

            // Union of project and default exclusions; for example, {x} and {y} give {x, y}. It is
            // null when the proxy is disabled or the set is empty, and then ProxyManager's earlier
            // excludedHosts is left unchanged.
            val excludedHosts = proxySettings.proxyExcludedHosts
                .toMutableSet()
                .also { it.addAll(defaultExcludedHosts) }
                .takeIf { proxySettings.enableProxy && it.isNotEmpty() }

            if (server != null) {
                ProxyManager.loggingEnabled = false
                if (excludedHosts != null) {
                    ProxyManager.excludedHosts = excludedHosts
                }
                ProxyManager.proxy = server
                // Installs ProxyManager's selector as the JVM-wide default only if it isn't
                // already, so connections that use the default ProxySelector go through it.
                val selector = ProxySelector.getDefault()
                val proxySelector = ProxyManager.proxySelector
                if (selector != proxySelector) {
                    ProxySelector.setDefault(proxySelector)
                    if (ProxyManager.loggingEnabled) {
                        Log.d("EASY_PROXY", "connectDefaultProxy")
                    }
                }
            } else {
                ProxyManager.disconnect()
            }
        }
    }

    /**
     * Updates only when the scale differs. For example, going from 1.0 to ordinal 1 sets 1.3 and
     * reattaches the content fragment; an equal value does nothing, so repeated renders don't
     * rebuild views.
     */
    private fun applyFontScale(fontSize: FontScale) {

        val configuration = resources.configuration
        val scale = fontScaleFor(fontSize)

        if (configuration.fontScale != scale) {
            configuration.fontScale = scale
            resources.updateConfiguration(configuration, resources.displayMetrics)
            reattachNavigationFragment()
        }
    }

    /**
     * Maps by ordinal: 0 to 1.0, 1 to 1.3, 2 to 1.5; any other ordinal throws. attachBaseContext
     * and applyFontScale both use it.
     */
    fun fontScaleFor(scale: FontScale): Float {
        return when (scale.ordinal) {
            0 -> 1.0f
            1 -> 1.3f
            2 -> 1.5f
            else -> throw NoWhenBranchMatchedException()
        }
    }



    private fun showInitialFragment() {
        val transaction = fragmentHost.beginTransaction()
        // The onboarding flag comes from the component's prefs. The fragment is added to the back
        // stack, and onBackPressed counts on that: with one entry it finishes instead of popping.
        val onboardingViewed = viewModelProvider.get().apiClient.prefs.getBoolean("ONBOARDING_VIEWED", false)
        transaction.replace(R.id.navigationContainer, if (onboardingViewed) HomeFragment() else OnboardingFragment())
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun navigatorHolder() = viewModelProvider.get().navigatorHolder()

    /**
     * Finds the MainFragment among the activity's fragments, then its first ContentFragment child.
     * It does nothing if either is missing, and it returns early if the child has no view yet.
     */
    private fun reattachNavigationFragment() {
        fragmentHost.fragments
            .firstOrNull { it is MainFragment }
            ?.childFragmentManager
            ?.fragments
            ?.firstOrNull { it is ContentFragment }
            ?.let { fragment ->
                if (fragment.view == null) return
                val parentHost = fragment.parentFragmentManager

                // detach and attach again so the fragment is recreated with the new configuration
                val detachTransaction = parentHost.beginTransaction()
                val attachedHost = fragment.fragmentManager
                // Throws if the fragment belongs to a different manager than its parent manager,
                // before any transaction is committed.
                if (attachedHost != null && attachedHost != parentHost) {
                    throw IllegalStateException(
                        "Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager."
                    )
                }
                detachTransaction.detach(fragment)
                // commitNow finishes the detach before the attach starts, so the views are torn
                // down and rebuilt within this call under the updated configuration.
                detachTransaction.commitNow()

                val attachTransaction = parentHost.beginTransaction()
                attachTransaction.attach(fragment)
                attachTransaction.commitNow()
            }
    }

    override fun permissionEvents(): EventStream<PermissionState> = permissionSubject

    override fun locationStateEvents(): EventStream<LocationState> = stateSubject

    override fun googlePayReadyEvents(): EventStream<Boolean> = googlePayReadySubject

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val googleDelegate = viewModelProvider.get().preferences

        // Only request code 9125 is forwarded, as a (resultCode, data) pair, to the component's
        // preferences relay; all other results go only to super.
        if (requestCode == 9125) {
            googleDelegate.resultRelay.accept(Pair(resultCode, data))
        }
    }

    override fun onBackPressed() {
        val fragmentHost = fragmentHost

        // Ignored once state is saved, because popping the back stack then would throw.
        if (fragmentHost.isStateSaved) return

        // Runs pending transactions so findFragmentById sees committed fragments, such as the
        // initial one.
        fragmentHost.executePendingTransactions()

        val navigationFragment = fragmentHost.findFragmentById(R.id.navigationContainer)

        // A fragment in the container that is a BackPressHandler gets the first chance; the
        // fallback runs if it returns false or isn't one.
        if (navigationFragment !is BackPressHandler || !navigationFragment.handleBackPressed()) {

            // With more than one entry the stack pops. The last entry is never popped, since that
            // would empty the container; the activity finishes instead, with a transition on API
            // 21+.
            if (fragmentHost.backStackEntryCount > 1) {
                fragmentHost.popBackStack()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition()
                } else finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super so views created during restore use it.
        setTheme(R.style.Theme_Kit_Carbery)

        // Registered recursively, so nested child fragments are reported too.
        fragmentHost.registerFragmentLifecycleCallbacks(TransitionFragmentCallbacks(), true)

        if (savedInstanceState == null) {
            super.onCreate(null)
            showInitialFragment()
        } else if (savedInstanceState.getString("APPLICATION_TO_STRING") != application.toString()) {
            super.onCreate(null)
            showInitialFragment()
        } else {
            super.onCreate(savedInstanceState)
        }

        setContentView(R.layout.screen_launch)

        // The layout draws behind the system bars, with stable insets.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        val provider = viewModelProvider.get()

        // The router is bound to this activity's lifecycle from create to destroy.
        provider.router.bindLifecycle(lifecycleRegistry, this, BindMode.CREATE_DESTROY)

        // Attaches the payment delegate to this activity; its results come back through
        // onActivityResult.
        provider.preferences.attach(this)

        // The launch intent is queued only on a fresh start, so restoring state doesn't replay a
        // deep link.
        if (savedInstanceState == null) pendingIntent = intent

        val osVersion = Build.VERSION.SDK_INT
        val notifications = NotificationsCompat(this)

        notifications.let {
            // API 24+ asks NotificationManager. Older versions read the post-notification app op
            // by reflection, and any exception counts as enabled.
            val isNotificationEnabled = when {
                osVersion >= Build.VERSION_CODES.N -> it.notificationManager.areNotificationsEnabled()

                else -> {
                    val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val appInfo = it.context.applicationInfo
                    val pkg = it.context.applicationContext.packageName
                    val uid = appInfo.uid

                    try {
                        val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                        val checkOpNoThrowMethod = appOpsClass
                            .getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)

                        val opPostNotificationValue = appOpsClass
                            .getDeclaredField("OP_POST_NOTIFICATION")
                            .get(Int::class.javaObjectType) as Int

                        (checkOpNoThrowMethod.invoke(appOps, opPostNotificationValue, uid, pkg) as Int) == AppOpsManager.MODE_ALLOWED
                    } catch (e: Exception) {
                        true
                    }
                }
            }

            Analytics.setProperty(AnalyticsProperty.NOTIFICATION, isNotificationEnabled.toString())

            // Creates every channel type. On API 26+, each channel is reported to each tracker as
            // "Push <channel name>", enabled unless its importance is NONE; tracker errors are
            // reported, not thrown.
            NotificationChannelType.values().forEach { notificationType ->
                notificationType.createChannel(this)

                val channel = if (osVersion >= Build.VERSION_CODES.O) {
                    it.notificationManager.getNotificationChannel(notificationType.channelId)
                } else null

                if (channel != null && osVersion >= Build.VERSION_CODES.O) {
                    val channelName = "Push ${channel.name}"
                    val enabled = channel.importance != NotificationManager.IMPORTANCE_NONE

                    try {
                        Analytics.trackers.forEach { tracker -> tracker.setProperty(channelName, enabled) }
                    } catch (e: Throwable) {
                        Analytics.report(e)
                    }
                }
            }
        }

        val optionsBuilder = WalletApi.Options.Builder()
        optionsBuilder.environment = 1
        val options = WalletApi.Options(optionsBuilder, null)
        val payClient = PayClient(this, options)

        // The ready-to-pay request asks about API version 2.0 card payments with PAN_ONLY or
        // CRYPTOGRAM_3DS authentication on the MASTERCARD and VISA networks.
        val request = JSONObject()
        request.put("apiVersion", 2)
        request.put("apiVersionMinor", 0)
        val allowedPaymentMethods = JSONArray()
        val cardMethod = JSONObject()
        cardMethod.put("type", "CARD")
        val cardParameters = JSONObject()
        cardParameters.put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
        cardParameters.put("allowedCardNetworks", JSONArray().put("MASTERCARD").put("VISA"))
        cardMethod.put("parameters", cardParameters)
        request.put("allowedPaymentMethods", allowedPaymentMethods.put(cardMethod))

        val requestJson = request.toString()
        val readyToPayRequest = ReadyToPayRequest()
        Checks.checkNotNull(requestJson, "isReadyToPayRequestJson cannot be null!")
        readyToPayRequest.json = requestJson
        val readyTask = payClient.execute(0, ReadyToPayCall(readyToPayRequest))

        // The task is wrapped as a single and observed on the main thread. An error publishes
        // false, and success publishes the client's boolean.
        jobs.add(
            ObserveOnSingle(TaskSingle(readyTask), MainSchedulers.mainThread())
                .subscribeBy(
                    onError = { googlePayReadySubject.onNext(false) },
                    onSuccess = BooleanNextForwarder(googlePayReadySubject)
                )
        )
    }

    /**
     * A deep-link intent waiting for fragments to resume; onNewIntent replaces it.
     */
    private var pendingIntent: Intent? = null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.pendingIntent = intent
    }

    override fun onFragmentsResumed() {
        super.onFragmentsResumed()

        // The navigator is attached once fragments resume and removed in onPause, so navigation
        // commands apply only while resumed.
        navigatorHolder().setNavigator(this)

        // Only ACTION_DEEPLINK with a DeepLink extra is handled. Any exception goes to Analytics,
        // and the intent is cleared either way, so a failing link isn't retried.
        runCatching {
            pendingIntent?.let { intent ->
                if ("ru.syrelio.ACTION_DEEPLINK" == intent.action) {
                    intent.getParcelableExtra<DeepLink>("ru.syrelio.EXTRA_DEEPLINK")?.let {
                        DeepLinkHandler.handle(it, this@LaunchActivity)
                    }
                }
            }
        }.onFailure(Analytics::report)

        pendingIntent = null
    }

    override fun onPause() {
        navigatorHolder().setNavigator(null)
        super.onPause()
    }

    override fun onDestroy() {
        // Closes the dialog, stops and unbinds the service, and drops every subscription.
        super.onDestroy()
        dismissDialog()
        stopService(Intent(this, DriverService::class.java))
        if (serviceBound) {
            unbindService(this)
            serviceBound = false
        }
        driverService = null
        serviceJobs.clearChildren()
        jobs.clearChildren()
    }

    /**
     * Resetting dialogKey lets render show the same dialog again later.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
        dialogKey = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the Application identity string that onCreate compares before restoring.
        outState.putString("APPLICATION_TO_STRING", application.toString())
    }

    /**
     * Function object passed as onSuccess to forward each readiness value to the subject.
     */
    class BooleanNextForwarder(
        private val subject: EventSubject<Boolean>
    ): (Boolean) -> Unit {

        override fun invoke(value: Boolean) = subject.onNext(value)
    }

    /**
     * Function object passed as onNext to forward each service state to the subject.
     */
    class StateNextForwarder(
        private val subject: EventSubject<LocationState>
    ): (LocationState) -> Unit {

        override fun invoke(value: LocationState) = subject.onNext(value)
    }
}
