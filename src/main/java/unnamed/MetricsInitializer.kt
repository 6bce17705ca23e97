package unnamed

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile

/**
 * The AppMetrica tracker: properties go to the user profile as boolean attributes (a null value
 * resets the attribute), events and errors to YandexMetrica, which TaxiApplication has activated.
 */
class MetricsInitializer : AnalyticsTracker {

    override fun setProperty(label: String, value: Boolean?) {
        val attribute = Attribute.customBoolean(label)
        val update = if (value == null) attribute.withValueReset() else attribute.withValue(value)
        YandexMetrica.reportUserProfile(UserProfile.newBuilder().apply(update).build())
    }

    override fun trackEvent(name: String, params: Map<String, Any>?) {
        if (params == null) {
            YandexMetrica.reportEvent(name)
        } else {
            YandexMetrica.reportEvent(name, params)
        }
    }

    override fun logError(exception: AnalyticsError, param: String) {
        YandexMetrica.reportError(param, exception)
    }
}
