/*
 * Connects the SocketAdapter interface to Conscrypt's static API for TLS session tickets and ALPN.
 * Each per-socket method first checks that the socket is a Conscrypt socket; when it is not, it
 * does nothing or returns null. FACTORY reports support only when the Conscrypt platform is
 * available and the socket is a Conscrypt socket, and it creates a new adapter on every call.
 */
package unnamed

import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

/**
 * A SocketAdapter that delegates calls to Conscrypt.
 */
internal class ConscryptSocketAdapter : SocketAdapter {

  override fun isSupported(sslSocket: SSLSocket) =
      Conscrypt.isConscrypt(sslSocket)

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (isSupported(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true)
      // The ALPN protocol names are derived from the protocol list and passed to Conscrypt as an
      // array.
      val names: Array<String> = Platform.alpnProtocolNames(protocols).toTypedArray()
      Conscrypt.setApplicationProtocols(sslSocket, names)
    }
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return when {
      isSupported(sslSocket) -> Conscrypt.getApplicationProtocol(sslSocket)
      else -> null
    }
  }

  override val isSupported: Boolean
    get() = ConscryptPlatform.isSupported

  companion object {
    val FACTORY: SocketAdapterFactory = object : SocketAdapterFactory {

      override fun isSupported(sslSocket: SSLSocket): Boolean {
        return ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)
      }

      override fun create(sslSocket: SSLSocket): SocketAdapter =
          ConscryptSocketAdapter()
    }
  }
}
