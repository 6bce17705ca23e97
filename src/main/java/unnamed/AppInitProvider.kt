/*
 * Runs the application's one-time startup from the provider's onCreate, which Android calls before
 * Application.onCreate. It publishes the application context, initialises time-zone data, crash
 * reporting, Firebase with Firestore's disk persistence off, and push. It then sets the Rx error
 * handler, config defaults and activity lifecycle callbacks, starts profile loading on the IO
 * scheduler and NTP sync, and registers connectivity and location-provider receivers. The
 * data-access overrides all throw, so the provider serves only as a startup hook.
 */
package unnamed

import android.content.ContentProvider
import android.content.ContentValues
import android.content.IntentFilter
import android.database.Cursor
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.webkit.WebView
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.jakewharton.threetenabp.AndroidThreeTen
import ru.syrelio.core.app.TaxiApplication

abstract class AppInitProvider : ContentProvider() {

  override fun onCreate(): Boolean {
    // Throws if the context is null or the application is not a TaxiApplication, so the provider
    // only works inside that application.
    val app = context?.applicationContext as TaxiApplication
    TaxiApplication.appContext = app.applicationContext
    AndroidThreeTen.init(app)
    Analytics.registerListener(CrashReporter())
    // FirebaseApp must be initialised before FirebaseFirestore.getInstance on the next line, and
    // Firestore settings must be assigned before any other Firestore use.
    FirebaseApp.initializeApp(app)
    val firestore = FirebaseFirestore.getInstance()
    firestore.firestoreSettings = FirebaseFirestoreSettings.Builder()
        .setPersistenceEnabled(false)
        .build()
    Push.init(app, "google" == "huawei")
    // A Throwable from creating or destroying the WebView is reported to Analytics and startup
    // carries on.
    try {
      WebView(app).destroy()
    } catch (t: Throwable) {
      Analytics.report(AnalyticsError(t))
    }
    Rx.uncaughtErrorHandler = CrashHandler(Analytics)
    ConfigDefaults.load()
    app.registerActivityLifecycleCallbacks(ScopeLifecycleCallbacks.INSTANCE)
    val component = app.presenterProvider.get()
    // Errors from the profile flow go to Analytics.report; the returned subscription is not kept,
    // so it is never disposed here.
    ObservableSubscribeOn(component.config().profileFlow(), Schedulers.io()).subscribeBy(onError = Analytics::report)
    NtpSyncManager().startSync(app)
    connectivity(app)
    location(app)
    return true
  }

  private fun connectivity(app: TaxiApplication) {
    val context = app.applicationContext
    // The receiver is stored in shared state before registration so other code can reach the same
    // instance; it is registered on the application context, so it stays registered for the life
    // of the process.
    ConnectivityState.onConnectivityChanged.set(ConnectivityStateReceiver(context))
    context.registerReceiver(ConnectivityState.onConnectivityChanged.value, IntentFilter(
        ConnectivityManager.CONNECTIVITY_ACTION))
  }

  private fun location(app: TaxiApplication) {
    val context = app.applicationContext
    LocationState.onLocationChanged.set(GpsStateReceiver(context))
    context.registerReceiver(LocationState.onLocationChanged.value,
        IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
  }

  /**
   * error throws IllegalStateException, so each query, insert, update, delete or getType call
   * fails.
   */
  fun unsupported(): Nothing = error("Not supported")

  override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
      sortOrder: String?): Cursor = unsupported()

  override fun insert(uri: Uri, values: ContentValues?): Uri = unsupported()

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
      unsupported()

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = unsupported()

  override fun getType(uri: Uri): String = unsupported()
}
