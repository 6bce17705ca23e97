package unnamed

import android.app.Application
import androidx.core.os.bundleOf
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The Firebase tracker, the third one TaxiApplication registers (its code calls it
 * `new ServiceInitializer(this)`, a name that belongs to the install-referrer interface):
 * properties and events go to Firebase Analytics, errors to Crashlytics once Firebase is set up.
 */
class FirebaseTracker(private val application: Application) : AnalyticsTracker {

    private val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(application) }

    override fun setProperty(label: String, value: Boolean?) {
        analytics.setUserProperty(label, value?.toString())
    }

    override fun trackEvent(name: String, params: Map<String, Any>?) {
        analytics.logEvent(name, params?.map { it.key to it.value }?.toTypedArray()?.let { bundleOf(*it) })
    }

    override fun logError(exception: AnalyticsError, param: String) {
        if (FirebaseApp.getApps(application).isNotEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
