package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Collections

/** The user properties the app sets on its reports, by key. */
enum class UserPropertyKey(val label: String) {
    USER_ID("user_id")
}

/**
 * The current user's properties: kept here for the reports, and given to Crashlytics (the user id
 * as its user) once Firebase is set up; without Firebase they are only kept.
 */
object UserProperties {
    @JvmField
    val values: MutableMap<UserPropertyKey, String?> = Collections.synchronizedMap(LinkedHashMap())

    @JvmStatic
    fun set(key: UserPropertyKey, value: String?) {
        values[key] = value
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            if (key == UserPropertyKey.USER_ID) crashlytics.setUserId(value ?: "")
            crashlytics.setCustomKey(key.label, value ?: "")
        } catch (e: IllegalStateException) {
            // Firebase is not set up (no default app): the value stays here only.
        }
    }
}
