// Stand-in for OkHttp's TLS socket adapter as the project's Conscrypt copy implements it:
// whether its provider is here, whether a socket is its own, ALPN setup and the chosen protocol.
package unnamed

import javax.net.ssl.SSLSocket

interface SocketAdapter {
  val isSupported: Boolean

  fun isSupported(sslSocket: SSLSocket): Boolean

  fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

  fun getSelectedProtocol(sslSocket: SSLSocket): String?
}

/** Makes the adapter for a socket that it supports. */
interface SocketAdapterFactory {
  fun isSupported(sslSocket: SSLSocket): Boolean

  fun create(sslSocket: SSLSocket): SocketAdapter
}
