package unnamed

import android.util.Log
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * The app's HTTP proxy: while [proxy] is set, [proxySelector] sends every connection through it
 * except to the [excludedHosts]; [disconnect] drops the proxy and gives the system's selector back.
 */
object ProxyManager {
    @JvmField
    var loggingEnabled: Boolean = false

    @Volatile
    @JvmField
    var proxy: Zone? = null

    @Volatile
    @JvmField
    var excludedHosts: Set<String> = emptySet()

    /** The selector that was the default before ProxyManager's replaced it. */
    private var previous: ProxySelector? = null

    @JvmField
    val proxySelector: ProxySelector = object : ProxySelector() {
        override fun select(uri: URI): List<Proxy> {
            val server = proxy
            val host = uri.host
            if (server == null || (host != null && excludedHosts.any { it.equals(host, ignoreCase = true) })) {
                return previous?.takeIf { it !== this }?.select(uri) ?: listOf(Proxy.NO_PROXY)
            }
            return listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(server.host, server.port)))
        }

        override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {
            if (loggingEnabled) Log.d("EASY_PROXY", "connectFailed $uri", ioe)
        }
    }

    init {
        previous = ProxySelector.getDefault()
    }

    /** Drops the proxy; the default selector goes back to the one before ProxyManager's. */
    @JvmStatic
    fun disconnect() {
        proxy = null
        if (ProxySelector.getDefault() === proxySelector) {
            ProxySelector.setDefault(previous)
            if (loggingEnabled) Log.d("EASY_PROXY", "disconnect")
        }
    }
}
