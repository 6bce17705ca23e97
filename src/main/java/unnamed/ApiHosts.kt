@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The one setting that points the app at another backend: the system property `taxi.api.base`
 * (for example `http://localhost:8089/`, where the backend stand-in of stubs/ listens). Unset, the
 * code's own hosts are used. buildApiUrl reads it each time a URL is built.
 */
object ApiHosts {
    const val PROPERTY = "taxi.api.base"

    @JvmStatic
    fun base(): String? = System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
        ?.let { if (it.endsWith("/")) it else "$it/" }
}

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils), so the network files that build URLs
// compile without the UI members of TaxiUtils.kt.
fun buildApiUrl(feature: String, apiVersion: Int): HttpUrl {
    // The taxi.api.base setting (ApiHosts) swaps the hosts for another server, keeping the paths.
    val base = ApiHosts.base()
    val url = if (apiVersion < 4) {
        String.format(base?.let { it + "mobile/v%d/" } ?: "https://api.taxi.example/mobile/v%d/", apiVersion) + feature
    } else {
        String.format(base?.let { it + "v%d/" } ?: "https://api-v%d.taxi.example/", apiVersion) + feature
    }
    // toHttpUrl throws IllegalArgumentException if `feature` makes the URL invalid.
    return url.toHttpUrl()
}

/** Version 3 is the default API version of the app's calls that name none. */
fun buildApiUrl(feature: String): HttpUrl = buildApiUrl(feature, 3)

fun buildUrl(feature: String, apiVersion: Int): HttpUrl = buildApiUrl(feature, apiVersion)

fun String.toApiUrl(apiVersion: Int = 2): HttpUrl = buildApiUrl(this, apiVersion)

/** The URL helpers under the name that some Java callers use. */
object ApiUrls {
    @JvmStatic
    fun buildApiUrl(feature: String, apiVersion: Int): HttpUrl = unnamed.buildApiUrl(feature, apiVersion)

    @JvmStatic
    fun resolve(feature: String, apiVersion: Int): HttpUrl = unnamed.buildApiUrl(feature, apiVersion)
}
